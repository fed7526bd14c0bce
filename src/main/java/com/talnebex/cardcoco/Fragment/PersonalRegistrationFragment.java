/*
 * Binds the shared registration form to the personal card's server calls under the session key
 * prefix "personal". It has one picture part, the profile picture, plus six basic fields, the
 * common CONTACT list and the SOCIAL list. The send methods forward each group's values in list
 * order: twelve for contact and ten for social.
 */
package com.talnebex.cardcoco.Fragment;

import com.talnebex.cardcoco.ModelLayer.Entities.UserResponse;
import com.talnebex.cardcoco.ModelLayer.NetworkLayer.EndpointInterfaces.WebServices;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * Creates or edits the personal card (arg "user": an Entities.User, null for a new card) through
 * the PersonalCard calls; the saved card goes under "user_personal".
 */
public class PersonalRegistrationFragment extends CardRegistrationFragment<UserResponse> {

    public PersonalRegistrationFragment() {
        super("personal", "Personal Card", new String[]{"profile"},
                new String[]{"card_name", "mail_id", "qualification", "registration_no", "designation_name", "contact_number"},
                CONTACT, SOCIAL);
    }

    @Override
    Call<UserResponse> sendBasic(WebServices service, RequestBody userId, RequestBody cardId, RequestBody[] p, MultipartBody.Part[] pictures) {
        // Uses the picture call only when a profile picture was picked on this form; otherwise the
        // basic fields are sent with no picture part.
        if (pictures[0] != null) {
            return service.UpdatePersonalProfile1(userId, cardId, p[0], p[1], p[2], p[3], p[4], p[5], pictures[0]);
        }
        return service.UpdatePersonalProfile11(userId, cardId, p[0], p[1], p[2], p[3], p[4], p[5]);
    }

    @Override
    Call<UserResponse> sendContact(WebServices service, RequestBody userId, RequestBody cardId, RequestBody[] p) {
        return service.UpdatePersonalProfile22(userId, cardId, p[0], p[1], p[2], p[3], p[4], p[5], p[6], p[7], p[8], p[9], p[10], p[11]);
    }

    @Override
    Call<UserResponse> sendSocial(WebServices service, RequestBody userId, RequestBody cardId, RequestBody[] p) {
        return service.UpdatePersonalProfile3(userId, cardId, p[0], p[1], p[2], p[3], p[4], p[5], p[6], p[7], p[8], p[9]);
    }

    @Override
    String successOf(UserResponse response) {
        return response.getSuccess();
    }

    @Override
    String storeUser(UserResponse response) {
        // Saves the reply's user under user_personal and returns its card id, so the contact and
        // social calls update the same card.
        manager.setObject(mContext, "user_personal", response.getUser());
        return response.getUser().getCardId();
    }
}
