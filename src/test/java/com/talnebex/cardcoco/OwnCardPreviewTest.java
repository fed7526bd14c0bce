/*
 * Robolectric tests of the four own-card preview fragments (personal, student, business, employee)
 * that Home places in homePageContainer. Most tests first write the card as Home keeps it in
 * SessionManager, some after saving it on BackendRule. open then hosts the fragment in a fresh
 * Host activity, and the test drives tiles, pop-ups, the colour picker, share, QR and edit.
 * Results are read from started intents, toasts, the fragment now in the container and, for colour
 * saves, the card details the backend returns. userId and cardId start as fixed ids, and tests
 * that save replace them with ids from the backend.
 */
package com.talnebex.cardcoco;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.talnebex.cardcoco.Fragment.BusinessCardPreviewFragment;
import com.talnebex.cardcoco.Fragment.EmployeeCardPreviewFragment;
import com.talnebex.cardcoco.Fragment.ImageViewFragment;
import com.talnebex.cardcoco.Fragment.PersonalCardPreviewFragment;
import com.talnebex.cardcoco.Fragment.PersonalRegistrationFragment;
import com.talnebex.cardcoco.Fragment.QRScannerFragment;
import com.talnebex.cardcoco.Fragment.StudentCardPreviewFragment;
import com.talnebex.cardcoco.ModelLayer.BusinessEntities.User;
import com.talnebex.cardcoco.SessionManager.SessionManager;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The own-card previews (the fragments Home opens), hosted in a plain activity with homePageContainer. */
@RunWith(RobolectricTestRunner.class)
public class OwnCardPreviewTest {
    @Rule public BackendRule backend = new BackendRule();

    /**
     * Colour ints written into the card JSON as decimal strings; the cards start at BLUE, and
     * pickRed is expected to choose RED.
     */
    static final int BLUE = Color.BLUE, RED = Color.RED;
    final Context context = ApplicationProvider.getApplicationContext();
    final SessionManager session = new SessionManager();
    /**
     * Fixed ids for tests that use only the session; savedPersonalCard and several tests overwrite
     * them with ids from the backend.
     */
    String userId = "7", cardId = "11";

