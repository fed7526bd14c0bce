/*
 * Shows a read-only preview of a business card for the first user passed in the launching intent,
 * laid out as three three-column tile grids: contact actions, social profiles and payment handles.
 * onCreate must call initViews first, because that binds the views and creates the payment list
 * and its adapter; it then fills the lists from the user's non-empty fields, tints the card with
 * the stored colour, and shows either a loaded photo or a round initials badge. A documents
 * request starts alongside; its observer adds one more tile to the contact grid when documents
 * exist, and onDestroy disposes that subscription through the shared CompositeDisposable. When the
 * user has no id, a registration fragment replaces the preview.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.commit451.modalbottomsheetdialogfragment.ModalBottomSheetDialogFragment;
import com.commit451.modalbottomsheetdialogfragment.Option;
import com.talnebex.cardcoco.Adapter.CardContactsInfoAdapter;
import com.talnebex.cardcoco.Fragment.BusinessRegistrationFragment;
import com.talnebex.cardcoco.Fragment.ImageViewFragment;
import com.talnebex.cardcoco.ModelLayer.BusinessEntities.User;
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
 * Acts as the listener for modal bottom sheets, passing the chosen option on in
 * onModalOptionSelected.
 */
public class BusinessCardPreviewActivity extends AppCompatActivity implements ModalBottomSheetDialogFragment.Listener {

    ImageView iv_profile_none, colourPicker, btn_edit, btn_back_edit_profile, btn_share;
    TextView cont, soc, tv_name, tv_qualification, tv_reg_no, title, tv_speciality;
    CircleImageView iv_profile;
    Context mContext;
    RecyclerView recyclerViewContactsInfo, recyclerViewSocialMedia;
    CardContactsInfoAdapter cardContactsInfoAdapter, cardContactsInfoAdapter2;

    String whatsapp_url = "", facebook_url = "", linkedin_url = "", twitter_url = "", instagram_url = "", skype_url = "",
            website_url = "", facebook_page_url = "", youtube_url = "", mail_id = "", mobile_no = "", address_gmaps = "", resume_url = "";

    /**
     * Backing list for the contact grid: onCreate appends tiles, and the documents observer may
     * append one more later, so the adapter built over it sees both.
     */
    private ArrayList<InfoData> infoDataArrayList = new ArrayList<>();
    SessionManager manager;

    User user;
    /**
     * Holds the documents-request subscription so onDestroy can dispose it.
     */
    CompositeDisposable mBag = new CompositeDisposable();
    RelativeLayout colorPickDil, relBack, trapex;

    ColorPicker colourPick;
    View view1, v;
    Button colorsCancel, colorslect;
    FrameLayout fram1, fram2;
    static int temp_color, perm_color;

