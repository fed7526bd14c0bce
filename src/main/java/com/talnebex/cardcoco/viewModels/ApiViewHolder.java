/*
 * Hands the app's backend calls to screens through an AndroidViewModel. Each public method passes
 * its arguments unchanged to the NetworkLayer method of the same name and returns that RxJava
 * Single as is. Nothing is subscribed, cached or transformed here, so the caller picks threads,
 * subscribes and handles errors. The only state is the NetworkLayer reference, set once in the
 * constructor.
 */
package com.talnebex.cardcoco.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.talnebex.cardcoco.ModelLayer.Entities.CmsResponse;
import com.talnebex.cardcoco.ModelLayer.Entities.FaqsResponse;
import com.talnebex.cardcoco.ModelLayer.Entities.OtpResponse;
import com.talnebex.cardcoco.ModelLayer.Entities.Response;
import com.talnebex.cardcoco.ModelLayer.Entities.ResponseBanners;
import com.talnebex.cardcoco.ModelLayer.Entities.ResponseDocuments;
import com.talnebex.cardcoco.ModelLayer.Entities.ResponseRegister;
import com.talnebex.cardcoco.ModelLayer.Entities.ResponseSuccess;
import com.talnebex.cardcoco.ModelLayer.Entities.ResponseVersion;
import com.talnebex.cardcoco.ModelLayer.NetworkLayer.NetworkLayer;
import com.talnebex.cardcoco.ModelLayer.NewEntities3.ResponseCard;
import com.talnebex.cardcoco.ModelLayer.ShareEntities.ResponseAllShare;

import io.reactivex.Single;

public class ApiViewHolder extends AndroidViewModel {


    /**
     * Assigned only in the constructor and read by every method below, so all calls from one
     * ViewModel go through the same NetworkLayer.
     */
    private NetworkLayer networkLayer;

    /**
     * Passes the application context, not a screen's context, to NetworkLayer.getInstance, so the
     * layer it gets back does not hold on to a single activity.
     */
    public ApiViewHolder(@NonNull Application application) {
        super(application);
        networkLayer = NetworkLayer.getInstance(application.getApplicationContext());
    }

    public Single<ResponseRegister> setUserLogin(String email, String appId) {
        return networkLayer.userLogin(email, appId);
    }

    public Single<OtpResponse> getOtpFromBackEnd(String email) {
        return networkLayer.getOtpFromBackEnd(email);
    }

    public Single<ResponseRegister> DeleteDocuments(String documentId) {
        return networkLayer.DeleteDocuments(documentId);
    }


    public Single<ResponseCard> allCards(String userId) {
        return networkLayer.allCards(userId);
    }
    public Single<ResponseAllShare> AllShareCard(String userId) {
        return networkLayer.AllShareCard(userId);
    }
    /**
     * Unlike the other delete calls, this one needs both the user id and the share id, and its
     * result type is ResponseAllShare.
     */
    public Single<ResponseAllShare> deleteSCard(String userId,String shareId) {
        return networkLayer.deleteSCard(userId,shareId);
    }

    public Single<ResponseCard> cardDetails(String userId, String cardId) {
        return networkLayer.cardDetails(userId, cardId);
    }

    public Single<ResponseRegister> UpdateProfile(String userId, String mobile,String name) {
        return networkLayer.UpdateProfile(userId, mobile,name);
    }

    public Single<ResponseBanners> getBanners() {
        return networkLayer.getBanners();
    }




    public Single<ResponseSuccess> checkUsernameAvailability(String userId, String username) {
    return networkLayer.checkUsernameAvailability(userId,username);
    }

    public Single<ResponseSuccess> ShareCard(String user_id,String cardId) {
        return networkLayer.ShareCard(user_id,cardId);
    }


    public Single<ResponseDocuments> DocumentsList(String userId, String cardId) {
        return networkLayer.DocumentsList(userId, cardId);
    }

    public Single<Response> deleteProfile(String userId) {
        return networkLayer.deleteProfile(userId);
    }

    /**
     * All four parameters are Strings and are forwarded by position, so swapping type, subject or
     * message at a call site would still compile but send the wrong values.
     */
    public Single<Response> Feedback(String userId,String type,String subject,String message) {
        return networkLayer.Feedback(userId,type,subject,message);
    }

    public Single<CmsResponse> Cms(String slug) {
        return networkLayer.Cms(slug);
    }

    public Single<FaqsResponse> getFaqs() {
        return networkLayer.getFaqs();
    }

    /**
     * Takes no arguments, like getBanners and getFaqs, so it needs no user id.
     */
    public Single<ResponseVersion> getVersion() {
        return networkLayer.getVersion();
    }
}
