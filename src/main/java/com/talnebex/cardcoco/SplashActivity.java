/*
 * Decides where the app goes at launch. If it was opened by a link whose path splits into at least
 * three underscore-separated parts, it fetches that card, saves it locally and opens the matching
 * preview screen. If the user is signed in, it also records the share on the server. Otherwise it
 * asks the server for version data and either shows an update dialog or, after a short delay,
 * routes to login, home or welcome based on stored session keys. Every network call runs on the io
 * scheduler and reports back on the main thread. Its subscription is held in one
 * CompositeDisposable that is cleared when the activity is destroyed.
 */
package com.talnebex.cardcoco;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.talnebex.cardcoco.ModelLayer.AllCardsEntities.CardsItem;
import com.talnebex.cardcoco.ModelLayer.EmpEntities.User;
import com.talnebex.cardcoco.ModelLayer.Entities.ResponseSuccess;
import com.talnebex.cardcoco.ModelLayer.Entities.ResponseVersion;
import com.talnebex.cardcoco.ModelLayer.NewEntities3.ResponseCard;
import com.talnebex.cardcoco.SessionManager.SessionManager;
import com.talnebex.cardcoco.db.MyDB;
import com.talnebex.cardcoco.viewModels.ApiViewHolder;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Objects;

public class SplashActivity extends AppCompatActivity {
    private static String TAG = "SplashActivity___";
    static ApiViewHolder apiViewHolder;
    /**
     * Holds the split link parts once a link passes the length check. It is public and static, so
     * it outlives this activity instance. Index 1 and index 2 are the ones sent to the server.
     */
    public  static String[] deeplinkData;
    Context mContext;
    SessionManager manager;
    /**
     * Stays null unless the launching intent carried a data URI.
     */
    Uri data = null;
    MyDB myDB;
    /**
     * Created on the main thread, so the delayed navigation in checkLogin runs on the UI thread.
     */
    Handler handler = new Handler();
    /**
     * Collects every Disposable handed to the observers below, so onDestroy can cancel all pending
     * requests at once.
     */
    CompositeDisposable mBag = new CompositeDisposable();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because the window rejects feature requests once its
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash_activity);
        mContext=this;
        // The local database opened here is what responseCardDetails uses to check for a saved
        // card before inserting it.
        myDB=new MyDB(this);
        manager=new SessionManager();
        // setStatusBarColor and the system-bar-background flag exist only from API 21, so older
        // devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.BLACK);
        }
        // The view model is scoped to this activity, and the same instance is kept across
        // configuration changes. It supplies the three request sources: ShareCard, cardDetails and
        // getVersion.
        apiViewHolder = ViewModelProviders.of(this).get(ApiViewHolder.class);
        Intent appLinkIntent = getIntent();
        String appLinkAction = appLinkIntent.getAction();

        String[] linkParts = null;
        // A plain launcher start has no data URI, so linkParts stays null and control falls
        // through to the version check.
        if ((appLinkIntent.getData() != null)) {
            data = appLinkIntent.getData();
            // the part after the base URL holds underscore-separated card identifiers
            String dillinkData=data.toString().replace("https://cards.example/card/Deeplink.php/","");
            Log.e("DeepLink Data = ",data.toString());
            Log.e("DeepLink Action = ",""+appLinkAction);
            // For example, a remainder of "x_12_34" splits into ["x", "12", "34"]. The detail
            // request then uses "12" and "34", and the share request uses "34".
            linkParts=dillinkData.split("_");
        }
        // The check needs at least three parts because index 2 is read next. A link with fewer
        // parts is treated like a normal launch and goes to the version check instead.
        if (linkParts != null && linkParts.length > 2) {
            deeplinkData=linkParts;
            // The share is only recorded when a user_id key exists. The card details request below
            // is sent whether or not anyone is signed in. The two requests run independently with
            // no ordering between them.
            if (manager.contains(mContext,"user_id")) {
                apiViewHolder.ShareCard(manager.getPreferences(mContext,"user_id"),deeplinkData[2])
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(responseShareCard);
            }
            // This path never calls getVersion, so opening a card through a link skips the update
            // check.
            apiViewHolder.cardDetails(deeplinkData[1],deeplinkData[2])
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(responseCardDetails);
        }else{
            // Normal launch path: the reply decides between an update popup and checkLogin.
            apiViewHolder.getVersion()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(responseVersion);
        }
    }

    /**
     * Handles the reply to the share request. Its only visible effect is a toast; navigation is
     * left to responseCardDetails.
     */
    SingleObserver<ResponseSuccess> responseShareCard =new SingleObserver<ResponseSuccess>() {
        @Override
        public void onSubscribe(Disposable d) {
            // Registering the subscription lets onDestroy dispose it if the activity closes before
            // the reply arrives.
            mBag.add(d);
        }

        @Override
        public void onSuccess(ResponseSuccess response) {
            if (response != null) {
                Log.e(TAG, "Card Added: >> "+ response.getMessage());
                // The confirmation toast appears only when the server message matches this exact
                // text; any other message is just logged.
                if (response.getMessage() != null && response.getMessage().equals("Share Card Added")) {
                    Toast.makeText(mContext, "Card Added to List", Toast.LENGTH_SHORT).show();
                }
            }else {
                Toast.makeText(mContext, ""+response.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(Throwable e) {
            // A failed share only shows a toast. The card details request started next to it is
            // not affected.
            Log.e(TAG, "onError: responseBanners >> "+e.toString() );
            Toast.makeText(mContext, "Something went wrong, Please try again.", Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Turns the server's card into a local row and a type-specific parcelable, then opens the
     * preview screen for that type and finishes the splash screen.
     */
    SingleObserver<ResponseCard> responseCardDetails =new SingleObserver<ResponseCard>() {
        @Override
        public void onSubscribe(Disposable d) {
            mBag.add(d);
        }

        @Override
        public void onSuccess(ResponseCard response) {
            if (response != null) {
                Log.e(TAG, "Card Details: >> "+ response.getMessage());
                // The exact message "Card Details" is the success marker. Any other non-null reply
                // leaves the splash screen open without navigating.
                if (response.getMessage() != null && response.getMessage().equals("Card Details")) {
                    CardsItem temp = new CardsItem();
                    // Only the first card in the reply is used, even if the list holds more.
                    com.talnebex.cardcoco.ModelLayer.NewEntities3.CardsItem cardsItem = response.getCards().get(0);
                    temp.setAboutU(cardsItem.getAboutU());
                    temp.setCardId(cardsItem.getCardId());
                    temp.setCardName(cardsItem.getCardName());
                    temp.setContactNumber(cardsItem.getContactNumber());
                    temp.setFacebook(cardsItem.getFacebook());
                    temp.setFacebookPage(cardsItem.getFacebookPage());
                    temp.setGooglemapAddress(cardsItem.getGooglemapAddress());
                    temp.setInstagram(cardsItem.getInstagram());
                    temp.setLinkdin(cardsItem.getLinkdin());
                    temp.setProfile(cardsItem.getProfile());
                    temp.setRegistrationNo(cardsItem.getRegistrationNo());
                    temp.setResume(cardsItem.getResume());
                    temp.setSkype(cardsItem.getSkype());
                    temp.setTwitter(cardsItem.getTwitter());
                    temp.setUserId(cardsItem.getUserId());
                    temp.setWebsite(cardsItem.getWebsite());
                    temp.setWhatsappNo(cardsItem.getWhatsappNo());
                    temp.setYoutubeLink(cardsItem.getYoutubeLink());
                    temp.setMailId(cardsItem.getMailId());
                    // The fields set here depend on the card type. Employee cards keep their
                    // company name, company logo, address, qualification and designation. Business
                    // and Student cards take the company name from the brand name and the logo
                    // from the profile image. Any other type gets an empty company name and logo.
                    if(cardsItem.getType().equals("Employee")){
                        temp.setCompanyName(cardsItem.getCompany_name());
                        temp.setCompanyLogo(cardsItem.getCompany_logo());
                        temp.setResidenceAddress(cardsItem.getResidenceAddress());
                        temp.setType(cardsItem.getType());
                        temp.setQualification(cardsItem.getQualification());
                        temp.setDesignationName(cardsItem.getDesignationName());
                        temp.setTag_line("");
                        temp.setWhatsappBuss(cardsItem.getWhatsappBuss());
                        temp.setCardColor(cardsItem.getCardColor());
                    }else if(cardsItem.getType().equals("Business")){
                        temp.setCompanyName(cardsItem.getBrand_name());
                        temp.setCompanyLogo(cardsItem.getProfile());
                        temp.setResidenceAddress("");
                        temp.setType(cardsItem.getType());
                        temp.setQualification("");
                        temp.setDesignationName("");
                        temp.setTag_line(cardsItem.getTag_line());
                        temp.setWhatsappBuss(cardsItem.getWhatsappBuss());
                        temp.setCardColor(cardsItem.getCardColor());
                    }else if(cardsItem.getType().equals("Student")){
                        temp.setCompanyName(cardsItem.getBrand_name());
                        temp.setCompanyLogo(cardsItem.getProfile());
                        temp.setResidenceAddress("");
                        temp.setType(cardsItem.getType());
                        temp.setQualification("");
                        temp.setDesignationName("");
                        temp.setTag_line(cardsItem.getTag_line());
                        temp.setWhatsappBuss(cardsItem.getWhatsappBuss());
                        temp.setCardColor(cardsItem.getCardColor());
                    }else{
                        temp.setCompanyName("");
                        temp.setCompanyLogo("");
                        temp.setType(cardsItem.getType());
                        temp.setResidenceAddress(cardsItem.getResidenceAddress());
                        temp.setQualification(cardsItem.getQualification());
                        temp.setDesignationName(cardsItem.getDesignationName());
                        temp.setTag_line("");
                        temp.setWhatsappBuss(cardsItem.getWhatsappBuss());
                        temp.setCardColor(cardsItem.getCardColor());
                    }

                    // The pair of user id and card id decides whether the card is already stored.
                    // Opening the same link twice therefore inserts only one row, while the
                    // preview still opens both times.
                    boolean status=myDB.checkUser(temp.getUserId(),temp.getCardId());
                    if(!status) {
                        myDB.createRecordsUser(temp);
                    }
                    // The type is tested again to pick one of three parcelable User classes and
                    // one of three preview activities. Each copies more fields than temp, such as
                    // the payment and messenger links.
                    if(cardsItem.getType().equals("Employee")){
                        User user = new User();
                        user.setAboutU(cardsItem.getAboutU());
                        user.setCardId(cardsItem.getCardId());
                        user.setCardName(cardsItem.getCardName());
                        user.setContactNumber(cardsItem.getContactNumber());
                        user.setFacebook(cardsItem.getFacebook());
                        user.setFacebookPage(cardsItem.getFacebookPage());
                        user.setGooglemapAddress(cardsItem.getGooglemapAddress());
                        user.setInstagram(cardsItem.getInstagram());
                        user.setLinkdin(cardsItem.getLinkdin());
                        user.setProfile(cardsItem.getProfile());
                        user.setRegistrationNo(cardsItem.getRegistrationNo());
                        user.setResume(cardsItem.getResume());
                        user.setSkype(cardsItem.getSkype());
                        user.setTwitter(cardsItem.getTwitter());
                        user.setUserId(cardsItem.getUserId());
                        user.setWebsite(cardsItem.getWebsite());
                        user.setWhatsappNo(cardsItem.getWhatsappNo());
                        user.setYoutubeLink(cardsItem.getYoutubeLink());
                        user.setMailId(cardsItem.getMailId());
                        user.setCompanyName(cardsItem.getCompany_name());
                        user.setCompanyLogo(cardsItem.getCompany_logo());
                        user.setBrand_owner_name(cardsItem.getBrand_owner_name());
                        user.setResidenceAddress(cardsItem.getResidenceAddress());
                        user.setType(cardsItem.getType());
                        user.setQualification(cardsItem.getQualification());
                        user.setDesignationName(cardsItem.getDesignationName());
                        user.setWhatsappBuss(cardsItem.getWhatsappBuss());
                        user.setGpay(cardsItem.getGpay());
                        user.setPhone_pay(cardsItem.getPhone_pay());
                        user.setPaytm(cardsItem.getPaytm());
                        user.setAmazon_pay(cardsItem.getAmazon_pay());
                        user.setCardColor(cardsItem.getCardColor());
                        user.setHike(cardsItem.getHike());
                        user.setVisiting_card(cardsItem.getVisiting_card());
                        user.setTelegram(cardsItem.getTelegram());
                        user.setSnapchat(cardsItem.getSnapchat());
                        user.setFb_messenger(cardsItem.getFb_messenger());
                        Toast.makeText(mContext, "Employee card Added Successfully", Toast.LENGTH_SHORT).show();
                        // The preview screen reads a list under the key "user", so the single card
                        // is wrapped in a one-element list.
                        ArrayList<User> arrayList = new ArrayList<>();
                        arrayList.add(user);
                        Intent intent = new Intent(mContext, EmployeeCardPreviewActivity.class);
                        intent.putParcelableArrayListExtra("user", arrayList);
                        startActivity(intent);
                        // The splash screen is finished so that Back from the preview does not
                        // return to it.
                        finish();
                    }else if(cardsItem.getType().equals("Business")){
                        // The Business user class stores the brand name and brand owner separately
                        // from the company name, so all three are copied.
                        com.talnebex.cardcoco.ModelLayer.BusinessEntities.User user = new com.talnebex.cardcoco.ModelLayer.BusinessEntities.User();
                        user.setAboutU(cardsItem.getAboutU());
                        user.setCardId(cardsItem.getCardId());
                        user.setCardName(cardsItem.getCardName());
                        user.setContactNumber(cardsItem.getContactNumber());
                        user.setFacebook(cardsItem.getFacebook());
                        user.setFacebookPage(cardsItem.getFacebookPage());
                        user.setGooglemapAddress(cardsItem.getGooglemapAddress());
                        user.setInstagram(cardsItem.getInstagram());
                        user.setLinkdin(cardsItem.getLinkdin());
                        user.setProfile(cardsItem.getProfile());
                        user.setRegistrationNo(cardsItem.getRegistrationNo());
                        user.setResume(cardsItem.getResume());
                        user.setSkype(cardsItem.getSkype());
                        user.setTwitter(cardsItem.getTwitter());
                        user.setUserId(cardsItem.getUserId());
                        user.setBrandOwnerName(cardsItem.getBrand_owner_name());
                        user.setWebsite(cardsItem.getWebsite());
                        user.setWhatsappNo(cardsItem.getWhatsappNo());
                        user.setYoutubeLink(cardsItem.getYoutubeLink());
                        user.setMailId(cardsItem.getMailId());
                        user.setBrandName(cardsItem.getBrand_name());
                        user.setProfile(cardsItem.getProfile());
                        user.setType(cardsItem.getType());
                        user.setTag_line(cardsItem.getTag_line());
                        user.setWhatsappBuss(cardsItem.getWhatsappBuss());
                        user.setCardColor(cardsItem.getCardColor());
                        user.setHike(cardsItem.getHike());
                        user.setGpay(cardsItem.getGpay());
                        user.setPhone_pay(cardsItem.getPhone_pay());
                        user.setPaytm(cardsItem.getPaytm());
                        user.setAmazon_pay(cardsItem.getAmazon_pay());
                        user.setCompanyName(cardsItem.getCompany_name());
                        user.setTelegram(cardsItem.getTelegram());
                        user.setVisiting_card(cardsItem.getVisiting_card());
                        user.setSnapchat(cardsItem.getSnapchat());
                        user.setFb_messenger(cardsItem.getFb_messenger());
                        Toast.makeText(mContext, "Business card Added Successfully", Toast.LENGTH_SHORT).show();
                        ArrayList<com.talnebex.cardcoco.ModelLayer.BusinessEntities.User> arrayList = new ArrayList<>();
                        arrayList.add(user);
                        Intent intent = new Intent(mContext, BusinessCardPreviewActivity.class);
                        intent.putParcelableArrayListExtra("user", arrayList);
                        startActivity(intent);
                        finish();
                    }else {
                        // Student cards and every unnamed type share this personal user class and
                        // the same preview screen.
                        com.talnebex.cardcoco.ModelLayer.Entities.User user = new com.talnebex.cardcoco.ModelLayer.Entities.User();
                        user.setAboutU(cardsItem.getAboutU());
                        user.setCardId(cardsItem.getCardId());
                        user.setCardName(cardsItem.getCardName());
                        user.setContactNumber(cardsItem.getContactNumber());
                        user.setFacebook(cardsItem.getFacebook());
                        user.setFacebookPage(cardsItem.getFacebookPage());
                        user.setGooglemapAddress(cardsItem.getGooglemapAddress());
                        user.setInstagram(cardsItem.getInstagram());
                        user.setLinkdin(cardsItem.getLinkdin());
                        user.setProfile(cardsItem.getProfile());
                        user.setRegistrationNo(cardsItem.getRegistrationNo());
                        user.setResume(cardsItem.getResume());
                        user.setBrand_owner_name(cardsItem.getBrand_owner_name());
                        user.setSkype(cardsItem.getSkype());
                        user.setTwitter(cardsItem.getTwitter());
                        user.setUserId(cardsItem.getUserId());
                        user.setWebsite(cardsItem.getWebsite());
                        user.setWhatsappNo(cardsItem.getWhatsappNo());
                        user.setYoutubeLink(cardsItem.getYoutubeLink());
                        user.setMailId(cardsItem.getMailId());
                        user.setType(cardsItem.getType());
                        user.setResidenceAddress(cardsItem.getResidenceAddress());
                        user.setQualification(cardsItem.getQualification());
                        user.setDesignationName(cardsItem.getDesignationName());
                        user.setCompany_name(cardsItem.getCompany_name());
                        user.setWhatsappBuss(cardsItem.getWhatsappBuss());
                        user.setCardColor(cardsItem.getCardColor());
                        user.setHike(cardsItem.getHike());
                        user.setGpay(cardsItem.getGpay());
                        user.setPhone_pay(cardsItem.getPhone_pay());
                        user.setPaytm(cardsItem.getPaytm());
                        user.setAmazon_pay(cardsItem.getAmazon_pay());
                        user.setVisiting_card(cardsItem.getVisiting_card());
                        user.setTelegram(cardsItem.getTelegram());
                        user.setSnapchat(cardsItem.getSnapchat());
                        user.setFb_messenger(cardsItem.getFb_messenger());
                        // The type check here only changes the toast text; the data and the
                        // destination are the same.
                        if(cardsItem.getType().equals("Student")){
                            Toast.makeText(mContext, "Student card Added Successfully", Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(mContext, "Personal card Added Successfully", Toast.LENGTH_SHORT).show();
                        }

                        ArrayList<com.talnebex.cardcoco.ModelLayer.Entities.User> arrayListPersonalCards = new ArrayList<>();
                        arrayListPersonalCards.add(user);
                        Intent intent = new Intent(mContext, PersonalCardPreviewActivity.class);
                        intent.putParcelableArrayListExtra("user", arrayListPersonalCards);
                        startActivity(intent);
                        finish();
                    }

                }
            }else {
                Toast.makeText(mContext, ""+response.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(Throwable e) {
            Log.e(TAG, "onError: responseBanners >> "+e.toString() );
            Toast.makeText(mContext, "Something went wrong, Please try again.", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Waits 1000 ms and then routes on the stored user_id. No key at all goes to the welcome
     * screen. A key holding an empty string goes to login. Any other value goes to home. Each
     * branch finishes this activity.
     */
    private void checkLogin(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (manager.contains(mContext,"user_id")){
                    String userId=manager.getPreferences(mContext,"user_id");
                    // Putting the literal first means a null stored value also fails this test and
                    // is treated as signed in.
                    if ("".equals(userId)){
                        Intent intent = new Intent(SplashActivity.this, EmpLogin.class);
                        startActivity(intent);
                        finish();
                    } else {
                    Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                    startActivity(intent);
                    finish();}
                }
                else {
                    Intent intent = new Intent(SplashActivity.this, WelcomeActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }, 1000);
    }

    /**
     * Compares the installed version name with the first entry of the server's version list and
     * chooses between an optional update popup, a forced update popup or checkLogin.
     */
    SingleObserver<ResponseVersion> responseVersion =new SingleObserver<ResponseVersion>() {
        @Override
        public void onSubscribe(Disposable d) {
            mBag.add(d);
        }

        @Override
        public void onSuccess(ResponseVersion response) {
            if (response != null) {
                Log.e(TAG, "responseVersion: >> "+ response.getMessage());
                // Only the message "Version" counts as a valid reply. Any other message leaves the
                // splash screen showing with nothing scheduled.
                if (response.getMessage() != null && response.getMessage().equals("Version")) {
                    String installedVersion = "0";
                    try {
                        // versionName is a dotted version such as "1.5" or "1.2.3". If the package
                        // lookup fails, installedVersion stays "0", which is below any positive minimum.
                        installedVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                    // Logged before comparison, so the exact string that failed to parse can be
                    // seen when parsing goes wrong.
                    Log.e(TAG, "version_code >> " + installedVersion);

                    // Versions compare part by part as integers, a missing part counting as 0, so
                    // 1.10 is above 1.9 and 1.2 equals 1.2.0.
                    Comparator<String> byParts = (a, b) -> {
                        // The dot is escaped because split takes a regular expression, and an
                        // unescaped "." would match every character.
                        String[] x = a.split("\\."), y = b.split("\\.");
                        for (int i = 0; i < Math.max(x.length, y.length); i++) {
                            // Each part is parsed as an integer, so a part like "3-beta" cannot be
                            // compared. For example, comparing "1.10" with "1.9" gives 10 against
                            // 9 at index 1 and returns a positive result.
                            int c = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
                            if (c != 0) return c;
                        }
                        return 0;
                    };
                    // Only the first entry of the server's version list is read.
                    String latestVersion = response.getVersion().get(0).getUpdateVersion();
                    // The minimum is the lowest version that may keep running without updating,
                    // and the branches below compare the installed version against both values.
                    String minVersion = response.getVersion().get(0).getMinVersion();
                    // older than the latest version but still supported: optional update
                    if ((byParts.compare(installedVersion, minVersion) >= 0) && (byParts.compare(installedVersion, latestVersion) < 0)) {
                        // For example, installed 1.2 with minimum 1.0 and latest 1.5 lands here,
                        // and the dialog is shown with its Later button.
                        popup(false);
                    }
                    else if (byParts.compare(installedVersion, latestVersion) == 0) {
                        // An installed version equal to the latest version needs no prompt.
                        checkLogin();
                    } else if (byParts.compare(installedVersion, minVersion) <= 0) {
                        // below the minimum version: update is required
                        popup(true);
                    }
                    else if (byParts.compare(installedVersion, latestVersion) > 0) {
                        // A build newer than the server's latest, for example 1.6 against 1.5,
                        // also goes straight to login routing.
                        checkLogin();
                    }
                }
            }else {
                Toast.makeText(mContext, ""+response.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(Throwable e) {
            Log.e(TAG, "onError: responseVersion >> "+e.toString() );
            Toast.makeText(mContext, "Something went wrong, Please try again.", Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Shows the update dialog. When val is true the Later button is hidden, leaving only the Store
     * button, because the dialog cannot be cancelled by Back or by tapping outside. When val is
     * false, Later continues into the app.
     */
    private void popup(boolean val) {
        final Dialog dialog_data = new Dialog(mContext);
        // With cancel turned off, Back and outside taps leave the dialog in place, so the user
        // must pick one of its buttons.
        dialog_data.setCancelable(false);
        dialog_data.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog_data.getWindow();
        // Fails fast with a NullPointerException here instead of later, when the gravity and
        // attributes are set.
        Objects.requireNonNull(window);
        window.setGravity(Gravity.CENTER);
        dialog_data.setContentView(R.layout.popup_no_app_update);
        // The current window attributes are copied first so only width and height change. The
        // dialog then spans the screen width and is as tall as its content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(window.getAttributes());

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        Button btn_update = dialog_data.findViewById(R.id.btn_update_play_store);
        Button btn_later = dialog_data.findViewById(R.id.btn_later);
        ImageView close = dialog_data.findViewById(R.id.btn_close);
        // The Later button is removed from layout, not just hidden, so the Store button takes its
        // space.
        if(val){
            btn_later.setVisibility(View.GONE);
        }
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is closed before leaving, but the activity is not finished, so it is
                // still on the back stack under the store page.
                dialog_data.dismiss();
                String packageName = getPackageName();
                try {
                    // The market scheme opens the Play Store app directly. Devices without an app
                    // for that scheme throw ActivityNotFoundException and fall back to the web
                    // page for the same package.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
            }
        });
        // Routing here differs from checkLogin. A present user_id goes to home even if it is
        // empty. Without user_id, a stored "mobile" key also goes to home, and otherwise the user
        // goes to login instead of the welcome screen.
        btn_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_data.dismiss();
                if (!manager.contains(mContext, "user_id")) {
                    if(manager.contains(mContext,"mobile")){
                        Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                        startActivity(intent);
                        finish();
                    }else{
                        Intent intent = new Intent(SplashActivity.this, EmpLogin.class);
                        startActivity(intent);
                        finish();
                    }

                } else {
                    Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        // show() is the last step, so the listeners and visibility are in place before the user
        // can touch anything.
        dialog_data.show();
    }

    @Override
    protected void onDestroy() {
        // clear() disposes every pending request, so none of the observers runs against a
        // destroyed activity.
        mBag.clear();
        // Passing null removes every pending callback, including the delayed checkLogin
        // navigation, so a closed splash screen cannot start another screen a second later.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
