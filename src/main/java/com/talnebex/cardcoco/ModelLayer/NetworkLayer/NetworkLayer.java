/*
 * Exposes the app's backend requests as RxJava Single values, with one method per remote operation
 * that passes its arguments unchanged to the matching WebServices endpoint. Callers share one
 * instance obtained through getInstance, which creates it lazily under a lock. Each method first
 * builds a new WebServices proxy through ApiClient.createService and stores it in the services
 * field, then calls the endpoint on that proxy. The returned Single carries the endpoint's typed
 * response back to the caller.
 */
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

public class NetworkLayer {


    /**
     * volatile makes the instance written inside the lock visible to threads that read it in the
     * unlocked first check of getInstance.
     */
    public volatile static NetworkLayer instance = null;
    /**
     * Private monitor used only by getInstance's creation block.
     */
    private static final Object LOCK = new Object();
    /**
     * Set once, from the first caller's argument, when the instance is created. Later getInstance
     * calls leave it unchanged.
     */
    private static Context context;

    /**
     * Proxy built at construction. Each request method replaces it before use.
     */
    WebServices services = ApiClient.createService(WebServices.class);

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists. The inner
     * check under LOCK stops two threads that both saw null from each building an instance. After
     * creation, mContext is ignored.
     */
    public static NetworkLayer getInstance(Context mContext) {

        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    context=mContext;
                    instance = new NetworkLayer();
                }
            }
        }
        return instance;
    }

    /**
     * Public, so calling new directly yields a separate object that bypasses getInstance and does
     * not set context.
     */
    public NetworkLayer() {
    }

    /**
     * The parenthesised assignment evaluates to the newly created proxy, which is both stored in
     * services and called. So after any method runs, the field holds the proxy used by the latest
     * call. Every method below follows this pattern.
     */
    public Single<ResponseRegister> userLogin(String email , String appId) {
        return  (services = ApiClient.createService(WebServices.class)).userLogin(email,appId);
    }

    public Single<OtpResponse> getOtpFromBackEnd(String email) {
        return  (services = ApiClient.createService(WebServices.class)).getOtpFromBackEnd(email);
    }

    public Single<ResponseRegister> DeleteDocuments(String documentId) {
        return  (services = ApiClient.createService(WebServices.class)).DeleteDocuments(documentId);
    }

    public Single<ResponseCard> allCards(String userId) {
        return  (services = ApiClient.createService(WebServices.class)).allCards(userId);
    }

    public Single<ResponseAllShare> AllShareCard(String userId) {
        return  (services = ApiClient.createService(WebServices.class)).AllShareCard(userId);
    }

    public Single<ResponseAllShare> deleteSCard(String userId, String shareId) {
        return  (services = ApiClient.createService(WebServices.class)).deleteSCard(userId,shareId);
    }

    public Single<ResponseCard> cardDetails(String userId, String cardId) {
        return  (services = ApiClient.createService(WebServices.class)).cardDetails(userId,cardId);
    }

    public Single<ResponseRegister> UpdateProfile(String userId, String mobile, String name) {
        return  (services = ApiClient.createService(WebServices.class)).UpdateProfile(userId,mobile,name);
    }

    public Single<ResponseBanners> getBanners() {
        return  (services = ApiClient.createService(WebServices.class)).getBanners();
    }

    public Single<ResponseSuccess> checkUsernameAvailability(String userId,String username) {
        return  (services = ApiClient.createService(WebServices.class)).checkUsernameAvailability(userId,username);
    }

    public Single<ResponseSuccess> ShareCard(String userId, String cardId) {
        return  (services = ApiClient.createService(WebServices.class)).ShareCard(userId,cardId);
    }

    public Single<ResponseDocuments> DocumentsList(String userId, String cardId) {
        return  (services = ApiClient.createService(WebServices.class)).DocumentsList(userId,cardId);
    }



    /**
     * The four strings are forwarded in the same order the endpoint declares them.
     */
    public Single<Response> Feedback(String userId, String type, String subject, String message) {
        return  (services = ApiClient.createService(WebServices.class)).Feedback(userId,type,subject,message);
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

    /**
     * Like the other per-user calls, userId is passed through unchecked, so null or empty values
     * reach the endpoint as given.
     */
    public Single<Response> deleteProfile(String userId) {
        return  (services = ApiClient.createService(WebServices.class)).deleteProfile(userId);
    }
}
