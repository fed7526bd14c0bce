/*
 * Shows a preview of the stored user's employee card and lets the user recolour, share, edit or
 * scan it. onCreateView inflates the layout and wires every control in initViews. It then starts a
 * documents request through the shared ApiViewHolder. When the fragment has arguments and a card
 * exists, it fills the header, the avatar and three tile grids from the User cached in
 * SessionManager under "user_emp". The documents reply later appends one tile to the contacts
 * grid. A colour pick tints the card live through changeColor, is tracked in the static temp_color
 * and perm_color, and is sent to the server by UpdateProfileDetails2.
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
import android.widget.LinearLayout;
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
import com.talnebex.cardcoco.ModelLayer.EmpEntities.ResponseEmp;
import com.talnebex.cardcoco.ModelLayer.EmpEntities.User;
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
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the bottom-sheet listener so that a chosen option reaches onModalOptionSelected.
 * Views are looked up again on each onCreateView, so every view field refers to the most recently
 * inflated layout.
 */
public class EmployeeCardPreviewFragment extends Fragment implements ModalBottomSheetDialogFragment.Listener{

    View v;
    /**
     * cont, soc and payment are section headings whose backgrounds changeColor tints. soc and
     * payment are also hidden when their grids are empty.
     */
    TextView tv_company_name,tv_name,cont, tv_reg_no,
            tv_qualification, tv_speciality,proce, soc,title;
    String   whatsapp_url = "", facebook_url = "", linkedin_url = "", twitter_url = "",
            instagram_url = "", skype_url = "", website_url = "",
            facebook_page_url = "", youtube_url = "",
             mail_id = "", mobile_no = "", address_gmaps = "",
            resume_url = "";
    ImageView qr_code,btn_back_edit_profile,btn_edit, btn_share, iv_profile_name;
    /**
     * cardContactsInfoAdapter drives the contacts grid and also receives the documents tile.
     * cardContactsInfoAdapter2 drives the social grid. Both are created anew on each onCreateView
     * that loads a card.
     */
    CardContactsInfoAdapter cardContactsInfoAdapter, cardContactsInfoAdapter2;
    LinearLayout emplay;
    /**
     * Payment tiles. initViews creates this list empty with its adapter already attached, so
     * onCreateView fills it in place and must then notify that adapter.
     */
    private ArrayList<InfoData> infoDataArrayList3;
    Context mContext;
    RecyclerView recyclerViewContactsInfo, recyclerViewSocialMedia;
    CircleImageView iv_profile, iv_company;
    RelativeLayout relBack,colorPickDil;
    Button colorslect,colorsCancel;
    ColorPicker colourPick;
    ImageView colourPicker;
    /**
     * Adapter of the payment grid, bound to infoDataArrayList3. Its tile click callback is set in
     * initViews.
     */
    private CardContactsInfoAdapter contactsInfoAdapter;
    RelativeLayout firsttime,trapex;
    private TextView payment;
    /**
     * The colours are static, so they are shared by every instance and outlive the fragment.
     * temp_color tracks the colour on the preview. perm_color holds the last colour saved with Select, and
     * Cancel restores it.
     */
    static int perm_color;
    static int temp_color;

    /**
     * Created anew in onCreateView. It is read for the stored user id, the card id, the
     * card-created key and the cached user.
     */
    SessionManager manager;

    /**
     * Set in onAttach, so the host must be a FragmentActivity or the cast there throws
     * ClassCastException. It scopes the ViewModel and is the context for the documents toasts.
     */
    private FragmentActivity fragmentActivity;

