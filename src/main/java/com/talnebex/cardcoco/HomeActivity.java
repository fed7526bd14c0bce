package com.talnebex.cardcoco;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.Gson;
import com.talnebex.cardcoco.Fragment.BusinessCardPreviewFragment;
import com.talnebex.cardcoco.Fragment.EmployeeCardPreviewFragment;
import com.talnebex.cardcoco.Fragment.PersonalCardPreviewFragment;
import com.talnebex.cardcoco.Fragment.StudentCardPreviewFragment;
import com.talnebex.cardcoco.ModelLayer.NewEntities3.CardsItem;
import com.talnebex.cardcoco.ModelLayer.NewEntities3.ResponseCard;
import com.talnebex.cardcoco.SessionManager.SessionManager;
import com.talnebex.cardcoco.viewModels.ApiViewHolder;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The user's home. It holds homePageContainer, which the card previews, My contacts and the demo
 * card replace, and stores the user's own cards in the session keys those screens read.
 */
public class HomeActivity extends AppCompatActivity {

    private static final String TAG = "HomeActivity______";

    private static final String[] CARD_KEYS = {"user_personal", "personal_card_id", "personal_card_created",
            "user_emp", "emp_card_id", "emp_card_created", "user_business", "business_card_id", "business_card_created",
            "user_student", "student_card_id", "student_card_created"};

    Context mContext;
    SessionManager manager;
    CompositeDisposable mBag = new CompositeDisposable();
    private ApiViewHolder apiViewHolder;
    LinearLayout home_menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        mContext = this;
        manager = new SessionManager();

        home_menu = findViewById(R.id.home_menu);
        // The entries are hidden while a screen is shown in the container, and back again when
        // the back stack empties.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                home_menu.setVisibility(getSupportFragmentManager().getBackStackEntryCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });

        int[] entries = {R.id.btn_personal_card, R.id.btn_employee_card, R.id.btn_business_card,
                R.id.btn_student_card, R.id.btn_my_contacts, R.id.btn_demo_card};
        for (int id : entries) {
            findViewById(id).setOnClickListener(openScreen);
        }

        // StudentCardPreviewActivity shows the user's student card as a page of its own; it only
        // renders when started with extras.
        findViewById(R.id.btn_student_card_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, StudentCardPreviewActivity.class).putExtra("user", "student"));
            }
        });

        Button btn_logout = findViewById(R.id.btn_logout);
        btn_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty user_id is what SplashActivity sends to the login screen.
                manager.setPreferences(mContext, "user_id", "");
                startActivity(new Intent(mContext, EmpLogin.class));
                finish();
            }
        });

        apiViewHolder = ViewModelProviders.of(this).get(ApiViewHolder.class);
        apiViewHolder.allCards(manager.getPreferences(mContext, "user_id")).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseAllCards);
    }

    /**
     * Each tap makes a new screen and puts it in homePageContainer, on the back stack.
     */
    View.OnClickListener openScreen = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Fragment fragment;
            int id = v.getId();
            if (id == R.id.btn_personal_card) {
                fragment = new PersonalCardPreviewFragment();
            } else if (id == R.id.btn_employee_card) {
                fragment = new EmployeeCardPreviewFragment();
            } else if (id == R.id.btn_business_card) {
                fragment = new BusinessCardPreviewFragment();
            } else if (id == R.id.btn_student_card) {
                fragment = new StudentCardPreviewFragment();
            } else if (id == R.id.btn_my_contacts) {
                fragment = new MyContacts();
            } else {
                fragment = new CardPreviewDemo();
            }
            // The preview fragments only check that they were given arguments.
            fragment.setArguments(new Bundle());
            getSupportFragmentManager().beginTransaction().replace(R.id.homePageContainer, fragment, "first").addToBackStack(null).commit();
        }
    };

    /**
     * Stores each of the user's cards under its type's session keys: the card as the type's User,
     * its id, and the created flag the previews check with contains.
     */
    SingleObserver<ResponseCard> responseAllCards = new SingleObserver<ResponseCard>() {
        @Override
        public void onSubscribe(Disposable d) {
            mBag.add(d);
        }

        @Override
        public void onSuccess(ResponseCard responseCard) {
            Log.e(TAG, "AllCard: >> " + responseCard.getMessage());
            if (responseCard.getCards() == null) {
                return;
            }
            // The keys of a card the user no longer has (or a previous user's) go first.
            for (String key : CARD_KEYS) {
                manager.deletePreferences(mContext, key);
            }
            for (CardsItem cardsItem : responseCard.getCards()) {
                if ("Personal".equals(cardsItem.getType())) {
                    manager.setObject(mContext, "user_personal", toUser(cardsItem, com.talnebex.cardcoco.ModelLayer.Entities.User.class));
                    manager.setPreferences(mContext, "personal_card_id", cardsItem.getCardId());
                    manager.setPreferences(mContext, "personal_card_created", "true");
                } else if ("Employee".equals(cardsItem.getType())) {
                    manager.setObjectEmp(mContext, "user_emp", toUser(cardsItem, com.talnebex.cardcoco.ModelLayer.EmpEntities.User.class));
                    manager.setPreferences(mContext, "emp_card_id", cardsItem.getCardId());
                    manager.setPreferences(mContext, "emp_card_created", "true");
                } else if ("Business".equals(cardsItem.getType())) {
                    manager.setObjectBusiness(mContext, "user_business", toUser(cardsItem, com.talnebex.cardcoco.ModelLayer.BusinessEntities.User.class));
                    manager.setPreferences(mContext, "business_card_id", cardsItem.getCardId());
                    manager.setPreferences(mContext, "business_card_created", "true");
                } else if ("Student".equals(cardsItem.getType())) {
                    manager.setObject(mContext, "user_student", toUser(cardsItem, com.talnebex.cardcoco.ModelLayer.Entities.User.class));
                    manager.setPreferences(mContext, "student_card_id", cardsItem.getCardId());
                    manager.setPreferences(mContext, "student_card_created", "true");
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            Log.e(TAG, "onError: AllCard >> " + e.toString());
            Toast.makeText(mContext, "Something went wrong, Please try again.", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * The card as the type's User class: the entities share their JSON keys, so Gson carries
     * every field across.
     */
    private <T> T toUser(CardsItem cardsItem, Class<T> userClass) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(cardsItem), userClass);
    }
}
