/*
 * Shows the stored user's personal card: name and detail texts, a profile photo or an initials
 * badge, and three grids of tiles for contact, social and payment entries, all built from a User
 * object kept by SessionManager. onCreateView checks arguments and session flags and takes one of
 * three paths: it draws the card, it opens the registration screen, or it shows a first-time panel
 * whose button opens registration. At the same time it asks an activity-scoped view model for the
 * card's documents, and a non-empty answer appends a Documents tile to the contact grid. A color
 * picker previews a tint over the card sections through changeColor. Confirming posts the color to
 * the server, and cancelling restores the last saved color from the static perm_color. Header
 * buttons lead to editing, sharing a card link, viewing the profile photo, or a QR scanner that
 * needs the camera permission.
 */
package com.talnebex.cardcoco.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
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
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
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
 * Also serves as the listener for a modal bottom sheet, whose chosen option is handed to Utils in
 * onModalOptionSelected.
 */
public class PersonalCardPreviewFragment extends Fragment  implements ModalBottomSheetDialogFragment.Listener  {
    String whatsapp_url="", facebook_url="", linkedin_url="", twitter_url="", instagram_url="", skype_url="", website_url="",
    facebook_page_url="", youtube_url ="", mail_id="", mobile_no="", address_gmaps="", resume_url="";
    /**
     * Adapter for the contact grid; it is created only when a card is drawn, so the documents
     * observer relies on infoDataArrayList being non-null before it uses this.
     */
    CardContactsInfoAdapter cardContactsInfoAdapter;
    /**
     * Adapter for the social grid, built over a local list in onCreateView.
     */
    CardContactsInfoAdapter cardContactsInfoAdapter2;
    RecyclerView recyclerViewContactsInfo, recyclerViewSocialMedia;
    TextView tv_name, tv_reg_no, tv_qualification, tv_speciality;
    CircleImageView iv_profile;
    ImageView iv_profile_none;
    ImageView btn_edit, btn_share;
    ImageView back;
    Context mContext;
    /**
     * Contact tiles in display order; stays null unless onCreateView reaches the card-drawing
     * branch, which the documents observer checks before appending.
     */
    private ArrayList<InfoData> infoDataArrayList;
    /**
     * Payment tiles; created in initViews so the payment adapter can wrap it before onCreateView
     * fills it.
     */
    private ArrayList<InfoData> infoDataArrayList3;
    TextView soc,cont;
    private TextView payment;

    /**
     * Request code passed to requestPermissions for the camera; onRequestPermissionsResult does
     * not compare against it.
     */
    public static final int PERMISSIONS_PHOTO = 149;
    FrameLayout fram1, fram2;
    SessionManager manager;
    ImageView qr_code;
    User user;
    View v;
    View view1;
    TextView title;