    /**
     * A minimal activity whose only content is a FrameLayout with homePageContainer's id, so
     * fragments that replace that container can run outside Home.
     */
    public static class Host extends AppCompatActivity {
        @Override protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.homePageContainer);
            setContentView(container);
        }
    }

    /** The personal card as Home stores it in the session. */
    void personalCard(String extraJson) {
        // Besides the stored card object, the card id and its created flag are set as separate
        // preferences.
        session.setPreferences(context, "user_id", userId);
        session.setPreferences(context, "personal_card_id", cardId);
        session.setPreferences(context, "personal_card_created", "1");
        // extraJson must start with a comma. A key it repeats, such as card_name or
        // template_color, comes later in the text, so it wins when Gson reads it.
        session.setObject(context, "user_personal", new Gson().fromJson("{\"user_id\":\"" + userId + "\",\"card_id\":\""
                + cardId + "\",\"type\":\"Personal\",\"card_name\":\"Asha Rao\",\"template_color\":\"" + BLUE + "\","
                + "\"contact_number\":\"9812345678\",\"mail_id\":\"asha@example.com\",\"facebook\":\"fb.com/asha\","
                + "\"hike\":\"asha@upi\"" + extraJson + "}", com.talnebex.cardcoco.ModelLayer.Entities.User.class));
    }

    Host host;

    <F extends Fragment> F open(F fragment) {
        // A new host for each call, so views opened earlier stay with their old activity and
        // shadowOf(host) sees only this fragment's intents.
        host = Robolectric.buildActivity(Host.class).setup().get();
        // Arguments must be set before the transaction adds the fragment.
        fragment.setArguments(new Bundle());
        host.getSupportFragmentManager().beginTransaction().replace(R.id.homePageContainer, fragment).commitNow();
        // commitNow applies the transaction; idling then runs work the fragment posted while
        // building its view.
        shadowOf(getMainLooper()).idle();
        return fragment;
    }

    Fragment shown() {
        // Idles first so that a transaction committed by a click is applied before the lookup.
        shadowOf(getMainLooper()).idle();
        return host.getSupportFragmentManager().findFragmentById(R.id.homePageContainer);
    }

    static List<String> titles(View root, int recycler) {
        RecyclerView rv = root.findViewById(recycler);
        List<String> titles = new ArrayList<>();
        // Reads only attached children, so a tile must be laid out to be listed.
        for (int i = 0; i < rv.getChildCount(); i++)
            titles.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        return titles;
    }

    static void clickTile(View root, int recycler, String title) {
        RecyclerView rv = root.findViewById(recycler);
        for (int i = 0; i < rv.getChildCount(); i++)
            if (((TextView) rv.getChildAt(i).findViewById(R.id.tv_title)).getText().toString().equals(title)) {
                rv.getChildAt(i).findViewById(R.id._ll).performClick();
                return;
            }
        // Fails the test when no tile has that title.
        throw new AssertionError("no tile " + title);
    }

    static View findText(View v, String text) {
        // Depth-first search of the view tree for a TextView with exactly this text; returns null
        // if there is none.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    static void pickRed(View card) {
        View picker = card.findViewById(R.id.colorPick);
        // Touches ten pixels past the picker's right edge, at mid height; the tests then expect
        // the chosen colour to be RED.
        float x = picker.getWidth() + 10, y = picker.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent; no up event follows it.
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    @Test
    public void tilesAreShownInTheirGrids() {
        personalCard("");
        View v = open(new PersonalCardPreviewFragment()).getView();
        assertEquals("Asha Rao", ((TextView) v.findViewById(R.id.tv_name)).getText().toString());
        // The number gives the call and message tiles and the mail id gives the third; facebook
        // and hike each give one tile in their own grid.
        assertEquals(List.of("Call", "Message", "Mail Id"), titles(v, R.id.rv_contact_info));
        assertEquals(List.of("Facebook"), titles(v, R.id.rv_social_media));
        assertEquals(List.of("UPI Id"), titles(v, R.id.payment_recycler));
    }

    @Test
    public void tilePopupOpensAndCopies() {
        personalCard("");
        View v = open(new PersonalCardPreviewFragment()).getView();
        clickTile(v, R.id.rv_contact_info, "Call");
        Dialog popup = ShadowDialog.getLatestDialog();
        // The pop-up shows the tile's value; open dials that value and copy puts it on the
        // clipboard.
        assertEquals("9812345678", ((TextView) popup.findViewById(R.id.et__name)).getText().toString());
        popup.findViewById(R.id.popup_open).performClick();
        Intent dial = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9812345678", dial.getDataString());
        popup.findViewById(R.id.popup_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("9812345678", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to Clipboard", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void upiOpenShowsTheSheetAndTheOptionPaysInANewTask() {
        personalCard("");
        PersonalCardPreviewFragment fragment = open(new PersonalCardPreviewFragment());
        clickTile(fragment.getView(), R.id.payment_recycler, "UPI Id");
        ShadowDialog.getLatestDialog().findViewById(R.id.popup_open).performClick();
        shadowOf(getMainLooper()).idle();
        // The sheet is a child DialogFragment tagged upi, and the option is clicked through the
        // parent of its label.
        DialogFragment sheet = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("upi");
        ((View) findText(sheet.getDialog().getWindow().getDecorView(), "PhonePe").getParent()).performClick();
        // The payment intent is started through the application, so it needs
        // FLAG_ACTIVITY_NEW_TASK; the @ in the UPI id is encoded as %40 in the pa parameter.
        Intent pay = shadowOf(host.getApplication()).getNextStartedActivity();
        assertEquals("upi://pay?pa=asha%40upi&cu=INR", pay.getDataString());
        assertEquals("com.phonepe.app", pay.getPackage());
        assertTrue((pay.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void cancelPutsTheCardsColourBack() {
        personalCard("");
        View v = open(new PersonalCardPreviewFragment()).getView();
        v.findViewById(R.id.colourPicker).performClick();
        assertEquals(View.VISIBLE, v.findViewById(R.id.colorPickDil).getVisibility());
        // Picking turns the preview RED; cancel must restore BLUE, the template_color stored in
        // the session, and close the picker.
        pickRed(v);
        assertEquals(RED, ((ColorDrawable) v.findViewById(R.id.colorslect).getBackground()).getColor());
        v.findViewById(R.id.colorsCancel).performClick();
        assertEquals(BLUE, ((ColorDrawable) v.findViewById(R.id.colorslect).getBackground()).getColor());
        assertEquals(View.GONE, v.findViewById(R.id.colorPickDil).getVisibility());
    }

    @Test
    public void shareOpensAChooserWithTheCardLink() {
        personalCard("");
        open(new PersonalCardPreviewFragment()).getView().findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // With the default ids 7 and 11, the link must contain Deeplink.php/1_7_11.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Deeplink.php/1_" + userId + "_" + cardId));
    }

    @Test
    public void photoOpensTheImageView() {
        // A profile URL on the test backend, passed unchanged to ImageViewFragment as its image
        // argument.
        String photo = backend.baseUrl() + "uploads/profile/asha.png";
        personalCard(",\"profile\":\"" + photo + "\"");
        open(new PersonalCardPreviewFragment()).getView().findViewById(R.id.iv_profile).performClick();
        Fragment image = shown();
        assertTrue(image instanceof ImageViewFragment);
        assertEquals(photo, image.getArguments().getString("image"));
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, image.getView().findViewById(R.id.iv_full_image).getLayoutParams().width);
    }

    @Test
    public void editOpensTheRegistrationWithTheCard() {
        personalCard("");
        open(new PersonalCardPreviewFragment()).getView().findViewById(R.id.btn_edit).performClick();
        Fragment form = shown();
        assertTrue(form instanceof PersonalRegistrationFragment);
        // Edit passes the session card as the user parcelable argument.
        assertEquals(cardId, ((com.talnebex.cardcoco.ModelLayer.Entities.User) form.getArguments().getParcelable("user")).getCardId());
    }

    @Test
    public void withoutACardTheFirstTimePanelProceedsToTheRegistration() {
        // Only a user id and no stored card, so the preview shows the first-time panel instead of
        // a card.
        session.setPreferences(context, "user_id", userId);
        View v = open(new PersonalCardPreviewFragment()).getView();
        assertEquals(View.VISIBLE, v.findViewById(R.id.firsttime).getVisibility());
        v.findViewById(R.id.proce).performClick();
        assertTrue(shown() instanceof PersonalRegistrationFragment);
    }

    @Test
    public void qrOpensTheScannerWhenTheCameraIsAllowed() {
        personalCard("");
        PersonalCardPreviewFragment fragment = open(new PersonalCardPreviewFragment());
        // The camera is already granted, so the QR click goes straight to the scanner with the
        // card's id and name.
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        fragment.getView().findViewById(R.id.qr_code).performClick();
        Fragment scanner = shown();
        assertTrue(scanner instanceof QRScannerFragment);
        assertEquals(cardId, scanner.getArguments().getString("card_id"));
        assertEquals("Asha Rao", scanner.getArguments().getString("card_name"));
    }

    @Test
    public void qrAsksForTheCameraAndTheGrantOpensTheScanner() {
        personalCard("");
        // All four sessions share cardId, so the scanner's card_id is the same for every fragment.
        studentCard(cardId, "");
        businessCard(",\"brand_name\":\"Acme Tools\",\"card_name\":\"Asha Rao\"");
        employeeCard(",\"card_name\":\"Asha Rao\"");
        for (Fragment fragment : List.of(new PersonalCardPreviewFragment(), new StudentCardPreviewFragment(),
                new BusinessCardPreviewFragment(), new EmployeeCardPreviewFragment())) {
            open(fragment).getView().findViewById(R.id.qr_code).performClick();
            // Without the permission, the click only asks for the camera and leaves the fragment
            // in place.
            ShadowActivity.PermissionsRequest request = shadowOf(host).getLastRequestedPermission();
            assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
            assertTrue(shown() == fragment);
            // the system answers the host, which hands the grant to the fragment that asked
            host.onRequestPermissionsResult(request.requestCode, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
            Fragment scanner = shown();
            assertTrue(scanner instanceof QRScannerFragment);
            assertEquals(cardId, scanner.getArguments().getString("card_id"));
        }
    }

    /** The user and the personal card on the backend, as after login and registration. */
    void savedPersonalCard() {
        // Replaces the fixed ids with ones the backend issued, so colour saves reach a real card
        // saved with BLUE.
        userId = backend.login("asha@example.com");
        cardId = backend.saveCard(userId, "Personal", Map.of("card_name", "Asha Rao", "template_color", String.valueOf(BLUE)));
        personalCard("");
    }

    String savedColour(String card) {
        // Reads template_color from the first card that CardDetails returns for this user and
        // card.
        return backend.post("CardDetails", Map.of("user_id", userId, "card_id", card)).getAsJsonArray("cards")
                .get(0).getAsJsonObject().get("template_color").getAsString();
    }

    @Test
    public void selectSavesTheColourAndStoresTheReplysUser() {
        savedPersonalCard();
        View v = open(new PersonalCardPreviewFragment()).getView();
        v.findViewById(R.id.colourPicker).performClick();
        pickRed(v);
        // Tapping the colour swatch is the select action; the save is confirmed by its toast.
        v.findViewById(R.id.colorslect).performClick();
        BackendRule.await(() -> "Card Details Updated".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(String.valueOf(RED), savedColour(cardId));
        // The session copy is replaced with the user from the reply, which now carries RED.
        assertEquals(String.valueOf(RED), session.getObject(context, "user_personal").getCardColor());
    }

    @Test
    public void studentColourIsSavedThroughPersonalCardWithTheStudentCardId() {
        userId = backend.login("mira@example.com");
        String studentCard = backend.saveCard(userId, "Student", Map.of("card_name", "Mira"));
        session.setPreferences(context, "user_id", userId);
        session.setPreferences(context, "student_card_id", studentCard);
        session.setPreferences(context, "student_card_created", "1");
        session.setObject(context, "user_student", new Gson().fromJson("{\"user_id\":\"" + userId + "\",\"card_id\":\""
                + studentCard + "\",\"type\":\"Student\",\"card_name\":\"Mira\"}", com.talnebex.cardcoco.ModelLayer.Entities.User.class));
        // The student preview is used without opening the picker; pickRed acts on the picker
        // directly.
        View v = open(new StudentCardPreviewFragment()).getView();
        pickRed(v);
        v.findViewById(R.id.colorslect).performClick();
        BackendRule.await(() -> "Card Details Updated".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(String.valueOf(RED), savedColour(studentCard));
        // After the save, the stored student card keeps its Student type.
        assertEquals("Student", session.getObject(context, "user_student").getType());
    }

    @Test
    public void documentsTileOpensTheDocuments() {
        savedPersonalCard();
        // Attaches one document to the card before the fragment loads, which adds a fourth contact
        // tile.
        backend.postMultipart("AddDocuments", Map.of("user_id", userId, "card_id", cardId, "document_name", "Menu"),
                "document", "menu.pdf", new byte[]{1, 2, 3});
        View v = open(new PersonalCardPreviewFragment()).getView();
        // Three tiles come from the session card, plus Documents once the document list arrives.
        BackendRule.await(() -> ((RecyclerView) v.findViewById(R.id.rv_contact_info)).getAdapter().getItemCount() == 4);
        // Lets one second of delayed main-thread work run before the tile is clicked.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        clickTile(v, R.id.rv_contact_info, "Documents");
        Intent documents = shadowOf(host).getNextStartedActivity();
        assertEquals(ShowBroucherActivity.class.getName(), documents.getComponent().getClassName());
        // The documents screen learns which card kind it shows through show_keywords.
        assertEquals("personal", documents.getStringExtra("show_keywords"));
    }

    @Test
    public void withoutNetworkTheColourIsNotSent() {
        savedPersonalCard();
        View v = open(new PersonalCardPreviewFragment()).getView();
        // With no active network the select is refused with a toast, and the backend keeps BLUE.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        pickRed(v);
        v.findViewById(R.id.colorslect).performClick();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertEquals(String.valueOf(BLUE), savedColour(cardId));
    }

    @Test
    public void aRefusedSaveIsAnUpdateError() {
        savedPersonalCard();
        // Points the session at card 999 instead of the saved card, so the save is refused and the
        // stored colour stays BLUE.
        session.setPreferences(context, "personal_card_id", "999");
        View v = open(new PersonalCardPreviewFragment()).getView();
        pickRed(v);
        v.findViewById(R.id.colorslect).performClick();
        BackendRule.await(() -> "Profile Update Error".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(String.valueOf(BLUE), session.getObject(context, "user_personal").getCardColor());
    }

    /** The business card as Home stores it in the session. */
    void businessCard(String extraJson) {
        session.setPreferences(context, "user_id", userId);
        session.setPreferences(context, "business_card_id", cardId);
        session.setPreferences(context, "business_card_created", "1");
        // Business cards use their own User class and setObjectBusiness, unlike the personal and
        // student cards.
        session.setObjectBusiness(context, "user_business", new Gson().fromJson("{\"user_id\":\"" + userId
                + "\",\"card_id\":\"" + cardId + "\",\"type\":\"Business\"" + extraJson + "}", User.class));
    }

    /** The employee card as Home stores it in the session. */
    void employeeCard(String extraJson) {
        session.setPreferences(context, "user_id", userId);
        session.setPreferences(context, "emp_card_id", cardId);
        session.setPreferences(context, "emp_card_created", "1");
        // Employee cards likewise use the EmpEntities User class, through setObjectEmp.
        session.setObjectEmp(context, "user_emp", new Gson().fromJson("{\"user_id\":\"" + userId + "\",\"card_id\":\""
                + cardId + "\",\"type\":\"Employee\"" + extraJson + "}", com.talnebex.cardcoco.ModelLayer.EmpEntities.User.class));
    }

    @Test
    public void businessAndEmployeeColourCancelAndSelectKeepTheSavedColour() {
        userId = backend.login("asha@example.com");
        String colour = ",\"card_name\":\"Asha Rao\",\"brand_name\":\"Acme Tools\",\"template_color\":\"" + BLUE + "\"";
        for (String type : new String[]{"Business", "Employee"}) {
            cardId = backend.saveCard(userId, type, Map.of("card_name", "Asha Rao", "template_color", String.valueOf(BLUE)));
            // The same colour JSON serves both types, while cardId is replaced by each type's
            // backend card.
            if (type.equals("Business")) businessCard(colour); else employeeCard(colour);
            View v = open(type.equals("Business") ? new BusinessCardPreviewFragment() : new EmployeeCardPreviewFragment()).getView();
            v.findViewById(R.id.colourPicker).performClick();
            pickRed(v);
            v.findViewById(R.id.colorsCancel).performClick();
            assertEquals(BLUE, ((ColorDrawable) v.findViewById(R.id.colorslect).getBackground()).getColor());
            // Clears earlier toasts so that the await below sees this select's toast and not the
            // previous pass's.
            ShadowToast.reset();
            v.findViewById(R.id.colorslect).performClick();
            BackendRule.await(() -> "Card Details Updated".equals(ShadowToast.getTextOfLatestToast()));
            // After a cancel, select saves the restored BLUE; the type is used as the failure
            // message.
            assertEquals(type, String.valueOf(BLUE), savedColour(cardId));
        }
    }

    @Test
    public void documentsArrivingWhileNoCardIsDrawnAreLeftAlone() {
        userId = backend.login("asha@example.com");
        session.setPreferences(context, "user_id", userId);
        // Each type's card gets a document and only its id preference, with no created flag and no
        // stored card.
        for (String[] type : new String[][]{{"Personal", "personal_card_id"}, {"Student", "student_card_id"},
                {"Business", "business_card_id"}, {"Employee", "emp_card_id"}}) {
            String card = backend.saveCard(userId, type[0], Map.of("card_name", "Asha Rao"));
            backend.postMultipart("AddDocuments", Map.of("user_id", userId, "card_id", card, "document_name", "Menu"),
                    "document", "menu.pdf", new byte[]{1, 2, 3});
            session.setPreferences(context, type[1], card);
        }
        List<Throwable> crashes = new ArrayList<>();
        // Collects errors that RxJava can't deliver instead of letting them crash the run; the
        // reset in finally keeps the handler out of other tests.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            int shown = 0;
            for (Fragment fragment : List.of(new PersonalCardPreviewFragment(), new StudentCardPreviewFragment(),
                    new BusinessCardPreviewFragment(), new EmployeeCardPreviewFragment())) {
                View v = open(fragment).getView();
                // Log entries pile up across fragments, so the n-th fragment waits for n Document
                // List entries under TAG.
                int documents = ++shown;
                BackendRule.await(() -> ShadowLog.getLogsForTag("TAG").stream()
                        .filter(log -> log.msg.contains("Document List")).count() == documents);
                assertEquals(List.of(), crashes);
                // No card is drawn: the first-time panel stays visible after the documents arrive.
                assertEquals(View.VISIBLE, v.findViewById(R.id.firsttime).getVisibility());
            }
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void businessAndEmployeeInitialsSkipExtraSpacesAndAnEmptyBrandName() {
        // With an empty brand name the photo view is hidden.
        businessCard(",\"card_name\":\"Asha Rao\",\"brand_name\":\"\"");
        View v = open(new BusinessCardPreviewFragment()).getView();
        assertEquals(View.GONE, v.findViewById(R.id.iv_profile).getVisibility());
        // A brand with a trailing space and this profile URL still give a drawn initials image.
        businessCard(",\"card_name\":\"Asha Rao\",\"brand_name\":\"Acme \",\"profile\":\"http://cards.example/card/uploads/profile/Demo_no_image.png\"");
        v = open(new BusinessCardPreviewFragment()).getView();
        assertTrue(((ImageView) v.findViewById(R.id.iv_profile_none)).getDrawable() != null);
        // A double space inside the employee name still shows the initials view.
        employeeCard(",\"card_name\":\"Asha  Rao\"");
        v = open(new EmployeeCardPreviewFragment()).getView();
        assertEquals(View.VISIBLE, v.findViewById(R.id.iv_profile_name).getVisibility());
    }

    @Test
    public void qrAndShareWithoutACardDoNothing() {
        session.setPreferences(context, "user_id", userId);
        for (Fragment fragment : List.of(new PersonalCardPreviewFragment(), new StudentCardPreviewFragment(),
                new BusinessCardPreviewFragment(), new EmployeeCardPreviewFragment())) {
            View v = open(fragment).getView();
            // The camera is granted so that the QR click can't stop at a permission request.
            shadowOf(host.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            v.findViewById(R.id.qr_code).performClick();
            v.findViewById(R.id.btn_share).performClick();
            assertTrue(shown() == fragment);
            // Neither click may start anything or replace the fragment while no card is stored.
            assertEquals(null, shadowOf(host).getNextStartedActivity());
        }
    }

    @Test
    public void aColourSaveAnsweredWithAnErrorStatusIsAnUpdateError() {
        savedPersonalCard();
        businessCard(",\"card_name\":\"Asha Rao\",\"brand_name\":\"Acme Tools\"");
        // Opening the second fragment builds a new host; the first view stays usable for its own
        // click.
        List<View> cards = List.of(open(new PersonalCardPreviewFragment()).getView(),
                open(new BusinessCardPreviewFragment()).getView());
        // Sets the system property named by RetrofitClient.BASE_URL_PROPERTY to the backend's
        // files/ path before the selects; both saves are then expected to end in the update error.
        System.setProperty(com.talnebex.cardcoco.ModelLayer.NetworkLayer.Helpers.RetrofitClient.BASE_URL_PROPERTY,
                backend.baseUrl() + "files/");
        for (View v : cards) {
            ShadowToast.reset();
            pickRed(v);
            v.findViewById(R.id.colorslect).performClick();
            BackendRule.await(() -> "Profile Update Error".equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    /** The student card in the session, as Home stores it; extraJson adds or overrides fields. */
    void studentCard(String card, String extraJson) {
        session.setPreferences(context, "user_id", userId);
        session.setPreferences(context, "student_card_id", card);
        session.setPreferences(context, "student_card_created", "1");
        session.setObject(context, "user_student", new Gson().fromJson("{\"user_id\":\"" + userId + "\",\"card_id\":\""
                + card + "\",\"type\":\"Student\",\"card_name\":\"Mira\"" + extraJson + "}",
                com.talnebex.cardcoco.ModelLayer.Entities.User.class));
    }

    @Test
    public void withoutAStoredColourCancelAndAnUnmovedSelectKeepTheSectionsColour() {
        // The preview section's colour from resources, expected as the fallback when no colour is
        // stored.
        int own = context.getColor(R.color.previewCard);
        userId = backend.login("asha@example.com");
        cardId = backend.saveCard(userId, "Personal", Map.of("card_name", "Asha Rao"));
        // An empty template_color overrides BLUE.
        personalCard(",\"template_color\":\"\"");
        View v = open(new PersonalCardPreviewFragment()).getView();
        pickRed(v);
        v.findViewById(R.id.colorsCancel).performClick();
        // Cancel falls back to the section colour, and a select afterwards saves that colour as
        // its decimal string.
        assertEquals(own, ((ColorDrawable) v.findViewById(R.id.colorslect).getBackground()).getColor());
        v.findViewById(R.id.colorslect).performClick();
        BackendRule.await(() -> "Card Details Updated".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(String.valueOf(own), savedColour(cardId));
        // The student, business and employee cards here carry no template_color, and cancel must
        // give the same section colour.
        studentCard("12", "");
        businessCard(",\"card_name\":\"Asha Rao\",\"brand_name\":\"Acme\"");
        employeeCard(",\"card_name\":\"Asha Rao\"");
        for (Fragment fragment : List.of(new StudentCardPreviewFragment(), new BusinessCardPreviewFragment(),
                new EmployeeCardPreviewFragment())) {
            View other = open(fragment).getView();
            pickRed(other);
            other.findViewById(R.id.colorsCancel).performClick();
            assertEquals(own, ((ColorDrawable) other.findViewById(R.id.colorslect).getBackground()).getColor());
        }
    }

    @Test
    public void namesWithStraySpacesGetTheirInitials() {
        // Leading, doubled and trailing spaces around the name.
        personalCard(",\"card_name\":\" Asha  Rao \"");
        View v = open(new PersonalCardPreviewFragment()).getView();
        // No photo, so initials are drawn from the words of the name despite the extra spaces.
        assertEquals(View.GONE, v.findViewById(R.id.iv_profile).getVisibility());
        assertTrue(((ImageView) v.findViewById(R.id.iv_profile_none)).getDrawable() != null);
        studentCard("12", ",\"card_name\":\"Mira  Das \"");
        View student = open(new StudentCardPreviewFragment()).getView();
        assertTrue(((ImageView) student.findViewById(R.id.iv_profile_none)).getDrawable() != null);
    }
}
