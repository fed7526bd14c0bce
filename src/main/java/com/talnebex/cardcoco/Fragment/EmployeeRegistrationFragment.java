/*
 * Binds the shared registration form to the employee card's server calls under the session key
 * prefix "emp". It has two picture parts, seven basic fields, the common CONTACT list and the
 * SOCIAL list. sendBasic picks one of four calls by which pictures were picked on this form. The
 * contact and social calls forward twelve and ten values in list order.
 */
package com.talnebex.cardcoco.Fragment;

import com.talnebex.cardcoco.ModelLayer.EmpEntities.ResponseEmp;
import com.talnebex.cardcoco.ModelLayer.NetworkLayer.EndpointInterfaces.WebServices;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * Creates or edits the employee card (arg "user": an EmpEntities.User, null for a new card)
 * through the EmployeeCard calls, with the profile picture and the company logo; the saved card
 * goes under "user_emp".
 */
public class EmployeeRegistrationFragment extends CardRegistrationFragment<ResponseEmp> {

    public EmployeeRegistrationFragment() {
        // profile comes first because pictures[0] and the form's first picture view hold the
        // profile picture; company_logo maps to the second, the logo view.
        super("emp", "Employee Card", new String[]{"profile", "company_logo"},
                new String[]{"card_name", "company_name", "mail_id", "qualification", "registration_no", "designation_name", "contact_number"},
                CONTACT, SOCIAL);
    }

    /** 1 carries both pictures, 12 only the profile picture, 13 only the logo, 11 none. */
    @Override
    Call<ResponseEmp> sendBasic(WebServices service, RequestBody userId, RequestBody cardId, RequestBody[] p, MultipartBody.Part[] pictures) {
        // For example, picking only the logo leaves pictures[0] null and pictures[1] set, so the
        // third branch sends UpdateEmployeeProfile13 with just the logo.
        if (pictures[0] != null && pictures[1] != null) {
            return service.UpdateEmployeeProfile1(userId, cardId, p[0], p[1], p[2], p[3], p[4], p[5], p[6], pictures[0], pictures[1]);
        } else if (pictures[0] != null) {
            return service.UpdateEmployeeProfile12(userId, cardId, p[0], p[1], p[2], p[3], p[4], p[5], p[6], pictures[0]);
        } else if (pictures[1] != null) {
            return service.UpdateEmployeeProfile13(userId, cardId, p[0], p[1], p[2], p[3], p[4], p[5], p[6], pictures[1]);
        }
        return service.UpdateEmployeeProfile11(userId, cardId, p[0], p[1], p[2], p[3], p[4], p[5], p[6]);
    }

    @Override
    Call<ResponseEmp> sendContact(WebServices service, RequestBody userId, RequestBody cardId, RequestBody[] p) {
        return service.UpdateEmployeeProfile22(userId, cardId, p[0], p[1], p[2], p[3], p[4], p[5], p[6], p[7], p[8], p[9], p[10], p[11]);
    }

    @Override
    Call<ResponseEmp> sendSocial(WebServices service, RequestBody userId, RequestBody cardId, RequestBody[] p) {
        return service.UpdateEmployeeProfile3(userId, cardId, p[0], p[1], p[2], p[3], p[4], p[5], p[6], p[7], p[8], p[9]);
    }

    @Override
    String successOf(ResponseEmp response) {
        return response.getSuccess();
    }

    @Override
    String storeUser(ResponseEmp response) {
        manager.setObjectEmp(mContext, "user_emp", response.getUser());
        // The user is saved before its card id is read; that id then goes under emp_card_id and
        // into the next group's request.
        return response.getUser().getCardId();
    }
}
