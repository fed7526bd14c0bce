/*
 * Shows the stored business card as a preview and lets the user recolour, edit, scan or share it.
 * onCreateView inflates the layout, wires every view in initViews and starts a documents-list
 * request. When arguments are present and a card exists, it fills the header texts and three tile
 * grids (contacts, social media, payments) from the cached business User. The colour wheel
 * recolours the card through changeColor, confirm posts the colour with UpdateProfileDetails2 and
 * cancel reverts it, all through the shared static temp_color and perm_color. The documents reply
 * arrives later on the main thread and may append a Documents tile to the contacts grid.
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
import com.talnebex.cardcoco.ModelLayer.BusinessEntities.ResponseBusiness;
import com.talnebex.cardcoco.ModelLayer.BusinessEntities.User;
import com.talnebex.cardcoco.ModelLayer.Entities.ResponseDocuments;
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
 * Every screen opened from here replaces the activity's homePageContainer and is pushed onto the
 * back stack, so going back returns to this preview. The bottom-sheet listener is implemented only
 * to hand a chosen option on to Utils.
 */
public class BusinessCardPreviewFragment extends Fragment implements ModalBottomSheetDialogFragment.Listener {
    /**
     * Set from getContext() in onCreateView; click handlers cast it to FragmentActivity to reach
     * the host activity's fragment manager.
     */
    Context mContext;
    TextView title, tv_name, cont, soc, proce, text11, tv_reg_no, tv_qualification, tv_speciality;
    RecyclerView recyclerViewContactsInfo, recyclerViewSocialMedia;
    /**
     * cardContactsInfoAdapter backs the contacts grid and cardContactsInfoAdapter2 the social
     * grid. Both are built only in onCreateView's card branch, so they stay null when there are no
     * arguments or no stored card, and the documents observer checks for that.
     */
    CardContactsInfoAdapter cardContactsInfoAdapter, cardContactsInfoAdapter2;
    /**
     * colorPickDil is the panel holding the colour wheel; the palette icon shows it, and the
     * confirm and cancel buttons hide it again.
     */
    RelativeLayout colorPickDil, relBack, trapex;
    CircleImageView iv_profile;
    ImageView btn_back_edit_profile, btn_edit, btn_share, colourPicker, no_image, iv_profile_none, qr_code;
    RelativeLayout firsttime;
    Button colorslect, colorsCancel;
    /**
     * Static, so the value is shared by every instance and outlives the view. temp_color holds the
     * colour the preview shows (the wheel's pick) and perm_color the last one saved; both start from the card's colour.
     */
    static int temp_color;
    static int perm_color;
    ColorPicker colourPick;
    View v, view1;
    SessionManager manager;
    /**
     * Cached business card read from preferences under "user_business" in onCreateView. It stays
     * null without arguments, and the QR and share handlers check for that before reading it.
     */
    User user;
    String whatsapp_url = "", facebook_url = "", linkedin_url = "", twitter_url = "",
            instagram_url = "", skype_url = "", website_url = "", facebook_page_url = "",
            youtube_url = "", mail_id = "", mobile_no = "", address_gmaps = "", resume_url = "";
    FrameLayout fram1, fram2;
    /**
     * Request code used when the QR tap asks for the camera permissions; the result is handled in
     * onRequestPermissionsResult.
     */
    public static final int PERMISSIONS_PHOTO = 149;
    private TextView payment;
    /**
     * Payment grid adapter, built in initViews over infoDataArrayList3. It therefore exists for
     * every view, even one with no card, and the card branch later fills its list and notifies it.
     */
    private CardContactsInfoAdapter contactsInfoAdapter;
    private FragmentActivity fragmentActivity;
    /**
     * infoDataArrayList holds the contact tiles and is created in the card branch;
     * infoDataArrayList3 holds the payment tiles and is created in initViews, so it is replaced
     * each time the view is rebuilt.
     */
    private ArrayList<InfoData> infoDataArrayList, infoDataArrayList3;
    /**
     * Taken from the activity scope, so every fragment of the same activity gets the same
     * ApiViewHolder instance.
     */
    private ApiViewHolder apiViewHolder;
    /**
     * Holds the documents subscription; onDestroyView clears it, which disposes a request whose
     * reply has not arrived yet.
     */
    CompositeDisposable mBag = new CompositeDisposable();

