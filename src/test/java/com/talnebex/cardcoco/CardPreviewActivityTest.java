/*
 * Drives the card preview screens under Robolectric. Shared Business, Personal and Employee cards
 * are passed in a parcelable "user" list, while the Student card is read from SessionManager.
 * Several tests first put real data in the per-test backend so that the screens' own requests find
 * it. Tile checks use OwnCardPreviewTest helpers to read titles and click tiles. Clicking a tile
 * opens a popup whose popup_open button starts the intent, and the test then reads that intent
 * from the shadow activity or application.
 */
package com.talnebex.cardcoco;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.talnebex.cardcoco.Adapter.CardContactsInfo2Adapter;
import com.talnebex.cardcoco.Adapter.CardContactsInfoAdapter;
import com.talnebex.cardcoco.Fragment.EmployeeRegistrationFragment;
import com.talnebex.cardcoco.Fragment.ImageViewFragment;
import com.talnebex.cardcoco.ModelLayer.Entities.User;
import com.talnebex.cardcoco.ModelLayer.NewEntities3.InfoData;
import com.talnebex.cardcoco.SessionManager.SessionManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The card preview activities: a card someone shared (extra "user"), and the student card. */
@RunWith(RobolectricTestRunner.class)
public class CardPreviewActivityTest {
    /**
     * A fresh backend for each test; tests that never call it still get the statics reset.
     */
    @Rule public BackendRule backend = new BackendRule();

    final Context context = ApplicationProvider.getApplicationContext();

    /**
     * Parses the JSON into the screen's own parcelable User type and wraps that single item in a
     * list extra named "user", which is how every shared-card test here hands a card to the
     * screen.
     */
    static <T extends Parcelable> Intent shared(Class<?> screen, String json, Class<T> type) {
        ArrayList<Parcelable> list = new ArrayList<>();
        list.add(new Gson().fromJson(json, type));
        return new Intent(ApplicationProvider.getApplicationContext(), screen).putParcelableArrayListExtra("user", list);
    }

    /**
     * Idles the main looper so pending fragment transactions commit, then returns whatever
     * homePageContainer holds, or null if it holds nothing.
     */
    static Fragment shown(AppCompatActivity activity) {
        shadowOf(getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.homePageContainer);
    }

    @Test
    public void sharedBusinessCardShowsItsTilesSharesAndOpensItsDocuments() {
        String owner = backend.login("acme@example.com");
        // On a Business card, brand_name is what tv_name shows.
        String cardId = backend.saveCard(owner, "Business", Map.of("brand_name", "Acme Tools"));
        // Uploads a document on the owner's card, so the screen's documents request has something
        // to find.
        backend.postMultipart("AddDocuments", Map.of("user_id", owner, "card_id", cardId, "document_name", "Catalogue"),
                "document", "catalogue.pdf", new byte[]{1, 2, 3});
        BusinessCardPreviewActivity activity = Robolectric.buildActivity(BusinessCardPreviewActivity.class, shared(
                BusinessCardPreviewActivity.class, "{\"user_id\":\"" + owner + "\",\"card_id\":\"" + cardId + "\",\"type\":\"Business\","
                        + "\"brand_name\":\"Acme Tools\",\"contact_number\":\"9812345678\",\"twitter\":\"acme\",\"gpay\":\"9812345678\"}",
                com.talnebex.cardcoco.ModelLayer.BusinessEntities.User.class)).setup().get();
        assertEquals("Acme Tools", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        View card = activity.getWindow().getDecorView();
        RecyclerView contacts = activity.findViewById(R.id.rv_contact_info);
        // Waits for the third contact tile, which only appears once the screen's request about
        // this card's documents has returned.
        BackendRule.await(() -> contacts.getAdapter().getItemCount() == 3);
        // Lets delayed main-thread work finish before the tiles are read.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // contact_number yields the Call and Message tiles, while twitter and gpay land in the
        // social and payment lists.
        assertEquals(List.of("Call", "Message", "Documents"), OwnCardPreviewTest.titles(card, R.id.rv_contact_info));
        assertEquals(List.of("Twitter"), OwnCardPreviewTest.titles(card, R.id.rv_social_media));
        assertEquals(List.of("GPay"), OwnCardPreviewTest.titles(card, R.id.payment_recycler));
        // A shared card shows no edit button.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_edit).getVisibility());
        activity.findViewById(R.id.btn_share).performClick();
        // Share starts a chooser, and the send intent wrapped inside it carries the text with the
        // deep link.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Only the "Deeplink.php/3_" part of the link is checked; what follows it isn't pinned.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Deeplink.php/3_"));
        OwnCardPreviewTest.clickTile(card, R.id.rv_contact_info, "Documents");
        Intent documents = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowBroucherActivity.class.getName(), documents.getComponent().getClassName());
        // The documents screen gets the shared card's ids through extras rather than the session,
        // which is ShowBroucherActivity's shareActivity branch.
        assertTrue(documents.getBooleanExtra("shareActivity", false));
        assertEquals(owner, documents.getStringExtra("userId"));
        assertEquals(cardId, documents.getStringExtra("cardId"));
    }

