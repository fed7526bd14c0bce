/*
 * Shows a student's card built from the user object that SessionManager stores under user_student.
 * The card has name and detail lines, a photo or a round initials badge, and three three-column
 * grids for contact, social and payment entries. onCreateView starts a documents request through
 * the activity-scoped ApiViewHolder and then binds the card, and the later result can add a
 * Documents tile to the contact grid. A colour picker tints the card sections live through
 * changeColor; Select posts the colour with UpdateProfileDetails2, while Cancel restores the last
 * saved one. Other controls open the edit form, the QR scanner after a camera permission check, an
 * image view of the profile and a text share chooser.
 */
package com.talnebex.cardcoco.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.commit451.modalbottomsheetdialogfragment.ModalBottomSheetDialogFragment;
import com.commit451.modalbottomsheetdialogfragment.Option;
import com.talnebex.cardcoco.Adapter.CardContactsInfoAdapter;
import com.talnebex.cardcoco.ModelLayer.Entities.ResponseDocuments;
import com.talnebex.cardcoco.ModelLayer.Entities.User;
import com.talnebex.cardcoco.ModelLayer.Entities.UserResponse;
import com.talnebex.cardcoco.ModelLayer.NetworkLayer.EndpointInterfaces.WebServices;
import com.talnebex.cardcoco.ModelLayer.NetworkLayer.Helpers.RetrofitClient;
import com.talnebex.cardcoco.ModelLayer.NewEntities3.InfoData;
import com.talnebex.cardcoco.R;
import com.talnebex.cardcoco.SessionManager.SessionManager;
import com.talnebex.cardcoco.utils.PermissionUtil;
import com.talnebex.cardcoco.utils.Utils;
import com.talnebex.cardcoco.viewModels.ApiViewHolder;
import com.madrapps.pikolo.ColorPicker;
import com.madrapps.pikolo.listeners.SimpleColorSelectionListener;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Also serves as the bottom-sheet listener, and onModalOptionSelected passes each chosen option on
 * to Utils.
 */
public class StudentCardPreviewFragment extends Fragment implements ModalBottomSheetDialogFragment.Listener {
    View v;
    Context mContext;
    /**
     * soc, cont and payment are section headings whose backgrounds changeColor tints. soc and
     * payment are also hidden when their grids have no entries.
     */
    TextView tv_name, tv_reg_no, tv_qualification, tv_speciality, soc, cont, proce, title;
    CircleImageView iv_profile;
    /**
     * Read from the session in onCreateView, not from the fragment arguments. It stays null when
     * there are no arguments, and several click handlers below read it.
     */
    User user;
    String whatsapp_url = "", facebook_url = "", linkedin_url = "", twitter_url = "", instagram_url = "", skype_url = "",
            website_url = "", facebook_page_url = "", youtube_url = "", mail_id = "", mobile_no = "",
            address_gmaps = "", resume_url = "";
    ImageView iv_profile_none, qr_code;
    ImageView btn_edit, btn_share, back, btn_back_edit_profile, no_image;
    /**
     * Request code passed with the camera permission request made from the QR button.
     */
    public static final int PERMISSIONS_PHOTO = 149;

    RecyclerView recyclerViewContactsInfo, recyclerViewSocialMedia;
    /**
     * The first adapter drives the contact grid and can later receive the Documents tile; the
     * second drives the social grid. Both are created only when a card is drawn.
     */
    CardContactsInfoAdapter cardContactsInfoAdapter, cardContactsInfoAdapter2;
    SessionManager manager;

    ImageView colourPicker;
    Button colorslect, colorsCancel;
    /**
     * temp_color is the colour being previewed in the picker, and perm_color is the last confirmed
     * one that Cancel goes back to. Both are static, so every instance of this fragment in the
     * process shares them. Both start from the card's colour.
     */
    static int temp_color;
    static int perm_color;
    ColorPicker colourPick;
    RelativeLayout trapex, colorPickDil, relBack, firsttime;
    FrameLayout fram2, fram1;
    /**
     * Collects the Rx subscriptions tied to this fragment's view; responseDocuments.onSubscribe
     * adds to it.
     */
    CompositeDisposable mBag = new CompositeDisposable();