    /**
     * The two frames whose backgrounds changeColor tints together with the section headings.
     */
    FrameLayout fram1,fram2;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The documents request belongs to this view; onCreateView starts it again.
        mBag.clear();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        fragmentActivity = (FragmentActivity) context;
    }

    /**
     * The card being shown, read from SessionManager in onCreateView. It stays null until a card
     * is loaded, which the QR and share buttons check before using it.
     */
    User user;
    /**
     * Activity-scoped, so other fragments of the same activity get the same instance.
     */
    private ApiViewHolder apiViewHolder;

    /**
     * Returns an ACTION_VIEW intent for stringUrl. It gives the same intent whether the package
     * lookup succeeds or throws.
     */
    public static Intent getOpenFacebookIntent(Context context,String stringUrl)
    {

        try
        {
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            return new Intent(Intent.ACTION_VIEW, Uri.parse(stringUrl));
        }
        catch(Exception e)
        {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(stringUrl));
        }
    }


    /**
     * Request code passed to requestPermissions by the QR button.
     */
    public static final int PERMISSIONS_PHOTO = 149;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if ((grantResults.length > 0) &&
                (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            FragmentManager fragmentManager = ((FragmentActivity) mContext).getSupportFragmentManager();
            QRScannerFragment qrScannerFragment = new QRScannerFragment();
            Bundle bundle = new Bundle();
            bundle.putString("card_id", user.getCardId());
            bundle.putString("card_name", user.getCardName());
            qrScannerFragment.setArguments(bundle);
            fragmentManager.beginTransaction().replace(R.id.homePageContainer, qrScannerFragment, "first").addToBackStack(null).commit();

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, because the fragment manager adds the returned view to container
        // itself.
        v = inflater.inflate(R.layout.card_preview_emp, container, false);
        mContext = getContext();



        manager = new SessionManager();
        // initViews has to run before anything below. It finds the views, creates
        // infoDataArrayList3 and attaches the payment adapter that the card code then fills.
        initViews(v);
        apiViewHolder = ViewModelProviders.of(fragmentActivity).get(ApiViewHolder.class);
        // Requests the document list for the stored user id and employee card id on an io thread.
        // The reply arrives on the main thread in responseDocuments, after this method has
        // returned and the grids exist, and its subscription is held in mBag.
        apiViewHolder.DocumentsList(manager.getPreferences(fragmentActivity, "user_id"), manager.getPreferences(fragmentActivity, "emp_card_id"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseDocuments);
        // The card is loaded only when arguments are present. Their content is not read, because
        // the data come from the cached user.
        if (getArguments() != null) {

            user = manager.getObjectEmp(mContext,"user_emp");

            // The "emp_card_created" key marks that a card exists, and without it the first-time
            // layout is shown. If the key exists but no user with an id is cached, neither the
            // card fields nor the first-time layout are filled.
            if (manager.contains(mContext, "emp_card_created")) {

                    if (user != null && user.getUserId() != null) {

                        if (user.getCardColor() != null && !user.getCardColor().equals("")) {
                            // The colour is stored as a signed decimal ARGB int. For example,
                            // "-16776961" parses to 0xFF0000FF, opaque blue. Both colours start
                            // from it, so a Cancel before any Select returns to this stored
                            // colour.
                            changeColor(perm_color = temp_color = Integer.parseInt(user.getCardColor()));
                        } else {
                            // Without a stored colour the sections keep their own, which Cancel
                            // and an unmoved Select keep too.
                            perm_color = temp_color = ContextCompat.getColor(mContext, R.color.previewCard);
                        }
                        // Company and name keep the layout's text when they are empty. The
                        // qualification, registration and designation lines are hidden instead.
                        if (user.getCompanyName() != null && !user.getCompanyName().equals(""))
                            tv_company_name.setText(user.getCompanyName());
                        if (user.getCardName() != null && !user.getCardName().equals(""))
                            tv_name.setText(user.getCardName());
                        if (user.getQualification() != null && !user.getQualification().equals(""))
                            tv_qualification.setText(user.getQualification());
                        else
                            tv_qualification.setVisibility(View.GONE);
                        if (user.getRegistrationNo() != null && !user.getRegistrationNo().equals("") )
                            tv_reg_no.setText(user.getRegistrationNo());
                        else
                            tv_reg_no.setVisibility(View.GONE);
                        if (user.getDesignationName() != null && !user.getDesignationName().equals(""))
                            tv_speciality.setText(user.getDesignationName());
                        else
                            tv_speciality.setVisibility(View.GONE);

                    // Contacts tiles in display order; the documents reply may append one more
                    // tile at the end. A new list is made on every load, so the adapter created
                    // below never shares a list with an earlier view.
                    infoDataArrayList = new ArrayList<>();
                    ArrayList<InfoData> socialList = new ArrayList<>();
                    if (user.getAboutU() != null && !user.getAboutU().equals("")) {
                        InfoData cci = new InfoData();
                        cci.setTitle("Info");
                        cci.setDrawable(R.drawable.info_icon);
                        cci.setUrl(user.getAboutU());
                        infoDataArrayList.add(cci);

                    }
                   // A contact number of "0" counts as absent. One number gives two tiles, Call
                   // and then Message, and both carry the same number as their url.
                   if (user.getContactNumber() != null && !user.getContactNumber().equals("") && !user.getContactNumber().equals("0")) {
                    InfoData cci = new InfoData();
                    cci.setTitle("Call");
                    cci.setDrawable(R.drawable.call__);
                    cci.setUrl(user.getContactNumber());
                    infoDataArrayList.add(cci);

                  }
                    if (user.getContactNumber() != null && !user.getContactNumber().equals("") && !user.getContactNumber().equals("0")) {
                        InfoData cci = new InfoData();
                        cci.setTitle("Message");
                        cci.setDrawable(R.drawable.message);
                        cci.setUrl(user.getContactNumber());
                        infoDataArrayList.add(cci);

                    }
                        if (user.getMailId() != null && !user.getMailId().equals("")) {
                            InfoData cci = new InfoData();
                            cci.setTitle("Mail Id");
                            cci.setDrawable(R.drawable.mail);
                            cci.setUrl(user.getMailId());
                            infoDataArrayList.add(cci);

                        }
                        if (user.getWebsite() != null && !user.getWebsite().equals("")) {
                            InfoData cci = new InfoData();
                            cci.setTitle("Website");
                            cci.setDrawable(R.drawable.www);
                            cci.setUrl(user.getWebsite());
                            infoDataArrayList.add(cci);

                        }
                        // WhatsApp and WA Business numbers also treat "0" as absent.
                        if (user.getWhatsappNo() != null && !user.getWhatsappNo().equals("") && !user.getWhatsappNo().equals("0")) {
                        InfoData cci = new InfoData();
                        cci.setTitle("WhatsApp");
                        cci.setDrawable(R.drawable.whatsapp);
                        cci.setUrl(user.getWhatsappNo());
                        infoDataArrayList.add(cci);

                  }

                        if (user.getWhatsappBuss() != null && !user.getWhatsappBuss().equals("") && !user.getWhatsappBuss().equals("0")) {
                            InfoData cci = new InfoData();
                            cci.setTitle("WA Business");
                            cci.setDrawable(R.drawable.whats_busi);
                            cci.setUrl(user.getWhatsappBuss());
                            infoDataArrayList.add(cci);

                        }


                        // Address carries the residence address and Work carries the map address,
                        // each as raw text in the tile's url.
                        if (user.getResidenceAddress() != null && !user.getResidenceAddress().equals("")){
                            InfoData cci = new InfoData();
                            cci.setTitle("Address");
                            cci.setDrawable(R.drawable.res_add);
                            cci.setUrl(user.getResidenceAddress());
                            infoDataArrayList.add(cci);

                        }
                        if (user.getGooglemapAddress() != null && !user.getGooglemapAddress().equals("")){
                            InfoData cci = new InfoData();
                            cci.setTitle("Work");
                            cci.setDrawable(R.drawable.map);
                            cci.setUrl(user.getGooglemapAddress());
                            infoDataArrayList.add(cci);

                        } if (user.getSkype() != null && !user.getSkype().equals("")) {
                            InfoData cci = new InfoData();
                            cci.setTitle("Skype");
                            cci.setDrawable(R.drawable.skype);
                            cci.setUrl(user.getSkype());
                            infoDataArrayList.add(cci);

                        } if(user.getResume() != null && !user.getResume().equals("")){

                            InfoData cci = new InfoData();
                            cci.setTitle("Resume");
                            cci.setDrawable(R.drawable.resume_);
                            cci.setUrl(user.getResume());
                            infoDataArrayList.add(cci);
                        } if(user.getVisiting_card() != null && !user.getVisiting_card().equals("")){

                            InfoData cci = new InfoData();
                            cci.setTitle("Visiting Card");
                            cci.setDrawable(R.drawable.visiting_card_icon);
                            cci.setUrl(user.getVisiting_card());
                            infoDataArrayList.add(cci);
                        }
                        // Social links go into socialList in a fixed order: Facebook, Instagram,
                        // FB Page, Messenger, LinkedIn, Twitter and YouTube, then Telegram and
                        // Snapchat further down.
                        if (user.getFacebook() != null && !user.getFacebook().equals("")){

                            InfoData cci = new InfoData();
                            cci.setTitle("Facebook");
                            cci.setDrawable(R.drawable.facebook_logo);
                            cci.setUrl(user.getFacebook());
                            socialList.add(cci);

                        }
                        if(user.getInstagram()!=null && !user.getInstagram().equals("")) {

                            InfoData cci = new InfoData();
                            cci.setTitle("Instagram");
                            cci.setDrawable(R.drawable.instagram);
                            cci.setUrl(user.getInstagram());
                            socialList.add(cci);

                        }
                        if(user.getFacebookPage()!=null && !user.getFacebookPage().equals("")){

                            InfoData cci = new InfoData();
                            cci.setTitle("FB Page");
                            cci.setDrawable(R.drawable.facebook_page);
                            cci.setUrl(user.getFacebookPage());
                            socialList.add(cci);

                        } if(user.getFb_messenger()!=null && !user.getFb_messenger().equals("")){

                            InfoData cci = new InfoData();
                            cci.setTitle("Messenger");
                            cci.setDrawable(R.drawable.messenger);
                            cci.setUrl(user.getFb_messenger());
                            socialList.add(cci);

                        }  if(user.getLinkdin()!=null && !user.getLinkdin().equals("")){

                            InfoData cci = new InfoData();
                            cci.setTitle("LinkedIn");
                            cci.setDrawable(R.drawable.linkedin);
                            cci.setUrl(user.getLinkdin());
                            socialList.add(cci);

                        } if(user.getTwitter()!=null && !user.getTwitter().equals("")){

                            InfoData cci = new InfoData();
                            cci.setTitle("Twitter");
                            cci.setDrawable(R.drawable.twitter);
                            cci.setUrl(user.getTwitter());
                            socialList.add(cci);

                        } if(user.getYoutubeLink()!=null && !user.getYoutubeLink().equals("")){

                            InfoData cci = new InfoData();
                            cci.setTitle("YouTube");
                            cci.setDrawable(R.drawable.youtube);
                            cci.setUrl(user.getYoutubeLink());
                            socialList.add(cci);

                        }
                    // Payment ids go into infoDataArrayList3, the list already bound to the
                    // payment grid. initViews recreates that list for each view, so entries do not
                    // pile up across views.
                    if (user.getHike()!= null && !user.getHike().equals("")){

                        InfoData cci = new InfoData();
                        cci.setTitle("UPI Id");
                        cci.setDrawable(R.drawable.hike);
                        cci.setUrl(user.getHike());
                        infoDataArrayList3.add(cci);

                    }

                    if (user.getGpay()!= null && !user.getGpay().equals("")){

                        InfoData cci = new InfoData();
                        cci.setTitle("GPay");
                        cci.setDrawable(R.drawable.google_pay);
                        cci.setUrl(user.getGpay());
                        infoDataArrayList3.add(cci);

                    }
                    if (user.getPhone_pay()!= null && !user.getPhone_pay().equals("")){

                        InfoData cci = new InfoData();
                        cci.setTitle("PhonePe");
                        cci.setDrawable(R.drawable.phone_pay);
                        cci.setUrl(user.getPhone_pay());
                        infoDataArrayList3.add(cci);

                    }
                    if (user.getPaytm()!= null && !user.getPaytm().equals("")){

                        InfoData cci = new InfoData();
                        cci.setTitle("Paytm");
                        cci.setDrawable(R.drawable.paytm);
                        cci.setUrl(user.getPaytm());
                        infoDataArrayList3.add(cci);

                    }
                    if (user.getAmazon_pay()!= null && !user.getAmazon_pay().equals("")){

                        InfoData cci = new InfoData();
                        cci.setTitle("Amazon pay");
                        cci.setDrawable(R.drawable.amazon_pay);
                        cci.setUrl(user.getAmazon_pay());
                        infoDataArrayList3.add(cci);

                    }

                    // The payment heading is shown only when at least one payment id exists.
                    if (infoDataArrayList3.size()>0){
                        payment.setVisibility(View.VISIBLE);
                    }else {
                        payment.setVisibility(View.GONE);
                    }

                    // Needed because the payment adapter was attached to this list before the list
                    // was filled. The contacts and social adapters below are built on lists that
                    // are already complete.
                    contactsInfoAdapter.notifyDataSetChanged();


                    // Telegram and Snapchat come after the payment block but still go into
                    // socialList, so they are always the last social tiles. The social adapter is
                    // created only afterwards, so no notify is needed for them.
                    if(user.getTelegram()!=null && !user.getTelegram().equals("")){

                        InfoData cci = new InfoData();
                        cci.setTitle("Telegram");
                        cci.setDrawable(R.drawable.telegram);
                        cci.setUrl(user.getTelegram());
                        socialList.add(cci);

                    }
                    if(user.getSnapchat()!=null && !user.getSnapchat().equals("")){

                        InfoData cci = new InfoData();
                        cci.setTitle("Snapchat");
                        cci.setDrawable(R.drawable.snapchat);
                        cci.setUrl(user.getSnapchat());
                        socialList.add(cci);

                    }


                    // The contacts and social grids get their adapters only now, after their lists
                    // are complete. The documents tile added later reaches the grid through
                    // notifyItemInserted on cardContactsInfoAdapter.
                    cardContactsInfoAdapter = new CardContactsInfoAdapter(infoDataArrayList, recyclerViewContactsInfo, mContext);
                    recyclerViewContactsInfo.setAdapter(cardContactsInfoAdapter);

                    cardContactsInfoAdapter2 = new CardContactsInfoAdapter(socialList, recyclerViewSocialMedia, mContext);
                    recyclerViewSocialMedia.setAdapter(cardContactsInfoAdapter2);

                    // The social heading follows the same rule as the payment heading.
                    if(socialList.size()==0){
                        soc.setVisibility(View.GONE);
                    }else {
                        soc.setVisibility(View.VISIBLE);
                    }

                        // The logo is shown unless, after a fixed URL prefix is stripped, what
                        // remains contains "Demo_no_image". The full URL, not the stripped one,
                        // goes to Picasso. An empty logo, that marker or a failed load all hide
                        // the company block emplay.
                        if (user.getCompanyLogo() != null && !user.getCompanyLogo().equals("")) {
                            String logoPath = user.getCompanyLogo().replace("http:\\/\\/biztap.example\\/card\\/uploads\\/logo\\/", "");

                            if (logoPath.contains("Demo_no_image")) {
                                emplay.setVisibility(View.GONE);
                            } else {
                                emplay.setVisibility(View.VISIBLE);

                                Picasso.with(mContext).load(user.getCompanyLogo()).into(iv_company, new com.squareup.picasso.Callback() {
                                    @Override
                                    public void onSuccess() {
                                    }

                                    @Override
                                    public void onError() {

                                        emplay.setVisibility(View.GONE);


                                    }
                                });
                            }
                        }else {
                            emplay.setVisibility(View.GONE);
                        }
                        // The avatar is a loaded photo only when the profile URL is non-null and
                        // non-empty, does not contain "Demo_no_image" and loads. Every other path,
                        // a failed load included, hides iv_profile and shows a round initials
                        // drawable in iv_profile_name. That drawable uses the stored card colour,
                        // or Color.BLUE when none is stored.
                        if (user.getProfile() != null) {

                            if (!user.getProfile().equals("")) {
                                String profilePath = user.getProfile().replace("http:\\/\\/biztap.example\\/card\\/uploads\\/profile\\/", "");
                                if (profilePath.contains("Demo_no_image")) {
                                    int cardColor = Color.BLUE;
                                    if (user.getCardColor() != null && !user.getCardColor().equals(""))
                                        cardColor = Integer.parseInt(user.getCardColor());
                                    String initials;
                                    // Initials come from the first letters of the first two
                                    // space-separated words, extra spaces skipped. For example,
                                    // "Jane Doe" gives "JD" and "Jane" gives "J".
                                    if (user.getCardName().trim().contains(" ")) {
                                        String[] split = user.getCardName().trim().split(" +");
                                        initials = split[0].substring(0, 1) + split[1].substring(0, 1);
                                    } else
                                        initials = user.getCardName().trim().substring(0, 1);
                                    // buildRound draws the initials on a filled circle of
                                    // cardColor.
                                    TextDrawable drawable = TextDrawable.builder().buildRound(initials, cardColor);
                                    iv_profile.setVisibility(View.GONE);
                                    iv_profile_name.setVisibility(View.VISIBLE);
                                    iv_profile_name.setImageDrawable(drawable);
                                }else {
                                    // Picasso loads asynchronously, so onError runs later on the
                                    // main thread and swaps in the initials avatar at that point.
                                    Picasso.with(mContext).load(user.getProfile()).into(iv_profile, new com.squareup.picasso.Callback() {
                                        @Override
                                        public void onSuccess() {
                                        }
                                        
                                        @Override
                                        public void onError() {
                                            // The same initials avatar as in the "Demo_no_image"
                                            // case, built here because the photo could not be
                                            // loaded.
                                            int cardColor = Color.BLUE;
                                            if (user.getCardColor() != null && !user.getCardColor().equals(""))
                                                cardColor = Integer.parseInt(user.getCardColor());
                                            String initials;
                                            if (user.getCardName().trim().contains(" ")) {
                                                String[] split = user.getCardName().trim().split(" +");
                                                initials = split[0].substring(0, 1) + split[1].substring(0, 1);
                                            } else
                                                initials = user.getCardName().trim().substring(0, 1);
                                            TextDrawable drawable = TextDrawable.builder().buildRound(initials, cardColor);
                                            iv_profile.setVisibility(View.GONE);
                                            iv_profile_name.setVisibility(View.VISIBLE);
                                            iv_profile_name.setImageDrawable(drawable);
                                        }
                                    });
                                }
                            } else {
                                // An empty profile URL also gets the initials avatar.
                                int cardColor = Color.BLUE;
                                if (user.getCardColor() != null && !user.getCardColor().equals(""))
                                    cardColor = Integer.parseInt(user.getCardColor());
                                String initials;
                                if (user.getCardName().trim().contains(" ")) {
                                    String[] split = user.getCardName().trim().split(" +");
                                    initials = split[0].substring(0, 1) + split[1].substring(0, 1);
                                } else
                                    initials = user.getCardName().trim().substring(0, 1);
                                TextDrawable drawable = TextDrawable.builder().buildRound(initials, cardColor);
                                iv_profile.setVisibility(View.GONE);
                                iv_profile_name.setVisibility(View.VISIBLE);
                                iv_profile_name.setImageDrawable(drawable);

                            }
                        } else {
                            // A null profile URL gets the initials avatar as well.
                            int cardColor = Color.BLUE;
                            if (user.getCardColor() != null && !user.getCardColor().equals(""))
                                cardColor = Integer.parseInt(user.getCardColor());
                            String initials;
                            if (user.getCardName().trim().contains(" ")) {
                                String[] split = user.getCardName().trim().split(" +");
                                initials = split[0].substring(0, 1) + split[1].substring(0, 1);
                            } else
                                initials = user.getCardName().trim().substring(0, 1);
                            TextDrawable drawable = TextDrawable.builder().buildRound(initials, cardColor);
                            iv_profile.setVisibility(View.GONE);
                            iv_profile_name.setVisibility(View.VISIBLE);
                            iv_profile_name.setImageDrawable(drawable);
                        }
                    }


            }else {
                // With no created card, the first-time layout that initViews hid is shown. Its
                // proce button leads to registration.
                firsttime.setVisibility(View.VISIBLE);
            }
        }
        return v;
    }

    /**
     * Returns true only when the package manager finds packageName,
     * and false on NameNotFoundException.
     */
    private boolean whatsappInstalledOrNot(String packageName) {
        PackageManager pm = mContext.getPackageManager();
        boolean app_installed = false;
        try {
            // GET_ACTIVITIES only controls what the returned info includes. Here only whether the
            // call throws matters.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Finds every view of the inflated layout and sets all click and colour listeners. No card
     * data is read here, so each listener reads user at tap time. It also resets firsttime to GONE
     * and creates the empty payment list together with its adapter.
     */
    private void initViews(View view) {

         btn_back_edit_profile = view.findViewById(R.id.btn_back_edit_profile);
        title = view.findViewById(R.id.title);

        tv_company_name = view.findViewById(R.id.tv_company_name);
        title.setText("Employee Card");
        firsttime = view.findViewById(R.id.firsttime);
        proce = view.findViewById(R.id.proce);
        firsttime.setVisibility(View.GONE);
        // Pops the top entry of the activity's back stack, returning to the screen that added this
        // one.
        btn_back_edit_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((FragmentActivity) mContext).getSupportFragmentManager().popBackStack();
            }
        });
        qr_code = view.findViewById(R.id.qr_code);
        qr_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PermissionUtil permissionUtil = new PermissionUtil();
                // With the camera permission present, the QR button goes straight to the scanner.
                // Without it, the permission is requested with PERMISSIONS_PHOTO and the scanner
                // opens from onRequestPermissionsResult. Without a loaded card the tap does nothing.
                if (user != null && permissionUtil.checkMarshMellowPermission()) {
                    if (permissionUtil.verifyPermissions(mContext, permissionUtil.getCameraPermissions())) {
                        FragmentManager fragmentManager = ((FragmentActivity) mContext).getSupportFragmentManager();
                        QRScannerFragment qrScannerFragment = new QRScannerFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("card_id", user.getCardId());
                        bundle.putString("card_name", user.getCardName());
                        qrScannerFragment.setArguments(bundle);
                        fragmentManager.beginTransaction().replace(R.id.homePageContainer, qrScannerFragment, "first").addToBackStack(null).commit();

                    } else {
                        //If Permissions not Available->Request Permissions
                        requestPermissions(permissionUtil.getCameraPermissions(), PERMISSIONS_PHOTO);
                    }
                }

            }
        });
        recyclerViewContactsInfo = view.findViewById(R.id.rv_contact_info);
        recyclerViewSocialMedia = view.findViewById(R.id.rv_social_media);
        tv_name = view.findViewById(R.id.tv_name);
         cont = view.findViewById(R.id.cont);
        soc = view.findViewById(R.id.soc);
        tv_reg_no = view.findViewById(R.id.tv_reg_no);
        tv_qualification = view.findViewById(R.id.tv_qualification);
        tv_speciality = view.findViewById(R.id.tv_speciality_designation);
        iv_profile  = view.findViewById(R.id.iv_profile);
        iv_company  = view.findViewById(R.id.iv_company);
        iv_profile_name = view.findViewById(R.id.iv_profile_name);
        btn_edit = view.findViewById(R.id.btn_edit);
        payment = view.findViewById(R.id.payment);
        btn_share = view.findViewById(R.id.btn_share);
        colourPick = view.findViewById(R.id.colorPick);
        colourPicker = view.findViewById(R.id.colourPicker);
        colorslect = view.findViewById(R.id.colorslect);
        colorsCancel = view.findViewById(R.id.colorsCancel);
        colorPickDil = view.findViewById(R.id.colorPickDil);
        relBack = view.findViewById(R.id.relBack);
        fram2 = view.findViewById(R.id.fram2);
        trapex = view.findViewById(R.id.trapex);
        fram1 = view.findViewById(R.id.fram1);
        emplay = view.findViewById(R.id.emplay);

        // All three grids lay out their tiles vertically, three per row.
        recyclerViewContactsInfo.setLayoutManager(new GridLayoutManager(mContext, 3,GridLayoutManager.VERTICAL,false));
        recyclerViewContactsInfo.setNestedScrollingEnabled(false);
        recyclerViewSocialMedia.setLayoutManager(new GridLayoutManager(mContext, 3,GridLayoutManager.VERTICAL,false));
        recyclerViewSocialMedia.setNestedScrollingEnabled(false);
        infoDataArrayList3 = new ArrayList<>();
        RecyclerView rvPayment = view.findViewById(R.id.payment_recycler);
        rvPayment.setLayoutManager(new GridLayoutManager(mContext, 3,GridLayoutManager.VERTICAL,false));
        // getContext() is the same context as mContext here, since mContext was set just before
        // initViews ran.
        contactsInfoAdapter = new CardContactsInfoAdapter(infoDataArrayList3, rvPayment, getContext());
        rvPayment.setAdapter(contactsInfoAdapter);
        // Tapping a payment tile passes its UPI id to Utils.onSupported, using this fragment's
        // child fragment manager.
        contactsInfoAdapter.onClickLisitnerAbstrack(upiId -> {
            Utils.onSupported(getChildFragmentManager(), upiId);
        });

        // Every pick updates temp_color and tints the card at once. Nothing is saved until Select.
        colourPick.setColorSelectionListener(new SimpleColorSelectionListener() {
            @Override
            public void onColorSelected(int color) {
                temp_color = color;
                changeColor(color);

            }
        });
        // Opens the inline colour panel. Select and Cancel both hide it again.
        colourPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorPickDil.setVisibility(View.VISIBLE);
            }
        });
        // The server update reads temp_color; perm_color advances only once the server has saved
        // it.
        colorslect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorPickDil.setVisibility(View.GONE);
                // The panel closes before the reply arrives. If the update fails, the preview
                // keeps the picked tint while perm_color keeps the old colour, so a later Cancel
                // still returns to the saved one.
                UpdateProfileDetails2();
            }
        });
        // Cancel only reverts the on-screen tint and the pick to perm_color. Nothing is sent to the
        // server.
        colorsCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorPickDil.setVisibility(View.GONE);
                changeColor(temp_color = perm_color);
            }
        });

        // Edit and proce open the same registration screen with the current user as a Parcelable.
        // That user is null when no card was loaded.
        btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                FragmentManager fragmentManager = ((FragmentActivity) mContext).getSupportFragmentManager();
                EmployeeRegistrationFragment employeeRegistrationFragment = new EmployeeRegistrationFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("user", user);
                employeeRegistrationFragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.homePageContainer, employeeRegistrationFragment, "first").addToBackStack(null).commit();


            }
        });
        proce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                FragmentManager fragmentManager = ((FragmentActivity) mContext).getSupportFragmentManager();
                EmployeeRegistrationFragment employeeRegistrationFragment = new EmployeeRegistrationFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("user", user);
                employeeRegistrationFragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.homePageContainer, employeeRegistrationFragment, "first").addToBackStack(null).commit();


            }
        });
        // A non-empty company logo URL opens full screen in ImageViewFragment and is added to the
        // back stack.
        iv_company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (user.getCompanyLogo() != null && !user.getCompanyLogo().equals("")) {

                    ImageViewFragment imageViewFragment = new ImageViewFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("image", user.getCompanyLogo());
                    imageViewFragment.setArguments(bundle);
                    FragmentManager fragmentManager = ((FragmentActivity) mContext).getSupportFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.homePageContainer, imageViewFragment).addToBackStack(null).commit();
                }
            }
        });
        // The profile photo does the same, under the tag "image_preview".
        iv_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (user.getProfile() != null && !user.getProfile().equals("")) {
                    ImageViewFragment imageViewFragment = new ImageViewFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("image", user.getProfile());
                    imageViewFragment.setArguments(bundle);
                    FragmentManager fragmentManager = ((FragmentActivity) mContext).getSupportFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.homePageContainer, imageViewFragment, "image_preview").addToBackStack(null).commit();
                }
            }
        });
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a loaded card there is nothing to share.
                if (user == null) return;
                // Plain-text ACTION_SEND through a chooser. The message carries the card name and
                // a link built from the stored user id and the card id, joined by underscores
                // after a "2_" prefix.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);

                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Profile Card Invite - Biztap");

                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hello, " + user.getCardName() +
                        " has shared this digital & clickable Employee Card. Please click on the link below to view Employee Card - " +
                        "https://biztap.example/card/Deeplink.php/2_" + manager.getPreferences(mContext, "user_id") + "_" +
                        user.getCardId() +

                        "\nThis card is created via Biztap App. To download this app: " +
                        "https://play.google.com/store/apps/details?id=com.biztap.app");
                sendIntent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(sendIntent, null);

                startActivity(shareIntent);

            }
        });
    }
    /**
     * SRC_ATOP keeps each background's shape and alpha and paints color over its opaque pixels, so
     * shaped section backgrounds stay shaped. The Select button instead gets a plain colour
     * background that replaces its drawable. Every view used here must already be found, so this
     * is only called after initViews.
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
     * Hashes the platform-default-charset bytes of message with MD5 and writes each of the 16
     * digest bytes as two lowercase hex digits, giving 32 characters. The 0xFF mask turns a
     * negative byte into 0 to 255 first, so the byte -1 prints as "ff". It returns "" if MD5 is
     * unavailable.
     */
    public String md5(String message) {
        try {
            MessageDigest m = MessageDigest.getInstance("MD5");
            m.update(message.getBytes());
            byte[] digest = m.digest();
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < digest.length; i++)
                hexString.append(String.format("%02x", 0xFF & digest[i]));
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Shows a full-screen, cancellable dialog whose WebView, with JavaScript on, opens url_data
     * through an embedded online document viewer. The download button hands url_data itself to an
     * ACTION_VIEW intent typed text/html.
     */
    private void popupWebView(String header_text, String footer_text, String url_data, int status) {
        final Dialog popup_web_view = new Dialog(mContext);
        popup_web_view.setCancelable(true);
        popup_web_view.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(popup_web_view.getWindow()).setGravity(Gravity.CENTER);
        popup_web_view.setContentView(R.layout.popup_web_view);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // setContentView comes first so the layout exists for findViewById. The window's own
        // attributes are copied and then widened to fill the screen in both directions.
        lp.copyFrom(Objects.requireNonNull(popup_web_view.getWindow()).getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        popup_web_view.getWindow().setAttributes(lp);
        WebView web_view = popup_web_view.findViewById(R.id.web_view);

        Button btn_download = popup_web_view.findViewById(R.id.btn_download);

        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url=" + url_data);
        btn_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setDataAndType(Uri.parse(url_data), "text/html");
                mContext.startActivity(browserIntent);
            }
        });

        popup_web_view.show();
    }

    /**
     * onDestroyView calls clear rather than dispose, which leaves the bag usable. The request
     * started by the next onCreateView is therefore still tracked.
     */
    CompositeDisposable mBag = new CompositeDisposable();
    /**
     * Receives the single documents reply for the request started in onCreateView.
     */
    SingleObserver<ResponseDocuments> responseDocuments = new SingleObserver<ResponseDocuments>() {
        @Override
        public void onSubscribe(Disposable d) {
            mBag.add(d);
        }

        @Override
        public void onSuccess(ResponseDocuments documents) {
            // A tile is added only when the message is exactly "Document List" and at least one
            // document came back. Any other message is logged and otherwise ignored.
            if (documents != null) {
                Log.e("TAG", "ResponseDocuments: >> " + documents.getMessage());
                if (documents.getMessage() != null) {
                    if (documents.getMessage().equals("Document List")) {

                        // Without a card (no arguments, none created, no cached user) there is no
                        // contacts grid to add the tile to.
                        if (documents.getDocuments().size() > 0 && cardContactsInfoAdapter != null) {
                            // The tile carries no url and is appended at the end of the contacts
                            // grid, after every tile built in onCreateView.
                            InfoData cci = new InfoData();
                            cci.setTitle("Documents");
                            cci.setDrawable(R.drawable.brochure_document);
                            infoDataArrayList.add(cci);
                            cardContactsInfoAdapter.notifyItemInserted(infoDataArrayList.size() - 1);
                            // The "employee" keyword is passed to the adapter after the insert.
                            cardContactsInfoAdapter.setStringKeyword("employee");
                        }
                    }
                }

            }else {
                Toast.makeText(fragmentActivity, "" + documents.getMessage(), Toast.LENGTH_SHORT).show();


            }
        }
        @Override
        public void onError(Throwable e) {
            // Any error from the request is logged and shown as a generic toast, with no retry.
            Log.e("TAG", "onError: ResponseDocuments >> " + e.toString());
            Toast.makeText(fragmentActivity,"Something went wrong, Please try again.", Toast.LENGTH_SHORT).show();


        }
    };

    /**
     * Sends temp_color for the stored employee card as two text parts: the signed decimal int and
     * a #RRGGBB string of its low 24 bits. For example, 0xFF3366CC goes as "-13408564" and
     * "#3366CC", so alpha survives only in the decimal form. Without connectivity it shows a toast
     * and sends nothing.
     */
    public void UpdateProfileDetails2() {
        if (Utils.isConnectingToInternet(mContext)) {


            WebServices service = RetrofitClient.getInstance().create(WebServices.class);
            RequestBody rb_user_id = RequestBody.create(MediaType.parse("text/plain"), manager.getPreferences(mContext, "user_id"));

            String colorHexadecimal = String.format("#%06X", (0xFFFFFF & temp_color));
            RequestBody rb_card_color = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(temp_color));
            RequestBody rb_card_hexadecimal_color = RequestBody.create(MediaType.parse("text/plain"), colorHexadecimal);

            RequestBody emp_card_id;

            // A missing card id is sent as an empty part rather than being left out.
            if (manager.contains(mContext, "emp_card_id")) {
                emp_card_id = RequestBody.create(MediaType.parse("text/plain"), manager.getPreferences(mContext, "emp_card_id"));
            } else {
                emp_card_id = RequestBody.create(MediaType.parse("text/plain"), "");
            }

            Call<ResponseEmp> call = service.UpdateEmployeeColor(rb_user_id, emp_card_id, rb_card_color, rb_card_hexadecimal_color);
            call.enqueue(new Callback<ResponseEmp>() {
                @Override
                public void onResponse(Call<ResponseEmp> call, Response<ResponseEmp> response) {
                    ResponseEmp regRes = response.body();
                    // Success needs a body, a success field of "Success" and a message of
                    // "Employee Card Added", both compared ignoring case. Anything else counts as
                    // failure, including an HTTP error with no body.
                    if (regRes != null && regRes.getSuccess().equalsIgnoreCase("Success") && regRes.getMessage().equalsIgnoreCase("Employee Card Added")) {

                        Toast.makeText(mContext, "Card Details Updated", Toast.LENGTH_SHORT).show();
                        // The reply's user replaces the cached "user_emp", so the next
                        // onCreateView reads the saved colour instead of the old one.
                        perm_color = temp_color;
                        manager.setObjectEmp(mContext, "user_emp", regRes.getUser());
                    } else {
                        Toast.makeText(mContext, "Profile Update Error", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseEmp> call, Throwable t) {
                    Log.e("Error  ***", String.valueOf(t.getMessage()));

                    Toast.makeText(mContext, "Profile Update Error", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(mContext, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Contacts tiles of the shown card. The field stays null until onCreateView builds it, and the
     * documents observer only touches it once cardContactsInfoAdapter is non-null.
     */
    private ArrayList<InfoData> infoDataArrayList;
    @Override
    public void onModalOptionSelected(String tag, Option option) {
        Utils.ChooseDataWisily(option.getId(), fragmentActivity.getApplicationContext());

    }
}