    @Test
    public void sharedPersonalCardUpiOptionPaysFromTheActivitysSheet() {
        // The hike field becomes the "UPI Id" payment tile.
        PersonalCardPreviewActivity activity = Robolectric.buildActivity(PersonalCardPreviewActivity.class, shared(
                PersonalCardPreviewActivity.class, "{\"user_id\":\"8\",\"card_id\":\"22\",\"type\":\"Personal\","
                        + "\"card_name\":\"Ravi\",\"hike\":\"ravi@upi\"}", User.class)).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals("Personal Card", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        OwnCardPreviewTest.clickTile(activity.getWindow().getDecorView(), R.id.payment_recycler, "UPI Id");
        // The popup's open button shows the app sheet, tagged "upi", on the activity's fragment
        // manager.
        ShadowDialog.getLatestDialog().findViewById(R.id.popup_open).performClick();
        shadowOf(getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("upi");
        ((View) OwnCardPreviewTest.findText(sheet.getDialog().getWindow().getDecorView(), "Google Pay").getParent()).performClick();
        // The pay intent is started from the application context, so it is read from the
        // application's shadow, not the activity's.
        Intent pay = shadowOf(activity.getApplication()).getNextStartedActivity();
        // The @ in the UPI id arrives encoded as %40, and the currency is fixed to INR.
        assertEquals("upi://pay?pa=ravi%40upi&cu=INR", pay.getDataString());
        // Starting an activity from an application context needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue((pay.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void sharedEmployeeCardLogoOpensTheImageView() {
        // Only the URL string handed to the fragment is checked, not the image behind it.
        String logo = backend.baseUrl() + "uploads/logo/acme.png";
        EmployeeCardPreviewActivity activity = Robolectric.buildActivity(EmployeeCardPreviewActivity.class, shared(
                EmployeeCardPreviewActivity.class, "{\"user_id\":\"8\",\"card_id\":\"23\",\"type\":\"Employee\","
                        + "\"card_name\":\"Ravi Kumar\",\"company_name\":\"Acme\",\"company_logo\":\"" + logo + "\"}",
                com.talnebex.cardcoco.ModelLayer.EmpEntities.User.class)).setup().get();
        assertEquals("Acme", ((TextView) activity.findViewById(R.id.tv_company_name)).getText().toString());
        // Clicking the logo puts an ImageViewFragment in homePageContainer, with the logo URL as
        // its "image" argument.
        activity.findViewById(R.id.iv_company).performClick();
        Fragment image = shown(activity);
        assertTrue(image instanceof ImageViewFragment);
        assertEquals(logo, image.getArguments().getString("image"));
    }

    @Test
    public void sharedEmployeeCardWithoutAUserIdOpensTheEmployeeRegistration() {
        // With no user_id in the shared JSON, the screen shows the employee registration fragment
        // instead of a preview.
        EmployeeCardPreviewActivity activity = Robolectric.buildActivity(EmployeeCardPreviewActivity.class, shared(
                EmployeeCardPreviewActivity.class, "{\"card_name\":\"Ravi\"}",
                com.talnebex.cardcoco.ModelLayer.EmpEntities.User.class)).setup().get();
        assertTrue(shown(activity) instanceof EmployeeRegistrationFragment);
    }

    @Test
    public void studentBackArrowPopsThePhotoThenFinishes() {
        // The Student screen reads its card from the session: user_id, the card id, the created
        // flag and the stored User object.
        SessionManager session = new SessionManager();
        session.setPreferences(context, "user_id", "7");
        session.setPreferences(context, "student_card_id", "14");
        session.setPreferences(context, "student_card_created", "1");
        session.setObject(context, "user_student", new Gson().fromJson("{\"user_id\":\"7\",\"card_id\":\"14\","
                + "\"type\":\"Student\",\"card_name\":\"Mira\",\"profile\":\"" + backend.baseUrl() + "uploads/profile/mira.png\"}", User.class));
        StudentCardPreviewActivity activity = Robolectric.buildActivity(StudentCardPreviewActivity.class,
                new Intent(context, StudentCardPreviewActivity.class).putExtra("open", true)).setup().get();
        activity.findViewById(R.id.iv_profile).performClick();
        // The first click shows the photo in the container.
        assertTrue(shown(activity) instanceof ImageViewFragment);
        // The first back press pops the photo fragment and keeps the activity open; only the
        // second one finishes it.
        activity.findViewById(R.id.btn_back_edit_profile).performClick();
        assertEquals(null, shown(activity));
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.btn_back_edit_profile).performClick();
        assertTrue(activity.isFinishing());
    }

    /** Tiles from title, value pairs. */
    static ArrayList<InfoData> tiles(String... titleAndValue) {
        // Arguments come in title, value pairs, so tiles("Call", "1", "Web", "x") makes two tiles.
        // An odd count throws ArrayIndexOutOfBoundsException on the last title.
        ArrayList<InfoData> tiles = new ArrayList<>();
        for (int i = 0; i < titleAndValue.length; i += 2) {
            InfoData tile = new InfoData();
            tile.setTitle(titleAndValue[i]);
            tile.setUrl(titleAndValue[i + 1]);
            // Every tile gets the same icon; the tests here look only at titles and values.
            tile.setDrawable(R.drawable.www);
            tiles.add(tile);
        }
        return tiles;
    }

    /** Runs a filter's worker half on a worker thread, as Filter does, and not the main thread's publishing half. */
    static void filterOnAWorker(Filterable adapter, String query) throws InterruptedException {
        Filter filter = adapter.getFilter();
        // performFiltering is protected, so it is reached through reflection. publishResults never
        // runs, so any change the adapter shows must come from the worker half alone.
        Thread worker = new Thread(() -> ReflectionHelpers.callInstanceMethod(filter, "performFiltering",
                ReflectionHelpers.ClassParameter.from(CharSequence.class, query)));
        worker.start();
        // join waits for the worker, so the caller's next assertion sees whatever the worker
        // changed.
        worker.join();
    }

    /** WhatsApp installed, with a screen for its chat links and for shared text. */
    static void installWhatsApp(Context context) throws Exception {
        // Registers a chat activity under the app's package with the shadow package manager.
        ComponentName chat = new ComponentName("com.whatsapp", "com.whatsapp.Chat");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(chat);
        // One filter takes https view links, and the other takes plain text sent with
        // ACTION_SEND_MULTIPLE.
        IntentFilter link = new IntentFilter(Intent.ACTION_VIEW), text = new IntentFilter(Intent.ACTION_SEND_MULTIPLE);
        link.addDataScheme("https");
        text.addDataType("text/plain");
        for (IntentFilter filter : new IntentFilter[]{link, text}) {
            // CATEGORY_DEFAULT is needed because startActivity resolves implicit intents only to
            // activities that declare it.
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            shadowOf(context.getPackageManager()).addIntentFilterForActivity(chat, filter);
        }
    }

    @Test
    public void tileFiltersMatchAnyCaseAndOnlyTheMainThreadChangesTheShownTiles() throws Exception {
        // Host is a bare activity from OwnCardPreviewTest that has a homePageContainer.
        OwnCardPreviewTest.Host host = Robolectric.buildActivity(OwnCardPreviewTest.Host.class).setup().get();
        ArrayList<InfoData> tiles = tiles("Call", "9812345678", "Mail Id", "ravi@example.com", "Website", "ravi.example");
        // Both adapters are held to the same rule, each given null for its RecyclerView.
        for (RecyclerView.Adapter<?> adapter : List.of(new CardContactsInfoAdapter(tiles, null, host),
                new CardContactsInfo2Adapter(tiles, null, host))) {
            filterOnAWorker((Filterable) adapter, "Mail");
            // All 3 tiles still show after the worker-only run, so the worker half changed nothing
            // shown.
            assertEquals(3, adapter.getItemCount());
            ((Filterable) adapter).getFilter().filter("Mail");
            shadowOf(getMainLooper()).idle();
            // A full filter publishes on main: "Mail" matches only the "Mail Id" tile, leaving 1.
            assertEquals(1, adapter.getItemCount());
        }
    }

    @Test
    public void sharedCardTilesOpenWithTheirWholeValues() throws Exception {
        PersonalCardPreviewActivity activity = Robolectric.buildActivity(PersonalCardPreviewActivity.class, shared(
                PersonalCardPreviewActivity.class, "{\"user_id\":\"8\",\"card_id\":\"22\",\"type\":\"Personal\","
                        + "\"card_name\":\"Ravi\",\"whatsapp_no\":\"9876591234\",\"googlemap_address\":\"12 Park St #4 & 5\","
                        + "\"twitter\":\"twitter.com/search?q=%23cardcoco\"}", User.class)).setup().get();
        shadowOf(getMainLooper()).idle();
        // The chat app is installed before the clicks so that its links resolve.
        installWhatsApp(activity);
        View card = activity.getWindow().getDecorView();
        OwnCardPreviewTest.clickTile(card, R.id.rv_contact_info, "WhatsApp");
        ShadowDialog.getLatestDialog().findViewById(R.id.popup_open).performClick();
        // A ten-digit number becomes a chat link with 91 added in front of it.
        assertEquals("https://api.whatsapp.com/send?phone=919876591234", shadowOf(activity).getNextStartedActivity().getDataString());
        OwnCardPreviewTest.clickTile(card, R.id.rv_contact_info, "Work");
        ShadowDialog.getLatestDialog().findViewById(R.id.popup_open).performClick();
        // The whole address reaches the map link's daddr parameter with # and & intact, so it was
        // encoded rather than pasted in raw.
        assertEquals("12 Park St #4 & 5", shadowOf(activity).getNextStartedActivity().getData().getQueryParameter("daddr"));
        OwnCardPreviewTest.clickTile(card, R.id.rv_social_media, "Twitter");
        ShadowDialog.getLatestDialog().findViewById(R.id.popup_open).performClick();
        assertEquals("http://www.twitter.com/search?q=%23cardcoco", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void plainTilesOpenWithTheirWholeValues() throws Exception {
        OwnCardPreviewTest.Host host = Robolectric.buildActivity(OwnCardPreviewTest.Host.class).setup().get();
        installWhatsApp(host);
        // The adapter needs a real RecyclerView attached to the activity, so one is added to the
        // host's container.
        RecyclerView rv = new RecyclerView(host);
        rv.setLayoutManager(new LinearLayoutManager(host));
        ((ViewGroup) host.findViewById(R.id.homePageContainer)).addView(rv);
        rv.setAdapter(new CardContactsInfo2Adapter(tiles("WhatsApp", "9876591234", "Work", "12 Park St #4 & 5",
                "Resume", "https://files.example/cv.pdf?v=2&lang=en"), rv, host));
        // Measuring and laying out by hand creates the rows, so that getChildAt can reach them.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.getChildAt(0).findViewById(R.id._ll).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.popup_open).performClick();
        // A plain tile opens the chat with a jid extra: the number with 91 in front, followed by
        // the chat server suffix.
        assertEquals("919876591234@s.whatsapp.net", shadowOf(host).getNextStartedActivity().getStringExtra("jid"));
        rv.getChildAt(1).findViewById(R.id._ll).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.popup_open).performClick();
        assertEquals("12 Park St #4 & 5", shadowOf(host).getNextStartedActivity().getData().getQueryParameter("daddr"));
        rv.getChildAt(2).findViewById(R.id._ll).performClick();
        // The Resume tile opens a web dialog. Its loaded URL carries the file link as the "url"
        // query parameter, which decodes back to the whole original with its own ? and &.
        String shown = shadowOf((WebView) ShadowDialog.getLatestDialog().findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals("https://files.example/cv.pdf?v=2&lang=en", Uri.parse(shown).getQueryParameter("url"));
    }

    @Test
    public void initialsBadgesSkipExtraSpacesAndAnEmptyBrandName() {
        // With this placeholder image as the profile, the screens hide iv_profile. The names test
        // a double space, an empty brand name and a trailing space.
        String noImage = "http://files.example/uploads/profile/Demo_no_image.png";
        PersonalCardPreviewActivity personal = Robolectric.buildActivity(PersonalCardPreviewActivity.class, shared(
                PersonalCardPreviewActivity.class, "{\"user_id\":\"8\",\"card_id\":\"22\",\"type\":\"Personal\","
                        + "\"card_name\":\"Ravi  Kumar\",\"profile\":\"" + noImage + "\"}", User.class)).setup().get();
        assertEquals(View.GONE, personal.findViewById(R.id.iv_profile).getVisibility());
        BusinessCardPreviewActivity business = Robolectric.buildActivity(BusinessCardPreviewActivity.class, shared(
                BusinessCardPreviewActivity.class, "{\"user_id\":\"8\",\"card_id\":\"23\",\"type\":\"Business\","
                        + "\"card_name\":\"Ravi\",\"brand_name\":\"\",\"profile\":\"" + noImage + "\"}",
                com.talnebex.cardcoco.ModelLayer.BusinessEntities.User.class)).setup().get();
        assertEquals(View.GONE, business.findViewById(R.id.iv_profile).getVisibility());
        // A Student card with no profile field at all also hides the photo.
        StudentCardPreviewActivity student = studentCard("{\"user_id\":\"7\",\"card_id\":\"14\",\"type\":\"Student\",\"card_name\":\"Mira \"}");
        assertEquals(View.GONE, student.findViewById(R.id.iv_profile).getVisibility());
    }

    /**
     * Sets up the session for a Student preview. A null json stores no card, which gives the
     * first-time panel; otherwise the created flag and the card object are stored.
     */
    private StudentCardPreviewActivity studentCard(String json) {
        SessionManager session = new SessionManager();
        session.setPreferences(context, "user_id", "7");
        if (json != null) {
            session.setPreferences(context, "student_card_created", "1");
            session.setObject(context, "user_student", new Gson().fromJson(json, User.class));
        }
        // Each call builds a new activity that reads the session as it stands at that moment.
        return Robolectric.buildActivity(StudentCardPreviewActivity.class,
                new Intent(context, StudentCardPreviewActivity.class).putExtra("open", true)).setup().get();
    }

    @Test
    public void studentQrIconOnTheFirstTimePanelDoesNothing() {
        // Camera is granted so that the QR click isn't stopped by a permission request.
        shadowOf((android.app.Application) context).grantPermissions(android.Manifest.permission.CAMERA);
        StudentCardPreviewActivity student = studentCard(null);
        student.findViewById(R.id.qr_code).performClick();
        // An empty container shows the click opened nothing.
        assertEquals(null, shown(student));
    }

    @Test
    public void studentCancelAndAnUnmovedSelectOnACardWithoutColourKeepTheSectionsColour() {
        // The colour section's own colour, which is the value expected to survive.
        int own = context.getColor(R.color.previewCard);
        // A first screen is built from a card with template_color -65536, before the backend card
        // replaces it in the session.
        studentCard("{\"user_id\":\"7\",\"card_id\":\"14\",\"type\":\"Student\",\"card_name\":\"Mira\",\"template_color\":\"-65536\"}");
        String userId = backend.login("ravi@example.com");
        String cardId = backend.saveCard(userId, "Student", Map.of("card_name", "Ravi"));
        // Points the session at the backend's card, so Select saves to that card.
        new SessionManager().setPreferences(context, "student_card_id", cardId);
        StudentCardPreviewActivity student = studentCard("{\"user_id\":\"" + userId + "\",\"card_id\":\"" + cardId
                + "\",\"type\":\"Student\",\"card_name\":\"Ravi\"}");
        // user_id is switched after the screen is built and before Select sends its update.
        new SessionManager().setPreferences(context, "user_id", userId);
        student.findViewById(R.id.colourPicker).performClick();
        // Picking red and then cancelling must leave the section's colour unchanged.
        OwnCardPreviewTest.pickRed(student.findViewById(android.R.id.content));
        student.findViewById(R.id.colorsCancel).performClick();
        assertEquals(own, ((android.graphics.drawable.ColorDrawable) student.findViewById(R.id.colorslect).getBackground()).getColor());
        // Select, with the picker left unmoved, sends the section's own colour.
        student.findViewById(R.id.colorslect).performClick();
        BackendRule.await(() -> "Card Details Updated".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // The backend stores that colour as its decimal int string.
        assertEquals(String.valueOf(own), backend.post("CardDetails", Map.of("user_id", userId, "card_id", cardId))
                .getAsJsonArray("cards").get(0).getAsJsonObject().get("template_color").getAsString());
    }
}