    View view1;
    private TextView payment;
    /**
     * Contact entries in the order the blocks below add them. It stays null until a card is drawn,
     * and onSuccess checks that before appending Documents.
     */
    private ArrayList<InfoData> infoDataArrayList;
    /**
     * Payment entries. Created in initViews and bound to contactsInfoAdapter there, so
     * onCreateView fills this same list in place and then refreshes the adapter.
     */
    private ArrayList<InfoData> infoDataArrayList3;
    private CardContactsInfoAdapter contactsInfoAdapter;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host to be a FragmentActivity. onAttach runs before onCreateView,
        // so fragmentActivity is set before the view model and session reads use it.
        fragmentActivity = (FragmentActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // onSuccess below appends to infoDataArrayList and cardContactsInfoAdapter, which are only
        // built further down in this method, when a card is drawn. That order holds because the
        // request runs on the io scheduler and its result is posted back to the main thread. So
        // the result always arrives after onCreateView has returned.
        v = inflater.inflate(R.layout.card_student, container, false);
        // The same host context; the click handlers cast it to FragmentActivity to reach the
        // activity's fragment manager.
        mContext = getContext();
        manager = new SessionManager();

        // initViews has to run first: it finds the views, creates the payment list and its adapter
        // that the binding below fills, and attaches the listeners.
        initViews(v);
        // Scoped to the activity, so the same view model instance serves later views of this
        // fragment.
        apiViewHolder = ViewModelProviders.of(fragmentActivity).get(ApiViewHolder.class);
        // Requests the document list for the stored user id and student card id; the
        // responseDocuments field handles the single result.
        apiViewHolder.DocumentsList(manager.getPreferences(fragmentActivity, "user_id"), manager.getPreferences(fragmentActivity, "student_card_id"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseDocuments);

        // Without arguments nothing is bound and the layout keeps its defaults. The first-time
        // panel also stays hidden, since initViews hid it.
        if (getArguments() != null) {
            // Three outcomes follow. A created card with a stored user and user id is drawn. A
            // created card without them sends the user to the registration form. No created card
            // shows the first-time panel.
            user = manager.getObject(mContext, "user_student");
            if (manager.contains(mContext, "student_card_created")) {
                if (user != null && user.getUserId() != null) {

                    // Assigned in each avatar branch below and used only as the initials badge
                    // colour.
                    int color;

                    // The stored colour is a signed decimal ARGB integer; for example "-16776961"
                    // parses to 0xFF0000FF. Integer.parseInt throws NumberFormatException for any
                    // other text. Both statics take the value, so a later Cancel returns to it.
                    if (user.getCardColor() != null && !user.getCardColor().equals("")) {
                        changeColor(perm_color = temp_color = Integer.parseInt(user.getCardColor()));

                    } else {
                        // Without a stored colour the sections keep their own, which Cancel and
                        // an unmoved Select keep too.
                        perm_color = temp_color = ContextCompat.getColor(mContext, R.color.previewCard);
                    }

                    // An empty card name leaves tv_name with its layout text, while the empty
                    // lines below are hidden instead.
                    if (user.getCardName() != null && !user.getCardName().equals("")) {
                        tv_name.setText(user.getCardName());
                    }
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
                    if (user.getCompany_name() != null && !user.getCompany_name().equals("")) {
                        tv_speciality.setText(user.getCompany_name());
                    } else {
                        tv_speciality.setVisibility(View.GONE);
                    }

                    //Initialization
                    infoDataArrayList = new ArrayList<>();
                    // Entries go to three lists: infoDataArrayList for the contact grid, this
                    // local list for social links, and the field infoDataArrayList3 for payments.
                    // Within each grid, tiles appear in the order their blocks run here.
                    ArrayList<InfoData> infoDataArrayList2 = new ArrayList<>();

                    //About US
                    if (user.getAboutU() != null && !user.getAboutU().equals("")) {

                        InfoData infoData = new InfoData();
                        infoData.setTitle("Info");
                        infoData.setDrawable(R.drawable.info_icon);
                        infoData.setUrl(user.getAboutU());
                        infoDataArrayList.add(infoData);
                    }

                    //Parent Number
                    if (user.getWhatsappBuss() != null && !user.getWhatsappBuss().equalsIgnoreCase("0") && user.getBrand_owner_name() != null && !TextUtils.isEmpty(user.getBrand_owner_name())) {

                        // Added only when the number is not "0" and a parent name is present. The
                        // number is stored both as parent_number and as url.
                        InfoData infoData = new InfoData();
                        infoData.setTitle("Parent Info");
                        infoData.setParent_name(user.getBrand_owner_name());
                        infoData.setParent_number(user.getWhatsappBuss());
                        infoData.setDrawable(R.drawable.family_of_student);
                        infoData.setUrl(user.getWhatsappBuss());
                        infoDataArrayList.add(infoData);
                    }

                    //CALL
                    if (user.getContactNumber() != null && !user.getContactNumber().equals("") && !user.getContactNumber().equals("0")) {
                        // A contact number of "0" counts as no number.
                        InfoData infoData = new InfoData();
                        infoData.setTitle("Call");
                        infoData.setDrawable(R.drawable.call__);
                        infoData.setUrl(user.getContactNumber());
                        infoDataArrayList.add(infoData);

                    }

                    //Message
                    if (user.getContactNumber() != null && !user.getContactNumber().equals("") && !user.getContactNumber().equals("0")) {
                        // Uses the same test as Call, so Call and Message always appear together
                        // or not at all.
                        InfoData infoData = new InfoData();
                        infoData.setTitle("Message");
                        infoData.setDrawable(R.drawable.message);
                        infoData.setUrl(user.getContactNumber());
                        infoDataArrayList.add(infoData);

                    }
                    //Email
                    if (user.getMailId() != null && !user.getMailId().equals("")) {
                        InfoData infoData = new InfoData();
                        infoData.setTitle("Mail Id");
                        infoData.setDrawable(R.drawable.mail);
                        infoData.setUrl(user.getMailId());

                        infoDataArrayList.add(infoData);
                    }
                    //WebSite
                    if (user.getWebsite() != null && !user.getWebsite().equals("")) {
                        InfoData infoData = new InfoData();
                        infoData.setTitle("Website");
                        infoData.setDrawable(R.drawable.www);
                        infoData.setUrl(user.getWebsite());

                        infoDataArrayList.add(infoData);

                    }
                    //WhatsApp
                    if (user.getWhatsappNo() != null && !user.getWhatsappNo().equals("") && !user.getWhatsappNo().equals("0")) {
                        // As with the contact number, "0" counts as no WhatsApp number.
                        InfoData infoData = new InfoData();
                        infoData.setTitle("WhatsApp");
                        infoData.setDrawable(R.drawable.whatsapp);
                        infoData.setUrl(user.getWhatsappNo());

                        infoDataArrayList.add(infoData);

                    }
                    //Address
                    if (user.getResidenceAddress() != null && !user.getResidenceAddress().equals("")) {
                        InfoData infoData = new InfoData();
                        infoData.setTitle("Address");
                        infoData.setDrawable(R.drawable.res_add);
                        infoData.setUrl(user.getResidenceAddress());

                        infoDataArrayList.add(infoData);

                    }
                    //Work Address
                    if (user.getGooglemapAddress() != null && !user.getGooglemapAddress().equals("")) {
                        InfoData infoData = new InfoData();
                        infoData.setTitle("Work");
                        infoData.setDrawable(R.drawable.map);
                        infoData.setUrl(user.getGooglemapAddress());

                        infoDataArrayList.add(infoData);

                    }
                    //Skype
                    if (user.getSkype() != null && !user.getSkype().equals("")) {
                        InfoData infoData = new InfoData();
                        infoData.setTitle("Skype");
                        infoData.setDrawable(R.drawable.skype);
                        infoData.setUrl(user.getSkype());

                        infoDataArrayList.add(infoData);

                    }
                    //resume
                    if (user.getResume() != null && !user.getResume().equals("")) {
                        InfoData infoData = new InfoData();
                        infoData.setTitle("Resume");
                        infoData.setDrawable(R.drawable.resume_);
                        infoData.setUrl(user.getResume());

                        infoDataArrayList.add(infoData);

                    }
                    //Visiting Card
                    if (user.getVisiting_card() != null && !user.getVisiting_card().equals("")) {
                        InfoData infoData = new InfoData();
                        infoData.setTitle("Visiting Card");
                        infoData.setDrawable(R.drawable.visiting_card_icon);
                        infoData.setUrl(user.getVisiting_card());

                        infoDataArrayList.add(infoData);

                    }
                    //Facebook
                    if (user.getFacebook() != null && !user.getFacebook().equals("")) {
                        // From here the social entries go to infoDataArrayList2. Telegram and
                        // Snapchat are added after the payment block, so they come last in that
                        // grid.
                        InfoData infoData = new InfoData();
                        infoData.setTitle("Facebook");
                        infoData.setDrawable(R.drawable.facebook_logo);
                        infoData.setUrl(user.getFacebook());

                        infoDataArrayList2.add(infoData);

                    }
                    //Instagram
                    if (user.getInstagram() != null && !user.getInstagram().equals("")) {
                        InfoData infoData = new InfoData();
                        infoData.setTitle("Instagram");
                        infoData.setDrawable(R.drawable.instagram);
                        infoData.setUrl(user.getInstagram());

                        infoDataArrayList2.add(infoData);

                    }
                    //Facebook Page
                    if (user.getFacebookPage() != null && !user.getFacebookPage().equals("")) {
                        InfoData infoData = new InfoData();
                        infoData.setTitle("FB Page");
                        infoData.setDrawable(R.drawable.facebook_page);
                        infoData.setUrl(user.getFacebookPage());

                        infoDataArrayList2.add(infoData);

                    }
                    //Messenger
                    if (user.getFb_messenger() != null && !user.getFb_messenger().equals("")) {
                        InfoData infoData = new InfoData();
                        infoData.setTitle("Messenger");
                        infoData.setDrawable(R.drawable.messenger);
                        infoData.setUrl(user.getFb_messenger());

                        infoDataArrayList2.add(infoData);

                    }
                    //Linkedin
                    if (user.getLinkdin() != null && !user.getLinkdin().equals("")) {
                        InfoData infoData = new InfoData();
                        infoData.setTitle("LinkedIn");
                        infoData.setDrawable(R.drawable.linkedin);
                        infoData.setUrl(user.getLinkdin());

                        infoDataArrayList2.add(infoData);

                    }
                    //Twitter
                    if (user.getTwitter() != null && !user.getTwitter().equals("")) {
                        InfoData infoData = new InfoData();
                        infoData.setTitle("Twitter");
                        infoData.setDrawable(R.drawable.twitter);
                        infoData.setUrl(user.getTwitter());

                        infoDataArrayList2.add(infoData);

                    }
                    //Youtube
                    if (user.getYoutubeLink() != null && !user.getYoutubeLink().equals("")) {
                        InfoData infoData = new InfoData();
                        infoData.setTitle("YouTube");
                        infoData.setDrawable(R.drawable.youtube);
                        infoData.setUrl(user.getYoutubeLink());

                        infoDataArrayList2.add(infoData);

                    }
                    //UPI
                    if (user.getHike() != null && !user.getHike().equals("")) {
                        // UPI and the four payment entries after it fill infoDataArrayList3, the
                        // list that was already bound to contactsInfoAdapter in initViews.
                        InfoData infoData = new InfoData();
                        infoData.setTitle("UPI Id");
                        infoData.setDrawable(R.drawable.hike);
                        infoData.setUrl(user.getHike());

                        infoDataArrayList3.add(infoData);

                    }

                    //PAYMENTS

                    //GPay
                    if (user.getGpay() != null && !user.getGpay().equals("")) {
                        InfoData infoData = new InfoData();
                        infoData.setTitle("GPay");
                        infoData.setDrawable(R.drawable.google_pay);
                        infoData.setUrl(user.getGpay());

                        infoDataArrayList3.add(infoData);

                    }
                    //PhonePay
                    if (user.getPhone_pay() != null && !user.getPhone_pay().equals("")) {
                        InfoData infoData = new InfoData();
                        infoData.setTitle("PhonePe");
                        infoData.setDrawable(R.drawable.phone_pay);
                        infoData.setUrl(user.getPhone_pay());

                        infoDataArrayList3.add(infoData);

                    }
                    //PayTM
                    if (user.getPaytm() != null && !user.getPaytm().equals("")) {
                        InfoData infoData = new InfoData();
                        infoData.setTitle("Paytm");
                        infoData.setDrawable(R.drawable.paytm);
                        infoData.setUrl(user.getPaytm());

                        infoDataArrayList3.add(infoData);

                    }
                    //Amazon Pay
                    if (user.getAmazon_pay() != null && !user.getAmazon_pay().equals("")) {
                        InfoData infoData = new InfoData();
                        infoData.setTitle("Amazon pay");
                        infoData.setDrawable(R.drawable.amazon_pay);
                        infoData.setUrl(user.getAmazon_pay());

                        infoDataArrayList3.add(infoData);

                    }
                    // The payment heading is shown only when at least one payment entry was added.
                    if (infoDataArrayList3.size() > 0) {
                        payment.setVisibility(View.VISIBLE);
                    } else {
                        payment.setVisibility(View.GONE);
                    }

                    // The adapter holds this same list object, so a full refresh is enough to show
                    // the added items.
                    contactsInfoAdapter.notifyDataSetChanged();


                    //Telegram
                    if (user.getTelegram() != null && !user.getTelegram().equals("")) {
                        // Added after the payment refresh but before the social adapter is built,
                        // so it still shows in the social grid.
                        InfoData infoData = new InfoData();
                        infoData.setTitle("Telegram");
                        infoData.setDrawable(R.drawable.telegram);
                        infoData.setUrl(user.getTelegram());

                        infoDataArrayList2.add(infoData);

                    }
                    //Snapchat
                    if (user.getSnapchat() != null && !user.getSnapchat().equals("")) {
                        InfoData infoData = new InfoData();
                        infoData.setTitle("Snapchat");
                        infoData.setDrawable(R.drawable.snapchat);
                        infoData.setUrl(user.getSnapchat());

                        infoDataArrayList2.add(infoData);

                    }

                    // These adapters are built after their lists are complete, so they need no
                    // notify call. A Documents tile that arrives later in onSuccess goes through
                    // notifyItemInserted.
                    cardContactsInfoAdapter = new CardContactsInfoAdapter(infoDataArrayList, recyclerViewContactsInfo, mContext);
                    recyclerViewContactsInfo.setAdapter(cardContactsInfoAdapter);

                    cardContactsInfoAdapter2 = new CardContactsInfoAdapter(infoDataArrayList2, recyclerViewSocialMedia, mContext);
                    recyclerViewSocialMedia.setAdapter(cardContactsInfoAdapter2);

                    // The social heading is hidden when no social entry was added.
                    if (infoDataArrayList2.size() == 0) {
                        soc.setVisibility(View.GONE);
                    } else {
                        soc.setVisibility(View.VISIBLE);
                    }


                    // Three profile values get an initials badge: null, empty, and a path
                    // containing Demo_no_image. Any other value is loaded as an image URL.
                    if (user.getProfile() != null) {
                        if (!user.getProfile().equals("")) {
                            // A fixed prefix is removed before the Demo_no_image test, so only the
                            // rest of the path is searched.
                            if (user.getProfile().replace("http:\\/\\/cards.example\\/card\\/uploads\\/profile\\/", "").contains("Demo_no_image")) {
                                // The badge colour is the stored card colour, or Color.BLUE when
                                // none is stored. It does not depend on perm_color.
                                if (user.getCardColor() != null && !user.getCardColor().equals("")) {
                                    color = Integer.parseInt(user.getCardColor());
                                } else {
                                    color = Color.BLUE;
                                }

                                // The card name must be non-null and non-blank here. With two or
                                // more words, the first letters of the first two are used: " Jane
                                // Ann Doe " trims and splits on runs of spaces to Jane, Ann, Doe
                                // and gives "JA". One word gives its first letter, so "Asha" gives
                                // "A".
                                String initials="";
                                if (user.getCardName().trim().contains(" ")){
                                    String[] words=user.getCardName().trim().split(" +");
                                    initials=words[0].substring(0,1)+words[1].substring(0,1);

                                }else {
                                initials=user.getCardName().trim().substring(0,1);}

                                TextDrawable drawable = TextDrawable.builder()
                                        .buildRound(initials, color);
                                // The photo view is hidden and the badge goes into
                                // iv_profile_none, so the profile tap handler on iv_profile is not
                                // reachable while a badge shows.
                                iv_profile.setVisibility(View.GONE);
                                iv_profile_none.setImageDrawable(drawable);
                            } else {
                                // Picasso loads the image asynchronously. On failure the bundled
                                // logo is loaded into the same view, and a second failure is
                                // ignored.
                                Picasso.with(mContext).load(user.getProfile())
                                        .into(iv_profile, new Callback() {
                                            @Override
                                            public void onSuccess() {

                                            }

                                            @Override
                                            public void onError() {
                                                Picasso.with(mContext).load(R.drawable.cc_logo)
                                                        .into(iv_profile, new Callback() {
                                                            @Override
                                                            public void onSuccess() {

                                                            }

                                                            @Override
                                                            public void onError() {

                                                            }
                                                        });
                                            }
                                        });

                            }


                        } else {

                            // The same badge as the Demo_no_image case, here for an empty profile
                            // string.
                            if (user.getCardColor() != null && !user.getCardColor().equals("")) {
                                color = Integer.parseInt(user.getCardColor());
                            } else {
                                color = Color.BLUE;
                            }
                            String initials="";
                            if (user.getCardName().trim().contains(" ")){
                                String[] words=user.getCardName().trim().split(" +");
                                initials=words[0].substring(0,1)+words[1].substring(0,1);

                            }else {
                                initials=user.getCardName().trim().substring(0,1);}

                            TextDrawable drawable = TextDrawable.builder()
                                    .buildRound(initials, color);
                            iv_profile.setVisibility(View.GONE);
                            iv_profile_none.setImageDrawable(drawable);
                        }
                    } else {

                        // The same badge again, here for a null profile.
                        if (user.getCardColor() != null && !user.getCardColor().equals(""))
                            color = Integer.parseInt(user.getCardColor());
                        else color = Color.BLUE;
                        String initials="";
                        if (user.getCardName().trim().contains(" ")){
                            String[] words=user.getCardName().trim().split(" +");
                            initials=words[0].substring(0,1)+words[1].substring(0,1);

                        }else {
                            initials=user.getCardName().trim().substring(0,1);}

                        TextDrawable drawable = TextDrawable.builder()
                                .buildRound(initials, color);
                        iv_profile.setVisibility(View.GONE);
                        iv_profile_none.setImageDrawable(drawable);
                    }

                } else {
                    // A created card without a stored user or user id opens the registration form
                    // in homePageContainer. user, possibly null, is passed under "user", and the
                    // step is added to the back stack.
                    FragmentManager fragmentManager = ((FragmentActivity) mContext).getSupportFragmentManager();

                    StudentRegistrationFragment fragment;

                    fragment = new StudentRegistrationFragment();

                    Bundle extras = new Bundle();
                    extras.putParcelable("user", user);
                    fragment.setArguments(extras);
                    fragmentManager.beginTransaction()
                            .replace(R.id.homePageContainer, fragment, "first")
                            .addToBackStack(null)
                            .commit();
                }

            } else {
                // No card has been created yet, so the first-time panel is shown with its start
                // image; its proce button leads to registration.
                firsttime.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(R.drawable.start_student_profile)
                        .into(no_image, new Callback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError() {

                            }
                        });
            }
        }


        return v;
    }