    ColorPicker colourPick;
    RelativeLayout colorPickDil;
    /**
     * Color currently previewed on the card; static, so every instance of this fragment shares it
     * and it outlives the view.
     */
    static int temp_color ;
    /**
     * Last color known to be saved on the server; Cancel falls back to it, and a successful color
     * update copies temp_color into it.
     */
    static int perm_color;
    RelativeLayout  trapex, relBack;
    Button colorsCancel;
    Button colorslect;
    ImageView colourPicker,no_image;
    RelativeLayout firsttime;
    TextView proce;
    /**
     * Holds the documents subscription so onDestroyView can dispose it.
     */
    CompositeDisposable mBag= new CompositeDisposable();
    /**
     * Obtained from the activity's ViewModelProvider, so the same instance is shared with other
     * fragments of that activity.
     */
    ApiViewHolder apiViewHolder;
/**
 * Set in onAttach and used for the view model scope, the toasts in the documents observer and the
 * bottom sheet handler.
 */
private FragmentActivity fragmentActivity;
    private CardContactsInfoAdapter contactsInfoAdapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Casts the context to FragmentActivity, so this fragment can only be attached to a
     * FragmentActivity; any other host throws ClassCastException here.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        fragmentActivity = (FragmentActivity) context;
    }
    /**
     * Every request code is handled the same way, and only the first grant result is checked. When
     * it is granted, the QR scanner opens with the card id and name, exactly as the qr_code click
     * does when the permission already exists.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            FragmentManager fm = ((FragmentActivity) mContext).getSupportFragmentManager();
            QRScannerFragment qrScannerFragment = new QRScannerFragment();
            Bundle args = new Bundle();
            args.putString("card_id", user.getCardId());
            args.putString("card_name",user.getCardName());
            qrScannerFragment.setArguments(args);
            fm.beginTransaction().replace(R.id.homePageContainer, qrScannerFragment,"first").addToBackStack(null).commit();
        }
    }
    /**
     * Builds the view, wires all listeners through initViews, and only when arguments are present
     * loads the stored user and chooses what to show. With no arguments the layout comes back with
     * the first-time panel hidden and no card content.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v=inflater.inflate(R.layout.card_personal,container,false);
        mContext = getContext();
        manager = new SessionManager();
        // initViews must run first: it finds every view and creates infoDataArrayList3 and the
        // payment adapter, which the code below fills and refreshes.
        initViews(v);

        if (getArguments() != null) {
            // Reads the card from the session under the "user_personal" key; a successful color
            // update writes under this key, so the next visit shows the saved color.
            user = manager.getObject(mContext, "user_personal");
            // The result is observed on the main thread, so it is posted there and cannot arrive
            // before this method returns. By then, when a card was drawn, the contacts list and
            // its adapter below exist and the documents tile can be appended to them.
            apiViewHolder = ViewModelProviders.of(fragmentActivity).get(ApiViewHolder.class);
            apiViewHolder.DocumentsList(manager.getPreferences(getContext(),"user_id")
                    ,manager.getPreferences(getContext(),"personal_card_id")).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(responseDocuments);
            // The "personal_card_created" flag decides between drawing the card and showing the
            // first-time panel; only the key's presence is tested, not its value.
            if (manager.contains(mContext, "personal_card_created")) {
                // A flag without a usable user, or a user without an id, sends the user to
                // registration with whatever user object was loaded, possibly null.
                if (user != null && user.getUserId() != null) {
                    if (user.getCardColor() != null && !user.getCardColor().equals("")) {
                        // The stored color is the decimal form of an ARGB int, so "-16776961"
                        // parses to 0xFF0000FF, opaque blue. Text that does not parse throws
                        // NumberFormatException out of onCreateView.
                        changeColor(perm_color = temp_color = Integer.parseInt(user.getCardColor()));
                    } else {
                        // Without a stored color the sections keep their own, which Cancel and an
                        // unmoved confirm keep too.
                        perm_color = temp_color = ContextCompat.getColor(mContext, R.color.previewCard);
                    }

                    // An empty name keeps the layout's text; the other header fields below are
                    // hidden instead when empty.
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
                    if (user.getDesignationName() != null && !user.getDesignationName().equals("")) {
                        tv_speciality.setText(user.getDesignationName());
                    } else {
                        tv_speciality.setVisibility(View.GONE);
                    }


                    // Tiles are added in the order of the checks below, and that order is the grid
                    // order, three per row.
                    infoDataArrayList = new ArrayList<>();
                    // Local list for the social grid; it is only reachable through
                    // cardContactsInfoAdapter2 after this method.
                    ArrayList<InfoData> infoDataArrayList2 = new ArrayList<>();

                    // Every tile check below skips null and empty values, so absent fields produce
                    // no tile rather than an empty one.
                    if (this.user.getAboutU() != null && !this.user.getAboutU().equals("")) {
                        InfoData itemM = new InfoData();
                        itemM.setTitle("Info");
                        itemM.setDrawable(R.drawable.info_icon);
                        itemM.setUrl(user.getAboutU());
                        infoDataArrayList .add(itemM);
                    }
                    if (this.user.getBrochure() != null && !this.user.getBrochure().equals("")) {

                        InfoData itemM = new InfoData();
                        itemM.setTitle("All Brochure");
                        itemM.setDrawable(R.drawable.brochure);
                        itemM.setUrl(user.getBrochure());
                        infoDataArrayList.add(itemM);
                    }

                    // One contact number feeds two tiles, Call and then Message, with the same
                    // number as their value.
                    if (user.getContactNumber() != null && !user.getContactNumber().equals("")) {
                        InfoData item = new InfoData();
                        item.setTitle("Call");
                        item.setDrawable(R.drawable.call__);
                        item.setUrl(user.getContactNumber());
                        infoDataArrayList.add(item);
                    }

                    if (user.getContactNumber() != null && !user.getContactNumber().equals("")) {
                        InfoData item = new InfoData();
                        item.setTitle("Message");
                        item.setDrawable(R.drawable.message);
                        item.setUrl(user.getContactNumber());
                        infoDataArrayList.add(item);
                    }

                    if (user.getMailId() != null && !user.getMailId().equals("")) {
                        InfoData item = new InfoData();
                        item.setTitle("Mail Id");
                        item.setDrawable(R.drawable.mail);
                        item.setUrl(user.getMailId());
                        infoDataArrayList.add(item);
                    }

                    if (user.getWebsite() != null && !user.getWebsite().equals("")) {
                        InfoData item = new InfoData();
                        item.setTitle("Website");
                        item.setDrawable(R.drawable.www);
                        item.setUrl(user.getWebsite());
                        infoDataArrayList.add(item);
                    }

                    // A value of "0" also counts as absent for both messaging numbers, so "0"
                    // produces no tile.
                    if (user.getWhatsappNo() != null && !user.getWhatsappNo().equals("") && !user.getWhatsappNo().equals("0")) {
                        InfoData item = new InfoData();
                        item.setTitle("WhatsApp");
                        item.setDrawable(R.drawable.whatsapp);
                        item.setUrl(user.getWhatsappNo());
                        infoDataArrayList.add(item);
                    }

                    if (user.getWhatsappBuss() != null && !user.getWhatsappBuss().equals("") && !user.getWhatsappBuss().equals("0")) {
                        InfoData item = new InfoData();
                        item.setTitle("WA Business");
                        item.setDrawable(R.drawable.whats_busi);
                        item.setUrl(user.getWhatsappBuss());
                        infoDataArrayList.add(item);
                    }

                    if (user.getResidenceAddress() != null && !user.getResidenceAddress().equals("")) {
                        InfoData item = new InfoData();
                        item.setTitle("Address");
                        item.setDrawable(R.drawable.res_add);
                        item.setUrl(user.getResidenceAddress());
                        infoDataArrayList.add(item);
                    }

                    if (user.getGooglemapAddress() != null && !user.getGooglemapAddress().equals("")) {
                        InfoData item = new InfoData();
                        item.setTitle("Work");
                        item.setDrawable(R.drawable.map);
                        item.setUrl(user.getGooglemapAddress());
                        infoDataArrayList.add(item);
                    }

                    if (user.getSkype() != null && !user.getSkype().equals("")) {
                        InfoData item = new InfoData();
                        item.setTitle("Skype");
                        item.setDrawable(R.drawable.skype);
                        item.setUrl(user.getSkype());
                        infoDataArrayList.add(item);
                    }

                    if (user.getResume() != null && !user.getResume().equals("")) {
                        InfoData item = new InfoData();
                        item.setTitle("Resume");
                        item.setDrawable(R.drawable.resume_);
                        item.setUrl(user.getResume());
                        infoDataArrayList.add(item);
                    }

                    if (user.getVisiting_card() != null && !user.getVisiting_card().equals("")) {
                        InfoData item = new InfoData();
                        item.setTitle("Visiting Card");
                        item.setDrawable(R.drawable.visiting_card_icon);
                        item.setUrl(user.getVisiting_card());
                        infoDataArrayList.add(item);
                    }



                    // Social tiles go to infoDataArrayList2; two more are appended after the
                    // payment block, so they end up last in that grid.
                    if (user.getFacebook() != null && !user.getFacebook().equals("")) {
                        InfoData item = new InfoData();
                        item.setTitle("Facebook");
                        item.setDrawable(R.drawable.facebook_logo);
                        item.setUrl(user.getFacebook());
                        infoDataArrayList2.add(item);
                    }

                    if (user.getInstagram() != null && !user.getInstagram().equals("")) {
                        InfoData item = new InfoData();
                        item.setTitle("Instagram");
                        item.setDrawable(R.drawable.instagram);
                        item.setUrl(user.getInstagram());
                        infoDataArrayList2.add(item);
                    }

                    if (user.getFacebookPage() != null && !user.getFacebookPage().equals("")) {
                        InfoData item = new InfoData();
                        item.setTitle("FB Page");
                        item.setDrawable(R.drawable.facebook_page);
                        item.setUrl(user.getFacebookPage());
                        infoDataArrayList2.add(item);
                    }

                    if (user.getFb_messenger() != null && !user.getFb_messenger().equals("")) {
                        InfoData item = new InfoData();
                        item.setTitle("Messenger");
                        item.setDrawable(R.drawable.messenger);
                        item.setUrl(user.getFb_messenger());
                        infoDataArrayList2.add(item);
                    }


                    if (user.getLinkdin() != null && !user.getLinkdin().equals("")) {
                        InfoData item = new InfoData();
                        item.setTitle("LinkedIn");
                        item.setDrawable(R.drawable.linkedin);
                        item.setUrl(user.getLinkdin());
                        infoDataArrayList2.add(item);
                    }

                    if (user.getTwitter() != null && !user.getTwitter().equals("")) {
                        InfoData item = new InfoData();
                        item.setTitle("Twitter");
                        item.setDrawable(R.drawable.twitter);
                        item.setUrl(user.getTwitter());
                        infoDataArrayList2.add(item);
                    }

                    if (user.getYoutubeLink() != null && !user.getYoutubeLink().equals("")) {
                        InfoData item = new InfoData();
                        item.setTitle("YouTube");
                        item.setDrawable(R.drawable.youtube);
                        item.setUrl(user.getYoutubeLink());
                        infoDataArrayList2.add(item);
                    }

                    // Payment tiles go to infoDataArrayList3, which initViews already attached to
                    // contactsInfoAdapter; the UPI Id tile carries the value of getHike.
                    if (user.getHike() != null && !user.getHike().equals("")) {
                        InfoData item = new InfoData();
                        item.setTitle("UPI Id");
                        item.setDrawable(R.drawable.hike);
                        item.setUrl(user.getHike());
                        infoDataArrayList3.add(item);
                    }

                    if (user.getGpay() != null && !user.getGpay().equals("")) {
                        InfoData item = new InfoData();
                        item.setTitle("GPay");
                        item.setDrawable(R.drawable.google_pay);
                        item.setUrl(user.getGpay());
                        infoDataArrayList3.add(item);
                    }
                    if (user.getPhone_pay() != null && !user.getPhone_pay().equals("")) {
                        InfoData item = new InfoData();
                        item.setTitle("PhonePe");
                        item.setDrawable(R.drawable.phone_pay);
                        item.setUrl(user.getPhone_pay());
                        infoDataArrayList3.add(item);
                    }

                    if (user.getPaytm() != null && !user.getPaytm().equals("")) {
                        InfoData item = new InfoData();
                        item.setTitle("Paytm");
                        item.setDrawable(R.drawable.paytm);
                        item.setUrl(user.getPaytm());
                        infoDataArrayList3.add(item);
                    }

                    if (user.getAmazon_pay() != null && !user.getAmazon_pay().equals("")) {
                        InfoData item = new InfoData();
                        item.setTitle("Amazon pay");
                        item.setDrawable(R.drawable.amazon_pay);
                        item.setUrl(user.getAmazon_pay());
                        infoDataArrayList3.add(item);
                    }
                    // The payment header shows only when at least one payment tile exists.
                    if (infoDataArrayList3.size() > 0 ){
                        payment.setVisibility(View.VISIBLE);
                    }else {
                        payment.setVisibility(View.GONE);
                    }
                    // The payment adapter was bound while its list was empty, so it has to be told
                    // that the whole list changed.
                    contactsInfoAdapter.notifyDataSetChanged();

                    // These two still belong to the social grid; the adapter for it is created
                    // just below, so adding them here is enough.
                    if (user.getTelegram() != null && !user.getTelegram().equals("")) {
                        InfoData item = new InfoData();
                        item.setTitle("Telegram");
                        item.setDrawable(R.drawable.telegram);
                        item.setUrl(user.getTelegram());
                        infoDataArrayList2.add(item);
                    }

                    if (user.getSnapchat() != null && !user.getSnapchat().equals("")) {
                        InfoData item = new InfoData();
                        item.setTitle("Snapchat");
                        item.setDrawable(R.drawable.snapchat);
                        item.setUrl(user.getSnapchat());
                        infoDataArrayList2.add(item);
                    }

                    // Both grids get "personal" as their keyword right after creation, as the
                    // documents observer does again after it adds a tile.
                    cardContactsInfoAdapter = new CardContactsInfoAdapter(infoDataArrayList, recyclerViewContactsInfo, mContext);
                    recyclerViewContactsInfo.setAdapter(cardContactsInfoAdapter);
                    cardContactsInfoAdapter.setStringKeyword("personal");

                    cardContactsInfoAdapter2 = new CardContactsInfoAdapter(infoDataArrayList2, recyclerViewSocialMedia, mContext);
                    recyclerViewSocialMedia.setAdapter(cardContactsInfoAdapter2);
                    cardContactsInfoAdapter2.setStringKeyword("personal");

                    // The social header follows whether any social tile exists; the payment header
                    // is handled above.
                    if (infoDataArrayList2.size() == 0) {
                        soc.setVisibility(View.GONE);
                    }else{
                        soc.setVisibility(View.VISIBLE);
                    }

                    // A null or empty profile value, or one whose file name contains
                    // "Demo_no_image", gets a round initials badge in place of the photo. Any
                    // other value is loaded from the network.
                    if (user.getProfile() != null) {
                        if (!user.getProfile().equals("")) {

                            // Strips a fixed escaped prefix from the profile value before looking
                            // for the placeholder marker, so only the remainder is tested.
                            if (user.getProfile().replace("http:\\/\\/profiles.example\\/card\\/uploads\\/profile\\/", "").contains("Demo_no_image")) {
                                // Badge color is the stored card color when present, otherwise
                                // Color.BLUE; the same parse rules as the card tint apply.
                                int color;
                                if (user.getCardColor() != null && !user.getCardColor().equals("")) {
                                    color = Integer.parseInt(user.getCardColor());
                                } else {
                                    color = Color.BLUE;
                                }
                                String initial;
                                // Initials come from the trimmed name: "Ana  Maria Lopez" splits
                                // on runs of spaces into three words and gives "AM", while "Ana"
                                // gives "A". Only the first two words count.
                                if (user.getCardName().trim().contains(" ")) {
                                    String[] separated = user.getCardName().trim().split(" +");
                                    initial = separated[0].substring(0, 1) + separated[1].substring(0, 1);
                                } else {
                                    initial = user.getCardName().trim().substring(0, 1);
                                }
                                TextDrawable textDrawable = TextDrawable.builder()
                                        .buildRound(initial, color);
                                // The circular photo view is hidden and the badge shown in
                                // iv_profile_none, so its click handler can't be reached in this
                                // case.
                                iv_profile.setVisibility(View.GONE);
                                iv_profile_none.setImageDrawable(textDrawable);
                            } else {
                                // Loads the profile URL into the circular view; on failure the app
                                // logo drawable is loaded instead, and a failure of that is
                                // ignored.
                                Picasso.with(mContext).load(user.getProfile()).into(iv_profile, new com.squareup.picasso.Callback() {
                                    @Override
                                    public void onSuccess() {

                                    }

                                    @Override
                                    public void onError() {
                                        Picasso.with(mContext).load(R.drawable.cc_logo).into(iv_profile, new com.squareup.picasso.Callback() {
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
                            // Same initials badge as above, for an empty profile value.
                            int color;
                            if (user.getCardColor() != null && !user.getCardColor().equals("")) {
                                color = Integer.parseInt(user.getCardColor());
                            } else {
                                color = Color.BLUE;
                            }
                            String initial;
                            if (user.getCardName().trim().contains(" ")) {
                                String[] separated = user.getCardName().trim().split(" +");
                                initial = separated[0].substring(0, 1) + separated[1].substring(0, 1);
                            } else {
                                initial = user.getCardName().trim().substring(0, 1);
                            }
                            TextDrawable textDrawable = TextDrawable.builder()
                                    .buildRound(initial, color);
                            iv_profile.setVisibility(View.GONE);
                            iv_profile_none.setImageDrawable(textDrawable);
                        }
                    } else {
                        // Same initials badge again, for a null profile value.
                        int color;
                        if (user.getCardColor() != null && !user.getCardColor().equals("")) {
                            color = Integer.parseInt(user.getCardColor());
                        } else {
                            color = Color.BLUE;
                        }
                        String initial;
                        if (user.getCardName().trim().contains(" ")) {
                            String[] separated = user.getCardName().trim().split(" +");
                            initial = separated[0].substring(0, 1) + separated[1].substring(0, 1);
                        } else {
                            initial = user.getCardName().trim().substring(0, 1);
                        }
                        TextDrawable textDrawable = TextDrawable.builder()
                                .buildRound(initial, color);
                        iv_profile.setVisibility(View.GONE);
                        iv_profile_none.setImageDrawable(textDrawable);
                    }
                } else {
                    // Replaces this fragment in homePageContainer with registration and adds the
                    // step to the back stack, so Back returns here.
                    FragmentManager fm = ((FragmentActivity) mContext).getSupportFragmentManager();
                    PersonalRegistrationFragment personalRegistrationFragment = new PersonalRegistrationFragment();
                    Bundle args = new Bundle();
                    args.putParcelable("user", user);
                    personalRegistrationFragment.setArguments(args);
                    fm.beginTransaction().replace(R.id.homePageContainer, personalRegistrationFragment, "first").addToBackStack(null).commit();
                }
            } else {
                // No card has been created: the first-time panel becomes visible with a static
                // template image, and its button (wired in initViews) opens registration.
                firsttime.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(R.drawable.per_temp).into(no_image, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {

                    }
                });
            }
        }
        return  v;
    }

    /**
     * Clearing the bag disposes the documents subscription, so a late answer is not delivered once
     * the views are gone.
     */
    @Override
    public void onDestroyView() {
        mBag.clear();
        super.onDestroyView();
    }

    /**
     * Receives the document list for the stored user and card id. Its disposable goes into mBag,
     * which onDestroyView clears.
     */
    SingleObserver<ResponseDocuments> responseDocuments = new SingleObserver<ResponseDocuments>() {
        @Override
        public void onSubscribe(Disposable d) {
            mBag.add(d);
        }

        // The Documents tile carries no URL; it is only added when the card was drawn, the message
        // equals "Document List" exactly, and the list is non-empty.
        @Override
        public void onSuccess(ResponseDocuments responseDocuments) {
             if (responseDocuments != null) {
                 Log.e("TAG", "ResponseDocuments: >> " + responseDocuments.getMessage());
                 if (infoDataArrayList != null && responseDocuments.getMessage()!=null && responseDocuments.getMessage().equals("Document List") && responseDocuments .getDocuments().size() > 0) {
                     InfoData itemD = new InfoData();
                     itemD.setTitle("Documents");
                     itemD.setDrawable(R.drawable.brochure_document);
                     infoDataArrayList.add(itemD);
                     // Announces only the new last row: with 5 tiles the add makes the size 6, so
                     // position 5 is inserted.
                     cardContactsInfoAdapter.notifyItemInserted(infoDataArrayList.size() - 1);
                     cardContactsInfoAdapter.setStringKeyword("personal");
                 }
             } else {
                 Toast.makeText(fragmentActivity, ""+responseDocuments.getMessage(), Toast.LENGTH_SHORT).show();
             }


        }

        // Any network or mapping failure only logs and shows a generic toast; the card stays as
        // drawn.
        @Override
        public void onError(Throwable e) {
            Log.e("TAG", "onError: ResponseDocuments >> "+e.toString());
            Toast.makeText(fragmentActivity, "Something went wrong, Please try again.", Toast.LENGTH_SHORT).show();

        }
    };

    /**
     * Checks whether a package is installed, but both the found and the not-found paths return the
     * same ACTION_VIEW intent for the URL.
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
     * Returns true only when getPackageInfo finds the package; NameNotFoundException maps to
     * false.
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
     * Finds every view, sets up the three grids and attaches all click and color listeners. Many
     * handlers read user, which is only assigned later in onCreateView.
     */
    private void initViews(View v) {
        no_image = v.findViewById(R.id.no_image);
        title =  v.findViewById(R.id.title);
        // The header title is fixed here; the first-time panel starts hidden until onCreateView
        // finds no created card.
        title.setText("Personal Card");
        firsttime = v.findViewById(R.id.firsttime);
        proce = v.findViewById(R.id.proce);
        firsttime.setVisibility(View.GONE);
        // Opens registration with the current user, which may be null when no card was created
        // yet.
        proce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = ((FragmentActivity) mContext).getSupportFragmentManager();
                PersonalRegistrationFragment personalRegistrationFragment = new PersonalRegistrationFragment();
                Bundle args = new Bundle();
                args.putParcelable("user", user);
                personalRegistrationFragment.setArguments(args);
                fm.beginTransaction().replace(R.id.homePageContainer, personalRegistrationFragment, "first").addToBackStack(null).commit();

            }
        });
         recyclerViewContactsInfo = v.findViewById(R.id.rv_contact_info);
         recyclerViewSocialMedia = v.findViewById(R.id.rv_social_media);
         tv_name = v.findViewById(R.id.tv_name);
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
         qr_code = v.findViewById(R.id.qr_code);
         colorslect = v.findViewById(R.id.colorslect);
         colorsCancel = v.findViewById(R.id.colorsCancel);
         colorPickDil = v.findViewById(R.id.colorPickDil);
         relBack = v.findViewById(R.id.relBack);
         fram2 = v.findViewById(R.id.fram2);
         trapex = v.findViewById(R.id.trapex);
         fram1 =  v.findViewById(R.id.fram1);
        // Three columns for the contact grid; nested scrolling is turned off so the grid scrolls
        // with its parent rather than on its own.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext,3,GridLayoutManager.VERTICAL,false);
        recyclerViewContactsInfo.setLayoutManager(layoutManager);

        // Keeps up to 20 off-screen tile views cached so scrolling back does not rebind them.
        recyclerViewContactsInfo.setItemViewCacheSize(20);
        recyclerViewContactsInfo.setDrawingCacheEnabled(true);
        recyclerViewContactsInfo.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerViewContactsInfo.setNestedScrollingEnabled(false);

        // Created here rather than in onCreateView so the payment adapter can be built before the
        // user is loaded; onCreateView adds to this same list.
        infoDataArrayList3 = new ArrayList<>();
        RecyclerView recyclerViewH = v.findViewById(R.id.payment_recycler);
        recyclerViewH.setLayoutManager(new GridLayoutManager(mContext,3,GridLayoutManager.VERTICAL,false));
        recyclerViewH.setAdapter(contactsInfoAdapter = new CardContactsInfoAdapter(infoDataArrayList3, recyclerViewH, getContext()));
        // Taps on payment tiles pass only the tile's UPI id to Utils.onSupported.
        contactsInfoAdapter.onClickLisitnerAbstrack(upiId -> Utils.onSupported(getChildFragmentManager(), upiId));


         GridLayoutManager layoutManagerSoc = new GridLayoutManager(mContext,3,GridLayoutManager.VERTICAL,false);
        recyclerViewSocialMedia.setLayoutManager(layoutManagerSoc);
        recyclerViewSocialMedia.setNestedScrollingEnabled(false);

        // Each picker move updates only the preview color and tints the card; nothing is sent
        // until the confirm button is pressed.
        colourPick.setColorSelectionListener(new SimpleColorSelectionListener() {
            @Override
            public void onColorSelected(int color) {
                temp_color = color;
                changeColor(color);
            }
        });

        // The palette icon only reveals the picker panel; the panel is hidden again by confirm or
        // cancel.
        colourPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colorPickDil.setVisibility(View.VISIBLE);
            }
        });

        // Confirming hides the picker and sends temp_color to the server, which records it as
        // perm_color once saved.
        colorslect .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colorPickDil.setVisibility(View.GONE);
                UpdateProfileDetails2();
            }
        });
        // Back pops the activity's fragment back stack, returning to whatever screen added this
        // one.
        back = v.findViewById(R.id.btn_back_edit_profile);
                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FragmentActivity activity = (FragmentActivity) mContext;
                        FragmentManager fm = activity.getSupportFragmentManager();
                        fm.popBackStack();
                    }
                });
         // Nothing happens without a loaded card or when checkMarshMellowPermission returns false.
         // Without the camera permission this fragment requests it with PERMISSIONS_PHOTO, and the
         // grant path is handled in its onRequestPermissionsResult.
         qr_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera permission is checked on every tap, so a permission revoked in
                // settings leads to a new request.
                PermissionUtil permissionUtil = new PermissionUtil();
                if(user != null && permissionUtil.checkMarshMellowPermission()){
                    if (permissionUtil.verifyPermissions(mContext,permissionUtil.getCameraPermissions())){
                        FragmentManager fm = ((FragmentActivity) mContext).getSupportFragmentManager();
                        QRScannerFragment qrScannerFragment = new QRScannerFragment();
                        Bundle args = new Bundle();
                        args.putString("card_id", user.getCardId());
                        args.putString("card_name",user.getCardName());
                        qrScannerFragment.setArguments(args);
                        fm.beginTransaction().replace(R.id.homePageContainer, qrScannerFragment,"first").addToBackStack(null).commit();
                    }else{
                        // Asks for the camera permission from this fragment, so the answer arrives
                        // in this class's onRequestPermissionsResult.
                        requestPermissions(permissionUtil.getCameraPermissions(), PERMISSIONS_PHOTO);
                    }
                }
            }
        });

        // Hides the picker and sets both the preview and the tint back to perm_color, the last
        // confirmed color.
        colorsCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colorPickDil.setVisibility(View.GONE);
                changeColor(temp_color = perm_color);
            }
        });
        // Opens registration with the loaded user for editing; the back stack entry lets Back
        // return to this card.
        btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = ((FragmentActivity) mContext).getSupportFragmentManager();
                PersonalRegistrationFragment personalRegistrationFragment = new PersonalRegistrationFragment();
                Bundle args = new Bundle();
                args.putParcelable("user", user);
                personalRegistrationFragment.setArguments(args);
                fm.beginTransaction().replace(R.id.homePageContainer, personalRegistrationFragment,"first").addToBackStack(null).commit();
            }
        });
        // Opens a full image screen with the profile value, but only for a non-empty value; the
        // initials cases hide this view anyway.
        iv_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user.getProfile()!= null && !user.getProfile().equals("")){
                    ImageViewFragment imageViewFragment = new ImageViewFragment();
                    Bundle args = new Bundle();
                    args.putString("image", user.getProfile());
                    imageViewFragment.setArguments(args);
                    ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction().replace(R.id.homePageContainer, imageViewFragment, "image_preview").addToBackStack(null).commit();
                }
            }
        });


        // Builds a plain text share through the system chooser. The link ends in "1_" followed by
        // the stored user id, an underscore and the card id, so user 42 with card 7 gives
        // "1_42_7".
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a loaded card there is nothing to share.
                if (user == null) return;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);

                sendIntent.putExtra(Intent.EXTRA_SUBJECT,"Profile Card Invite - Card Coco");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hello, " + user.getCardName()
                        + " has shared this digital & clickable Personal Card. Please click on the link below to view Personal Card - " + "https://profiles.example/card/Deeplink.php/1_"
                        + manager.getPreferences(mContext, "user_id") + "_"+user.getCardId() + "\nThis card is created via Card Coco App. To download this app: https://play.google.com/store/apps/details?id=com.talnebex.cardcoco");
                sendIntent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(sendIntent, null);
                startActivity(shareIntent);
            }
        });
    }

    /**
     * Tints the five section backgrounds with SRC_ATOP, which keeps each background's shape and
     * alpha and replaces its color. The confirm button's background is set outright to the same
     * color.
     */
    public void changeColor(int color){
        fram2.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        fram1.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        soc.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        cont.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        payment.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

        colorslect.setBackgroundColor(color);

    }

    /**
     * Hashes the string's bytes in the platform default charset and writes each of the 16 digest
     * bytes as two lowercase hex digits, for 32 characters in total.
     */
    public String md5(String s) {
        MessageDigest digest;
        try   {
            digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte[] messageDigests = digest.digest();
            StringBuilder bin2hex = new StringBuilder();
            // The format "%02x" pads single-digit bytes, so a byte of 0x0A becomes "0a" and the
            // length stays fixed.
            for (byte messageDigest : messageDigests) bin2hex.append(String.format("%02x", messageDigest));
            return bin2hex.toString();
        }catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when MD5 is unavailable; callers then get an empty string rather than an
        // exception.
        return "";
    }

