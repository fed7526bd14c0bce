/*
 * Runs a two-step sign-in. Get OTP sends the trimmed email or mobile through ApiViewHolder and
 * keeps the returned code in otp. Verify checks the typed code against that field before calling
 * login with the same emailOrMobile and the device's ANDROID_ID. Both requests run on the io
 * scheduler and report on the main thread to the two SingleObserver fields, which hide the
 * progress overlay, store session values and route on. Their subscriptions go into mBag, and
 * Verify can only pass once a Get OTP reply has set otp.
 */
package com.talnebex.cardcoco;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.talnebex.cardcoco.ModelLayer.Entities.OtpResponse;
import com.talnebex.cardcoco.ModelLayer.Entities.ResponseRegister;
import com.talnebex.cardcoco.SessionManager.SessionManager;
import com.talnebex.cardcoco.viewModels.ApiViewHolder;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Login screen (the welcome screen's Skip opens it too). Get OTP asks the server
 * for a code sent to the email or mobile; Verify compares the typed code with it, logs in, stores
 * user_id and mobile, then opens UniqueUsernameActivity when the user has no username yet, else
 * HomeActivity.
 */
public class EmpLogin extends AppCompatActivity {

    private static final String TAG = "EmpLogin______";

    EditText et_email_mobile, et_otp;
    Button btn_get_otp, btn_verify_otp;
    LinearLayout layout_otp;
    FrameLayout frameLayout;
    TextView tv_terms;
    Context mContext;

    SessionManager manager;
    /**
     * Holds the Disposable of every request, added by each observer's onSubscribe.
     */
    CompositeDisposable mBag = new CompositeDisposable();

    private ApiViewHolder apiViewHolder;
    // The email or mobile the code was sent to, and the code the server sent.
    String emailOrMobile;
    /**
     * Stays null until a Get OTP reply carries a non-empty code; typed.equals(null) is false, so
     * Verify rejects every entry until then.
     */
    String otp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_emp_login);
        mContext = this;
        manager = new SessionManager();

        initViews();
        // Fetched after initViews, which is fine because the listeners read apiViewHolder only
        // when tapped.
        apiViewHolder = ViewModelProviders.of(this).get(ApiViewHolder.class);
    }

    private void initViews() {
        et_email_mobile = findViewById(R.id.et_email_mobile);
        et_otp = findViewById(R.id.et_otp);
        btn_get_otp = findViewById(R.id.btn_get_otp);
        btn_verify_otp = findViewById(R.id.btn_verify_otp);
        layout_otp = findViewById(R.id.layout_otp);
        frameLayout = findViewById(R.id.progress_bar_main);
        tv_terms = findViewById(R.id.tv_terms);

        btn_get_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes a value of only spaces count as empty.
                if (et_email_mobile.getText().toString().trim().equals("")) {
                    et_email_mobile.setError("Email or mobile");
                    Toast.makeText(mContext, "Please enter your email or mobile number", Toast.LENGTH_SHORT).show();
                } else {
                    // Captured here and reused by Verify and the login reply, so editing the text
                    // field after requesting a code does not change who is logged in.
                    emailOrMobile = et_email_mobile.getText().toString().trim();
                    // Shows the progress overlay; each observer callback hides it again.
                    frameLayout.setVisibility(View.VISIBLE);
                    apiViewHolder.getOtpFromBackEnd(emailOrMobile).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(responseOtp);
                }
            }
        });

        btn_verify_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String typed = et_otp.getText().toString().trim();
                if (typed.equals("")) {
                    Toast.makeText(mContext, "Please enter the OTP", Toast.LENGTH_SHORT).show();
                } else if (!typed.equals(otp)) {
                    Toast.makeText(mContext, "Invalid OTP", Toast.LENGTH_SHORT).show();
                } else {
                    frameLayout.setVisibility(View.VISIBLE);
                    // The ANDROID_ID is sent as the device token for the login call.
                    String deviceToken = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                    apiViewHolder.setUserLogin(emailOrMobile, deviceToken).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(responseLogin);
                }
            }
        });

        tv_terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, PrivacyPolicy.class));
            }
        });
    }

    /**
     * Keeps the code the server sent and shows the code field.
     */
    SingleObserver<OtpResponse> responseOtp = new SingleObserver<OtpResponse>() {
        @Override
        public void onSubscribe(Disposable d) {
            mBag.add(d);
        }

        @Override
        public void onSuccess(OtpResponse response) {
            frameLayout.setVisibility(View.GONE);
            Log.e(TAG, "responseOtp: >> " + response.getMessage());
            // An absent or empty otp means no code was sent, so the server's message is shown and
            // the code field stays hidden.
            if (response.getOtp() != null && !response.getOtp().equals("")) {
                otp = response.getOtp();
                layout_otp.setVisibility(View.VISIBLE);
                Toast.makeText(mContext, "OTP sent to " + emailOrMobile, Toast.LENGTH_SHORT).show();
            } else {
                // The "" + turns a null message into the text "null" instead of passing null.
                Toast.makeText(mContext, "" + response.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(Throwable e) {
            frameLayout.setVisibility(View.GONE);
            Log.e(TAG, "onError: responseOtp >> " + e.toString());
            Toast.makeText(mContext, "Something went wrong, Please try again.", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Stores the session and routes on whether the user already has a username.
     */
    SingleObserver<ResponseRegister> responseLogin = new SingleObserver<ResponseRegister>() {
        @Override
        public void onSubscribe(Disposable d) {
            mBag.add(d);
        }

        @Override
        public void onSuccess(ResponseRegister response) {
            frameLayout.setVisibility(View.GONE);
            Log.e(TAG, "responseLogin: >> " + response.getMessage());
            // A non-empty user_id is what marks the login as successful; anything else shows the
            // server's message.
            if (response.getUserId() != null && !response.getUserId().equals("")) {
                manager.setPreferences(mContext, "user_id", response.getUserId());
                // Stores whatever the user typed, email or mobile, under the key "mobile".
                manager.setPreferences(mContext, "mobile", emailOrMobile);
                Intent intent;
                if (response.getUsername() != null && !response.getUsername().equals("")) {
                    // unique_username is set only here, so the UniqueUsernameActivity path leaves
                    // it unset.
                    manager.setPreferences(mContext, "unique_username", response.getUsername());
                    intent = new Intent(mContext, HomeActivity.class);
                } else {
                    intent = new Intent(mContext, UniqueUsernameActivity.class);
                }
                startActivity(intent);
                // finish drops this screen so Back from the next screen does not return to login.
                finish();
            } else {
                Toast.makeText(mContext, "" + response.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(Throwable e) {
            frameLayout.setVisibility(View.GONE);
            Log.e(TAG, "onError: responseLogin >> " + e.toString());
            Toast.makeText(mContext, "Something went wrong, Please try again.", Toast.LENGTH_SHORT).show();
        }
    };
}
