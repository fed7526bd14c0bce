/*
 * Shows a read-only preview of a personal card passed in the intent extras as the first User of a
 * parcelable list. onCreate calls initViews first, which binds the views and creates the payment
 * list and its adapter, then turns non-empty User fields into InfoData tiles in three lists
 * (contacts, social media and payment), each shown in a three-column grid. A documents request is
 * started through ApiViewHolder, and when it returns a non-empty list a Documents tile is appended
 * to the contacts grid. The card color tints the section backgrounds, and the profile area shows
 * either a loaded image or a round initials drawable. When the user or its id is missing, a
 * registration fragment is shown instead.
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
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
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
import com.talnebex.cardcoco.Fragment.PersonalRegistrationFragment;
import com.talnebex.cardcoco.ModelLayer.Entities.ResponseDocuments;
import com.talnebex.cardcoco.ModelLayer.Entities.User;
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

public class PersonalCardPreviewActivity extends AppCompatActivity implements ModalBottomSheetDialogFragment.Listener {

    /**
     * Tiles for the contacts grid, in the order onCreate adds them; the documents callback may
     * append one more at the end.
     */
    private ArrayList<InfoData> infoDataArrayList = new ArrayList<>();
    /**
     * Payment tiles; created in initViews, so it must run before onCreate adds any payment
     * entries.
     */
    private ArrayList<InfoData> infoDataArrayList3;
    ImageView btn_back_edit_profile, iv_profile_none, btn_edit, btn_share, colourPicker;
    TextView title, tv_name, tv_reg_no, tv_qualification, tv_speciality, soc, cont;
    private TextView payment;
    CircleImageView iv_profile;
    RecyclerView recyclerViewContactsInfo, recyclerViewSocialMedia;
    /**
     * The first adapter backs the contacts grid and the second the social media grid; both are
     * built late in onCreate, after their lists are filled.
     */
    CardContactsInfoAdapter cardContactsInfoAdapter, cardContactsInfoAdapter2;
    /**
     * Backs the payment grid; built in initViews over infoDataArrayList3 before that list has any
     * items, so onCreate must notify it after filling the list.
     */
    private CardContactsInfoAdapter contactsInfoAdapter;

    RelativeLayout relBack, colorPickDil, trapex;
    Button colorsCancel, colorslect;
    FrameLayout fram2, fram1;
    static int temp_color, perm_color;
    ColorPicker colourPick;
    View v, view1;
    User user;

    String whatsapp_url = "", facebook_url = "", linkedin_url = "", twitter_url = "", instagram_url = "", skype_url = "", website_url = "", facebook_page_url = "",
            youtube_url = "", mail_id = "", mobile_no = "", address_gmaps = "", resume_url = "";
    private ApiViewHolder apiViewHolder;
    /**
     * Holds the documents subscription so onDestroy can dispose of it.
     */
    CompositeDisposable mBag = new CompositeDisposable();
    SessionManager manager;
    /**
     * Receives the documents list result; it is delivered on the main thread, so it runs only
     * after onCreate has returned and cardContactsInfoAdapter exists.
     */
    SingleObserver<ResponseDocuments> responseDocuments = new SingleObserver<ResponseDocuments>() {
        @Override
        public void onSubscribe(Disposable d) {
            // Registering the disposable lets onDestroy cancel the request if the activity goes
            // away first.
            mBag.add(d);
        }

        @Override
        public void onSuccess(ResponseDocuments documents) {
            if (documents != null) {
                Log.e("TAG", "ResponseDocuments: >> " + documents.getMessage());
                // Only the exact message "Document List" with at least one document adds the tile;
                // any other message or an empty list leaves the grid unchanged.
                if (documents.getMessage() != null && documents.getMessage().equals("Document List")) {
                    if (documents.getDocuments().size() > 0) {
                        InfoData infoData = new InfoData();
                        infoData.setTitle("Documents");
                        infoData.setDrawable(R.drawable.brochure_document);
                        infoDataArrayList.add(infoData);
                        // The tile goes at the end of the list, so only that last position is
                        // reported to the adapter instead of rebinding the whole grid.
                        cardContactsInfoAdapter.notifyItemInserted(infoDataArrayList.size() - 1);
                        cardContactsInfoAdapter.setStringKeyword("personal");
                    }
                }
            } else
                Toast.makeText(PersonalCardPreviewActivity.this, "" + documents.getMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(Throwable e) {
            Log.e("TAG", "onError: ResponseDocuments >> " + e.toString());
            Toast.makeText(PersonalCardPreviewActivity.this, "Something went wrong, Please try again.", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_personal);
        manager = new SessionManager();
        // setStatusBarColor exists only from API 21, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be
        // set for the window to paint the status bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#000000"));
        }
        // Must come before any use of the views or of infoDataArrayList3, since both are set up
        // there.
        initViews();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            ArrayList<User> list = bundle.getParcelableArrayList("user");
            // Only the first User of the list is shown; any further entries are ignored.
            user = list.get(0);

            // Without a user id no card can be previewed, so the else branch at the end opens
            // registration instead.
            if (user != null && user.getUserId() != null) {
                // Replaces the default title set in initViews; for example, type "Student" gives
                // "Student Card".
                title.setText(user.getType() + " Card");
                apiViewHolder = ViewModelProviders.of(PersonalCardPreviewActivity.this).get(ApiViewHolder.class);
                // Starts the documents request on the io scheduler and delivers the result to
                // responseDocuments on the main thread.
                apiViewHolder.DocumentsList(user.getUserId(), user.getCardId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(responseDocuments);
                // The stored color is a decimal int string with the alpha in the high bits, so an
                // opaque color is negative; for example, "-16776961" parses to Color.BLUE.
                if (user.getCardColor() != null && !user.getCardColor().equals(""))
                    changeColor(Integer.parseInt(user.getCardColor()));

                if (user.getCardName() != null && !user.getCardName().equals(""))
                    tv_name.setText(user.getCardName());

                if (user.getQualification() != null && !user.getQualification().equals(""))
                    tv_qualification.setText(user.getQualification());
                else
                    tv_qualification.setVisibility(View.GONE);

                if (user.getRegistrationNo() != null && !user.getRegistrationNo().equals(""))
                    tv_reg_no.setText(user.getRegistrationNo());
                else
                    tv_reg_no.setVisibility(View.GONE);

                if (user.getDesignationName() != null && !user.getDesignationName().equals(""))
                    tv_speciality.setText(user.getDesignationName());
                else
                    tv_speciality.setVisibility(View.GONE);
                // The company name takes over tv_speciality from the designation set just above.
                // With neither a company name nor a designation the view is hidden.
                if (user.getCompany_name() != null && !user.getCompany_name().equals("")) {
                    tv_speciality.setVisibility(View.VISIBLE);
                    tv_speciality.setText(user.getCompany_name());
                } else if (user.getDesignationName() == null || user.getDesignationName().equals("")) {
                    tv_speciality.setVisibility(View.GONE);
                }

                // Social media tiles; a local list because only the second adapter needs it.
                ArrayList<InfoData> infoDataArrayList2 = new ArrayList<>();

                // From here on, tiles go into the contacts grid in the order of these checks, and
                // each check skips a null or empty field.
                if (user.getAboutU() != null && !user.getAboutU().equals("")) {
                    InfoData infoData = new InfoData();
                    infoData.setTitle("Info");
                    infoData.setDrawable(R.drawable.info_icon);
                    infoData.setUrl(user.getAboutU());
                    infoDataArrayList.add(infoData);
                }

                // For a Student whose WhatsappBuss value is not "0" and who has a brand owner
                // name, the WhatsappBuss field is shown as a parent's number rather than as a
                // business contact.
                if (user.getType().equalsIgnoreCase("Student") && user.getWhatsappBuss() != null && !user.getWhatsappBuss().equalsIgnoreCase("0") && user.getBrand_owner_name() != null && !TextUtils.isEmpty(user.getBrand_owner_name())) {
                    InfoData infoData = new InfoData();
                    infoData.setTitle("Parent Info");
                    infoData.setParent_name(user.getBrand_owner_name());
                    infoData.setParent_number(user.getWhatsappBuss());
                    infoData.setDrawable(R.drawable.family_of_student);
                    infoData.setUrl(user.getWhatsappBuss());
                    infoDataArrayList.add(infoData);
                }

                // The contact number yields two tiles, Call and Message, both carrying the same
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

                // A value of "0" is treated as no WhatsApp number, like an empty one.
                if (user.getWhatsappNo() != null && !user.getWhatsappNo().equals("") && !user.getWhatsappNo().equals("0")) {
                    InfoData infoData = new InfoData();
                    infoData.setTitle("WhatsApp");
                    infoData.setDrawable(R.drawable.whatsapp);
                    infoData.setUrl(user.getWhatsappNo());
                    infoDataArrayList.add(infoData);
                }
                // The "not Student" test keeps this from clashing with the Parent Info tile above,
                // so WhatsappBuss becomes at most one tile.
                if (!user.getType().equalsIgnoreCase("Student") && user.getWhatsappBuss() != null && !user.getWhatsappBuss().equals("") && !user.getWhatsappBuss().equals("0")) {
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

                // Social links go to infoDataArrayList2 and are shown in the second grid.
                if (user.getFacebook() != null && !user.getFacebook().equals("")) {
                    InfoData infoData = new InfoData();
                    infoData.setTitle("Facebook");
                    infoData.setDrawable(R.drawable.facebook_logo);
                    infoData.setUrl(user.getFacebook());
                    infoDataArrayList2.add(infoData);
                }

                if (user.getInstagram() != null && !user.getInstagram().equals("")) {
                    InfoData infoData = new InfoData();
                    infoData.setTitle("Instagram");
                    infoData.setDrawable(R.drawable.instagram);
                    infoData.setUrl(user.getInstagram());
                    infoDataArrayList2.add(infoData);
                }

                if (user.getFacebookPage() != null && !user.getFacebookPage().equals("")) {
                    InfoData infoData = new InfoData();
                    infoData.setTitle("FB Page");
                    infoData.setDrawable(R.drawable.facebook_page);
                    infoData.setUrl(user.getFacebookPage());
                    infoDataArrayList2.add(infoData);
                }

                if (user.getFb_messenger() != null && !user.getFb_messenger().equals("")) {
                    InfoData infoData = new InfoData();
                    infoData.setTitle("Messenger");
                    infoData.setDrawable(R.drawable.messenger);
                    infoData.setUrl(user.getFb_messenger());
                    infoDataArrayList2.add(infoData);
                }

                if (user.getLinkdin() != null && !user.getLinkdin().equals("")) {
                    InfoData infoData = new InfoData();
                    infoData.setTitle("LinkedIn");
                    infoData.setDrawable(R.drawable.linkedin);
                    infoData.setUrl(user.getLinkdin());
                    infoDataArrayList2.add(infoData);
                }

                if (user.getTwitter() != null && !user.getTwitter().equals("")) {
                    InfoData infoData = new InfoData();
                    infoData.setTitle("Twitter");
                    infoData.setDrawable(R.drawable.twitter);
                    infoData.setUrl(user.getTwitter());
                    infoDataArrayList2.add(infoData);
                }

                if (user.getYoutubeLink() != null && !user.getYoutubeLink().equals("")) {
                    InfoData infoData = new InfoData();
                    infoData.setTitle("YouTube");
                    infoData.setDrawable(R.drawable.youtube);
                    infoData.setUrl(user.getYoutubeLink());
                    infoDataArrayList2.add(infoData);
                }
                // Payment entries go to infoDataArrayList3, whose adapter opens Utils.onSupported
                // on tap.
                if (user.getHike() != null && !user.getHike().equals("")) {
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

                // The payment heading is shown only when at least one payment tile was added.
                if (infoDataArrayList3.size() > 0) {
                    payment.setVisibility(View.VISIBLE);
                } else {
                    payment.setVisibility(View.GONE);
                }
                // Needed because contactsInfoAdapter was built over the list in initViews while it
                // was still empty.
                contactsInfoAdapter.notifyDataSetChanged();


                // Telegram and Snapchat are still added before the second adapter is created
                // below, so they appear after YouTube in the social grid.
                if (user.getTelegram() != null && !user.getTelegram().equals("")) {
                    InfoData infoData = new InfoData();
                    infoData.setTitle("Telegram");
                    infoData.setDrawable(R.drawable.telegram);
                    infoData.setUrl(user.getTelegram());
                    infoDataArrayList2.add(infoData);
                }

                if (user.getSnapchat() != null && !user.getSnapchat().equals("")) {
                    InfoData infoData = new InfoData();
                    infoData.setTitle("Snapchat");
                    infoData.setDrawable(R.drawable.snapchat);
                    infoData.setUrl(user.getSnapchat());
                    infoDataArrayList2.add(infoData);
                }

                // Created only after all contact tiles are in place, so the grid shows them on
                // first layout without extra notifies.
                cardContactsInfoAdapter = new CardContactsInfoAdapter(infoDataArrayList, recyclerViewContactsInfo, PersonalCardPreviewActivity.this);
                recyclerViewContactsInfo.setAdapter(cardContactsInfoAdapter);
                // Passes the card owner's user id and card id to the contacts adapter.
                cardContactsInfoAdapter.setShareActivty(true,user.getUserId(),user.getCardId());
                cardContactsInfoAdapter2 = new CardContactsInfoAdapter(infoDataArrayList2, recyclerViewSocialMedia, PersonalCardPreviewActivity.this);
                recyclerViewSocialMedia.setAdapter(cardContactsInfoAdapter2);

                // The social heading is hidden when no social tile was added.
                if (infoDataArrayList2.size() == 0) {
                    soc.setVisibility(View.GONE);
                } else {
                    soc.setVisibility(View.VISIBLE);
                }


                // Three cases draw initials instead of a photo: a null profile, an empty profile,
                // or a profile whose text (after a fixed prefix is removed) contains
                // Demo_no_image.
                if (user.getProfile() != null) {
                    if (!user.getProfile().equals("")) {
                        // The prefix is removed before the contains check, so only the rest of the
                        // value is searched for the Demo_no_image marker.
                        if (user.getProfile().replace("http:\\/\\/cards.example\\/card\\/uploads\\/profile\\/", "").contains("Demo_no_image")) {
                            // The initials circle uses the card color when one is stored, and blue
                            // otherwise.
                            int color = Color.BLUE;
                            if (user.getCardColor() != null && !user.getCardColor().equals(""))
                                color = Integer.parseInt(user.getCardColor());
                            String initials = "";

                            // Initials come from the first letter of the first two space-separated
                            // words. For example, "Jane Doe" gives "JD" and "Jane" gives "J". Extra
                            // spaces are skipped, and an empty name gives no initials.
                            if (user.getCardName().trim().contains(" ")) {
                                String data[] = user.getCardName().trim().split(" +");
                                initials = data[0].substring(0, 1) + data[1].substring(0, 1);
                            } else if (!user.getCardName().trim().isEmpty()) {
                                initials = user.getCardName().trim().substring(0, 1);
                            }
                            TextDrawable drawable = TextDrawable.builder()
                                    .buildRound(initials, color);
                            // Hiding the photo view leaves only the initials view visible.
                            iv_profile.setVisibility(View.GONE);
                            iv_profile_none.setImageDrawable(drawable);
                        } else {
                            // On a failed load, a bundled logo is loaded into the same view, so a
                            // broken link never leaves it blank.
                            Picasso.with(this).load(user.getProfile()).into(iv_profile, new Callback() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onError() {
                                    Picasso.with(PersonalCardPreviewActivity.this).load(R.drawable.cc_logo).into(iv_profile, new Callback() {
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
                        // Same initials rule and color choice as above, used here for an empty
                        // profile value.
                        int color = Color.BLUE;
                        if (user.getCardColor() != null && !user.getCardColor().equals(""))
                            color = Integer.parseInt(user.getCardColor());
                        String initials = "";

                        if (user.getCardName().trim().contains(" ")) {
                            String data[] = user.getCardName().trim().split(" +");
                            initials = data[0].substring(0, 1) + data[1].substring(0, 1);
                        } else if (!user.getCardName().trim().isEmpty()) {
                            initials = user.getCardName().trim().substring(0, 1);
                        }
                        TextDrawable drawable = TextDrawable.builder()
                                .buildRound(initials, color);
                        iv_profile.setVisibility(View.GONE);
                        iv_profile_none.setImageDrawable(drawable);
                    }
                } else {
                    // Same initials drawing again, for a profile that is null.
                    int color = Color.BLUE;
                    if (user.getCardColor() != null && !user.getCardColor().equals(""))
                        color = Integer.parseInt(user.getCardColor());
                    String initials = "";

                    if (user.getCardName().trim().contains(" ")) {
                        String data[] = user.getCardName().trim().split(" +");
                        initials = data[0].substring(0, 1) + data[1].substring(0, 1);
                    } else if (!user.getCardName().trim().isEmpty()) {
                        initials = user.getCardName().trim().substring(0, 1);
                    }
                    TextDrawable drawable = TextDrawable.builder()
                            .buildRound(initials, color);
                    iv_profile.setVisibility(View.GONE);
                    iv_profile_none.setImageDrawable(drawable);
                }
            } else {
                // Reached when the user or its id is null; the registration fragment replaces the
                // home container with tag "first", and the back stack entry lets Back return to
                // this screen.
                FragmentManager fragmentManager = getSupportFragmentManager();
                PersonalRegistrationFragment personalRegistrationFragment = new PersonalRegistrationFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putParcelable("user", user);
                personalRegistrationFragment.setArguments(bundle1);
                fragmentManager.beginTransaction().replace(R.id.homePageContainer, personalRegistrationFragment, "first").addToBackStack(null).commit();
            }
        }
    }

    /**
     * Returns an ACTION_VIEW intent for the url whether or not the package lookup throws, so the
     * lookup does not change the result.
     */
    public static Intent getOpenFacebookIntent(Context context, String url) {

        try {
            context.getPackageManager()
                    .getPackageInfo("com.facebook.katana", 0); //Checks if FB is even installed.
            return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } catch (Exception e) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
    }

    /**
     * The method returns true only when the lookup of packageName does not throw
     * NameNotFoundException.
     */
    private boolean whatsappInstalledOrNot(String packageName) {
        PackageManager pm = getPackageManager();
        // The default of false covers the NameNotFoundException path below.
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
     * Binds the views, hides the edit and color picker controls that this preview does not use,
     * and sets up the three grids and their click handling.
     */
    private void initViews() {
        btn_back_edit_profile = findViewById(R.id.btn_back_edit_profile);
        title = findViewById(R.id.title);
        // A default title; onCreate replaces it with the user's card type once a user is loaded.
        title.setText("Personal Card");
        btn_back_edit_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerViewContactsInfo = findViewById(R.id.rv_contact_info);
        recyclerViewSocialMedia = findViewById(R.id.rv_social_media);
        tv_name = findViewById(R.id.tv_name);
        cont = findViewById(R.id.cont);
        payment = findViewById(R.id.payment);
        soc = findViewById(R.id.soc);
        tv_reg_no = findViewById(R.id.tv_reg_no);
        tv_qualification = findViewById(R.id.tv_qualification);
        tv_speciality = findViewById(R.id.tv_speciality_designation);
        iv_profile = findViewById(R.id.iv_profile);
        iv_profile_none = findViewById(R.id.iv_profile_none);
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

        // Each grid uses its own three-column vertical GridLayoutManager, since a layout manager
        // can belong to only one RecyclerView.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclerViewContactsInfo.setLayoutManager(gridLayoutManager);
        // Nested scrolling is turned off so the grid does not scroll on its own and the whole card
        // scrolls as one.
        recyclerViewContactsInfo.setNestedScrollingEnabled(false);

        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclerViewSocialMedia.setLayoutManager(gridLayoutManager2);
        recyclerViewSocialMedia.setNestedScrollingEnabled(false);
        // Created here, before its adapter, so the adapter and onCreate share the same list
        // instance.
        infoDataArrayList3 = new ArrayList<>();
        RecyclerView recyclerView = findViewById(R.id.payment_recycler);
        GridLayoutManager gridLayoutManager3 = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager3);
        contactsInfoAdapter = new CardContactsInfoAdapter(infoDataArrayList3, recyclerView, PersonalCardPreviewActivity.this);
        recyclerView.setAdapter(contactsInfoAdapter);
        // A tap on a payment tile passes its UPI value to Utils.onSupported.
        contactsInfoAdapter.onClickLisitnerAbstrack(upiId -> {
            Utils.onSupported(getSupportFragmentManager(), upiId);
        });
        // The listener reads user at tap time, so it relies on onCreate having set user; an empty
        // or null profile does nothing.
        iv_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user.getProfile() != null && !user.getProfile().equals("")) {
                    ImageViewFragment imageViewFragment = new ImageViewFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("image", user.getProfile());
                    imageViewFragment.setArguments(bundle);
                    // The full-size image fragment replaces the home container and goes on the
                    // back stack, so Back closes it.
                    getSupportFragmentManager().beginTransaction().replace(R.id.homePageContainer, imageViewFragment).addToBackStack(null).commit();
                }
            }
        });

        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Profile Card Invite - Card Coco");
                // The link ends with the literal 1_, the stored "user_id" preference and the card
                // id joined by underscores (for example, user_id 42 and card 7 give "1_42_7"); it
                // uses the session preference rather than user.getUserId().
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hello, " + "I have shared this digital & clickable " + user.getType() + " Card . Please click on the link below to view " + user.getCardName() + "'s " + user.getType() + " Card - " + "https://cards.example/card/" + "Deeplink.php/" + "1_" + manager.getPreferences(PersonalCardPreviewActivity.this, "user_id") + "_" + user.getCardId() + "\nThis card is created via Card Coco App. To download this app: https://play.google.com/store/apps/details?id=com.talnebex.cardcoco");
                sendIntent.setType("text/plain");
                // A null chooser title leaves the system default heading in place.
                Intent shareIntent = Intent.createChooser(sendIntent, null);
                startActivity(shareIntent);
            }
        });
    }

    /**
     * Tints each section background with SRC_ATOP, which keeps the drawable's shape and alpha but
     * replaces its color; the select button gets a plain background color instead.
     */
    public void changeColor(int color) {
        //To change color of the back ground of a view.
        fram2.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        fram1.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        soc.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        cont.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        payment.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        colorslect.setBackgroundColor(color);
    }

    /**
     * Hashes the string's bytes in the platform default charset and returns the 16-byte digest as
     * 32 lowercase hex characters, or "" if MD5 is unavailable.
     */
    public String md5(String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes() without a charset depends on the device default, so the same text could
            // hash differently under another default charset.
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            // Each byte is zero-padded to two digits, so 0x0A becomes "0a".
            for (int i = 0; i < messageDigest.length; i++)
                hexString.append(String.format("%02x", messageDigest[i]));
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Shows url_data full screen in a dialog through an embedded document viewer page, with a
     * button that opens the raw url in another app.
     */
    private void popupWebView(String title, String requirement, String url_data, int position) {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(true);
        // requestWindowFeature must come before setContentView, or the platform throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requireNonNull fails fast if the dialog has no window, instead of failing later at
        // setAttributes.
        Objects.requireNonNull(dialog.getWindow()).setGravity(Gravity.CENTER);
        dialog.setContentView(R.layout.popup_web_view);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Copying the current attributes first keeps the dialog's other window settings when only
        // the size is changed to fill the screen.
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        WebView web_view = dialog.findViewById(R.id.web_view);
        Button btn_download = dialog.findViewById(R.id.btn_download);
        // The viewer page needs JavaScript to render the document.
        web_view.getSettings().setJavaScriptEnabled(true);
        // url_data is appended to the query as is, without URL encoding.
        web_view.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url=" + url_data);
        btn_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                // Declares the data as text/html so a browser-type app is chosen to handle the raw
                // url.
                i.setDataAndType(Uri.parse(url_data), "text/html");
                startActivity(i);
            }
        });
        dialog.show();
    }

    /**
     * Callback from the bottom sheet; the selected option's id and the application context go to
     * Utils.ChooseDataWisily.
     */
    @Override
    public void onModalOptionSelected(String tag, Option option) {
        Utils.ChooseDataWisily(option.getId(), getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        // clear disposes every subscription in the bag, so the documents callback cannot touch
        // views after the activity is destroyed.
        mBag.clear();
        super.onDestroy();
    }
}
