/*
 * Shows a student's digital card built from the User kept in session storage under "user_student",
 * and lets its owner recolour, share, edit or open a QR scanner for it. onCreate reads the stored
 * user and fills the name, qualification, registration and company lines. It then builds two
 * InfoData lists for the contact and social grids and draws either the remote profile photo or a
 * round initials badge. Buttons wired in initViews swap fragments into homePageContainer
 * (registration form, QR scanner, full image) or start a share chooser. The colour picker previews
 * through changeColor and shares the static temp_color and perm_color with UpdateProfileDetails2,
 * which posts the chosen colour and, on success, stores the returned user back into the session.
 */
package com.talnebex.cardcoco;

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
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.commit451.modalbottomsheetdialogfragment.ModalBottomSheetDialogFragment;
import com.commit451.modalbottomsheetdialogfragment.Option;
import com.talnebex.cardcoco.Adapter.CardContactsInfoAdapter;
import com.talnebex.cardcoco.Fragment.ImageViewFragment;
import com.talnebex.cardcoco.Fragment.QRScannerFragment;
import com.talnebex.cardcoco.Fragment.StudentRegistrationFragment;
import com.talnebex.cardcoco.ModelLayer.Entities.User;
import com.talnebex.cardcoco.ModelLayer.Entities.UserResponse;
import com.talnebex.cardcoco.ModelLayer.NetworkLayer.EndpointInterfaces.WebServices;
import com.talnebex.cardcoco.ModelLayer.NetworkLayer.Helpers.RetrofitClient;
import com.talnebex.cardcoco.ModelLayer.NewEntities3.InfoData;
import com.talnebex.cardcoco.SessionManager.SessionManager;
import com.talnebex.cardcoco.utils.PermissionUtil;
import com.talnebex.cardcoco.utils.Utils;
import com.madrapps.pikolo.ColorPicker;
import com.madrapps.pikolo.listeners.SimpleColorSelectionListener;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements the bottom-sheet listener so a chosen Option reaches onModalOptionSelected. All
 * screen state lives in view fields looked up once in initViews, plus the user read in onCreate
 * and the static colour pair.
 */
