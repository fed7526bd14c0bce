/*
 * Shows a read-only preview of an employee's digital card, built from the first User passed in the
 * launching intent, and lets the user share it as a text link. onCreate calls initViews to bind
 * views and build the payment grid. It then fills the text fields and turns each non-empty field
 * of the user into an InfoData tile in one of three three-column grids: contacts, social media or
 * payment. It also loads the logo and profile images, and draws round initials when the profile
 * image is missing or fails to load. At the same time it asks ApiViewHolder for the card's
 * document list; a non-empty result adds a Documents tile to the contacts grid on the main thread,
 * and the subscription sits in mBag until onDestroy clears it. A user without an id gets a
 * registration fragment in homePageContainer instead.
 */
package com.talnebex.cardcoco;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.commit451.modalbottomsheetdialogfragment.ModalBottomSheetDialogFragment;
import com.commit451.modalbottomsheetdialogfragment.Option;
import com.talnebex.cardcoco.Adapter.CardContactsInfoAdapter;
import com.talnebex.cardcoco.Fragment.ImageViewFragment;
import com.talnebex.cardcoco.Fragment.EmployeeRegistrationFragment;
import com.talnebex.cardcoco.ModelLayer.EmpEntities.User;
import com.talnebex.cardcoco.ModelLayer.Entities.ResponseDocuments;
import com.talnebex.cardcoco.ModelLayer.NewEntities3.InfoData;
import com.talnebex.cardcoco.SessionManager.SessionManager;
import com.talnebex.cardcoco.utils.Utils;
import com.talnebex.cardcoco.viewModels.ApiViewHolder;
import com.madrapps.pikolo.ColorPicker;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Implements ModalBottomSheetDialogFragment.Listener so that a bottom sheet shown over this
 * activity reports the chosen option to onModalOptionSelected.
 */
public class EmployeeCardPreviewActivity extends AppCompatActivity implements ModalBottomSheetDialogFragment.Listener {

    LinearLayout emplay;
    TextView title;
    TextView tv_name;
    TextView tv_reg_no;
    TextView tv_company_name;
    TextView tv_qualification;
    TextView tv_speciality;
    TextView cont;
    TextView soc;
    CircleImageView iv_company;
    CircleImageView iv_profile;
    ImageView iv_profile_name;
    ImageView btn_back_edit_profile;
    ImageView btn_edit;
    ImageView btn_share;
    RecyclerView recyclerViewContactsInfo;
    RecyclerView recyclerViewSocialMedia;
    User user;
    View v;
    View view1;
    String whatsapp_url = "";
    String facebook_url = "";
    String linkedin_url = "";
    String twitter_url = "";
    String instagram_url = "";
    String skype_url = "";
    String website_url = "";
    String facebook_page_url = "";
    String youtube_url = "";
    String mail_id = "";
    String mobile_no = "";
    String address_gmaps = "";
    String resume_url = "";
    /**
     * Tiles for the contacts grid. onCreate fills this list, and the document observer may add one
     * more tile later. cardContactsInfoAdapter is built over this same list, so a tile is added
     * here first and the adapter is notified afterwards.
     */
    private ArrayList<InfoData> infoDataArrayList = new ArrayList<>();
    private TextView payment;
    RelativeLayout colorPickDil;
    ColorPicker colourPick;
    Button colorslect;
    Button colorsCancel;
    ImageView colourPicker;
    static int perm_color;
    static int temp_color;
    RelativeLayout trapex;
    FrameLayout fram1;
    FrameLayout fram2;
    RelativeLayout relBack;
    /**
     * Activity-scoped view model. It is obtained only when the user has an id, and stays null on
     * the registration path.
     */
    private ApiViewHolder apiViewHolder;

    /**
     * Looks up a package by name and returns an ACTION_VIEW intent for url. Any exception from the
     * lookup, including a missing package, lands in the catch, which builds an intent of the same
     * form, so the caller gets a view intent for the URL in either case.
     */
    public static Intent getOpenFacebookIntent(Context context, String url) {
        try {
            context.getPackageManager()
                    .getPackageInfo("com.facebook.katana", 0);
            return new Intent(Intent.ACTION_VIEW , Uri.parse(url));
        } catch (Exception e) {
            return new Intent(Intent.ACTION_VIEW ,
                    Uri.parse(url));
        }
    }

