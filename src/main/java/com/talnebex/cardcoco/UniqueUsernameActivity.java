/*
 * Lets the user claim a username. The check button validates the trimmed entry and sends it in
 * lower case, with the stored user id, through ApiViewHolder. The reply's message text decides
 * whether the name is shown as available. Only an available name shows the proceed button, which
 * saves the entry in SessionManager and opens HomeActivity. The subscription is held in mBag until
 * the screen is destroyed.
 */
package com.talnebex.cardcoco;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.talnebex.cardcoco.ModelLayer.Entities.ResponseSuccess;
import com.talnebex.cardcoco.SessionManager.SessionManager;
import com.talnebex.cardcoco.viewModels.ApiViewHolder;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class UniqueUsernameActivity extends AppCompatActivity {

    private static final String TAG = "UniqueUsername______";

    EditText editText;
    Button btn_clear,btn_check_availability;

    FrameLayout frameLayout;
    Button btn_proceed;
    TextView tv_available;
    Context mContext;

    SessionManager manager;
    /**
     * responseUsername.onSubscribe adds each check's subscription here. onDestroy clears it, so a
     * reply arriving after the screen is gone is dropped.
     */
    CompositeDisposable mBag = new CompositeDisposable();


    /**
     * Only used on clicks. onCreate calls initViews before initViewHolder, which is safe because
     * the listeners set up there run later.
     */
    private ApiViewHolder apiViewHolder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.unique_username);
        mContext = this;
        manager = new SessionManager();

        initViews();
        initViewHolder();

    }

    private void initViews() {

        editText = findViewById(R.id.et_username);
        btn_clear = findViewById(R.id.btn_clear);
        frameLayout = findViewById(R.id.progress_bar_main);
        tv_available = findViewById(R.id.tv_available);
        btn_proceed = findViewById(R.id.btn_proceed);
        // Stays hidden until a reply says "Username Added" or "Username Updated".
        btn_proceed.setVisibility(View.GONE);

        btn_check_availability = findViewById(R.id.btn_check_availability);
        btn_check_availability.getBackground().setColorFilter(Color.parseColor("#FFF4497F"),PorterDuff.Mode.SRC_ATOP);

        btn_check_availability.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in this order on the trimmed text, and only the first failure is
                // reported. " abc " trims to "abc", length 3, and gets the minimum message. "john
                // doe1" has length 9, so it passes both length checks and then fails the space
                // check. Accepted lengths are 6 to 16 inclusive.
                if (editText.getText().toString().trim().equalsIgnoreCase("")){
                    editText.setError("Username");
                    editText.setFocusable(true);
                } else if (editText.getText().toString().trim().length()>16) {
                    Toast.makeText(mContext, "Exceeds character limit", Toast.LENGTH_SHORT).show();
                } else if (editText.getText().toString().trim().length()<6) {
                    Toast.makeText(mContext, "Minimum six characters required", Toast.LENGTH_SHORT).show();
                } else if (editText.getText().toString().trim().contains(" ")) {
                    Toast.makeText(mContext, "Space Not Allowed", Toast.LENGTH_SHORT).show();
                }else {
                    tv_available.setVisibility(View.GONE);
                    frameLayout.setVisibility(View.VISIBLE);
                    // Work runs on the io scheduler and results arrive on the main thread, where
                    // the observer touches views. Every click reuses the same observer, so each
                    // new subscription is added to mBag.
                    apiViewHolder.checkUsernameAvailability(manager.getPreferences(mContext, "user_id"),editText.getText().toString().trim().toLowerCase()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(responseUsername);
                }
            }
        });


        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every reply with a message disables the field, so this is the way to edit it
                // again for another try.
                editText.setEnabled(true);
                btn_proceed.setVisibility(View.GONE);
                tv_available.setVisibility(View.GONE);
                editText.setText("");
            }
        });


        btn_proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the trimmed text in the case it was typed, while the check sent its
                // lower-case form.
                manager.setPreferences(mContext, "unique_username", editText.getText().toString().trim());
                Intent intent = new Intent(mContext, HomeActivity.class);
                startActivity(intent);
                // finish() removes this screen, so Back from HomeActivity does not return to it.
                finish();
            }
        });
    }

    private void initViewHolder(){
        apiViewHolder = ViewModelProviders.of(this).get(ApiViewHolder.class);
    }


    /**
     * "Username Added" and "Username Updated" both count as available. Any other non-null message
     * counts as not available and is also shown as a toast. A null message only hides the progress
     * overlay. Both outcomes lock the field.
     */
    SingleObserver<ResponseSuccess> responseUsername = new SingleObserver<ResponseSuccess>() {
        @Override
        public void onSubscribe(Disposable d) {
            mBag.add(d);
        }

        @Override
        public void onSuccess(ResponseSuccess response) {
            if (response != null){
                frameLayout.setVisibility(View.GONE);
                Log.e(TAG, "responseUsername: >> "+response.getMessage() );
                if (response.getMessage()!=null){
                    if (response.getMessage().equals("Username Added")){
                        tv_available.setText("Available");
                        tv_available.setVisibility(View.VISIBLE);
                        btn_proceed.setVisibility(View.VISIBLE);
                        editText.setEnabled(false);
                    }
                    else if (response.getMessage().equals("Username Updated")){
                        tv_available.setText("Available");
                        tv_available.setVisibility(View.VISIBLE);
                        btn_proceed.setVisibility(View.VISIBLE);
                        editText.setEnabled(false);
                    } else{
                        tv_available.setText("Not Available");
                        tv_available.setVisibility(View.VISIBLE);
                        btn_proceed.setVisibility(View.GONE);
                        editText.setEnabled(false);
                        Toast.makeText(mContext, ""+response.getMessage(), Toast.LENGTH_SHORT).show();
                    }
               }


            } else {
                tv_available.setText("Not Available");
                btn_proceed.setVisibility(View.GONE);
                frameLayout.setVisibility(View.GONE);
                Toast.makeText(mContext, ""+response.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(Throwable e) {
            // Unlike a reply, an error leaves the field editable, so the user can press check
            // again right away.
            frameLayout.setVisibility(View.GONE);
            Log.e(TAG, "onError: responseUsername >> "+e.toString() );
            Toast.makeText(mContext, "Something went wrong, Please try again.", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onDestroy() {
        // clear() disposes each pending subscription, so none of them calls back into views of a
        // destroyed screen.
        mBag.clear();
        super.onDestroy();
    }
}