public class StudentCardPreviewActivity extends AppCompatActivity implements ModalBottomSheetDialogFragment.Listener {
    View rootView;
    /**
     * The card owner as read from the session in onCreate; it stays null when the intent carries
     * no extras, which is why the QR handler checks it. UpdateProfileDetails2 saves the server's
     * copy to the session but does not replace this field.
     */
    User user;
    /**
     * Every call made on it here passes a context and a key, such as user_student,
     * student_card_created, student_card_id or user_id.
     */
    SessionManager manager;
    ImageView iv_profile_none;
    TextView tv_name, tv_reg_no, tv_qualification, tv_speciality, cont, soc;
    TextView title, proce;
    ImageView btn_back_edit_profile, btn_share, btn_edit, colourPicker, qr_code, back, no_image;
    CircleImageView iv_profile;
    RecyclerView recyclerViewContactsInfo, recyclerViewSocialMedia;
    CardContactsInfoAdapter cardContactsInfoAdapter, cardContactsInfoAdapter2;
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
    ColorPicker colourPick;
    /**
     * Static, so both values are shared by every instance and survive recreation of this activity
     * within the same process. temp_color is the colour being previewed; perm_color is the last
     * one saved with the select button; both start from the card's colour (the sections' own
     * without one).
     */
    static int perm_color, temp_color;
    Button colorslect, colorsCancel;
    RelativeLayout colorPickDil, firsttime;
    RelativeLayout trapex, relBack;
    FrameLayout fram1, fram2;
    /**
     * Request code passed to requestPermissions for the camera; onRequestPermissionsResult does
     * not compare the code it receives against it.
     */
    public static final int PERMISSIONS_PHOTO = 149;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_student);

        manager = new SessionManager();

        rootView = getWindow().getDecorView();
        // Must run before any data is bound: it looks up every view that the code below writes to,
        // and it hides the first-time overlay, which only the no-card branch turns back on.
        initViews(rootView);


        // The extras' contents are never read; their presence alone decides whether anything is
        // loaded, so a launch without extras leaves the layout's default text and empty grids.
        if (getIntent().getExtras() != null) {
            user = manager.getObject(this, "user_student");

            // Three outcomes: flag missing gives the first-time overlay with a sample image; flag
            // set but no user or no user id opens the registration form over the card; otherwise
            // the card is rendered.
            if (manager.contains(this, "student_card_created")) {
                if (user != null && user.getUserId() != null) {
                    // Without a stored card colour the sections keep their own, which Cancel and
                    // an unmoved Select keep too.
                    perm_color = temp_color = ContextCompat.getColor(this, R.color.previewCard);
                    if (user.getCardColor() != null && !user.getCardColor().equals("")) {
                        // The card colour is stored as a signed decimal ARGB int, the same form
                        // UpdateProfileDetails2 sends: "-13408564" parses to 0xFF3366CC. A value
                        // that is not a decimal int makes Integer.parseInt throw
                        // NumberFormatException here.
                        changeColor(perm_color = temp_color = Integer.parseInt(user.getCardColor()));
                    }
                    // Without a card name tv_name keeps the layout's text, while the three lines
                    // below collapse with GONE so no blank rows remain.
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
                    //Contact Data
                    ArrayList<InfoData> arrayListData = new ArrayList<>();

                    //Social Media Data
                    ArrayList<InfoData> arrayListDataSM = new ArrayList<>();
                    // The contact grid fills in this fixed order, each entry skipped when its
                    // value is null or empty: Info, Call, Message, Mail Id, Website, WhatsApp, WA
                    // Business, Address, Work, Skype, Resume. The raw stored value goes into url,
                    // with a title and drawable beside it.
                    if (user.getAboutU() != null && !user.getAboutU().equals("")) {
                        InfoData infoData_AB = new InfoData();
                        infoData_AB.setTitle("Info");
                        infoData_AB.setDrawable(R.drawable.info_icon);
                        infoData_AB.setUrl(user.getAboutU());
                        arrayListData.add(infoData_AB);
                    }
                    // Call and Message are both built from the same contact number, so one number
                    // yields two tiles.
                    if (user.getContactNumber() != null && !user.getContactNumber().equals("")) {
                        InfoData infoData_Call = new InfoData();
                        infoData_Call.setTitle("Call");
                        infoData_Call.setDrawable(R.drawable.call__);
                        infoData_Call.setUrl(user.getContactNumber());
                        arrayListData.add(infoData_Call);
                    }
                    if (user.getContactNumber() != null && !user.getContactNumber().equals("")) {
                        InfoData infoData_message = new InfoData();
                        infoData_message.setTitle("Message");
                        infoData_message.setDrawable(R.drawable.message);
                        infoData_message.setUrl(user.getContactNumber());
                        arrayListData.add(infoData_message);
                    }
                    if (user.getMailId() != null && !user.getMailId().equals("")) {
                        InfoData infoData_MailId = new InfoData();
                        infoData_MailId.setTitle("Mail Id");
                        infoData_MailId.setDrawable(R.drawable.mail);
                        infoData_MailId.setUrl(user.getMailId());
                        arrayListData.add(infoData_MailId);
                    }
                    if (user.getWebsite() != null && !user.getWebsite().equals("")) {
                        InfoData infoData_website = new InfoData();
                        infoData_website.setTitle("Website");
                        infoData_website.setDrawable(R.drawable.www);
                        infoData_website.setUrl(user.getWebsite());
                        arrayListData.add(infoData_website);
                    }
                    // WhatsApp and WA Business values also count as absent when stored as "0", a
                    // check the plain contact number does not get.
                    if (user.getWhatsappNo() != null && !user.getWhatsappNo().equals("") && !user.getWhatsappNo().equals("0")) {
                        InfoData infoData_whatsapp = new InfoData();
                        infoData_whatsapp.setTitle("WhatsApp");
                        infoData_whatsapp.setDrawable(R.drawable.whatsapp);
                        infoData_whatsapp.setUrl(user.getWhatsappNo());
                        arrayListData.add(infoData_whatsapp);
                    }
                    if (user.getWhatsappBuss() != null && !user.getWhatsappBuss().equals("") && !user.getWhatsappBuss().equals("0")) {
                        InfoData infoData_whatsappbus = new InfoData();
                        infoData_whatsappbus.setTitle("WA Business");
                        infoData_whatsappbus.setDrawable(R.drawable.whats_busi);
                        infoData_whatsappbus.setUrl(user.getWhatsappBuss());
                        arrayListData.add(infoData_whatsappbus);
                    }
                    if (user.getResidenceAddress() != null && !user.getResidenceAddress().equals("")) {
                        InfoData infoData_resAdd = new InfoData();
                        infoData_resAdd.setTitle("Address");
                        infoData_resAdd.setDrawable(R.drawable.res_add);
                        infoData_resAdd.setUrl(user.getResidenceAddress());
                        arrayListData.add(infoData_resAdd);
                    }
                    if (user.getGooglemapAddress() != null && !user.getGooglemapAddress().equals("")) {
                        InfoData infoData_gmapAdd = new InfoData();
                        infoData_gmapAdd.setTitle("Work");
                        infoData_gmapAdd.setDrawable(R.drawable.map);
                        infoData_gmapAdd.setUrl(user.getGooglemapAddress());
                        arrayListData.add(infoData_gmapAdd);
                    }
                    if (user.getSkype() != null && !user.getSkype().equals("")) {
                        InfoData infoData_skype = new InfoData();
                        infoData_skype.setTitle("Skype");
                        infoData_skype.setDrawable(R.drawable.skype);
                        infoData_skype.setUrl(user.getSkype());
                        arrayListData.add(infoData_skype);
                    }
                    if (user.getResume() != null && !user.getResume().equals("")) {
                        InfoData infoData_resume = new InfoData();
                        infoData_resume.setTitle("Resume");
                        infoData_resume.setDrawable(R.drawable.resume_);
                        infoData_resume.setUrl(user.getResume());
                        arrayListData.add(infoData_resume);
                    }

                    //Social media
                    if (user.getFacebook() != null && !user.getFacebook().equals("")) {
                        InfoData infoData_fb = new InfoData();
                        infoData_fb.setTitle("Facebook");
                        infoData_fb.setDrawable(R.drawable.facebook_logo);
                        infoData_fb.setUrl(user.getFacebook());
                        arrayListDataSM.add(infoData_fb);
                    }
                    if (user.getInstagram() != null && !user.getInstagram().equals("")) {
                        InfoData infoData_ins = new InfoData();
                        infoData_ins.setTitle("Instagram");
                        infoData_ins.setDrawable(R.drawable.instagram);
                        infoData_ins.setUrl(user.getInstagram());
                        arrayListDataSM.add(infoData_ins);
                    }
                    if (user.getFacebookPage() != null && !user.getFacebookPage().equals("")) {
                        InfoData infoData_fbpage = new InfoData();
                        infoData_fbpage.setTitle("FB Page");
                        infoData_fbpage.setDrawable(R.drawable.facebook_page);
                        infoData_fbpage.setUrl(user.getFacebookPage());
                        arrayListDataSM.add(infoData_fbpage);
                    }
                    if (user.getLinkdin() != null && !user.getLinkdin().equals("")) {
                        InfoData infoData_link = new InfoData();
                        infoData_link.setTitle("LinkedIn");
                        infoData_link.setDrawable(R.drawable.linkedin);
                        infoData_link.setUrl(user.getLinkdin());
                        arrayListDataSM.add(infoData_link);
                    }
                    if (user.getTwitter() != null && !user.getTwitter().equals("")) {
                        InfoData infoData_twi = new InfoData();
                        infoData_twi.setTitle("Twitter");
                        infoData_twi.setDrawable(R.drawable.twitter);
                        infoData_twi.setUrl(user.getTwitter());
                        arrayListDataSM.add(infoData_twi);
                    }
                    if (user.getYoutubeLink() != null && !user.getYoutubeLink().equals("")) {
                        InfoData infoData_yt = new InfoData();
                        infoData_yt.setTitle("YouTube");
                        infoData_yt.setDrawable(R.drawable.youtube);
                        infoData_yt.setUrl(user.getYoutubeLink());
                        arrayListDataSM.add(infoData_yt);
                    }
                    if (user.getHike() != null && !user.getHike().equals("")) {
                        InfoData infoData_hi = new InfoData();
                        infoData_hi.setTitle("Hike");
                        infoData_hi.setDrawable(R.drawable.hike);
                        infoData_hi.setUrl(user.getHike());
                        arrayListDataSM.add(infoData_hi);
                    }
                    if (user.getTelegram() != null && !user.getTelegram().equals("")) {
                        InfoData infoData_tele = new InfoData();
                        infoData_tele.setTitle("Telegram");
                        infoData_tele.setDrawable(R.drawable.telegram);
                        infoData_tele.setUrl(user.getTelegram());
                        arrayListDataSM.add(infoData_tele);
                    }
                    if (user.getSnapchat() != null && !user.getSnapchat().equals("")) {
                        InfoData infoData_snap = new InfoData();
                        infoData_snap.setTitle("Snapchat");
                        infoData_snap.setDrawable(R.drawable.snapchat);
                        infoData_snap.setUrl(user.getSnapchat());
                        arrayListDataSM.add(infoData_snap);
                    }

                    // Each list gets its own adapter on its own grid. The social list follows the
                    // order Facebook, Instagram, FB Page, LinkedIn, Twitter, YouTube, Hike,
                    // Telegram, Snapchat; with all nine present the three-column grid shows three
                    // full rows.
                    cardContactsInfoAdapter = new CardContactsInfoAdapter(arrayListData, recyclerViewContactsInfo, this);
                    recyclerViewContactsInfo.setAdapter(cardContactsInfoAdapter);

                    cardContactsInfoAdapter2 = new CardContactsInfoAdapter(arrayListDataSM, recyclerViewSocialMedia, this);
                    recyclerViewSocialMedia.setAdapter(cardContactsInfoAdapter2);
                    // Only the social header is hidden for an empty list; the contacts header cont
                    // stays visible even with zero entries, for example for a user with just a
                    // name.
                    if (arrayListDataSM.size() == 0) {
                        soc.setVisibility(View.GONE);
                    } else {
                        soc.setVisibility(View.VISIBLE);
                    }

                    // Avatar choice: a non-empty profile URL is loaded with Picasso unless, after
                    // removing the literal prefix, it contains Demo_no_image. A null, empty or
                    // Demo_no_image profile gets the same initials badge, built in three branches.
                    if (user.getProfile() != null) {
                        if (!user.getProfile().equals("")) {
                            if (user.getProfile().replace("http:\\/\\/app.example\\/card\\/uploads\\/profile\\/", "").contains("Demo_no_image")) {
                                // Badge colour is the card colour stored on the user, else
                                // Color.BLUE; it does not read perm_color, so an unsaved preview
                                // never changes the badge.
                                int color1 = Color.BLUE;
                                if (user.getCardColor() != null && !user.getCardColor().equals("")) {
                                    color1 = Integer.parseInt(user.getCardColor());
                                }

                                String initials = "";
                                // Initials come from the trimmed name split on runs of spaces,
                                // first letter of the first two words: "  Ada   Lovelace King "
                                // gives "AL", "Ada" gives "A", and an empty or all-space name
                                // gives "", a badge with no letters.
                                if (user.getCardName().trim().contains(" ")) {
                                    String[] nameArray = user.getCardName().trim().split(" +");
                                    initials = nameArray[0].substring(0, 1) + nameArray[1].substring(0, 1);
                                } else if (!user.getCardName().trim().isEmpty()) {
                                    initials = user.getCardName().trim().substring(0, 1);
                                }

                                TextDrawable drawable = TextDrawable.builder()
                                        .buildRound(initials, color1);

                                // Only iv_profile_none with the badge stays visible; with
                                // iv_profile hidden its click handler cannot open the full image
                                // for these users.
                                iv_profile.setVisibility(View.GONE);
                                iv_profile_none.setImageDrawable(drawable);
                            } else {
                                // Loading is asynchronous; onSuccess has nothing to do because
                                // Picasso has already set the image on iv_profile by then.
                                Picasso.with(this).load(user.getProfile()).into(iv_profile, new Callback() {
                                    @Override
                                    public void onSuccess() {

                                    }

                                    @Override
                                    public void onError() {
                                        // Fall back to the app logo when the profile image fails to load
                                        Picasso.with(StudentCardPreviewActivity.this).load(R.drawable.cc_logo).into(iv_profile, new Callback() {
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

                            // Empty profile string: same badge as the Demo_no_image case.
                            int color1 = Color.BLUE;
                            if (user.getCardColor() != null && !user.getCardColor().equals("")) {
                                color1 = Integer.parseInt(user.getCardColor());
                            }

                            String initials = "";
                            if (user.getCardName().trim().contains(" ")) {
                                String[] nameArray = user.getCardName().trim().split(" +");
                                initials = nameArray[0].substring(0, 1) + nameArray[1].substring(0, 1);
                            } else if (!user.getCardName().trim().isEmpty()) {
                                initials = user.getCardName().trim().substring(0, 1);
                            }

                            TextDrawable drawable = TextDrawable.builder()
                                    .buildRound(initials, color1);

                            iv_profile.setVisibility(View.GONE);
                            iv_profile_none.setImageDrawable(drawable);
                        }
                    } else {

                        // Null profile: same badge once more.
                        int color1 = Color.BLUE;
                        if (user.getCardColor() != null && !user.getCardColor().equals("")) {
                            color1 = Integer.parseInt(user.getCardColor());
                        }

                        String initials = "";
                        if (user.getCardName().trim().contains(" ")) {
                            String[] nameArray = user.getCardName().trim().split(" +");
                            initials = nameArray[0].substring(0, 1) + nameArray[1].substring(0, 1);
                        } else if (!user.getCardName().trim().isEmpty()) {
                            initials = user.getCardName().trim().substring(0, 1);
                        }

                        TextDrawable drawable = TextDrawable.builder()
                                .buildRound(initials, color1);

                        iv_profile.setVisibility(View.GONE);
                        iv_profile_none.setImageDrawable(drawable);
                    }

                } else {
                    // The form receives whatever user was read, possibly null. Adding to the back
                    // stack lets the back button pop the form and return to this card.
                    FragmentManager fm = getSupportFragmentManager();
                    StudentRegistrationFragment fragobj = new StudentRegistrationFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("user", user);
                    fragobj.setArguments(bundle);
                    fm.beginTransaction()
                            .replace(R.id.homePageContainer, fragobj, "first")
                            .addToBackStack(null)
                            .commit();
                }
            } else {
                // No card yet: the first-time overlay shows a sample card image, and its proce
                // button opens the registration form.
                firsttime.setVisibility(View.VISIBLE);
                Picasso.with(this).load(R.drawable.per_temp).into(no_image, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {

                    }
                });
            }

        }


    }


    /**
     * Returns an ACTION_VIEW intent for url whether or not the lookup of the Facebook app package
     * succeeds; a failed lookup is caught instead of being thrown to the caller.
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
     * True when getPackageInfo finds packageName. NameNotFoundException is the only exception
     * mapped to false; any other exception propagates.
     */
    private boolean whatsappInstalledOrNot(String packageName) {
        PackageManager pm = getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Only the first result is checked, and requestCode is not compared with
        // PERMISSIONS_PHOTO, so any granted first permission opens the scanner. A denial or an
        // empty result does nothing and leaves the card on screen.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Same transaction as the QR icon's granted path, so both routes give the scanner the
            // same card_id and card_name arguments.
            FragmentManager fm = getSupportFragmentManager();
            QRScannerFragment qrScannerFragment = new QRScannerFragment();
            Bundle bundle = new Bundle();
            bundle.putString("card_id", user.getCardId());
            bundle.putString("card_name", user.getCardName());
            qrScannerFragment.setArguments(bundle);
            fm.beginTransaction()
                    .replace(R.id.homePageContainer, qrScannerFragment, "first")
                    .addToBackStack(null)
                    .commit();
        }
    }

    private void initViews(View view) {
        btn_back_edit_profile = view.findViewById(R.id.btn_back_edit_profile);
        no_image = view.findViewById(R.id.no_image);
        title = view.findViewById(R.id.title);
        // The title is set in code, overriding whatever the layout holds.
        title.setText("Student Card");
        firsttime = view.findViewById(R.id.firsttime);
        proce = view.findViewById(R.id.proce);
        firsttime.setVisibility(View.GONE);
        // back and btn_back_edit_profile both resolve to the same view. The listener set further
        // down replaces this one: it pops the fragment back stack, or finishes when there is
        // nothing to pop.
        back = view.findViewById(R.id.btn_back_edit_profile);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSupportFragmentManager().popBackStack();
            }
        });

        qr_code = view.findViewById(R.id.qr_code);
        qr_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PermissionUtil permissionUtil = new PermissionUtil();

                // When checkMarshMellowPermission returns false, or no card is shown, tapping the QR
                // icon does nothing at all.
                if (permissionUtil.checkMarshMellowPermission() && user != null) {
                    // Already granted: the scanner opens at once with the card id and name.
                    // Otherwise the camera permissions are requested, and the scanner opens later
                    // from onRequestPermissionsResult.
                    if (permissionUtil.verifyPermissions(StudentCardPreviewActivity.this, permissionUtil.getCameraPermissions())) {
                        FragmentManager fm = getSupportFragmentManager();
                        QRScannerFragment qrScannerFragment = new QRScannerFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("card_id", user.getCardId());
                        bundle.putString("card_name", user.getCardName());
                        qrScannerFragment.setArguments(bundle);
                        fm.beginTransaction()
                                .replace(R.id.homePageContainer, qrScannerFragment, "first")
                                .addToBackStack(null)
                                .commit();
                    } else {
                        ActivityCompat.requestPermissions(StudentCardPreviewActivity.this, permissionUtil.getCameraPermissions(), PERMISSIONS_PHOTO);
                    }
                }
            }
        });

        // proce sits on the first-time overlay; it and btn_edit open the same registration form
        // with the current user, which is null when the intent had no extras.
        proce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fm = getSupportFragmentManager();
                StudentRegistrationFragment fragobj = new StudentRegistrationFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("user", user);
                fragobj.setArguments(bundle);
                fm.beginTransaction()
                        .replace(R.id.homePageContainer, fragobj, "first")
                        .addToBackStack(null)
                        .commit();
            }
        });

        btn_back_edit_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!getSupportFragmentManager().popBackStackImmediate()) finish();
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
        iv_profile = view.findViewById(R.id.iv_profile);
        iv_profile_none = view.findViewById(R.id.iv_profile_none);
        btn_edit = view.findViewById(R.id.btn_edit);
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


        // Both grids use three vertical columns, and nested scrolling is disabled on each.
        GridLayoutManager cardGridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclerViewContactsInfo.setLayoutManager(cardGridLayoutManager);
        recyclerViewContactsInfo.setNestedScrollingEnabled(false);

        GridLayoutManager cardGridLayoutManager2 = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclerViewSocialMedia.setLayoutManager(cardGridLayoutManager2);
        recyclerViewSocialMedia.setNestedScrollingEnabled(false);

        // Fires for each colour chosen on the picker and previews it at once; nothing reaches the
        // server until the select button calls UpdateProfileDetails2.
        colourPick.setColorSelectionListener(new SimpleColorSelectionListener() {
            @Override
            public void onColorSelected(int color) {
                temp_color = color;
                changeColor(color);
            }
        });

        colourPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only shows the overlay; the picker's position is not set from perm_color or
                // temp_color here.
                colorPickDil.setVisibility(View.VISIBLE);
            }
        });

        colorslect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorPickDil.setVisibility(View.GONE);
                // The request reads temp_color; it becomes perm_color, which a later cancel
                // reverts to, only once the server has saved it.
                UpdateProfileDetails2();
            }
        });

        colorsCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorPickDil.setVisibility(View.GONE);
                // Undoes the live preview and the pick by repainting with the last saved colour.
                // It does not read the colour stored on the user.
                changeColor(temp_color = perm_color);
            }
        });

        btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fm = getSupportFragmentManager();
                StudentRegistrationFragment fragobj = new StudentRegistrationFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("user", user);
                fragobj.setArguments(bundle);
                fm.beginTransaction()
                        .replace(R.id.homePageContainer, fragobj, "first")
                        .addToBackStack(null)
                        .commit();
            }
        });


        iv_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the full image only for a non-empty profile. Unlike the other fragments it
                // is added without the "first" tag.
                if (user.getProfile() != null && !user.getProfile().equals("")) {
                    ImageViewFragment fragobj = new ImageViewFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("image", user.getProfile());
                    fragobj.setArguments(bundle);
                    getSupportFragmentManager().beginTransaction().replace(R.id.homePageContainer, fragobj).addToBackStack(null).commit();
                }
            }
        });

        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =
                        new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_SUBJECT, "Profile Card Invite - Card Coco");
                // The link joins a fixed prefix, the stored user_id preference and the card id,
                // and user.getType() supplies the card-type word in the message. A null chooser
                // title leaves the heading to the system.
                intent.putExtra(Intent.EXTRA_TEXT, "Hello, I have shared this digital & clickable Personal Card. Please click on the link below to view " + user.getType() + " Card - https://app.example/card/Deeplink.php/4_" + manager.getPreferences(StudentCardPreviewActivity.this, "user_id") + "_" + user.getCardId() + "\n" +
                        "This card is created via Card Coco App. To download this app: https://play.google.com/store/apps/details?id=com.talnebex.cardcoco");
                intent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(intent, null);
                startActivity(shareIntent);

            }
        });


    }

    /**
     * SRC_ATOP keeps each background's own shape and transparency and replaces only its colour.
     * The select button gets a plain background colour, so it shows the preview too. Called on
     * load, on every pick and on cancel.
     */
    public void changeColor(int color) {

        fram2.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        fram1.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        soc.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        cont.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

        colorslect.setBackgroundColor(color);
    }

    /**
     * Hashes the string's bytes in the platform default charset. Each of the 16 digest bytes
     * becomes two lowercase hex digits, giving 32 characters; a negative byte such as -1 formats
     * as "ff" because %x treats a Byte as unsigned. Returns "" only if MD5 is unavailable.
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
     * Shows a cancellable, untitled dialog whose WebView loads url_data through the Google Drive
     * viewer with JavaScript enabled; the download button hands url_data to another app as
     * text/html.
     */
    private void popupWebView(String hdr, String data, String url_data, int is_pdf) {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setGravity(Gravity.CENTER);

        dialog.setContentView(R.layout.popup_web_view);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Copying the current attributes first means only width and height change. Applying them
        // after setContentView makes the dialog fill the screen.
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        final WebView wv = dialog.findViewById(R.id.web_view);
        final Button button = dialog.findViewById(R.id.btn_download);

        wv.getSettings().setJavaScriptEnabled(true);
        wv.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url=" + url_data);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url_data), "text/html");
                startActivity(intent);
            }
        });

        dialog.show();
    }


    /**
     * Sends temp_color as the card colour when online, otherwise only shows a toast. Four text
     * parts go out: user_id from preferences, the card id saved as student_card_id or an empty
     * string, the colour as a signed decimal, and the same colour as #RRGGBB.
     */
    public void UpdateProfileDetails2() {
        if (Utils.isConnectingToInternet(this)) {


            WebServices apiService = RetrofitClient.getInstance().create(WebServices.class);
            RequestBody user_id = RequestBody.create(
                    MediaType.parse("text/plain"), manager.getPreferences(this, "user_id"));

            RequestBody color = RequestBody.create(
                    MediaType.parse("text/plain"), String.valueOf(temp_color));

            // Masking drops alpha: temp_color 0xFF3366CC (-13408564) keeps 0x3366CC and formats as
            // "#3366CC". %06X pads with zeros, so 0xFF0000FF gives "#0000FF".
            String rgp = String.format("#%06X", (0xFFFFFF & temp_color));
            RequestBody rgb = RequestBody.create(
                    MediaType.parse("text/plain"), rgp);
            Call<UserResponse> call;
            // The two branches differ only in the card id part.
            if (manager.contains(this, "student_card_id")) {
                RequestBody card_id = RequestBody.create(
                        MediaType.parse("text/plain"), manager.getPreferences(this, "student_card_id"));
                call = apiService.UpdatePersonalColor(user_id, card_id, color, rgb);
            } else {
                RequestBody card_id = RequestBody.create(
                        MediaType.parse("text/plain"), "");
                call = apiService.UpdatePersonalColor(user_id, card_id, color, rgb);
            }

            call.enqueue(new retrofit2.Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    UserResponse userResponse = response.body();
                    // Success needs both the status and this exact message, compared
                    // case-insensitively. Any other reply or an empty body counts as failure, and
                    // perm_color then stays at the old colour, which a later cancel restores.
                    if (userResponse != null && userResponse.getSuccess().equalsIgnoreCase("Success") && userResponse.getMessage().equalsIgnoreCase("Personal Card Added")) {
                        Toast.makeText(StudentCardPreviewActivity.this, "Card Details Updated", Toast.LENGTH_SHORT).show();
                        perm_color = temp_color;
                        // Stores the server's user under user_student, where onCreate reads it on
                        // the next load; the user field here keeps the object it already had.
                        manager.setObject(StudentCardPreviewActivity.this, "user_student", userResponse.getUser());

                    } else {
                        Toast.makeText(StudentCardPreviewActivity.this, "Profile Update Error", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {
                    // Network or parsing failure: String.valueOf turns a null message into the
                    // text "null" before logging, and the user sees the same toast as for a
                    // rejected update.
                    Log.e("Error  ***", String.valueOf(t.getMessage()));
                    Toast.makeText(StudentCardPreviewActivity.this, "Profile Update Error", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onModalOptionSelected(String tag, Option option) {
        // Hands only the option's id, together with the application context, to
        // Utils.ChooseDataWisily.
        Utils.ChooseDataWisily(option.getId(), getApplicationContext());
    }

}