    /**
     * Set to this activity at the start of onCreate. Listeners, Picasso calls and the adapters all
     * use it, so nothing that reads it may run before that assignment.
     */
    Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_preview_emp);
        mContext = this;
        // Created before initViews, because the share button's listener reads the stored user_id
        // from it.
        manager = new SessionManager();
        // setStatusBarColor exists only from API 21. The window also needs the flag that lets it
        // draw the system bar background, or the color does not show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#000000"));
        }
        // Must run before anything below: it binds every view used later and creates
        // infoDataArrayList3 and contactsInfoAdapter, which the payment section fills and
        // notifies.
        initViews();
        Bundle bundle = getIntent().getExtras();
        // Without extras nothing is filled in, and the screen keeps the layout's default content.
        if (bundle != null) {
            // The caller must pass a non-empty ArrayList of User under the key user; only the
            // first element is shown.
            ArrayList<User> selectedCardDatas = bundle.getParcelableArrayList("user");
            user = selectedCardDatas.get(0);
            // A user with an id gets the preview. A null user, or one without an id, goes to the
            // registration fragment in the else branch.
            if (user != null && user.getUserId() != null) {
                apiViewHolder = ViewModelProviders.of(this).get(ApiViewHolder.class);
                // The request runs on the io scheduler, and its result is delivered on the main
                // thread. That delivery is posted to the main looper, so onSuccess cannot run
                // before onCreate returns. By then cardContactsInfoAdapter, created further down,
                // already exists for the observer to append to.
                apiViewHolder.DocumentsList(user.getUserId(), user.getCardId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(responseDocuments);

                // The card color is stored as a decimal ARGB int, so "-16776961" parses to
                // 0xFF0000FF, opaque blue. A value that is not a decimal integer makes parseInt
                // throw here.
                if (user.getCardColor() != null && !user.getCardColor().equals("")) {
                    changeColor(Integer.parseInt(user.getCardColor()));
                }
                if (user.getCompanyName() != null && !user.getCompanyName().equals("")) {
                    tv_company_name.setText(user.getCompanyName());
                }
                if (user.getCardName() != null && !user.getCardName().equals("")) {
                    tv_name.setText(user.getCardName());
                }
                // Optional lines are set to GONE when empty so they take no space. The company
                // name and card name are left with the layout's text instead.
                if (user.getQualification() != null && !user.getQualification().equals("")) {
                    tv_qualification.setText(user.getQualification());
                } else {
                    tv_qualification.setVisibility(View.GONE);
                }
                if (user.getRegistrationNo() != null && !user.getRegistrationNo().equals("")) {
                    tv_reg_no.setText(user.getRegistrationNo());
                } else {
                    tv_reg_no.setVisibility(View.GONE);
                }
                if (user.getDesignationName() != null && !user.getDesignationName().equals("")) {
                    tv_speciality.setText(user.getDesignationName());
                } else {
                    tv_speciality.setVisibility(View.GONE);
                }
                // Three lists feed the three grids: infoDataArrayList for contacts, this local
                // socialMedaList for social links, and infoDataArrayList3 for payment. Each
                // non-empty field adds exactly one tile, and the order of these blocks is the
                // order of the tiles on screen.
                ArrayList<InfoData> socialMedaList = new ArrayList<>();
                if (user.getAboutU() != null && !user.getAboutU().equals("")) {
                    InfoData infoData = new InfoData();
                    infoData.setTitle("Info");
                    infoData.setDrawable(R.drawable.info_icon);
                    infoData.setUrl(user.getAboutU());
                    infoDataArrayList.add(infoData);
                }
                // One contact number yields two tiles, Call and Message, both carrying the same
                // number.
                if (user.getContactNumber() != null && !user.getContactNumber().equals("")) {
                    InfoData infoData = new InfoData();
                    infoData.setTitle("Call");
                    infoData.setDrawable(R.drawable.call__);
                    infoData.setUrl(user.getContactNumber());
                    infoDataArrayList.add(infoData);
                }
                if (user.getContactNumber() != null && !user.getContactNumber().equals("")) {
                    InfoData infoData = new InfoData();
                    infoData.setTitle("Message");
                    infoData.setDrawable(R.drawable.message);
                    infoData.setUrl(user.getContactNumber());
                    infoDataArrayList.add(infoData);
                }
                if (user.getMailId() != null && !user.getMailId().equals("")) {
                    InfoData infoData = new InfoData();
                    infoData.setTitle("Mail Id");
                    infoData.setDrawable(R.drawable.mail);
                    infoData.setUrl(user.getMailId());
                    infoDataArrayList.add(infoData);
                }
                if (user.getWebsite() != null && !user.getWebsite().equals("")) {
                    InfoData infoData = new InfoData();
                    infoData.setTitle("Website");
                    infoData.setDrawable(R.drawable.www);
                    infoData.setUrl(user.getWebsite());
                    infoDataArrayList.add(infoData);
                }
                // A value of "0" counts as absent for both messaging numbers, so a number stored
                // as zero produces no tile.
                if (user.getWhatsappNo() != null && !user.getWhatsappNo().equals("") && !user.getWhatsappNo().equals("0")) {
                    InfoData infoData = new InfoData();
                    infoData.setTitle("WhatsApp");
                    infoData.setDrawable(R.drawable.whatsapp);
                    infoData.setUrl(user.getWhatsappNo());
                    infoDataArrayList.add(infoData);
                }
                if (user.getWhatsappBuss() != null && !user.getWhatsappBuss().equals("") && !user.getWhatsappBuss().equals("0")) {
                    InfoData infoData = new InfoData();
                    infoData.setTitle("WA Business");
                    infoData.setDrawable(R.drawable.whats_busi);
                    infoData.setUrl(user.getWhatsappBuss());
                    infoDataArrayList.add(infoData);
                }
                if (user.getResidenceAddress() != null && !user.getResidenceAddress().equals("")) {
                    InfoData infoData = new InfoData();
                    infoData.setTitle("Address");
                    infoData.setDrawable(R.drawable.res_add);
                    infoData.setUrl(user.getResidenceAddress());
                    infoDataArrayList.add(infoData);
                }
                // The residence address and the map address make separate tiles, Address and Work.
                // Each carries its raw string as the url.
                if (user.getGooglemapAddress() != null && !user.getGooglemapAddress().equals("")) {
                    InfoData infoData = new InfoData();
                    infoData.setTitle("Work");
                    infoData.setDrawable(R.drawable.map);
                    infoData.setUrl(user.getGooglemapAddress());
                    infoDataArrayList.add(infoData);
                }
                if (user.getSkype() != null && !user.getSkype().equals("")) {
                    InfoData infoData = new InfoData();
                    infoData.setTitle("Skype");
                    infoData.setDrawable(R.drawable.skype);
                    infoData.setUrl(user.getSkype());
                    infoDataArrayList.add(infoData);
                }
                if (user.getResume() != null && !user.getResume().equals("")) {
                    InfoData infoData = new InfoData();
                    infoData.setTitle("Resume");
                    infoData.setDrawable(R.drawable.resume_);
                    infoData.setUrl(user.getResume());
                    infoDataArrayList.add(infoData);
                }
                if (user.getVisiting_card() != null && !user.getVisiting_card().equals("")) {
                    InfoData infoData = new InfoData();
                    infoData.setTitle("Visiting Card");
                    infoData.setDrawable(R.drawable.visiting_card_icon);
                    infoData.setUrl(user.getVisiting_card());
                    infoDataArrayList.add(infoData);
                }

                // From here on, tiles go to the social list, which gets its own adapter and grid
                // below.
                if (user.getFacebook() != null && !user.getFacebook().equals("")) {
                    InfoData infoData = new InfoData();
                    infoData.setTitle("Facebook");
                    infoData.setDrawable(R.drawable.facebook_logo);
                    infoData.setUrl(user.getFacebook());
                    socialMedaList.add(infoData);
                }
                if (user.getInstagram() != null && !user.getInstagram().equals("")) {
                    InfoData infoData = new InfoData();
                    infoData.setTitle("Instagram");
                    infoData.setDrawable(R.drawable.instagram);
                    infoData.setUrl(user.getInstagram());
                    socialMedaList.add(infoData);
                }
                if (user.getFacebookPage() != null && !user.getFacebookPage().equals("")) {
                    InfoData infoData = new InfoData();
                    infoData.setTitle("FB Page");
                    infoData.setDrawable(R.drawable.facebook_page);
                    infoData.setUrl(user.getFacebookPage());
                    socialMedaList.add(infoData);
                }
                if (user.getFb_messenger() != null && !user.getFb_messenger().equals("")) {
                    InfoData infoData = new InfoData();
                    infoData.setTitle("Messenger");
                    infoData.setDrawable(R.drawable.messenger);
                    infoData.setUrl(user.getFb_messenger());
                    socialMedaList.add(infoData);
                }
                if (user.getLinkdin() != null && !user.getLinkdin().equals("")) {
                    InfoData infoData = new InfoData();
                    infoData.setTitle("LinkedIn");
                    infoData.setDrawable(R.drawable.linkedin);
                    infoData.setUrl(user.getLinkdin());
                    socialMedaList.add(infoData);
                }
                if (user.getTwitter() != null && !user.getTwitter().equals("")) {
                    InfoData infoData = new InfoData();
                    infoData.setTitle("Twitter");
                    infoData.setDrawable(R.drawable.twitter);
                    infoData.setUrl(user.getTwitter());
                    socialMedaList.add(infoData);
                }
                if (user.getYoutubeLink() != null && !user.getYoutubeLink().equals("")) {
                    InfoData infoData = new InfoData();
                    infoData.setTitle("YouTube");
                    infoData.setDrawable(R.drawable.youtube);
                    infoData.setUrl(user.getYoutubeLink());
                    socialMedaList.add(infoData);
                }

//                payment for upi
                if (user.getHike() != null && !user.getHike().equals("")) {
                    // Payment tiles go to infoDataArrayList3, the list behind contactsInfoAdapter
                    // from initViews. A tap on one of them goes to the UPI handler set there.
                    InfoData infoData = new InfoData();
                    infoData.setTitle("UPI Id");
                    infoData.setDrawable(R.drawable.hike);
                    infoData.setUrl(user.getHike());
                    infoDataArrayList3.add(infoData);
                }
                if (user.getGpay() != null && !user.getGpay().equals("")) {
                    InfoData infoData = new InfoData();
                    infoData.setTitle("GPay");
                    infoData.setDrawable(R.drawable.google_pay);
                    infoData.setUrl(user.getGpay());
                    infoDataArrayList3.add(infoData);
                }
                if (user.getPhone_pay() != null && !user.getPhone_pay().equals("")) {
                    InfoData infoData = new InfoData();
                    infoData.setTitle("PhonePe");
                    infoData.setDrawable(R.drawable.phone_pay);
                    infoData.setUrl(user.getPhone_pay());
                    infoDataArrayList3.add(infoData);
                }
                if (user.getPaytm() != null && !user.getPaytm().equals("")) {
                    InfoData infoData = new InfoData();
                    infoData.setTitle("Paytm");
                    infoData.setDrawable(R.drawable.paytm);
                    infoData.setUrl(user.getPaytm());
                    infoDataArrayList3.add(infoData);
                }
                if (user.getAmazon_pay() != null && !user.getAmazon_pay().equals("")) {
                    InfoData infoData = new InfoData();
                    infoData.setTitle("Amazon pay");
                    infoData.setDrawable(R.drawable.amazon_pay);
                    infoData.setUrl(user.getAmazon_pay());
                    infoDataArrayList3.add(infoData);
                }
                // The payment heading is shown only when at least one payment tile exists.
                if (infoDataArrayList3.size() > 0){
                    payment.setVisibility(View.VISIBLE);
                }else{
                    payment.setVisibility(View.GONE);
                }
                // contactsInfoAdapter was attached in initViews while its list was still empty, so
                // it must now be told about the new items. A full refresh is used because any
                // number of tiles, from zero to five, may have been added.
                contactsInfoAdapter.notifyDataSetChanged();

                // These two social tiles are added after the payment block but before the social
                // adapter is created, so they come last in the social grid.
                if (user.getTelegram() != null && !user.getTelegram().equals("")) {
                    InfoData infoData = new InfoData();
                    infoData.setTitle("Telegram");
                    infoData.setDrawable(R.drawable.telegram);
                    infoData.setUrl(user.getTelegram());
                    socialMedaList.add(infoData);
                }
                if (user.getSnapchat() != null && !user.getSnapchat().equals("")) {
                    InfoData infoData = new InfoData();
                    infoData.setTitle("Snapchat");
                    infoData.setDrawable(R.drawable.snapchat);
                    infoData.setUrl(user.getSnapchat());
                    socialMedaList.add(infoData);
                }

                // The contacts adapter is created only after all contact tiles exist.
                // setShareActivty hands it true together with the user and card ids.
                cardContactsInfoAdapter = new CardContactsInfoAdapter(infoDataArrayList, recyclerViewContactsInfo, mContext);
                recyclerViewContactsInfo.setAdapter(cardContactsInfoAdapter);
                cardContactsInfoAdapter.setShareActivty(true, user.getUserId(), user.getCardId());

                // Example: five social tiles fill one row of three and a second row of two.
                cardContactsInfoAdapter2 = new CardContactsInfoAdapter(socialMedaList, recyclerViewSocialMedia, mContext);
                recyclerViewSocialMedia.setAdapter(cardContactsInfoAdapter2);
                // The social heading disappears when no social field was set.
                if (socialMedaList.size() == 0) {
                    soc.setVisibility(View.GONE);
                } else {
                    soc.setVisibility(View.VISIBLE);
                }

                // The logo URL has a fixed prefix removed. If what remains contains Demo_no_image,
                // the logo is a placeholder and the logo row emplay is hidden. Otherwise the real
                // URL is loaded.
                if (user.getCompanyLogo() != null && !user.getCompanyLogo().equals("")) {
                    String companyLogo = user.getCompanyLogo().replace("http:\\/\\/profilehub.example\\/card\\/uploads\\/logo\\/", "");
                    if (companyLogo.contains("Demo_no_image")) {
                        emplay.setVisibility(View.GONE);
                    } else {
                        emplay.setVisibility(View.VISIBLE);
                        Picasso.with(mContext).load(user.getCompanyLogo()).into(iv_company, new Callback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError() {
                                // When the logo URL fails to load, the bundled cc_logo drawable is
                                // tried in its place.
                                Picasso.with(mContext).load(R.drawable.cc_logo).into(iv_company, new Callback() {
                                    @Override
                                    public void onSuccess() {

                                    }

                                    @Override
                                    public void onError() {
                                        // If even the bundled drawable fails, the whole logo row
                                        // is hidden rather than left as an empty circle.
                                        emplay.setVisibility(View.GONE);
                                    }
                                });
                            }
                        });
                    }
                } else {
                    emplay.setVisibility(View.GONE);
                }
                // The profile has four outcomes that end in initials: a placeholder name, a failed
                // load, an empty string, or null. Each draws the initials on a round TextDrawable
                // in the card color, or blue when no color is set, and shows it in place of
                // iv_profile. Only a successful load keeps iv_profile visible. Every initials path
                // calls getCardName() without a null check, so a card name is expected.
                if (user.getProfile() != null) {
                    if (!user.getProfile().equals("")) {
                        String profile = user.getProfile().replace("http:\\/\\/profilehub.example\\/card\\/uploads\\/profile\\/", "");
                        if (profile.contains("Demo_no_image")) {

                            int color = Color.BLUE;
                            if (user.getCardColor() != null && !user.getCardColor().equals("")) {
                                color = Integer.parseInt(user.getCardColor());
                            }
                            // The initials are the first letter of each of the first two
                            // space-separated words, so "Asha Rao" gives "AR" and "Asha" gives
                            // "A". Extra spaces are skipped, and an empty name gives no initials.
                            String shortName = "";
                            if (user.getCardName().trim().contains(" ")) {
                                String[] name = user.getCardName().trim().split(" +");
                                shortName = name[0].substring(0, 1) + name[1].substring(0, 1);
                            } else if (!user.getCardName().trim().isEmpty()) {
                                shortName = user.getCardName().trim().substring(0, 1);
                            }

                            TextDrawable drawable = TextDrawable.builder().buildRound(shortName, color);
                            // Swaps the photo view for the initials view; the same three lines
                            // close each fallback path.
                            iv_profile.setVisibility(View.GONE);
                            iv_profile_name.setVisibility(View.VISIBLE);
                            iv_profile_name.setImageDrawable(drawable);

                        } else {
                            // On success Picasso leaves the image in iv_profile and nothing else
                            // changes.
                            Picasso.with(mContext).load(user.getProfile()).into(iv_profile, new Callback() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onError() {
                                    int color = Color.BLUE;
                                    if (user.getCardColor() != null && !user.getCardColor().equals("")) {
                                        color = Integer.parseInt(user.getCardColor());
                                    }
                                    String shortName = "";
                                    if (user.getCardName().trim().contains(" ")) {
                                        String[] name = user.getCardName().trim().split(" +");
                                        shortName = name[0].substring(0, 1) + name[1].substring(0, 1);
                                    } else if (!user.getCardName().trim().isEmpty()) {
                                        shortName = user.getCardName().trim().substring(0, 1);
                                    }

                                    TextDrawable drawable = TextDrawable.builder().buildRound(shortName, color);
                                    iv_profile.setVisibility(View.GONE);
                                    iv_profile_name.setVisibility(View.VISIBLE);
                                    iv_profile_name.setImageDrawable(drawable);
                                }
                            });
                        }

                    } else {
                        // An empty profile string skips Picasso and goes straight to initials.
                        int color = Color.BLUE;
                        if (user.getCardColor() != null && !user.getCardColor().equals("")) {
                            color = Integer.parseInt(user.getCardColor());
                        }
                        String shortName = "";
                        if (user.getCardName().trim().contains(" ")) {
                            String[] name = user.getCardName().trim().split(" +");
                            shortName = name[0].substring(0, 1) + name[1].substring(0, 1);
                        } else if (!user.getCardName().trim().isEmpty()) {
                            shortName = user.getCardName().trim().substring(0, 1);
                        }

                        TextDrawable drawable = TextDrawable.builder().buildRound(shortName, color);
                        iv_profile.setVisibility(View.GONE);
                        iv_profile_name.setVisibility(View.VISIBLE);
                        iv_profile_name.setImageDrawable(drawable);
                    }
                } else {
                    // A null profile takes the same initials path as an empty one.
                    int color = Color.BLUE;
                    if (user.getCardColor() != null && !user.getCardColor().equals("")) {
                        color = Integer.parseInt(user.getCardColor());
                    }
                    String shortName = "";
                    if (user.getCardName().trim().contains(" ")) {
                        String[] name = user.getCardName().trim().split(" +");
                        shortName = name[0].substring(0, 1) + name[1].substring(0, 1);
                    } else if (!user.getCardName().trim().isEmpty()) {
                        shortName = user.getCardName().trim().substring(0, 1);
                    }

                    TextDrawable drawable = TextDrawable.builder().buildRound(shortName, color);
                    iv_profile.setVisibility(View.GONE);
                    iv_profile_name.setVisibility(View.VISIBLE);
                    iv_profile_name.setImageDrawable(drawable);

                }
            } else {
                // This local manager shadows the SessionManager field, but only inside this
                // branch.
                FragmentManager manager = getSupportFragmentManager();
                EmployeeRegistrationFragment employeeRegistrationFragment = new EmployeeRegistrationFragment();
                Bundle bundle2 = new Bundle();
                // The registration fragment receives the same user, which may be null, under the
                // key user. The transaction is added to the back stack, so pressing back removes
                // the fragment and shows this activity again.
                bundle2.putParcelable("user", user);
                employeeRegistrationFragment.setArguments(bundle2);
                manager.beginTransaction().replace(R.id.homePageContainer, employeeRegistrationFragment, "first").addToBackStack(null).commit();
            }
        }


    }

    /**
     * Reports whether a package is installed. getPackageInfo throws NameNotFoundException for an
     * unknown name, which maps to false. Any other exception is not caught here.
     */
    private boolean whatsappInstalledOrNot(String packageName) {
        PackageManager pm = mContext.getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Binds views, wires the fixed click handlers and builds the payment grid. The handlers read
     * user only when tapped, which happens after onCreate has assigned it.
     */
    private void initViews() {
        btn_back_edit_profile = findViewById(R.id.btn_back_edit_profile);
        title = findViewById(R.id.title);
        tv_company_name = findViewById(R.id.tv_company_name);
        title.setText("Employee Card");

        btn_back_edit_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only finishes the activity, which also removes any fragment shown in
                // homePageContainer.
                finish();
            }
        });
        recyclerViewContactsInfo = findViewById(R.id.rv_contact_info);
        recyclerViewSocialMedia = findViewById(R.id.rv_social_media);
        tv_name = findViewById(R.id.tv_name);
        cont = findViewById(R.id.cont);
        soc = findViewById(R.id.soc);
        payment = findViewById(R.id.payment);
        tv_reg_no = findViewById(R.id.tv_reg_no);
        tv_qualification = findViewById(R.id.tv_qualification);
        tv_speciality = findViewById(R.id.tv_speciality_designation);
        iv_profile = findViewById(R.id.iv_profile);
        iv_company = findViewById(R.id.iv_company);
        iv_profile_name = findViewById(R.id.iv_profile_name);

        btn_edit = findViewById(R.id.btn_edit);
        // The edit button and the color picker icon are hidden, because this screen only previews
        // the card.
        btn_edit.setVisibility(View.GONE);
        btn_share = findViewById(R.id.btn_share);

        colourPick = findViewById(R.id.colorPick);
        colourPicker = findViewById(R.id.colourPicker);
        colourPicker.setVisibility(View.GONE);
        colorslect = findViewById(R.id.colorslect);
        colorsCancel = findViewById(R.id.colorsCancel);
        colorPickDil = findViewById(R.id.colorPickDil);
        relBack = findViewById(R.id.relBack);
        fram2 = findViewById(R.id.fram2);
        trapex = findViewById(R.id.trapex);
        fram1 = findViewById(R.id.fram1);
        emplay = findViewById(R.id.emplay);

        // Each RecyclerView gets its own GridLayoutManager, because one layout manager cannot be
        // attached to two RecyclerViews. With three columns, tile n sits in row n / 3 and column n
        // % 3; for example, tile 4 is in row 1, column 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        recyclerViewContactsInfo.setLayoutManager(gridLayoutManager);
        // Nested scrolling is turned off for both grids, so neither takes part in nested scrolling
        // with a scrolling parent.
        recyclerViewContactsInfo.setNestedScrollingEnabled(false);
        gridLayoutManager = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        recyclerViewSocialMedia.setLayoutManager(gridLayoutManager);
        recyclerViewSocialMedia.setNestedScrollingEnabled(false);

        // The payment list and its adapter are created here rather than in onCreate. That way the
        // adapter exists before onCreate adds payment tiles and calls notifyDataSetChanged.
        infoDataArrayList3 = new ArrayList<>();

        RecyclerView recyclerViewpayment = findViewById(R.id.payment_recycler);
        GridLayoutManager layoutManagerPayment = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        recyclerViewpayment.setLayoutManager(layoutManagerPayment);
        contactsInfoAdapter = new CardContactsInfoAdapter(infoDataArrayList3, recyclerViewpayment, this);
        recyclerViewpayment.setAdapter(contactsInfoAdapter);
        // A payment tile click passes the fragment manager and the tile's UPI id to
        // Utils.onSupported.
        contactsInfoAdapter.onClickLisitnerAbstrack(upiId -> Utils.onSupported(getSupportFragmentManager(),upiId));


        // Tapping the logo opens ImageViewFragment in homePageContainer, with the logo URL under
        // the key image. It does so only when a logo is set, and the back stack entry lets back
        // return to the card.
        iv_company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user.getCompanyLogo() != null && !user.getCompanyLogo().equals("")) {
                    ImageViewFragment imageViewFragment = new ImageViewFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("image", user.getCompanyLogo());
                    imageViewFragment.setArguments(bundle);
                    FragmentManager manager = getSupportFragmentManager();
                    manager.beginTransaction().replace(R.id.homePageContainer, imageViewFragment).addToBackStack(null).commit();
                }
            }
        });
        // Works the same way for the profile image. While initials are shown, iv_profile is GONE
        // and cannot be tapped.
        iv_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (user.getProfile() != null && !user.getProfile().equals("")) {
                    ImageViewFragment imageViewFragment = new ImageViewFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("image", user.getProfile());
                    imageViewFragment.setArguments(bundle);
                    FragmentManager manager = getSupportFragmentManager();
                    manager.beginTransaction().replace(R.id.homePageContainer, imageViewFragment).addToBackStack(null).commit();
                }
            }
        });


        // Shares the card as plain text. The link ends with 2_, then the user_id stored in the
        // session, an underscore and the card id, so user_id 15 and card id 42 give 2_15_42. The
        // card name and type are concatenated as they are, so a null value appears as the text
        // null.
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.setAction(Intent.ACTION_SEND);
                i.putExtra(Intent.EXTRA_SUBJECT, "Profile Card Invite - Card Coco");
                i.putExtra(Intent.EXTRA_TEXT, "Hello, I have shared this digital & clickable Employee Card. Please click on the link below to view " +
                        user.getCardName() + "'s " +
                        user.getType() +
                        " Card - https://profilehub.example/card/Deeplink.php/2_" + manager.getPreferences(mContext, "user_id") +
                        "_" + user.getCardId() +
                        "\n" +
                        "This card is created via Card Coco App. To download this app: https://play.google.com/store/apps/details?id=com.talnebex.cardcoco"
                );

                // The text/plain type lets any app that accepts text receive the share.
                // createChooser with a null title shows the system's default chooser heading.
                i.setType("text/plain");
                Intent chooser = Intent.createChooser(i, null);
                startActivity(chooser);

            }
        });


    }

    /**
     * Tints the two frames, the three section headings and the select button with one ARGB color.
     * SRC_ATOP paints the color only over the background's existing pixels, so shaped backgrounds
     * keep their outline. It reads views bound in initViews, so it must not run before that.
     */
    public void changeColor(int color) {
        fram2.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        fram1.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        soc.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        cont.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        payment.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        colorslect.setBackgroundColor(color);
    }

    /**
     * Created in onCreate; the share button reads the stored user_id from it.
     */
    SessionManager manager;

    /**
     * Hashes the bytes of plain, in the platform default charset, with MD5 and returns lowercase
     * hex. The 16 digest bytes always give 32 characters. If the algorithm is unavailable, the
     * stack trace is printed and an empty string is returned.
     */
    public String md5(String plain) {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");
            md.update(plain.getBytes());
            byte[] digest = md.digest();

            StringBuffer sb = new StringBuffer();

            for (int i = 0; i < digest.length; i++) {
                // Each byte is zero-padded to two digits, so 0x0A adds "0a".
                sb.append(String.format("%02x", digest[i]));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Shows url_data in a full-screen, cancelable dialog with a web view and a download button.
     * The no-title feature is requested before setContentView, because window features must be set
     * before content is added. Width and height are then forced to MATCH_PARENT by copying the
     * window's attributes, editing them and setting them back.
     */
    private void popupWebView(String title, String desc, String url_data, int type) {

        Dialog dialog = new Dialog(mContext);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requireNonNull throws at once if the dialog has no window, rather than failing later at
        // setGravity.
        Objects.requireNonNull(dialog.getWindow()).setGravity(Gravity.CENTER);
        dialog.setContentView(R.layout.popup_web_view);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        WebView web_view = dialog.findViewById(R.id.web_view);
        Button btn_download = dialog.findViewById(R.id.btn_download);

        web_view.getSettings().setJavaScriptEnabled(true);
        // The document at url_data is shown through the Google Drive embedded viewer. The URL is
        // appended unchanged after "url=".
        web_view.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url=" + url_data);

        // The download button hands the raw URL to any app that can view it, with the type
        // text/html, using the activity context.
        btn_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url_data), "text/html");
                mContext.startActivity(intent);
            }
        });
        dialog.show();
    }

    /**
     * Receives the document list requested in onCreate. Field initializers run in order, so mBag
     * is assigned after this field. That is fine because onSubscribe runs only when subscribe is
     * called in onCreate, after construction.
     */
    SingleObserver<ResponseDocuments> responseDocuments = new SingleObserver<ResponseDocuments>() {
        @Override
        public void onSubscribe(Disposable d) {
            // Keeping the Disposable in mBag lets onDestroy drop the request if it is still
            // running.
            mBag.add(d);
        }

        @Override
        public void onSuccess(ResponseDocuments responseDocuments) {
            if (responseDocuments != null) {
                Log.e("TAG", "ResponseDocuments: >> " + responseDocuments.getMessage());

                // Only the exact message "Document List" together with at least one document adds
                // a tile. Any other message, or an empty list, leaves the grid unchanged.
                if (responseDocuments.getMessage() != null && responseDocuments.getMessage().equals("Document List")) {
                    if (responseDocuments.getDocuments().size() > 0) {
                        // The Documents tile has a title and an icon but no url. It goes after
                        // every contact tile, so with seven tiles it is inserted at index 7, and
                        // notifyItemInserted updates just that cell.
                        InfoData infoData = new InfoData();
                        infoData.setTitle("Documents");
                        infoData.setDrawable(R.drawable.brochure_document);
                        infoDataArrayList.add(infoData);
                        cardContactsInfoAdapter.notifyItemInserted(infoDataArrayList.size() - 1);
                        // Passes the keyword employee to the adapter after the tile has been
                        // inserted.
                        cardContactsInfoAdapter.setStringKeyword("employee");
                    }
                }
            } else {
                Toast.makeText(EmployeeCardPreviewActivity.this, "" + responseDocuments.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(Throwable e) {
            // Network and parse failures are logged and shown as a generic toast; the grid keeps
            // the tiles it already has.
            Log.e("TAG", "onError: ResponseDocuments >> " + e.toString());
            Toast.makeText(EmployeeCardPreviewActivity.this, "Something went wrong, Please try again.", Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * Holds every subscription this screen makes until onDestroy clears it.
     */
    CompositeDisposable mBag = new CompositeDisposable();

    /**
     * Forwards the chosen option's id and the application context to Utils.ChooseDataWisily.
     */
    @Override
    public void onModalOptionSelected(String tag, Option option) {
        Utils.ChooseDataWisily(option.getId(), getApplicationContext());
    }

    /**
     * Despite the name, contactsInfoAdapter drives the payment grid. cardContactsInfoAdapter
     * drives the contacts grid and cardContactsInfoAdapter2 drives the social grid.
     */
    private CardContactsInfoAdapter contactsInfoAdapter;
    CardContactsInfoAdapter cardContactsInfoAdapter;
    CardContactsInfoAdapter cardContactsInfoAdapter2;
    /**
     * Payment tiles: created in initViews and filled in onCreate.
     */
    private ArrayList<InfoData> infoDataArrayList3;

    @Override
    protected void onDestroy() {
        // clear disposes every subscription in the bag, so a late document result cannot reach a
        // destroyed screen. The bag stays usable afterwards.
        mBag.clear();
        super.onDestroy();
    }
}