    /**
     * One observer instance is reused for every view this fragment creates. Each subscribe passes
     * through onSubscribe, which adds the new Disposable to mBag.
     */
    SingleObserver<ResponseDocuments> responseDocuments = new SingleObserver<ResponseDocuments>() {
        @Override
        public void onSubscribe(Disposable d) {
            mBag.add(d);
        }

        @Override
        public void onSuccess(ResponseDocuments responseDocuments) {
            // A null reply falls to the else branch.
            if (responseDocuments != null) {
                Log.e("TAG", "ResponseDocuments: >> " + responseDocuments.getMessage());
                if (responseDocuments.getMessage() != null) {
                    // Only the exact message "Document List" counts; any other text adds no tile,
                    // even if documents came back.
                    if (responseDocuments.getMessage().equals("Document List")) {
                        // Without a card (no arguments, none created, no cached user) there is no
                        // contacts grid to add the tile to.
                        if (responseDocuments.getDocuments().size() > 0 && cardContactsInfoAdapter != null) {
                            InfoData infoData = new InfoData();
                            infoData.setTitle("Documents");
                            infoData.setDrawable(R.drawable.brochure_document);
                            // The tile is appended after every tile built in onCreateView. With
                            // eleven card tiles at indexes 0 to 10, it lands at index 11, which
                            // equals size() - 1 and is the position notified.
                            infoDataArrayList.add(infoData);
                            cardContactsInfoAdapter.notifyItemInserted(infoDataArrayList.size() - 1);
                            cardContactsInfoAdapter.setStringKeyword("business");
                        }
                    }
                }
            } else {
                Toast.makeText(fragmentActivity, "" + responseDocuments.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(Throwable e) {
            // A failed request only logs and shows a generic toast; the contacts grid keeps its
            // tiles and gets no Documents tile.
            Log.e("TAG", "onError: ResponseDocuments >> " + e.toString());
            Toast.makeText(fragmentActivity, "Something went wrong, Please try again.", Toast.LENGTH_SHORT).show();
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The documents request belongs to this view; onCreateView starts it again.
        mBag.clear();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a FragmentActivity; the cast throws ClassCastException otherwise. The
        // reference is kept for the ViewModel scope, the documents toasts and the bottom-sheet
        // handler.
        this.fragmentActivity = (FragmentActivity) context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated anew on every call, so initViews rebinds every view field and the
        // listeners act on the current view only.
        v = inflater.inflate(R.layout.card_personal, container, false);
        mContext = getContext();
        // Preference keys read or written here are user_id, business_card_id,
        // business_card_created and user_business.
        manager = new SessionManager();
        initViews(v);
        apiViewHolder = ViewModelProviders.of(fragmentActivity).get(ApiViewHolder.class);
        // Sent whether or not arguments are present, with the stored user_id and business_card_id.
        // The work runs on an io thread and the reply is posted to the main thread, so onSuccess
        // runs only after this method has returned and the adapters below exist.
        apiViewHolder.DocumentsList(manager.getPreferences(fragmentActivity, "user_id"), manager.getPreferences(fragmentActivity, "business_card_id")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(responseDocuments);

        // Any non-null arguments bundle turns on the card display; nothing in the bundle is read
        // here.
        if (getArguments() != null) {
            user = manager.getObjectBusiness(mContext, "user_business");
            // When the business_card_created key is missing, the first-time hint is shown instead.
            // When the key exists but the cached user or its id is null, nothing is filled in and
            // no hint appears either.
            if (manager.contains(mContext, "business_card_created")) {
                if (user != null) {
                    if (user.getUserId() != null) {
                        // Without a stored colour the sections keep their own, which Cancel and an
                        // unmoved confirm keep too.
                        perm_color = temp_color = ContextCompat.getColor(mContext, R.color.previewCard);
                        if (user.getCardColor() != null) {
                            if (!user.getCardColor().equals("")) {
                                // The stored colour is a decimal int string, the same form
                                // UpdateProfileDetails2 sends as part_color1, e.g. "-13408564" for
                                // 0xFF3366CC. parseInt throws NumberFormatException on a hex form
                                // such as "#3366CC".
                                changeColor(perm_color = temp_color = Integer.parseInt(user.getCardColor()));
                            }
                        }

                        // An empty brand name leaves tv_name with its layout text and keeps it
                        // visible.
                        if (user.getBrandName() != null) {
                            if (!user.getBrandName().equals("")) {
                                tv_name.setText(user.getBrandName());
                            }
                        }

                        // Card name, registration number and tag line each hide their view when
                        // null or empty, so the header closes up around the fields that are
                        // present.
                        if (user.getCardName() != null) {
                            if (!user.getCardName().equals("")) {
                                tv_qualification.setText(user.getCardName());
                            } else {
                                tv_qualification.setVisibility(View.GONE);
                            }
                        } else {
                            tv_qualification.setVisibility(View.GONE);
                        }

                        if (user.getRegistrationNo() != null) {
                            if (!user.getRegistrationNo().equals("")) {
                                tv_reg_no.setText(user.getRegistrationNo());
                            } else {
                                tv_reg_no.setVisibility(View.GONE);
                            }
                        } else {
                            tv_reg_no.setVisibility(View.GONE);
                        }

                        if (user.getTag_line() != null) {
                            if (!user.getTag_line().equals("")) {
                                tv_speciality.setText(user.getTag_line());
                            } else {
                                tv_speciality.setVisibility(View.GONE);
                            }
                        } else {
                            tv_speciality.setVisibility(View.GONE);
                        }
                        // Built fresh for each view. Tiles appear in the order of the checks
                        // below: Info, Call, Message, Mail Id, Website, WhatsApp, WA Business,
                        // Work, Skype, Brochure, Visiting Card.
                        infoDataArrayList = new ArrayList<>();

                        InfoData infoData = null;
                        // Local list for the social grid; its adapter is created further down,
                        // after every social tile has been added.
                        ArrayList<InfoData> infoDataArrayList2 = new ArrayList<>();

                        if (user.getAboutU() != null && !user.getAboutU().equals("")) {
                            infoData = new InfoData();
                            infoData.setTitle("Info");
                            infoData.setDrawable(R.drawable.info_icon);
                            infoData.setUrl(user.getAboutU());
                            infoDataArrayList.add(infoData);
                        }
                        // A contact number of "0" counts as absent. One usable number gives two
                        // tiles, Call and then Message, both carrying the number as their url.
                        if (user.getContactNumber() != null && !user.getContactNumber().equals("")) {
                            if (!user.getContactNumber().equals("0")) {
                                infoData = new InfoData();
                                infoData.setTitle("Call");
                                infoData.setDrawable(R.drawable.call__);
                                infoData.setUrl(user.getContactNumber());
                                infoDataArrayList.add(infoData);
                            }
                        }
                        if (user.getContactNumber() != null && !user.getContactNumber().equals("")) {
                            if (!user.getContactNumber().equals("0")) {
                                infoData = new InfoData();
                                infoData.setTitle("Message");
                                infoData.setDrawable(R.drawable.message);
                                infoData.setUrl(user.getContactNumber());
                                infoDataArrayList.add(infoData);
                            }
                        }
                        if (user.getMailId() != null && !user.getMailId().equals("")) {
                            infoData = new InfoData();
                            infoData.setTitle("Mail Id");
                            infoData.setDrawable(R.drawable.mail);
                            infoData.setUrl(user.getMailId());
                            infoDataArrayList.add(infoData);
                        }
                        if (user.getWebsite() != null && !user.getWebsite().equals("")) {
                            infoData = new InfoData();
                            infoData.setTitle("Website");
                            infoData.setDrawable(R.drawable.www);
                            infoData.setUrl(user.getWebsite());
                            infoDataArrayList.add(infoData);
                        }

                        // As with the contact number, "0" counts as no WhatsApp number; the
                        // business number below follows the same rule.
                        if (user.getWhatsappNo() != null && !user.getWhatsappNo().equals("")) {
                            if (!user.getWhatsappNo().equals("0")) {
                                infoData = new InfoData();
                                infoData.setTitle("WhatsApp");
                                infoData.setDrawable(R.drawable.whatsapp);
                                infoData.setUrl(user.getWhatsappNo());
                                infoDataArrayList.add(infoData);
                            }
                        }

                        if (user.getWhatsappBuss() != null && !user.getWhatsappBuss().equals("")) {
                            if (!user.getWhatsappBuss().equals("0")) {
                                infoData = new InfoData();
                                infoData.setTitle("WA Business");
                                infoData.setDrawable(R.drawable.whats_busi);
                                infoData.setUrl(user.getWhatsappBuss());
                                infoDataArrayList.add(infoData);
                            }
                        }

                        // The map address becomes the "Work" tile's url.
                        if (user.getGooglemapAddress() != null) {
                            if (!user.getGooglemapAddress().equals("")) {
                                infoData = new InfoData();
                                infoData.setTitle("Work");
                                infoData.setDrawable(R.drawable.map);
                                infoData.setUrl(user.getGooglemapAddress());
                                infoDataArrayList.add(infoData);
                            }
                        }
                        if (user.getSkype() != null) {
                            if (!user.getSkype().equals("")) {
                                infoData = new InfoData();
                                infoData.setTitle("Skype");
                                infoData.setDrawable(R.drawable.skype);
                                infoData.setUrl(user.getSkype());
                                infoDataArrayList.add(infoData);
                            }
                        }
                        if (user.getResume() != null) {
                            if (!user.getResume().equals("")) {
                                infoData = new InfoData();
                                infoData.setTitle("Brochure");
                                infoData.setDrawable(R.drawable.brochure);
                                infoData.setUrl(user.getResume());
                                infoDataArrayList.add(infoData);
                            }
                        }
                        if (user.getVisiting_card() != null) {
                            if (!user.getVisiting_card().equals("")) {
                                infoData = new InfoData();
                                infoData.setTitle("Visiting Card");
                                infoData.setDrawable(R.drawable.visiting_card_icon);
                                infoData.setUrl(user.getVisiting_card());
                                infoDataArrayList.add(infoData);
                            }
                        }

                        // From here the tiles go to the social list instead of the contacts list:
                        // Facebook, Instagram, FB Page, Messenger, LinkedIn, Twitter, YouTube, and
                        // after the payment block Telegram and Snapchat.
                        if (user.getFacebook() != null) {
                            if (!user.getFacebook().equals("")) {
                                infoData = new InfoData();
                                infoData.setTitle("Facebook");
                                infoData.setDrawable(R.drawable.facebook_logo);
                                infoData.setUrl(user.getFacebook());
                                infoDataArrayList2.add(infoData);
                            }
                        }
                        if (user.getInstagram() != null) {
                            if (!user.getInstagram().equals("")) {
                                infoData = new InfoData();
                                infoData.setTitle("Instagram");
                                infoData.setDrawable(R.drawable.instagram);
                                infoData.setUrl(user.getInstagram());
                                infoDataArrayList2.add(infoData);
                            }
                        }
                        if (user.getFacebookPage() != null) {
                            if (!user.getFacebookPage().equals("")) {
                                infoData = new InfoData();
                                infoData.setTitle("FB Page");
                                infoData.setDrawable(R.drawable.facebook_page);
                                infoData.setUrl(user.getFacebookPage());
                                infoDataArrayList2.add(infoData);
                            }
                        }
                        if (user.getFb_messenger() != null) {
                            if (!user.getFb_messenger().equals("")) {
                                infoData = new InfoData();
                                infoData.setTitle("Messenger");
                                infoData.setDrawable(R.drawable.messenger);
                                infoData.setUrl(user.getFb_messenger());
                                infoDataArrayList2.add(infoData);
                            }
                        }

                        if (user.getLinkdin() != null) {
                            if (!user.getLinkdin().equals("")) {
                                infoData = new InfoData();
                                infoData.setTitle("LinkedIn");
                                infoData.setDrawable(R.drawable.linkedin);
                                infoData.setUrl(user.getLinkdin());
                                infoDataArrayList2.add(infoData);
                            }
                        }

                        if (user.getTwitter() != null) {
                            if (!user.getTwitter().equals("")) {
                                infoData = new InfoData();
                                infoData.setTitle("Twitter");
                                infoData.setDrawable(R.drawable.twitter);
                                infoData.setUrl(user.getTwitter());
                                infoDataArrayList2.add(infoData);
                            }
                        }

                        if (user.getYoutubeLink() != null) {
                            if (!user.getYoutubeLink().equals("")) {
                                infoData = new InfoData();
                                infoData.setTitle("YouTube");
                                infoData.setDrawable(R.drawable.youtube);
                                infoData.setUrl(user.getYoutubeLink());
                                infoDataArrayList2.add(infoData);
                            }
                        }
                        // Payment tiles go into infoDataArrayList3, the list the payment adapter
                        // already holds since initViews. That is why a notify follows rather than
                        // a new adapter.
                        if (user.getHike() != null) {
                            if (!user.getHike().equals("")) {
                                infoData = new InfoData();
                                infoData.setTitle("UPI Id");
                                infoData.setDrawable(R.drawable.hike);
                                infoData.setUrl(user.getHike());
                                infoDataArrayList3.add(infoData);
                            }
                        }
                        if (user.getGpay() != null) {
                            if (!user.getGpay().equals("")) {
                                infoData = new InfoData();
                                infoData.setTitle("GPay");
                                infoData.setDrawable(R.drawable.google_pay);
                                infoData.setUrl(user.getGpay());
                                infoDataArrayList3.add(infoData);
                            }
                        }
                        if (user.getPhone_pay() != null) {
                            if (!user.getPhone_pay().equals("")) {
                                infoData = new InfoData();
                                infoData.setTitle("PhonePe");
                                infoData.setDrawable(R.drawable.phone_pay);
                                infoData.setUrl(user.getPhone_pay());
                                infoDataArrayList3.add(infoData);
                            }
                        }
                        if (user.getPaytm() != null) {
                            if (!user.getPaytm().equals("")) {
                                infoData = new InfoData();
                                infoData.setTitle("Paytm");
                                infoData.setDrawable(R.drawable.paytm);
                                infoData.setUrl(user.getPaytm());
                                infoDataArrayList3.add(infoData);
                            }
                        }
                        if (user.getAmazon_pay() != null) {
                            if (!user.getAmazon_pay().equals("")) {
                                infoData = new InfoData();
                                infoData.setTitle("Amazon pay");
                                infoData.setDrawable(R.drawable.amazon_pay);
                                infoData.setUrl(user.getAmazon_pay());
                                infoDataArrayList3.add(infoData);
                            }
                        }

                        // The payment header shows only when at least one of the five payment
                        // tiles was added.
                        if (infoDataArrayList3.size() > 0) {
                            payment.setVisibility(View.VISIBLE);
                        } else {
                            payment.setVisibility(View.GONE);
                        }

                        // Refreshes the payment grid created in initViews so it shows the tiles
                        // just added to its list.
                        contactsInfoAdapter.notifyDataSetChanged();


                        // Telegram and Snapchat are added after the payment notify but before the
                        // social adapter is built, so they still appear, last in the social grid.
                        if (user.getTelegram() != null) {
                            if (!user.getTelegram().equals("")) {
                                infoData = new InfoData();
                                infoData.setTitle("Telegram");
                                infoData.setDrawable(R.drawable.telegram);
                                infoData.setUrl(user.getTelegram());
                                infoDataArrayList2.add(infoData);
                            }
                        }
                        if (user.getSnapchat() != null) {
                            if (!user.getSnapchat().equals("")) {
                                infoData = new InfoData();
                                infoData.setTitle("Snapchat");
                                infoData.setDrawable(R.drawable.snapchat);
                                infoData.setUrl(user.getSnapchat());
                                infoDataArrayList2.add(infoData);
                            }
                        }

                        // Each adapter also receives its RecyclerView and the context along with
                        // its list.
                        cardContactsInfoAdapter = new CardContactsInfoAdapter(infoDataArrayList, recyclerViewContactsInfo, mContext);
                        recyclerViewContactsInfo.setAdapter(cardContactsInfoAdapter);
                        cardContactsInfoAdapter2 = new CardContactsInfoAdapter(infoDataArrayList2, recyclerViewSocialMedia, mContext);

                        recyclerViewSocialMedia.setAdapter(cardContactsInfoAdapter2);

                        // The social header hides when the social list is empty; the contacts
                        // header cont has no such check.
                        if (infoDataArrayList2.size() == 0) {
                            soc.setVisibility(View.GONE);
                        } else {
                            soc.setVisibility(View.VISIBLE);
                        }

                        // Three outcomes: a profile path with the "Demo_no_image" marker, or an
                        // empty path, or a null one gets an initials avatar, and any other path is
                        // downloaded into iv_profile.
                        if (user.getProfile() != null) {
                            if (!user.getProfile().equals("")) {
                                String real_image = user.getProfile().replace("http:\\/\\/cards.example\\/card\\/uploads\\/profile\\/", "");
                                // The marker is matched anywhere in the path, so a marked path
                                // gets the initials avatar instead of a download.
                                if (real_image.contains("Demo_no_image")) {
                                    // The avatar uses the card colour when one is stored and blue
                                    // otherwise.
                                    int color = Color.BLUE;
                                    if (user.getCardColor() != null) {
                                        if (!user.getCardColor().equals("")) {
                                            color = Integer.parseInt(user.getCardColor());
                                        }
                                    }
                                    // Initials are the first letters of the first two
                                    // space-separated words, or of the single word. "Acme Tools"
                                    // gives "AT" and "Acme" gives "A"; extra spaces are skipped,
                                    // and an empty brand name gives no initials.
                                    String initials = "";
                                    if (user.getBrandName() != null && user.getBrandName().trim().contains(" ")) {
                                        String[] words = user.getBrandName().trim().split(" +");
                                        initials += words[0].substring(0, 1);
                                        initials += words[1].substring(0, 1);
                                    } else if (user.getBrandName() != null && !user.getBrandName().trim().equals("")) {
                                        initials += user.getBrandName().trim().substring(0, 1);
                                    }
                                    // TextDrawable draws the initials on a round background of
                                    // that colour. Hiding iv_profile leaves only the placeholder
                                    // visible and also stops its tap handler from opening the
                                    // image viewer.
                                    TextDrawable drawable = TextDrawable.builder()
                                            .buildRound(initials, color);
                                    iv_profile.setVisibility(View.GONE);
                                    iv_profile_none.setImageDrawable(drawable);

                                } else {
                                    // On a failed download the app logo is loaded into the same
                                    // view; a second failure is ignored and the view keeps
                                    // whatever it showed.
                                    Picasso.with(mContext).load(user.getProfile()).into(iv_profile, new Callback() {
                                        @Override
                                        public void onSuccess() {
                                        }

                                        @Override
                                        public void onError() {

                                            Picasso.with(mContext)
                                                    .load(R.drawable.cc_logo)
                                                    .into(iv_profile,
                                                            new Callback() {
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
                                // An empty profile path gets the same initials avatar as the
                                // marked path.
                                int color = Color.BLUE;
                                if (user.getCardColor() != null) {
                                    if (!user.getCardColor().equals("")) {
                                        color = Integer.parseInt(user.getCardColor());
                                    }
                                }
                                String initials = "";
                                if (user.getBrandName() != null && user.getBrandName().trim().contains(" ")) {
                                    String[] words = user.getBrandName().trim().split(" +");
                                    initials += words[0].substring(0, 1);
                                    initials += words[1].substring(0, 1);
                                } else if (user.getBrandName() != null && !user.getBrandName().trim().equals("")) {
                                    initials += user.getBrandName().trim().substring(0, 1);
                                }
                                TextDrawable drawable = TextDrawable.builder()
                                        .buildRound(initials, color);
                                iv_profile.setVisibility(View.GONE);
                                iv_profile_none.setImageDrawable(drawable);
                            }
                        } else {
                            int color = Color.BLUE;
                            if (user.getCardColor() != null) {
                                if (!user.getCardColor().equals("")) {
                                    color = Integer.parseInt(user.getCardColor());
                                }
                            }
                            String initials = "";
                            // With a null profile this branch takes at most one letter: "Acme
                            // Tools" splits on single spaces into "Acme" and "Tools" and gives
                            // "A", and "Acme" alone also gives "A".
                            if (user.getBrandName() != null && user.getBrandName().contains(" ")) {
                                String[] words = user.getBrandName().trim().split(" ");
                                if (words[0].length() > 0)
                                    initials += words[0].substring(0, 1);
                                else if (words[1].length() > 0)
                                    initials += words[1].substring(0, 1);
                            } else if (user.getBrandName() != null && !user.getBrandName().equals("")) {
                                initials += user.getBrandName().substring(0, 1);
                            }
                            TextDrawable drawable = TextDrawable.builder()
                                    .buildRound(initials, color);
                            iv_profile.setVisibility(View.GONE);
                            iv_profile_none.setImageDrawable(drawable);
                        }
                    }
                }
            } else {
                // Only reached with arguments but no created card: the first-time panel that
                // initViews hid is shown with a sample card image.
                firsttime.setVisibility(View.VISIBLE);
                text11.setText("Your business card would look like this");
                Picasso.with(mContext)
                        .load(R.drawable.no_business)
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
     * Returns an ACTION_VIEW intent for url whether or not the package lookup succeeds; the lookup
     * only decides which branch builds it.
     */
    public static Intent getOpenFacebookIntent(Context context, String url) {
        try {
            context.getPackageManager()
                    .getPackageInfo("com.facebook.katana", 0);
            return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } catch (Exception e) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
    }

    /**
     * Returns true only when the package packageName is installed.
     */
    private boolean whatsappInstalledOrNot(String packageName) {
        PackageManager pm = mContext.getPackageManager();
        boolean app_installed = false;
        try {
            // NameNotFoundException from this lookup is what makes the result false; the
            // GET_ACTIVITIES flag only asks for activity details in the returned info.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any request code is handled alike and only the first grant result is checked; a grant
        // opens the scanner exactly as a tap does when permission is already held.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            FragmentManager fm = ((FragmentActivity) mContext).getSupportFragmentManager();
            QRScannerFragment fragment = new QRScannerFragment();
            Bundle bundle = new Bundle();
            // The only request made here comes from the QR tap, which runs only when user is
            // non-null.
            bundle.putString("card_id", user.getCardId());
            bundle.putString("card_name", user.getCardName());
            fragment.setArguments(bundle);
            fm.beginTransaction()
                    .replace(R.id.homePageContainer, fragment,
                            "first").addToBackStack(null).commit();
        }
    }

    /**
     * Binds every view and sets every click listener. It must run before onCreateView touches any
     * view field, and it creates infoDataArrayList3 and the payment adapter that the card branch
     * fills later.
     */
    private void initViews(View v) {
        btn_back_edit_profile = v.findViewById(R.id.btn_back_edit_profile);
        title = v.findViewById(R.id.title);
        title.setText("Business Card");
        firsttime = v.findViewById(R.id.firsttime);
        no_image = v.findViewById(R.id.no_image);
        proce = v.findViewById(R.id.proce);
        // Hidden by default; onCreateView shows it only when no business card has been created.
        firsttime.setVisibility(View.GONE);
        btn_back_edit_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((FragmentActivity) mContext).getSupportFragmentManager().popBackStack();
            }
        });

        qr_code = v.findViewById(R.id.qr_code);
        // Opens the QR scanner for this card, passing card_id and card_name, once the camera
        // permissions are held; otherwise it asks for them first.
        qr_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionUtil permissionUtil = new PermissionUtil();
                // Without a loaded card, or when this check returns false, the tap does nothing.
                if (user != null && permissionUtil.checkMarshMellowPermission()) {
                    if (permissionUtil.verifyPermissions(mContext, permissionUtil.getCameraPermissions())) {
                        FragmentManager fm = ((FragmentActivity) mContext).getSupportFragmentManager();
                        QRScannerFragment fragment = new QRScannerFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("card_id", user.getCardId());
                        bundle.putString("card_name", user.getCardName());
                        fragment.setArguments(bundle);
                        fm.beginTransaction()
                                .replace(R.id.homePageContainer, fragment,
                                        "first").addToBackStack(null).commit();
                    } else {
                        // This fragment asks for the camera permissions with PERMISSIONS_PHOTO as
                        // the request code, so the result comes back to it.
                        requestPermissions(permissionUtil.getCameraPermissions(), PERMISSIONS_PHOTO);
                    }
                }
            }
        });

        // Looked up a second time; this listener replaces the one set above with the same
        // back-stack pop.
        btn_back_edit_profile = v.findViewById(R.id.btn_back_edit_profile);
        btn_back_edit_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((FragmentActivity) mContext).getSupportFragmentManager().popBackStack();
            }
        });

        recyclerViewContactsInfo = v.findViewById(R.id.rv_contact_info);
        recyclerViewSocialMedia = v.findViewById(R.id.rv_social_media);
        tv_name = v.findViewById(R.id.tv_name);
        text11 = v.findViewById(R.id.text11);
        cont = v.findViewById(R.id.cont);
        payment = v.findViewById(R.id.payment);
        soc = v.findViewById(R.id.soc);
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
        // Created here rather than in onCreateView, so the payment adapter always has a list, even
        // in views with no card.
        infoDataArrayList3 = new ArrayList<>();
        RecyclerView rv = v.findViewById(R.id.payment_recycler);
        // Three columns, as in the other two grids.
        GridLayoutManager paymentLayoutManager = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        rv.setLayoutManager(paymentLayoutManager);
        contactsInfoAdapter = new CardContactsInfoAdapter(infoDataArrayList3, rv, getContext());
        rv.setAdapter(contactsInfoAdapter);
        // Payment tiles pass their UPI id to Utils.onSupported together with the child fragment
        // manager.
        contactsInfoAdapter.onClickLisitnerAbstrack(upiId -> Utils.onSupported(getChildFragmentManager(), upiId));

        // -- contacts info --
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        // Three columns per row, so eleven contact tiles take four rows: three full rows and one
        // row with two tiles.
        recyclerViewContactsInfo.setLayoutManager(layoutManager);
        // Turns off nested scrolling for the contacts grid; the social grid below does the same.
        recyclerViewContactsInfo.setNestedScrollingEnabled(false);


        // -- social media --
        GridLayoutManager layoutManager2 = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        recyclerViewSocialMedia.setLayoutManager(layoutManager2);
        recyclerViewSocialMedia.setNestedScrollingEnabled(false);

        // Each wheel move stores the pick in temp_color and recolours the preview at once; nothing
        // is sent until confirm is tapped.
        colourPick.setColorSelectionListener(new SimpleColorSelectionListener() {
            @Override
            public void onColorSelected(int color) {
                temp_color = color;
                changeColor(color);
            }
        });
        // The palette icon only opens the picker panel; the wheel keeps its own position between
        // openings.
        colourPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorPickDil.setVisibility(View.VISIBLE);
            }
        });
        // Confirm hides the picker and sends the colour; once saved, it is the new point that
        // cancel reverts to.
        colorslect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorPickDil.setVisibility(View.GONE);
                // The update reads temp_color; perm_color advances only once the server has
                // saved it.
                UpdateProfileDetails2();
            }
        });
        colorsCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorPickDil.setVisibility(View.GONE);
                // Cancel reverts the preview and the pick to the last saved colour.
                changeColor(temp_color = perm_color);
            }
        });
        // Opens the registration editor with the current card as the "user" parcel; when no card
        // is loaded, the entry is null.
        btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = ((FragmentActivity) mContext).getSupportFragmentManager();
                BusinessRegistrationFragment fragment = new BusinessRegistrationFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("user", user);
                fragment.setArguments(bundle);
                fm.beginTransaction()
                        .replace(R.id.homePageContainer, fragment,
                                "first").addToBackStack(null).commit();
            }
        });
        // proce opens the same editor with the same bundle as btn_edit.
        proce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = ((FragmentActivity) mContext).getSupportFragmentManager();
                BusinessRegistrationFragment fragment = new BusinessRegistrationFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("user", user);
                fragment.setArguments(bundle);
                fm.beginTransaction()
                        .replace(R.id.homePageContainer, fragment,
                                "first").addToBackStack(null).commit();
            }
        });
        iv_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the full image viewer only for a non-empty profile path. In the initials
                // cases iv_profile is hidden, so a tap reaches this handler only after the
                // download path was taken.
                if (user.getProfile() != null) {
                    if (!user.getProfile().equals("")) {
                        ImageViewFragment fragment = new ImageViewFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("image", user.getProfile());
                        fragment.setArguments(bundle);
                        ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction()
                                .replace(R.id.homePageContainer, fragment, "image_preview")
                                .addToBackStack(null).commit();
                    }
                }
            }
        });
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a loaded card there is nothing to share.
                if (user == null) return;
                // Plain-text share with a subject line and a message holding a deep link built
                // from the stored user id and the card id.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Profile Card Invite - Card Coco");
                // For user id "42" and card id "7", the link ends in "Deeplink.php/3_42_7".
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "Hello, " + user.getCardName() + " has shared this digital & clickable Business Card. Please click on the link below to view Business Card - " +
                        "https://cards.example/card/Deeplink.php/3_" + manager.getPreferences(mContext, "user_id") + "_" + user.getCardId() + "\n" +
                        "This card is created via Card Coco App. To download this app: https://play.google.com/store/apps/details?id=com.talnebex.cardcoco");
                sharingIntent.setType("text/plain");
                // The chooser has no title and lets the user pick which app receives the text.
                Intent shareIntent = Intent.createChooser(sharingIntent, null);
                startActivity(shareIntent);
            }
        });
    }


    /**
     * Tints the two frames and the social, contacts and payment headers with SRC_ATOP, which
     * paints the colour over each background while keeping its shape and transparency. Each call
     * replaces the earlier filter, so repeated wheel moves do not stack. The confirm button gets
     * the colour as its plain background.
     */
    public void changeColor(int selectColor) {
        fram2.getBackground().setColorFilter(selectColor, PorterDuff.Mode.SRC_ATOP);
        fram1.getBackground().setColorFilter(selectColor, PorterDuff.Mode.SRC_ATOP);
        soc.getBackground().setColorFilter(selectColor, PorterDuff.Mode.SRC_ATOP);
        cont.getBackground().setColorFilter(selectColor, PorterDuff.Mode.SRC_ATOP);
        payment.getBackground().setColorFilter(selectColor, PorterDuff.Mode.SRC_ATOP);
        colorslect.setBackgroundColor(selectColor);
    }

    /**
     * Returns the MD5 of s as lowercase hex, 32 characters for the 16 digest bytes, or "" when the
     * platform has no MD5 provider.
     */
    public String md5(String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest
                    .getInstance("MD5");
            // getBytes() uses the platform default charset, so the same text could hash
            // differently under another default.
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++)
                hexString.append(String.format("%02x", 0xFF & messageDigest[i]));
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Shows url_data in a full-screen dialog through Google's document viewer, with a button that
     * hands the raw url to another app.
     */
    private void popupWebView(String name, String docID, final String url_data, int isImageOrDoc) {
        final Dialog dialog = new Dialog(mContext);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_web_view);
        // requireNonNull throws if the dialog has no window.
        Objects.requireNonNull(dialog.getWindow()).setGravity(Gravity.CENTER);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        // Copies the window's current attributes and widens only width and height to MATCH_PARENT,
        // so the dialog covers the screen and its other attributes are kept.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        final WebView webView = dialog.findViewById(R.id.web_view);
        Button btn_download = dialog.findViewById(R.id.btn_download);
        webView.getSettings().setJavaScriptEnabled(true);
        // url_data is appended to the viewer address as given, without encoding.
        webView.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url=" + url_data);
        btn_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The download button opens url_data with ACTION_VIEW and type "text/html",
                // leaving the system to choose the app that shows it.
                intent.setDataAndType(Uri.parse(url_data), "text/html");
                mContext.startActivity(intent);
            }
        });
        dialog.show();
    }

    /**
     * Sends temp_color as the card colour and, only on a confirmed success, makes it the saved
     * colour and replaces the cached business user with the one returned by the server.
     */
    public void UpdateProfileDetails2() {
        if (Utils.isConnectingToInternet(mContext)) {
            WebServices service = RetrofitClient.getInstance().create(WebServices.class);
            // All four parts are plain-text request bodies: user id, card id, decimal colour and
            // hex colour.
            RequestBody part_user_id = RequestBody.create(MediaType.parse("text/plain"), manager.getPreferences(mContext, "user_id"));

            // The mask drops the alpha byte and %06X pads to six upper-case hex digits: temp_color
            // 0xFF3366CC, which is -13408564, gives "#3366CC", and the decimal part carries
            // "-13408564".
            String hexColor = String.format("#%06X", (0xFFFFFF & temp_color));
            RequestBody part_color1 = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(temp_color));
            RequestBody part_color2 = RequestBody.create(MediaType.parse("text/plain"), hexColor);
            RequestBody part_card_id;
            // With no stored business_card_id, an empty string is sent as the card id.
            if (manager.contains(mContext, "business_card_id"))
                part_card_id = RequestBody.create(MediaType.parse("text/plain"), manager.getPreferences(mContext, "business_card_id"));
            else
                part_card_id = RequestBody.create(MediaType.parse("text/plain"), "");
            // The call is queued asynchronously; Retrofit on Android delivers its callbacks on the
            // main thread, so they may touch views and preferences directly.
            Call<ResponseBusiness> userCall = service.UpdateBusinessColor(part_user_id, part_card_id, part_color1, part_color2);
            userCall.enqueue(new retrofit2.Callback<ResponseBusiness>() {
                @Override
                public void onResponse(Call<ResponseBusiness> call, Response<ResponseBusiness> response) {
                    ResponseBusiness businessResponse = response.body();
                    // Both the status and the message must match, ignoring case; any other answer,
                    // or an error status without a body, counts as a failed update.
                    if (businessResponse != null && businessResponse.getSuccess().equalsIgnoreCase("Success") && businessResponse.getMessage().equalsIgnoreCase("Business Card Added")) {
                        Toast.makeText(mContext, "Card Details Updated", Toast.LENGTH_SHORT).show();
                        // Once cached, the returned user is what the next onCreateView reads, so
                        // the new colour is used the next time the preview is built.
                        perm_color = temp_color;
                        manager.setObjectBusiness(mContext, "user_business", businessResponse.getUser());
                    } else {
                        Toast.makeText(mContext, "Profile Update Error", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBusiness> call, Throwable t) {
                    // On a network failure perm_color stays as it was, so cancel still reverts to
                    // the last colour that was saved.
                    Log.e("Error  ***", String.valueOf(t.getMessage()));
                    Toast.makeText(mContext, "Profile Update Error", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // When offline, nothing is sent and perm_color stays.
            Toast.makeText(mContext, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The selected option's id and the application context are handed to Utils.ChooseDataWisily;
     * nothing else here reacts to the sheet.
     */
    @Override
    public void onModalOptionSelected(String tag, Option option) {


        Utils.ChooseDataWisily(option.getId(), fragmentActivity.getApplicationContext());

    }
}