    /**
     * The package lookup only chooses which branch runs. Both branches build the same ACTION_VIEW
     * intent from s, so the result does not depend on whether the package exists.
     */
    public static Intent getOpenFacebookIntent(Context context, String s) {

        try {
            context.getPackageManager()
                    .getPackageInfo("com.facebook.katana", 0); //Checks if FB is even installed.
            return new Intent(Intent.ACTION_VIEW, Uri.parse(s));
        } catch (Exception e) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(s)); //catches and opens a url to the desired page
        }
    }

    /**
     * Returns true only when PackageManager can resolve packageName.
     */
    private boolean whatsappInstalledOrNot(String packageName) {
        PackageManager pm = mContext.getPackageManager();
        boolean app_installed;
        try {
            // Only NameNotFoundException counts as not installed; GET_ACTIVITIES only adds
            // activity details to the returned info.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    // permission is grant now start camera activity

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Opens the QR scanner with the card id and name when the first grant result is a grant.
        // user is read without a null check; this request is only made from the QR tap after user
        // was seen non-null.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            FragmentManager fragmentManager = ((FragmentActivity) mContext).getSupportFragmentManager();
            QRScannerFragment fragment;

            fragment = new QRScannerFragment();
            Bundle args = new Bundle();
            args.putString("card_id", user.getCardId());
            args.putString("card_name", user.getCardName());
            fragment.setArguments(args);
            fragmentManager.beginTransaction()
                    .replace(R.id.homePageContainer, fragment, "first")
                    .addToBackStack(null)
                    .commit();

        }
    }

    /**
     * Finds every view, sets the fixed title, hides the first-time panel, prepares the three grids
     * and the payment list, and attaches every click and colour listener. It reads mContext, so
     * onCreateView must set mContext before calling it.
     */
    private void initViews(View v) {
        btn_back_edit_profile = v.findViewById(R.id.btn_back_edit_profile);
        no_image = v.findViewById(R.id.no_image);
        title = v.findViewById(R.id.title);
        title.setText("Student Card");
        firsttime = v.findViewById(R.id.firsttime);
        proce = v.findViewById(R.id.proce);
        firsttime.setVisibility(View.GONE);
        // back and btn_back_edit_profile find the same view id, so the listener set further down
        // replaces this lambda. Either listener pops the back stack.
        back = v.findViewById(R.id.btn_back_edit_profile);
        back.setOnClickListener(view1 -> ((FragmentActivity) mContext).getSupportFragmentManager().popBackStack());
        qr_code = v.findViewById(R.id.qr_code);
        qr_code.setOnClickListener(view12 -> {
            PermissionUtil permissionUtil = new PermissionUtil();
            // A tap does nothing without a loaded card or unless checkMarshMellowPermission returns
            // true. With camera permission already held, the scanner opens straight away.
            // Otherwise this fragment requests it.
            if (user != null && permissionUtil.checkMarshMellowPermission()) {
                if (permissionUtil.verifyPermissions(mContext, permissionUtil.getCameraPermissions())) {
                    FragmentManager fragmentManager = ((FragmentActivity) mContext).getSupportFragmentManager();

                    QRScannerFragment fragment;

                    fragment = new QRScannerFragment();

                    Bundle args = new Bundle();
                    args.putString("card_id", user.getCardId());
                    args.putString("card_name", user.getCardName());
                    fragment.setArguments(args);

                    fragmentManager.beginTransaction()
                            .replace(R.id.homePageContainer, fragment, "first")
                            .addToBackStack(null)
                            .commit();

                } else {
                    requestPermissions(permissionUtil.getCameraPermissions(), PERMISSIONS_PHOTO);

                }

            }
        });

        // The first-time button opens the registration form. user may still be null here and goes
        // into the bundle as it is.
        proce.setOnClickListener(view1 -> {
            FragmentManager fragmentManager = ((FragmentActivity) mContext).getSupportFragmentManager();

            StudentRegistrationFragment fragment;

            fragment = new StudentRegistrationFragment();

            Bundle extras = new Bundle();
            extras.putParcelable("user", user);
            fragment.setArguments(extras);
            fragmentManager.beginTransaction()
                    .replace(R.id.homePageContainer, fragment, "first")
                    .addToBackStack(null)
                    .commit();
        });

               // Sets the listener on the same view as back and replaces the lambda attached
               // there.
               btn_back_edit_profile.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               ((FragmentActivity) mContext).getSupportFragmentManager().popBackStack();
           }
       });
        recyclerViewContactsInfo = v.findViewById(R.id.rv_contact_info);
        recyclerViewSocialMedia = v.findViewById(R.id.rv_social_media);
        tv_name = v.findViewById(R.id.tv_name);
        cont = v.findViewById(R.id.cont);
        soc = v.findViewById(R.id.soc);
        payment = v.findViewById(R.id.payment);
        tv_reg_no = v.findViewById(R.id.tv_reg_no);
        tv_qualification = v.findViewById(R.id.tv_qualification);
        tv_speciality = v.findViewById(R.id.tv_speciality_designation);
        iv_profile = v.findViewById(R.id.iv_profile);
        iv_profile_none = v.findViewById(R.id.iv_profile_none);
        btn_edit = v.findViewById(R.id.btn_edit);
        btn_share = v.findViewById(R.id.btn_share);
        colourPick = v.findViewById(R.id.colorPick);
        colourPicker = v.findViewById(R.id.colourPicker);
        colorslect = v.findViewById(R.id.colorslect);
        colorsCancel = v.findViewById(R.id.colorsCancel);
        colorPickDil = v.findViewById(R.id.colorPickDil);
        relBack = v.findViewById(R.id.relBack);
        fram2 = v.findViewById(R.id.fram2);
        trapex = v.findViewById(R.id.trapex);
        fram1 = v.findViewById(R.id.fram1);

        // The contact and social grids each use three vertical columns, and nested scrolling is
        // turned off on both.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        recyclerViewContactsInfo.setLayoutManager(layoutManager);
        recyclerViewContactsInfo.setNestedScrollingEnabled(false);

        GridLayoutManager socialLayoutManager = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        recyclerViewSocialMedia.setLayoutManager(socialLayoutManager);
        recyclerViewSocialMedia.setNestedScrollingEnabled(false);

        //PAYMENTS
        infoDataArrayList3 = new ArrayList<>();
        // The payment list and adapter exist from here on, before any card is bound, so
        // onCreateView only has to add items and refresh.
        RecyclerView payment_recycler = v.findViewById(R.id.payment_recycler);
        payment_recycler.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
         contactsInfoAdapter = new CardContactsInfoAdapter(infoDataArrayList3, payment_recycler, getContext());
        payment_recycler.setAdapter(contactsInfoAdapter);
        // The value of a tapped payment entry goes to Utils.onSupported together with this
        // fragment's child fragment manager.
        contactsInfoAdapter.onClickLisitnerAbstrack((upiId) -> {
            Utils.onSupported(getChildFragmentManager(), upiId);
        });



        // Each move of the picker previews the colour at once and records it only in temp_color;
        // nothing is sent until Select.
        colourPick.setColorSelectionListener(new SimpleColorSelectionListener() {
            @Override
            public void onColorSelected(int color) {
                temp_color = color;
                changeColor(color);
            }
        });
        // The picker overlay stays visible until Select or Cancel hides it.
        colourPicker.setOnClickListener(view13 -> colorPickDil.setVisibility(View.VISIBLE));
        // Select hides the picker and sends temp_color to the server; it becomes perm_color only
        // once the server has saved it.
        colorslect.setOnClickListener(view14 -> {
            colorPickDil.setVisibility(View.GONE);
            UpdateProfileDetails2();
        });
        // Cancel copies perm_color back into temp_color and repaints. For example, with blue saved
        // and red previewed, Cancel sets both to blue and the card turns blue again.
        colorsCancel.setOnClickListener(view15 -> {
            colorPickDil.setVisibility(View.GONE);
            changeColor(temp_color = perm_color);
        });
        // Opens the registration form as an editor, with the current user passed under "user" and
        // the step added to the back stack.
        btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fragmentManager = ((FragmentActivity) mContext).getSupportFragmentManager();

                StudentRegistrationFragment fragment;

                fragment = new StudentRegistrationFragment();

                Bundle extras = new Bundle();
                extras.putParcelable("user", user);
                fragment.setArguments(extras);
                fragmentManager.beginTransaction()
                        .replace(R.id.homePageContainer, fragment, "first")
                        .addToBackStack(null)
                        .commit();
            }
        });

        // Opens a full-screen image view of the profile URL when one is set. user must be
        // non-null, which holds whenever a card has been drawn.
        iv_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (user.getProfile() != null && !user.getProfile().equals("")) {
                    FragmentManager fragmentManager = ((FragmentActivity) mContext).getSupportFragmentManager();
                    ImageViewFragment fragment = new ImageViewFragment();

                    Bundle bundle = new Bundle();
                    bundle.putString("image", user.getProfile());
                    fragment.setArguments(bundle);
                    fragmentManager.beginTransaction().replace(R.id.homePageContainer, fragment, "image_preview").addToBackStack(null).commit();
                }
            }
        });

        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a loaded card there is nothing to share.
                if (user == null) return;
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);

                intent.putExtra(Intent.EXTRA_SUBJECT, "Profile Card Invite - Card Coco");
                // The message puts the stored user id and the card id into the deep link. The
                // chooser gets a null title.
                intent.putExtra(Intent.EXTRA_TEXT,
                        "Hello, " + user.getCardName() +
                                " has shared this digital & clickable Student Card. Please click on the link below to view Student Card - " +
                                "https://cards.example/card/Deeplink.php/4_" +
                                manager.getPreferences(mContext, "user_id") + "_" + user.getCardId() +

                                "\nThis card is created via Card Coco App. To download this app: https://play.google.com/store/apps/details?id=com.talnebex.cardcoco");
                intent.setType("text/plain");
                // createChooser wraps the send intent, so a picker of apps is shown rather than a
                // default target.
                Intent shareIntent = Intent.createChooser(intent, null);
                startActivity(shareIntent);
            }
        });

    }

    /**
     * Tints the card sections with SRC_ATOP, which keeps each background's shape and transparency
     * but replaces its colour. Every view listed must have a background drawable.
     */
    public void changeColor(int color) {
        fram2.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        fram1.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        soc.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        cont.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        payment.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        // The Select button gets a plain background colour, not a tint, so it shows the preview
        // colour directly.
        colorslect.setBackgroundColor(color);

    }

    /**
     * Returns the MD5 of the bytes of s in the platform default charset as 32 lowercase hex
     * characters. If MD5 is unavailable, the stack trace is printed and an empty string is
     * returned.
     */
    public String md5(String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte[] messageDigest = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            // Each byte becomes two hex digits, with a negative byte shown unsigned: -1 becomes
            // "ff" and 5 becomes "05".
            for (int i = 0; i < messageDigest.length; i++)
                hexString.append(String.format("%02x", messageDigest[i]));
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onDestroyView() {
        // clear disposes the pending documents request so its result is not applied to a torn-down
        // view. Unlike dispose, it keeps mBag able to take new subscriptions when the view is
        // created again.
        mBag.clear();
        super.onDestroyView();
    }

    /**
     * Handles the documents request made in onCreateView. Its subscription is kept in mBag, which
     * onDestroyView clears.
     */
    SingleObserver<ResponseDocuments> responseDocuments = new SingleObserver<ResponseDocuments>() {
        @Override
        public void onSubscribe(Disposable d) {
            // Registering the Disposable here is what lets onDestroyView cancel the request.
            mBag.add(d);
        }

        @Override
        public void onSuccess(ResponseDocuments responseDocuments) {
            if (responseDocuments!=null) {
                Log.e("TAG", "ResponseDocuments: >> " + responseDocuments.getMessage());

                // A Documents tile is added only if a card was drawn (infoDataArrayList is set),
                // the message is exactly "Document List" and at least one document came back. For
                // example, 7 contact tiles become 8 and index 7 is reported as inserted.
                if (infoDataArrayList != null && responseDocuments.getMessage() != null && responseDocuments.getMessage().equals("Document List")&&responseDocuments.getDocuments().size()>0) {

                    InfoData infoData = new InfoData();
                    infoData.setTitle("Documents");
                    infoData.setDrawable(R.drawable.brochure_document);
                    infoDataArrayList.add(infoData);
                    cardContactsInfoAdapter.notifyItemInserted(infoDataArrayList.size()-1);
                    // After the insert, the contact adapter is given the keyword "student".
                    cardContactsInfoAdapter.setStringKeyword("student");
                }
            } else {
                Toast.makeText(fragmentActivity, "" + responseDocuments.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(Throwable e) {
            // Network and parsing failures end here. The error is logged and a generic toast is
            // shown, and the card stays without a Documents tile.
            Log.e("TAG", "onError: ResponseDocuments >> " + e.toString());
            Toast.makeText(fragmentActivity, "Something went wrong, Please try again.", Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Set in onCreateView from the activity's ViewModel store.
     */
    private ApiViewHolder apiViewHolder;
    /**
     * Set in onAttach. onSuccess, onError and onModalOptionSelected use it for toasts and for a
     * context.
     */
    private FragmentActivity fragmentActivity;

    // Shows the document in the Google Drive viewer, with a button to open it externally
    private void popupWebView(String heading, String label, String urlData, int position) {
        // A full-screen cancelable dialog. The window's current attributes are copied first, so
        // only the width and height change.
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
        WebView webView = dialog.findViewById(R.id.web_view);
        Button btnDownload = dialog.findViewById(R.id.btn_download);
        webView.getSettings().setJavaScriptEnabled(true);
        // urlData is appended as given after "url=", and JavaScript is enabled for the viewer
        // page.
        webView.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url=" + urlData);
        // The download button hands urlData to whatever app handles an ACTION_VIEW of type
        // text/html.
        btnDownload.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(urlData), "text/html");
            mContext.startActivity(intent);
        });
        dialog.show();
    }

        /**
         * Sends temp_color as the student card colour. Without a connection it only shows a toast,
         * and the previewed colour stays on screen.
         */
        public void UpdateProfileDetails2 () {

            if (Utils.isConnectingToInternet(mContext)) {

                WebServices retrofitInterface = RetrofitClient.getInstance().create(WebServices.class);
                // Every part is a text/plain body: user id, card id, decimal colour and hex
                // colour.
                RequestBody userId = RequestBody.create(MediaType.parse("text/plain"), manager.getPreferences(mContext, "user_id"));
                // The mask drops the alpha byte and keeps RGB, padded to six uppercase digits:
                // 0xFF3366CC gives "#3366CC" and 0xFF0000FF gives "#0000FF".
                String hexColor = String.format("#%06X", (0xFFFFFF & temp_color));
                // String.valueOf keeps the signed decimal form, which is the form onCreateView
                // parses back from getCardColor.
                RequestBody temp_color1 = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(temp_color));
                RequestBody hex = RequestBody.create(MediaType.parse("text/plain"), hexColor);


                // The card id part is empty unless a student_card_id preference exists.
                RequestBody cardId = RequestBody.create(MediaType.parse("text/plain"), "");

                if (manager.contains(mContext, "student_card_id"))
                    cardId = RequestBody.create(MediaType.parse("text/plain"), manager.getPreferences(mContext, "student_card_id"));


                Call<UserResponse> call = retrofitInterface.UpdatePersonalColor(userId, cardId, temp_color1, hex);

                // enqueue runs the call off the main thread, and Retrofit on Android delivers the
                // callbacks on the main thread, so the toasts and field writes below happen there.
                call.enqueue(new retrofit2.Callback<UserResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<UserResponse> call, @NonNull Response<UserResponse> response) {
                        //Parsing of data
                        UserResponse apiResponse = response.body();
                        // Success needs both the success flag and the exact message, each compared
                        // ignoring case. perm_color then takes temp_color, and the returned user
                        // replaces user_student, so the next onCreateView reads the saved colour.
                        if (apiResponse != null && apiResponse.getSuccess().equalsIgnoreCase("Success") && apiResponse.getMessage().equalsIgnoreCase("Personal Card Added")) {

                            Toast.makeText(mContext, "Card Details Updated", Toast.LENGTH_SHORT).show();
                            perm_color = temp_color;
                            manager.setObject(mContext, "user_student", apiResponse.getUser());

                        } else {
                            // Any other reply leaves perm_color unchanged, so a later Cancel still
                            // returns to the previously saved colour.
                            Toast.makeText(mContext, "Profile Update Error", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<UserResponse> call, @NonNull Throwable t) {
                        // A transport failure also leaves perm_color unchanged, and the preview
                        // stays until Cancel or a later successful Select.
                        Log.e("Error  ***", String.valueOf(t.getMessage()));
                        Toast.makeText(mContext, "Profile Update Error", Toast.LENGTH_SHORT).show();
                    }
                });

            } else {
                Toast.makeText(mContext, "No Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onModalOptionSelected
        (@Nullable String tag, @NonNull Option option){
            // The chosen option id and the application context go to Utils.ChooseDataWisily.
            // fragmentActivity must already be set, which onAttach ensures.
            Utils.ChooseDataWisily(option.getId(), fragmentActivity.getApplicationContext());
        }

    }
