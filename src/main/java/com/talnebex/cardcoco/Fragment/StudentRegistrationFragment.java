/*
 * Supplies CardRegistrationFragment with the student card's field names, grouped as picture,
 * basic, contact and social, and turns each group's request bodies into the matching WebServices
 * call. Each send method passes its bodies to that call by position, p[0] first, and uses as many
 * as its group has names: 6 for basic, 14 for contact and 7 for social.
 */
package com.talnebex.cardcoco.Fragment;

import com.talnebex.cardcoco.ModelLayer.Entities.UserResponse;
import com.talnebex.cardcoco.ModelLayer.NetworkLayer.EndpointInterfaces.WebServices;

import java.util.Arrays;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * Creates or edits the student card (arg "user": an Entities.User, null for a new card) through
 * the StudentCard calls; the saved card goes under "user_student". Its second group carries
 * skype, telegram and snapchat, so its social group stops at fb_messenger.
 */
public class StudentRegistrationFragment extends CardRegistrationFragment<UserResponse> {

    public StudentRegistrationFragment() {
        // Arrays.copyOf keeps the first 7 entries of SOCIAL, and would pad with null if SOCIAL
        // held fewer.
        super("student", "Student Card", new String[]{"profile"},
                new String[]{"card_name", "mail_id", "qualification", "registration_no", "company_name", "contact_number"},
                new String[]{"whatsapp_no", "brand_owner_name", "whatsapp_business", "skype", "googlemap_address", "residence_address",
                        "about_u", "hike", "telegram", "snapchat", "gpay", "paytm", "phone_pay", "amazon_pay"},
                Arrays.copyOf(SOCIAL, 7));
    }

    @Override
    Call<UserResponse> sendBasic(WebServices service, RequestBody userId, RequestBody cardId, RequestBody[] p, MultipartBody.Part[] pictures) {
        // A chosen picture selects UpdateStudentProfile1, which also uploads pictures[0]; with
        // none, UpdateStudentProfile11 sends only the six text fields.
        if (pictures[0] != null) {
            return service.UpdateStudentProfile1(userId, cardId, p[0], p[1], p[2], p[3], p[4], p[5], pictures[0]);
        }
        return service.UpdateStudentProfile11(userId, cardId, p[0], p[1], p[2], p[3], p[4], p[5]);
    }

    @Override
    Call<UserResponse> sendContact(WebServices service, RequestBody userId, RequestBody cardId, RequestBody[] p) {
        return service.UpdateStudentProfile22(userId, cardId, p[0], p[1], p[2], p[3], p[4], p[5], p[6], p[7], p[8], p[9], p[10], p[11], p[12], p[13]);
    }

    @Override
    Call<UserResponse> sendSocial(WebServices service, RequestBody userId, RequestBody cardId, RequestBody[] p) {
        return service.UpdateStudentProfile3(userId, cardId, p[0], p[1], p[2], p[3], p[4], p[5], p[6]);
    }

    @Override
    String successOf(UserResponse response) {
        return response.getSuccess();
    }

    @Override
    String storeUser(UserResponse response) {
        // Keeps the returned user under user_student, the same key HomeActivity fills from the
        // AllCard reply, then hands back that user's card id.
        manager.setObject(mContext, "user_student", response.getUser());
        return response.getUser().getCardId();
    }
}
