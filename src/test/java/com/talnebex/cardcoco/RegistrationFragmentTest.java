/*
 * Robolectric tests for the card registration forms, run inside an OwnCardPreviewTest.Host
 * activity against the backend that BackendRule provides. Each test logs a user in through the
 * rule and stores the id under "user_id". It then shows a preview or form in homePageContainer,
 * fills fields found by view tag and clicks save. Finally it checks the toast, the fragment now in
 * the container, the card objects and flags kept by SessionManager, and, for a new card, what the
 * backend reports back. open must come first, because shown, field and save all read the host it
 * creates.
 */
package com.talnebex.cardcoco;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talnebex.cardcoco.Fragment.BusinessRegistrationFragment;
import com.talnebex.cardcoco.Fragment.EmployeeCardPreviewFragment;
import com.talnebex.cardcoco.Fragment.EmployeeRegistrationFragment;
import com.talnebex.cardcoco.Fragment.PersonalCardPreviewFragment;
import com.talnebex.cardcoco.Fragment.PersonalRegistrationFragment;
import com.talnebex.cardcoco.Fragment.StudentRegistrationFragment;
import com.talnebex.cardcoco.ModelLayer.EmpEntities.User;
import com.talnebex.cardcoco.ModelLayer.NetworkLayer.Helpers.RetrofitClient;
import com.talnebex.cardcoco.SessionManager.SessionManager;