/**
 * Shows a dialog holding a QR code for the given text and a button that shares the card text along
 * with the bitmap through the chooser.
 */
private void popupWebView(String GoTo) {
    final Dialog dialog_data = new Dialog(mContext);
    dialog_data.setCancelable(true);
    dialog_data.requestWindowFeature(Window.FEATURE_NO_TITLE);
    // The window is required to exist here; a dialog without one would throw NullPointerException
    // before any layout is set.
    Objects.requireNonNull(dialog_data.getWindow()).setGravity(Gravity.CENTER);
    dialog_data.setContentView(R.layout.popup_web_view);
    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    params.copyFrom(dialog_data.getWindow().getAttributes());
    params.width = WindowManager.LayoutParams.MATCH_PARENT;
    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    dialog_data.getWindow().setAttributes(params);
    ImageView web_view = dialog_data.findViewById(R.id.web_view);
    Button btn_download= dialog_data.findViewById(R.id.btn_download);
    QRCodeWriter writer = new QRCodeWriter();
    Bitmap bmp = null;
    try {
        // Encodes the text into a 512 by 512 module matrix; if encoding fails, bmp stays null and
        // the image view keeps its layout content.
        BitMatrix bitMatrix = writer.encode(GoTo, BarcodeFormat.QR_CODE, 512, 512);
        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        // RGB_565 is enough because only black and white pixels are written; it uses half the
        // memory of ARGB_8888.
        bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        for (int x = 0; x < width; x++){
            for (int y = 0; y < height; y++){
                // Set bits become black pixels and clear bits white, one bitmap pixel per matrix
                // cell.
                bmp.setPixel(x, y, bitMatrix.get(x,y) ? Color.BLACK:Color.WHITE);
            }
        }
        web_view.setImageBitmap(bmp);
    } catch (WriterException e) {
        e.printStackTrace();
    }
    // Copied into an effectively final local so the click listener can capture it; it may be null
    // when encoding failed.
    Bitmap finalBmp = bmp;
    btn_download.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT,"Profile Card Invite - Card Coco");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Hello, " + user.getCardName()
                    + " has shared this digital & clickable Personal Card. Please click on the link below to view " +user.getType() +" Card - "
                    + "https://profiles.example/card/Deeplink.php/1_"+ manager.getPreferences(mContext, "user_id")
                    + "_"+user.getCardId() + "\nThis card is created via Card Coco App. To download this app: https://play.google.com/store/apps/details?id=com.talnebex.cardcoco");

            // The bitmap is passed as a Parcelable extra under EXTRA_STREAM, and it is shared
            // together with the text built above.
            sendIntent.putExtra(Intent.EXTRA_STREAM, finalBmp);
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent shareIntent = Intent.createChooser(sendIntent, "null");
            mContext.startActivity(shareIntent);
            dialog_data.dismiss();
        }
    });
    dialog_data.show();
}

    /**
     * Sends the previewed color for the personal card. Only a reply with success "Success" and
     * message "Personal Card Added" counts as saved; any other reply or a failure keeps perm_color
     * and shows an error toast.
     */
    public void UpdateProfileDetails2() {
        // With no connection nothing is sent, perm_color keeps its old value, and the tint stays
        // on the preview color.
        if (Utils.isConnectingToInternet(mContext)) {
            final WebServices service = RetrofitClient.getInstance().create(WebServices.class);
            RequestBody userId = RequestBody.create(MediaType.parse("text/plain"), manager.getPreferences(mContext,"user_id"));
            // The color is sent twice: as the signed decimal int, which onCreateView later parses
            // back, and as a hex string.
            RequestBody color = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(temp_color));
            // The mask drops the alpha byte, so 0xFF3366CC gives "#3366CC"; a fully transparent
            // color would produce the same text as its opaque form.
            String hexColor = String.format("#%06X", (0xFFFFFF & temp_color));
            RequestBody colorNative = RequestBody.create(MediaType.parse("text/plain"), hexColor);
            final RequestBody card_id;
            // Without a stored personal card id an empty card id is sent.
            if (manager.contains(mContext, "personal_card_id")){
                card_id = RequestBody.create(MediaType.parse("text/plain"), manager.getPreferences(mContext,"personal_card_id"));
            }else {
                card_id = RequestBody.create(MediaType.parse("text/plain"), "");
            }
            service.UpdatePersonalColor(userId, card_id, color,colorNative).enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    UserResponse userResponse = response.body();
                    // Success and message are compared ignoring case, after a null check on the
                    // body only; the result arrives on the main thread, as Retrofit's enqueue
                    // delivers callbacks there on Android.
                    if (userResponse != null && userResponse.getSuccess().equalsIgnoreCase("Success") && userResponse.getMessage().equalsIgnoreCase("Personal Card Added")){
                        Toast.makeText(mContext, "Card Details Updated", Toast.LENGTH_SHORT).show();
                        // Stores the confirmed color and replaces the session user with the
                        // server's copy, so Cancel and later visits both use the saved color.
                        perm_color = temp_color;
                        manager.setObject(mContext, "user_personal", userResponse.getUser());
                    }else{
                        Toast.makeText(mContext, "Profile Update Error", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {
                    // The failure message is logged through String.valueOf, so a null message is
                    // logged as "null".
                    Log.e("Error  ***", String.valueOf(t.getMessage()));
                    Toast.makeText(mContext, "Profile Update Error", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(mContext, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Passes the chosen option's id and the application context to Utils.ChooseDataWisily; the tag
     * is ignored.
     */
    @Override
    public void onModalOptionSelected(@Nullable String tag, @NonNull Option option) {
        Utils.ChooseDataWisily(option.getId(),fragmentActivity.getApplicationContext());

    }
}