    /**
     * Obtained through ViewModelProviders, so it is scoped to this activity.
     */
    private ApiViewHolder apiViewHolder;
    private TextView payment;
    private CardContactsInfoAdapter contactsInfoAdapter;
    /**
     * Backing list for the payment grid. It has no initialiser and is created in initViews, so it
     * is null until initViews has run.
     */
    private ArrayList<InfoData> infoDataArrayList3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_personal);
        mContext = BusinessCardPreviewActivity.this;

        manager = new SessionManager();

        // setStatusBarColor exists from API 21, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set
        // for the colour to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#000000"));
        }
        // Must run before the user handling below: it assigns tv_name, payment, fram1 and the
        // other views that the setters and changeColor touch, and it creates infoDataArrayList3
        // and contactsInfoAdapter.
        initViews();

        if (getIntent() != null) {
            // The extra is a parcelable list of users. It is copied into a new list, and only its
            // first element is used.
            ArrayList<User> userArrayList = new ArrayList<>(getIntent().getParcelableArrayListExtra("user"));
            user = userArrayList.get(0);

            if (user != null && user.getUserId() != null) {
                // Work runs on the io scheduler and results come back through the main-thread
                // scheduler, which posts them. So onSuccess runs after onCreate returns, by which
                // time cardContactsInfoAdapter has been assigned.
                apiViewHolder = ViewModelProviders.of(BusinessCardPreviewActivity.this).get(ApiViewHolder.class);
                apiViewHolder.DocumentsList(user.getUserId(), user.getCardId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(responseDocuments);

                // The colour is stored as a decimal ARGB integer string; for example, "-16776961"
                // parses to 0xFF0000FF, opaque blue. A "#RRGGBB" string would make parseInt throw
                // NumberFormatException.
                if (user.getCardColor() != null && !user.getCardColor().equals("")) {
                    changeColor(Integer.parseInt(user.getCardColor()));
                }

                // Unlike the optional lines below, the name has no else branch; when it is empty,
                // tv_name keeps its layout text and stays visible.
                if (user.getBrandName() != null && !user.getBrandName().equals("")) {
                    tv_name.setText(user.getBrandName());
                }

                // Optional lines are set to GONE rather than left blank, so they take no space in
                // the card.
                if (user.getCardName() != null && !user.getCardName().equals("")) {
                    tv_qualification.setText(user.getCardName());
                } else {
                    tv_qualification.setVisibility(View.GONE);
                }

                if (user.getRegistrationNo() != null && !user.getRegistrationNo().equals("")) {
                    tv_reg_no.setText(user.getRegistrationNo());
                } else {
                    tv_reg_no.setVisibility(View.GONE);
                }

                if (user.getTag_line() != null && !user.getTag_line().equals("")) {
                    tv_speciality.setText(user.getTag_line());
                } else {
                    tv_speciality.setVisibility(View.GONE);
                }

                // Social tiles go into this local list, which is handed to its own adapter below
                // and not kept in a field.
                ArrayList<InfoData> infoDataArrayList2 = new ArrayList<>();
                // Contact tiles appear in the order of these checks. Each tile carries a title, an
                // icon and the raw field value in its url slot for the adapter to act on.
                if (user.getAboutU() != null && !user.getAboutU().equals("")) {
                    InfoData data = new InfoData();
                    data.setTitle("Info");
                    data.setDrawable(R.drawable.info_icon);
                    data.setUrl(user.getAboutU());
                    infoDataArrayList.add(data);
                }

                // The contact number yields two tiles, Call and Message, both with the same value.
                if (user.getContactNumber() != null && !user.getContactNumber().equals("")) {
                    InfoData data = new InfoData();
                    data.setTitle("Call");
                    data.setDrawable(R.drawable.call__);
                    data.setUrl(user.getContactNumber());
                    infoDataArrayList.add(data);
                }

                if (user.getContactNumber() != null && !user.getContactNumber().equals("")) {
                    InfoData data = new InfoData();
                    data.setTitle("Message");
                    data.setDrawable(R.drawable.message);
                    data.setUrl(user.getContactNumber());
                    infoDataArrayList.add(data);
                }

                if (user.getMailId() != null && !user.getMailId().equals("")) {
                    InfoData data = new InfoData();
                    data.setTitle("Mail Id");
                    data.setDrawable(R.drawable.mail);
                    data.setUrl(user.getMailId());
                    infoDataArrayList.add(data);
                }

                if (user.getWebsite() != null && !user.getWebsite().equals("")) {
                    InfoData data = new InfoData();
                    data.setTitle("Website");
                    data.setDrawable(R.drawable.www);
                    data.setUrl(user.getWebsite());
                    infoDataArrayList.add(data);
                }

                // These two messaging numbers also skip the value "0", so a stored zero produces
                // no tile.
                if (user.getWhatsappNo() != null && !user.getWhatsappNo().equals("") && !user.getWhatsappNo().equals("0")) {
                    InfoData data = new InfoData();
                    data.setTitle("WhatsApp");
                    data.setDrawable(R.drawable.whatsapp);
                    data.setUrl(user.getWhatsappNo());
                    infoDataArrayList.add(data);
                }

                if (user.getWhatsappBuss() != null && !user.getWhatsappBuss().equals("") && !user.getWhatsappBuss().equals("0")) {
                    InfoData data = new InfoData();
                    data.setTitle("WA Business");
                    data.setDrawable(R.drawable.whats_busi);
                    data.setUrl(user.getWhatsappBuss());
                    infoDataArrayList.add(data);
                }

                if (user.getGooglemapAddress() != null && !user.getGooglemapAddress().equals("")) {
                    InfoData data = new InfoData();
                    data.setTitle("Work");
                    data.setDrawable(R.drawable.map);
                    data.setUrl(user.getGooglemapAddress());
                    infoDataArrayList.add(data);
                }

                if (user.getSkype() != null && !user.getSkype().equals("")) {
                    InfoData data = new InfoData();
                    data.setTitle("Skype");
                    data.setDrawable(R.drawable.skype);
                    data.setUrl(user.getSkype());
                    infoDataArrayList.add(data);
                }

                if (user.getResume() != null && !user.getResume().equals("")) {
                    InfoData data = new InfoData();
                    data.setTitle("Brochure");
                    data.setDrawable(R.drawable.brochure);
                    data.setUrl(user.getResume());
                    infoDataArrayList.add(data);
                }

                if (user.getVisiting_card() != null && !user.getVisiting_card().equals("")) {
                    InfoData data = new InfoData();
                    data.setTitle("Visiting Card");
                    data.setDrawable(R.drawable.visiting_card_icon);
                    data.setUrl(user.getVisiting_card());
                    infoDataArrayList.add(data);
                }

                // From here on, tiles go to the social list, not the contact list.
                if (user.getFacebook() != null && !user.getFacebook().equals("")) {
                    InfoData data = new InfoData();
                    data.setTitle("Facebook");
                    data.setDrawable(R.drawable.facebook_logo);
                    data.setUrl(user.getFacebook());
                    infoDataArrayList2.add(data);
                }

                if (user.getInstagram() != null && !user.getInstagram().equals("")) {
                    InfoData data = new InfoData();
                    data.setTitle("Instagram");
                    data.setDrawable(R.drawable.instagram);
                    data.setUrl(user.getInstagram());
                    infoDataArrayList2.add(data);
                }

                if (user.getFacebookPage() != null && !user.getFacebookPage().equals("")) {
                    InfoData data = new InfoData();
                    data.setTitle("FB Page");
                    data.setDrawable(R.drawable.facebook_page);
                    data.setUrl(user.getFacebookPage());
                    infoDataArrayList2.add(data);
                }

                if (user.getFb_messenger() != null && !user.getFb_messenger().equals("")) {
                    InfoData data = new InfoData();
                    data.setTitle("Messenger");
                    data.setDrawable(R.drawable.messenger);
                    data.setUrl(user.getFb_messenger());
                    infoDataArrayList2.add(data);
                }

                if (user.getLinkdin() != null && !user.getLinkdin().equals("")) {
                    InfoData data = new InfoData();
                    data.setTitle("LinkedIn");
                    data.setDrawable(R.drawable.linkedin);
                    data.setUrl(user.getLinkdin());
                    infoDataArrayList2.add(data);
                }

                if (user.getTwitter() != null && !user.getTwitter().equals("")) {
                    InfoData data = new InfoData();
                    data.setTitle("Twitter");
                    data.setDrawable(R.drawable.twitter);
                    data.setUrl(user.getTwitter());
                    infoDataArrayList2.add(data);
                }

                if (user.getYoutubeLink() != null && !user.getYoutubeLink().equals("")) {
                    InfoData data = new InfoData();
                    data.setTitle("YouTube");
                    data.setDrawable(R.drawable.youtube);
                    data.setUrl(user.getYoutubeLink());
                    infoDataArrayList2.add(data);
                }

                if (user.getTelegram() != null && !user.getTelegram().equals("")) {
                    InfoData data = new InfoData();
                    data.setTitle("Telegram");
                    data.setDrawable(R.drawable.telegram);
                    data.setUrl(user.getTelegram());
                    infoDataArrayList2.add(data);
                }

                if (user.getSnapchat() != null && !user.getSnapchat().equals("")) {
                    InfoData data = new InfoData();
                    data.setTitle("Snapchat");
                    data.setDrawable(R.drawable.snapchat);
                    data.setUrl(user.getSnapchat());
                    infoDataArrayList2.add(data);
                }

                // Payment tiles go into infoDataArrayList3, which contactsInfoAdapter has wrapped
                // since initViews, so a data-set refresh is enough and no new adapter is needed.
                if (user.getHike() != null && !user.getHike().equals("")) {
                    InfoData data = new InfoData();
                    data.setTitle("UPI Id");
                    data.setDrawable(R.drawable.hike);
                    data.setUrl(user.getHike());
                    infoDataArrayList3.add(data);
                }

                if (user.getGpay() != null && !user.getGpay().equals("")) {
                    InfoData data = new InfoData();
                    data.setTitle("GPay");
                    data.setDrawable(R.drawable.google_pay);
                    data.setUrl(user.getGpay());
                    infoDataArrayList3.add(data);
                }

                if (user.getPhone_pay() != null && !user.getPhone_pay().equals("")) {
                    InfoData data = new InfoData();
                    data.setTitle("PhonePe");
                    data.setDrawable(R.drawable.phone_pay);
                    data.setUrl(user.getPhone_pay());
                    infoDataArrayList3.add(data);
                }

                if (user.getPaytm() != null && !user.getPaytm().equals("")) {
                    InfoData data = new InfoData();
                    data.setTitle("Paytm");
                    data.setDrawable(R.drawable.paytm);
                    data.setUrl(user.getPaytm());
                    infoDataArrayList3.add(data);
                }

                if (user.getAmazon_pay() != null && !user.getAmazon_pay().equals("")) {
                    InfoData data = new InfoData();
                    data.setTitle("Amazon pay");
                    data.setDrawable(R.drawable.amazon_pay);
                    data.setUrl(user.getAmazon_pay());
                    infoDataArrayList3.add(data);
                }
                // The payment header is visible only when at least one payment tile was added.
                if (infoDataArrayList3.size() > 0)
                    payment.setVisibility(View.VISIBLE);
                else payment.setVisibility(View.GONE);

                // Needed because the payment items above were added without any per-item
                // notifications.
                contactsInfoAdapter.notifyDataSetChanged();

                // The contact adapter is built only after its list is filled. Only this grid gets
                // setShareActivty with the user and card ids.
                cardContactsInfoAdapter = new CardContactsInfoAdapter(infoDataArrayList, recyclerViewContactsInfo, mContext);
                recyclerViewContactsInfo.setAdapter(cardContactsInfoAdapter);
                cardContactsInfoAdapter.setShareActivty(true, user.getUserId(), user.getCardId());

                cardContactsInfoAdapter2 = new CardContactsInfoAdapter(infoDataArrayList2, recyclerViewSocialMedia, mContext);
                recyclerViewSocialMedia.setAdapter(cardContactsInfoAdapter2);

                // The social header is hidden when no social field was filled.
                if (infoDataArrayList2.size() == 0)
                    soc.setVisibility(View.GONE);
                else soc.setVisibility(View.VISIBLE);

                if (user.getProfile() != null) {
                    if (!user.getProfile().equals("")) {
                        // Placeholder profile images are replaced by a round badge with the brand initials
                        String image = user.getProfile().replace("http:\\/\\/profiles.example\\/card\\/uploads\\/profile\\/", "");
                        if (image.contains("Demo_no_image")) {
                            // The badge uses blue unless a card colour is stored; the colour is
                            // parsed the same way as the card tint.
                            int color = Color.BLUE;
                            if (user.getCardColor() != null && !user.getCardColor().equals(""))
                                color = Integer.parseInt(user.getCardColor());

                            String initials = "";
                            // Initials example: "Acme Widget Co" trims and splits on runs of
                            // spaces into three words, giving "AW". "Acme" gives "A", and a blank
                            // name leaves the badge text empty. Trimming first keeps leading or
                            // trailing spaces from counting as extra words.
                            if (user.getBrandName().trim().contains(" ")) {
                                String[] name = user.getBrandName().trim().split(" +");
                                initials = name[0].substring(0, 1) + name[1].substring(0, 1);
                            } else if (!user.getBrandName().trim().isEmpty()) {
                                initials = user.getBrandName().trim().substring(0, 1);
                            }

                            TextDrawable drawable = TextDrawable.builder()
                                    .buildRound(initials, color);
                            // Hiding the photo view leaves the badge view showing. It also removes
                            // the only view whose click opens the full image.
                            iv_profile.setVisibility(View.GONE);
                            iv_profile_none.setImageDrawable(drawable);
                        } else
                            Picasso.with(mContext).load(user.getProfile()).into(iv_profile,
                                new Callback() {
                                        @Override
                                        public void onSuccess() {

                                        }

                                        @Override
                                        public void onError() {
                                            // If the profile URL fails to load, the bundled logo
                                            // is loaded instead. The inner callback ignores both
                                            // outcomes, so a failed fallback leaves the view as it
                                            // was.
                                            Picasso.with(mContext).load(R.drawable.cc_logo).into(iv_profile,
                                                    new Callback() {
                                                        @Override
                                                        public void onSuccess() {

                                                        }

                                                        @Override
                                                        public void onError() {

                                                        }
                                                    });
                                        }
                                }
                        );
                    } else {
                        // An empty profile string gets the same initials badge as the placeholder
                        // case.
                        int color = Color.BLUE;
                        if (user.getCardColor() != null && !user.getCardColor().equals(""))
                            color = Integer.parseInt(user.getCardColor());

                        String initials = "";
                        if (user.getBrandName().trim().contains(" ")) {
                            String[] name = user.getBrandName().trim().split(" +");
                            initials = name[0].substring(0, 1) + name[1].substring(0, 1);
                        } else if (!user.getBrandName().trim().isEmpty()) {
                            initials = user.getBrandName().trim().substring(0, 1);
                        }
                        TextDrawable drawable = TextDrawable.builder()
                                .buildRound(initials, color);
                        iv_profile.setVisibility(View.GONE);
                        iv_profile_none.setImageDrawable(drawable);
                    }
                } else {
                    // A null profile also gets the initials badge.
                    int color = Color.BLUE;
                    if (user.getCardColor() != null && !user.getCardColor().equals(""))
                        color = Integer.parseInt(user.getCardColor());

                    String initials = "";
                    if (user.getBrandName().trim().contains(" ")) {
                        String[] name = user.getBrandName().trim().split(" +");
                        initials = name[0].substring(0, 1) + name[1].substring(0, 1);
                    } else if (!user.getBrandName().trim().isEmpty()) {
                        initials = user.getBrandName().trim().substring(0, 1);
                    }
                    TextDrawable drawable = TextDrawable.builder()
                            .buildRound(initials, color);
                    iv_profile.setVisibility(View.GONE);
                    iv_profile_none.setImageDrawable(drawable);
                }
            } else {
                // Without a user id, no preview is built. A registration fragment that receives
                // the user as an argument replaces homePageContainer and goes on the back stack.
                FragmentManager fragmentManager = getSupportFragmentManager();
                BusinessRegistrationFragment editBusinessFragment = new BusinessRegistrationFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("user", user);
                editBusinessFragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.homePageContainer, editBusinessFragment, "first").addToBackStack(null).commit();
            }
        }
    }

    /**
     * The found and not-found paths both return the same ACTION_VIEW intent for url, so the result
     * does not depend on the package lookup.
     */
    public static Intent getOpenFacebookIntent(Context context, String url) {
        try {
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } catch (Exception e) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
    }

    /**
     * Returns true when the package manager finds the named package, and false on
     * NameNotFoundException. Any other exception propagates.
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

    private void initViews() {
        btn_back_edit_profile = findViewById(R.id.btn_back_edit_profile);
        title = findViewById(R.id.title);
        title.setText("Business Card");
        // Back simply finishes the activity; there is no state to save.
        btn_back_edit_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        iv_profile_none = findViewById(R.id.iv_profile_none);
        // Edit and colour-picker controls are hidden because this screen is only a preview.
        btn_edit = findViewById(R.id.btn_edit);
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


        // Three columns, scrolling vertically. Nested scrolling is disabled, so the grid does not
        // take part in nested scrolling with its parent.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3, LinearLayoutManager.VERTICAL, false);
        recyclerViewContactsInfo.setLayoutManager(gridLayoutManager);
        recyclerViewContactsInfo.setNestedScrollingEnabled(false);

        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(mContext, 3, LinearLayoutManager.VERTICAL, false);
        recyclerViewSocialMedia.setLayoutManager(gridLayoutManager2);
        recyclerViewSocialMedia.setNestedScrollingEnabled(false);

        // Created here, before the payment adapter wraps it, so onCreate can add items to the same
        // list later.
        infoDataArrayList3 = new ArrayList<>();

        RecyclerView recyclerView = findViewById(R.id.payment_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, LinearLayoutManager.VERTICAL, false));
        contactsInfoAdapter = new CardContactsInfoAdapter(infoDataArrayList3, recyclerView, this);
        recyclerView.setAdapter(contactsInfoAdapter);

        // Tapping a payment tile passes that tile's value to Utils.onSupported, together with the
        // fragment manager.
        contactsInfoAdapter.onClickLisitnerAbstrack((upiId) -> {
            Utils.onSupported(getSupportFragmentManager(), upiId);
        });

        // Only reachable while iv_profile is visible, which is the photo-loading path. It opens
        // the full image in a fragment on the back stack, so Back returns to the card.
        iv_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (user.getProfile() != null && !user.getProfile().equals("")) {
                    ImageViewFragment imageViewFragment = new ImageViewFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("image", user.getProfile());
                    imageViewFragment.setArguments(bundle);
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.homePageContainer, imageViewFragment).addToBackStack(null).commit();
                }
            }
        });
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share text combines the brand name, the card type, a deep link, and a store
                // link. The deep link joins the stored "user_id" preference and this card's id
                // with underscores, so the id comes from preferences, not from the displayed user.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_SUBJECT, "Profile Card Invite - Card Coco");
                intent.putExtra(Intent.EXTRA_TEXT,
                        "Hello, I have shared this digital & clickable Business Card. Please click on the link below to view " + user.getBrandName() + "'s " + user.getType() + " Card" +
                                " - https://profiles.example/card/Deeplink.php/3" +
                                "_" + manager.getPreferences(mContext, "user_id") + "_" + user.getCardId() +
                                "\n" + "This card is created via Card Coco App. To download this app: " + "https://play.google.com/store/apps/details?id=com.talnebex.cardcoco");

                intent.setType("text/plain");

// Show the Sharesheet
                Intent sharethis = Intent.createChooser(intent, null);
                startActivity(sharethis);
            }
        });


    }

    /**
     * Created as a field initialiser, so it exists before onCreate subscribes it.
     */
    SingleObserver<ResponseDocuments> responseDocuments = new SingleObserver<ResponseDocuments>() {
        @Override
        public void onSubscribe(Disposable d) {
            // Adding the Disposable to mBag lets onDestroy cancel a request that is still pending.
            mBag.add(d);
        }

        @Override
        public void onSuccess(ResponseDocuments documents) {
            if (documents != null) {
                Log.e("TAG", "ResponseDocuments: >> " + documents.getMessage());
                if (documents.getMessage() != null) {
                    // A tile is added only for the exact message "Document List" with a non-empty
                    // document list. Any other message adds nothing beyond the log line.
                    if (documents.getMessage().equals("Document List")) {
                        if (documents.getDocuments().size() > 0) {
                            InfoData data = new InfoData();
                            data.setTitle("Documents");
                            data.setDrawable(R.drawable.brochure_document);
                            // The tile is appended after every tile added in onCreate and has no
                            // url. notifyItemInserted uses the new last index; with 6 existing
                            // tiles, the new one is at index 6. The adapter is then given the
                            // "business" keyword.
                            infoDataArrayList.add(data);
                            cardContactsInfoAdapter.notifyItemInserted(infoDataArrayList.size() - 1);
                            cardContactsInfoAdapter.setStringKeyword("business");
                        }
                    }
                }
            } else {
                Toast.makeText(BusinessCardPreviewActivity.this, "" + documents.getMessage(), Toast.LENGTH_SHORT).show();

            }
        }

        @Override
        public void onError(Throwable e) {
            // Errors are logged and shown as a generic toast; there is no retry.
            Log.e("TAG", "onError: ResponseDocuments >> " + e.toString());
            Toast.makeText(BusinessCardPreviewActivity.this, "Something went wrong, Please try again.", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * SRC_ATOP keeps each background's shape and transparency and replaces its colour with the
     * given one. colorslect gets a plain background colour instead. All these views must already
     * be bound by initViews.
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
     * Returns the MD5 digest as lowercase hex: 16 bytes give 32 characters. %02x on a byte prints
     * its unsigned value in two digits, so 5 gives "05" and -1 gives "ff". getBytes uses the
     * platform default charset. On NoSuchAlgorithmException, the stack trace is printed and "" is
     * returned.
     */
    public String md5(String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest
                    .getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++)
                hexString.append(String.format("%02x", messageDigest[i]));
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Builds a full-screen dialog: it copies the window's current attributes, then sets width and
     * height to MATCH_PARENT. The WebView, with JavaScript enabled, loads an embedded online
     * document viewer with url_data appended unencoded. The download button passes url_data to
     * whichever app handles ACTION_VIEW for type text/html.
     */
    private void popupWebView(String url_name, String n, String url_data, int color) {
        Dialog dialog = new Dialog(mContext);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setGravity(Gravity.CENTER);
        dialog.setContentView(R.layout.popup_web_view);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);

        WebView web_view = dialog.findViewById(R.id.web_view);
        Button btn_download = dialog.findViewById(R.id.btn_download);
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url=" + url_data);


        btn_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url_data), "text/html");
                mContext.startActivity(intent);
            }
        });
        dialog.show();
    }

    @Override
    public void onModalOptionSelected(String tag, Option option) {
        // Passes the chosen option's id, with the application context, to Utils.ChooseDataWisily.
        Utils.ChooseDataWisily(option.getId(), getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        // clear disposes every held subscription before super runs, so a late documents response
        // does not reach the views of a destroyed activity.
        mBag.clear();
        super.onDestroy();
    }
}