import java.io.ByteArrayInputStream;
import java.net.ServerSocket;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The registration forms, opened from the card previews (proceed / edit) in homePageContainer. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationFragmentTest {

    /**
     * Supplies the logins, saved cards, POST calls and base URL that the tests use to seed data
     * and check results.
     */
    @Rule public BackendRule backend = new BackendRule();

    private final Context context = ApplicationProvider.getApplicationContext();
    private final SessionManager session = new SessionManager();
    /**
     * Null until open runs, so calling shown, field or save before open throws a
     * NullPointerException.
     */
    private OwnCardPreviewTest.Host host;

    /** Shows the fragment in homePageContainer, as Home does (previews get an argument bundle). */
    private Fragment open(Fragment fragment) {
        // Each call builds a fresh host, so any fragment shown by an earlier open is discarded.
        host = Robolectric.buildActivity(OwnCardPreviewTest.Host.class).setup().get();
        // Set before the transaction adds the fragment, while arguments can still be replaced.
        fragment.setArguments(new Bundle());
        // commitNow applies the replace at once, and the idle that follows runs any work the
        // fragment posted while creating its view.
        host.getSupportFragmentManager().beginTransaction().replace(R.id.homePageContainer, fragment).commitNow();
        shadowOf(getMainLooper()).idle();
        return fragment;
    }

    /**
     * Clicks inside a fragment may commit their navigation asynchronously, so the looper is
     * drained first; without it the lookup could return the fragment that was just left.
     */
    private Fragment shown() {
        shadowOf(getMainLooper()).idle();
        return host.getSupportFragmentManager().findFragmentById(R.id.homePageContainer);
    }

    /**
     * Form inputs are located by their view tag, and a tag that matches nothing returns null,
     * which makes the caller's setText fail.
     */
    private EditText field(String part) {
        return shown().requireView().findViewWithTag(part);
    }

    private void save() {
        shown().requireView().findViewById(R.id.btn_save).performClick();
    }

    @Test
    public void newPersonalCardIsSavedAndThePreviewShowsIt() {
        String userId = backend.login("asha@example.com");
        session.setPreferences(context, "user_id", userId);
        // "proce" on the personal preview is expected to swap in the empty personal form.
        open(new PersonalCardPreviewFragment()).requireView().findViewById(R.id.proce).performClick();
        assertTrue(shown() instanceof PersonalRegistrationFragment);
        field("card_name").setText("Asha Rao");
        field("designation_name").setText("Architect");
        field("hike").setText("asha@upi");
        field("facebook").setText("fb.com/asha");
        save();
        // Saving goes over the network, so the test polls until the reply has put the preview back
        // in the container.
        BackendRule.await(() -> shown() instanceof PersonalCardPreviewFragment);

        assertEquals("Card Details Updated", ShadowToast.getTextOfLatestToast());
        assertEquals("Asha Rao", ((TextView) shown().requireView().findViewById(R.id.tv_name)).getText().toString());
        com.talnebex.cardcoco.ModelLayer.Entities.User saved = session.getObject(context, "user_personal");
        assertEquals("asha@upi", saved.getHike());
        assertEquals("fb.com/asha", saved.getFacebook());
        // The card id stored in preferences must match the one inside the saved session object.
        assertEquals(saved.getCardId(), session.getPreferences(context, "personal_card_id"));
        assertTrue(session.contains(context, "personal_card_created"));
        // AllCard confirms that the server itself stored the designation, not only the session
        // copy.
        JsonObject cards = backend.post("AllCard", Map.of("user_id", userId));
        assertEquals("Architect", cards.getAsJsonArray("cards").get(0).getAsJsonObject().get("designation_name").getAsString());
    }

    @Test
    public void editedEmployeeCardKeepsItsIdAndGetsThePickedLogo() {
        String userId = backend.login("ravi@example.com");
        // Seeds the state of an existing employee card: the server copy, its id, the "created"
        // flag and the parsed User object that the edit form reads to prefill company_name.
        String cardId = backend.saveCard(userId, "Employee", Map.of("card_name", "Ravi", "company_name", "Acme"));
        JsonObject card = backend.post("CardDetails", Map.of("user_id", userId, "card_id", cardId)).getAsJsonArray("cards").get(0).getAsJsonObject();
        session.setPreferences(context, "user_id", userId);
        session.setPreferences(context, "emp_card_id", cardId);
        session.setPreferences(context, "emp_card_created", "1");
        session.setObjectEmp(context, "user_emp", new Gson().fromJson(card, User.class));
        open(new EmployeeCardPreviewFragment()).requireView().findViewById(R.id.btn_edit).performClick();
        assertTrue(shown() instanceof EmployeeRegistrationFragment);
        assertEquals("Acme", field("company_name").getText().toString());

        shown().requireView().findViewById(R.id.iv_logo).performClick();
        // The logo click starts a chooser for a result, and the picker it wraps in EXTRA_INTENT
        // must be a GET_CONTENT request.
        Intent chooser = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        Uri image = Uri.parse("content://media/external/images/1");
        // Three dummy bytes stand behind the content URI so the form can open and read the picked
        // image.
        shadowOf(host.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        // Delivers the pick straight to the fragment with request code 1, as if the picker had
        // returned.
        shown().onActivityResult(1, Activity.RESULT_OK, new Intent().setData(image));
        field("card_name").setText("Ravi Kumar");
        save();
        BackendRule.await(() -> shown() instanceof EmployeeCardPreviewFragment);

        assertEquals("Ravi Kumar", ((TextView) shown().requireView().findViewById(R.id.tv_name)).getText().toString());
        User saved = session.getObjectEmp(context, "user_emp");
        assertEquals(cardId, saved.getCardId());
        // The picked image is expected to be uploaded, so the stored logo becomes a URL on the
        // test backend.
        assertTrue(saved.getCompanyLogo().startsWith(backend.baseUrl()));
        assertEquals(cardId, session.getPreferences(context, "emp_card_id"));
    }

    @Test
    public void emptyCardNameIsRefused() {
        session.setPreferences(context, "user_id", backend.login("neha@example.com"));
        open(new BusinessRegistrationFragment());
        field("brand_name").setText("Neha Foods");
        // A name of spaces only must be treated as empty, which implies the form trims before
        // checking.
        field("card_name").setText("  ");
        save();
        // No await here: the refusal happens without a network call, so draining the looper is
        // enough to show the toast.
        shadowOf(getMainLooper()).idle();

        assertEquals("Please enter the card name", ShadowToast.getTextOfLatestToast());
        assertTrue(shown() instanceof BusinessRegistrationFragment);
        assertFalse(session.contains(context, "business_card_created"));
    }

    @Test
    public void unreachableServerSaysProfileUpdateError() throws Exception {
        session.setPreferences(context, "user_id", backend.login("sam@example.com"));
        // Binding to port 0 takes a free port, and closing it leaves nothing listening there, so
        // requests to it are refused; the URL is set after login so that only the save fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty(RetrofitClient.BASE_URL_PROPERTY, "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        open(new StudentRegistrationFragment());
        field("card_name").setText("Sam");
        save();
        // The failure arrives asynchronously, so the test waits for the error toast rather than
        // checking at once.
        BackendRule.await(() -> "Profile Update Error".equals(ShadowToast.getTextOfLatestToast()));

        assertTrue(shown() instanceof StudentRegistrationFragment);
        assertFalse(session.contains(context, "student_card_created"));
    }
}
