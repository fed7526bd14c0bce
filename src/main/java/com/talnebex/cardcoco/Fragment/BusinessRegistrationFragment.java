/*
 * Binds the shared registration form to the business card's server calls under the session key
 * prefix "business". It uses one picture part and its own three field lists. Each send method
 * passes its group's values to the matching WebServices call in list order. The contact list is
 * the common one without residence_address, eleven fields. The social list is the shared SOCIAL
 * one.
 */
package com.talnebex.cardcoco.Fragment;

import com.talnebex.cardcoco.ModelLayer.BusinessEntities.ResponseBusiness;
import com.talnebex.cardcoco.ModelLayer.NetworkLayer.EndpointInterfaces.WebServices;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * Creates or edits the business card (arg "user": a BusinessEntities.User, null for a new card)
 * through the BusinessCard calls; the saved card goes under "user_business". Its one picture,
 * "profile", is the brand's logo (the card lists it as the company logo).
 */
public class BusinessRegistrationFragment extends CardRegistrationFragment<ResponseBusiness> {

    public BusinessRegistrationFragment() {
        // Each array's order is the argument order of the calls below, so p[i] is the i-th name of
        // its group. card_name sits in both basic and contact; the form makes one field for it and
        // sends its value in both.
        super("business", "Business Card", new String[]{"profile"},
                new String[]{"card_name", "mail_id", "brand_name", "registration_no", "tag_line", "contact_number"},
                new String[]{"card_name", "whatsapp_no", "whatsapp_business", "website", "googlemap_address",
                        "about_u", "hike", "gpay", "paytm", "phone_pay", "amazon_pay"},
                SOCIAL);
    }

    @Override
    Call<ResponseBusiness> sendBasic(WebServices service, RequestBody userId, RequestBody cardId, RequestBody[] p, MultipartBody.Part[] pictures) {
        // pictures[0] is set only once a logo is picked on this form, so an edit without a new
        // picture uses the call that carries no picture.
        if (pictures[0] != null) {
            return service.UpdateBusinessProfile1(userId, cardId, p[0], p[1], p[2], p[3], p[4], p[5], pictures[0]);
        }
        return service.UpdateBusinessProfile11(userId, cardId, p[0], p[1], p[2], p[3], p[4], p[5]);
    }

    @Override
    Call<ResponseBusiness> sendContact(WebServices service, RequestBody userId, RequestBody cardId, RequestBody[] p) {
        return service.UpdateBusinessProfile22(userId, cardId, p[0], p[1], p[2], p[3], p[4], p[5], p[6], p[7], p[8], p[9], p[10]);
    }

    @Override
    Call<ResponseBusiness> sendSocial(WebServices service, RequestBody userId, RequestBody cardId, RequestBody[] p) {
        return service.UpdateBusinessProfile3(userId, cardId, p[0], p[1], p[2], p[3], p[4], p[5], p[6], p[7], p[8], p[9]);
    }

    @Override
    String successOf(ResponseBusiness response) {
        return response.getSuccess();
    }

    @Override
    String storeUser(ResponseBusiness response) {
        manager.setObjectBusiness(mContext, "user_business", response.getUser());
        // The returned card id becomes the card id sent with the contact and then the social
        // request.
        return response.getUser().getCardId();
    }
}
