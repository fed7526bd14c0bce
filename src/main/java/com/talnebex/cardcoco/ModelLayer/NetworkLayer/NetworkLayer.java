package com.talnebex.cardcoco.ModelLayer.NetworkLayer;

import android.content.Context;

import com.talnebex.cardcoco.ModelLayer.Entities.CmsResponse;
import com.talnebex.cardcoco.ModelLayer.Entities.FaqsResponse;
import com.talnebex.cardcoco.ModelLayer.Entities.OtpResponse;
import com.talnebex.cardcoco.ModelLayer.Entities.Response;
import com.talnebex.cardcoco.ModelLayer.Entities.ResponseBanners;
import com.talnebex.cardcoco.ModelLayer.Entities.ResponseDocuments;
import com.talnebex.cardcoco.ModelLayer.Entities.ResponseRegister;
import com.talnebex.cardcoco.ModelLayer.Entities.ResponseSuccess;
import com.talnebex.cardcoco.ModelLayer.Entities.ResponseVersion;
import com.talnebex.cardcoco.ModelLayer.NetworkLayer.EndpointInterfaces.WebServices;
import com.talnebex.cardcoco.ModelLayer.NetworkLayer.Helpers.ApiClient;
import com.talnebex.cardcoco.ModelLayer.NewEntities3.ResponseCard;
import com.talnebex.cardcoco.ModelLayer.ShareEntities.ResponseAllShare;

import io.reactivex.Single;

/**
 * Single entry point for the backend calls. Each method passes its arguments, in the same order,
 * to the matching WebServices method and returns that Single unchanged.
 */
public class NetworkLayer {


    /**
     * Volatile so a thread that passes the unlocked null check in getInstance sees a fully
     * constructed object, not one still being built.
     */
    public volatile static NetworkLayer instance = null;
    private static final Object LOCK = new Object();
    private static Context context;

    WebServices services = ApiClient.createService(WebServices.class);

    public static NetworkLayer getInstance(Context mContext) {

        // The unlocked first check keeps the common path free of locking once the instance exists.
        // The second check under LOCK stops two racing threads from both creating one.
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    // Only the first caller's context is kept. The argument is ignored on every
                    // later call, so passing a different context afterwards changes nothing.
                    context=mContext;
                    instance = new NetworkLayer();
                }
            }
        }
        return instance;
    }

    public NetworkLayer() {
    }

    public Single<ResponseRegister> userLogin(String mobile , String DeviceToken) {
        // Every method builds a new service through ApiClient, stores it in the field and calls
        // it. The object from the field initializer is therefore replaced on the first request,
        // and the field always holds the service of the latest call.
        return  (services = ApiClient.createService(WebServices.class)).userLogin(mobile,DeviceToken);
    }

    public Single<OtpResponse> getOtpFromBackEnd(String mobile) {
        return  (services = ApiClient.createService(WebServices.class)).getOtpFromBackEnd(mobile);
    }

    public Single<ResponseRegister> DeleteDocuments(String imageid) {
        return  (services = ApiClient.createService(WebServices.class)).DeleteDocuments(imageid);
    }

    public Single<ResponseCard> allCards(String filterby) {
        return  (services = ApiClient.createService(WebServices.class)).allCards(filterby);
    }

    public Single<ResponseAllShare> AllShareCard(String filterby) {
        return  (services = ApiClient.createService(WebServices.class)).AllShareCard(filterby);
    }

    public Single<ResponseAllShare> deleteSCard(String shareid, String cardid) {
        return  (services = ApiClient.createService(WebServices.class)).deleteSCard(shareid,cardid);
    }

    public Single<ResponseCard> cardDetails(String shareid, String cardid) {
        return  (services = ApiClient.createService(WebServices.class)).cardDetails(shareid,cardid);
    }

    public Single<ResponseRegister> UpdateProfile(String userid, String name, String image) {
        return  (services = ApiClient.createService(WebServices.class)).UpdateProfile(userid,name,image);
    }

    public Single<ResponseBanners> getBanners() {
        return  (services = ApiClient.createService(WebServices.class)).getBanners();
    }

    public Single<ResponseSuccess> checkUsernameAvailability(String text,String userId) {
        return  (services = ApiClient.createService(WebServices.class)).checkUsernameAvailability(text,userId);
    }

    public Single<ResponseSuccess> ShareCard(String userId, String username) {
        return  (services = ApiClient.createService(WebServices.class)).ShareCard(userId,username);
    }

    public Single<ResponseDocuments> DocumentsList(String userId, String paging) {
        return  (services = ApiClient.createService(WebServices.class)).DocumentsList(userId,paging);
    }



    public Single<Response> Feedback(String user_id, String subject, String message, String message_type) {
        return  (services = ApiClient.createService(WebServices.class)).Feedback(user_id,subject,message,message_type);
    }

    public Single<CmsResponse> Cms( String slug) {
        return  (services = ApiClient.createService(WebServices.class)).Cms(slug);
    }

    public Single<FaqsResponse> getFaqs() {
        return  (services = ApiClient.createService(WebServices.class)).getFaqs();
    }


    public Single<ResponseVersion> getVersion() {
        return  (services = ApiClient.createService(WebServices.class)).getVersion();
    }

    public Single<Response> deleteProfile(String userId) {
        return  (services = ApiClient.createService(WebServices.class)).deleteProfile(userId);
    }
}
