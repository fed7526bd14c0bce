/*
 * Tests HomeActivity under Robolectric against the BackendRule backend: when it starts it fetches
 * the logged-in user's cards and writes their ids and models into SessionManager preferences,
 * which the card previews read. homeWithCards saves one card of each of four types, sets user_id
 * and waits for all four created flags, so the other tests start from a fully loaded home screen.
 * The tests then click each menu entry and check the fragment shown in homePageContainer, pass a
 * camera permission result through the activity, switch to a user with no cards, and log out.
 */
package com.talnebex.cardcoco;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.talnebex.cardcoco.Fragment.BusinessCardPreviewFragment;
import com.talnebex.cardcoco.Fragment.EmployeeCardPreviewFragment;
import com.talnebex.cardcoco.Fragment.PersonalCardPreviewFragment;
import com.talnebex.cardcoco.Fragment.QRScannerFragment;
import com.talnebex.cardcoco.Fragment.StudentCardPreviewFragment;
import com.talnebex.cardcoco.SessionManager.SessionManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** HomeActivity: the user's cards into the session, the entries, permission results, logout. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * Used both to seed user_id and to read back what the activity stored.
     */
    private final SessionManager manager = new SessionManager();

    /** Logs a user in with all four cards on the backend, opens Home and waits for the cards. */
    private HomeActivity homeWithCards() {
        String uid = backend.login("asha@example.com");
        backend.saveCard(uid, "Personal", Map.of("card_name", "Asha Rao", "brochure", "http://files.example/b.pdf"));
        backend.saveCard(uid, "Employee", Map.of("card_name", "Asha Rao", "company_name", "Acme"));
        backend.saveCard(uid, "Business", Map.of("card_name", "Asha Rao", "brand_name", "Blue Ocean"));
        backend.saveCard(uid, "Student", Map.of("card_name", "Asha R", "company_name", "City College"));
        manager.setPreferences(context, "user_id", uid);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The cards arrive asynchronously, so the helper polls until a created flag exists for
        // every type.
        BackendRule.await(() -> manager.contains(context, "personal_card_created") && manager.contains(context, "emp_card_created")
                && manager.contains(context, "business_card_created") && manager.contains(context, "student_card_created"));
        return home;
    }

    @Test
    public void theUsersCardsLandInTheSessionKeysThePreviewsRead() {
        homeWithCards();
        String uid = manager.getPreferences(context, "user_id");
        // AllCard lists the user's cards; the loop compares each card id with the session key the
        // previews read.
        for (com.google.gson.JsonElement e : backend.post("AllCard", Map.of("user_id", uid)).getAsJsonArray("cards")) {
            String type = e.getAsJsonObject().get("type").getAsString();
            String id = e.getAsJsonObject().get("card_id").getAsString();
            // Session keys use emp for Employee and the lower-case type otherwise, so Personal
            // maps to personal_card_id and Employee to emp_card_id.
            String key = type.equals("Employee") ? "emp" : type.toLowerCase();
            // The type is the failure message, so a mismatch names the card type.
            assertEquals(type, id, manager.getPreferences(context, key + "_card_id"));
        }
        assertEquals("Asha Rao", manager.getObject(context, "user_personal").getCardName());
        assertEquals("http://files.example/b.pdf", manager.getObject(context, "user_personal").getBrochure());
        assertEquals("Acme", manager.getObjectEmp(context, "user_emp").getCompanyName());
        assertEquals("Blue Ocean", manager.getObjectBusiness(context, "user_business").getBrandName());
        // The student model is read with the same getObject call as the personal one, and must
        // carry the user's id too.
        assertEquals("City College", manager.getObject(context, "user_student").getCompany_name());
        assertEquals(uid, manager.getObject(context, "user_student").getUserId());
    }

    @Test
    public void eachEntryOpensItsScreenOnTheBackStack() {
        HomeActivity home = homeWithCards();
        Object[][] entries = {
                {R.id.btn_personal_card, PersonalCardPreviewFragment.class},
                {R.id.btn_employee_card, EmployeeCardPreviewFragment.class},
                {R.id.btn_business_card, BusinessCardPreviewFragment.class},
                {R.id.btn_student_card, StudentCardPreviewFragment.class},
                {R.id.btn_my_contacts, MyContacts.class},
                {R.id.btn_demo_card, CardPreviewDemo.class}};
        for (Object[] entry : entries) {
            home.findViewById((Integer) entry[0]).performClick();
            // Idling the main looper lets the fragment transaction started by the click run before
            // the checks.
            shadowOf(getMainLooper()).idle();
            Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.homePageContainer);
            assertEquals(entry[1], shown.getClass());
            // Every entry must hand arguments to the screen it opens.
            assertNotNull(shown.getArguments());
            // The home menu is hidden while a screen is on the back stack and must come back after
            // popping it.
            assertEquals(View.GONE, home.findViewById(R.id.home_menu).getVisibility());
            home.getSupportFragmentManager().popBackStack();
            shadowOf(getMainLooper()).idle();
            assertEquals(View.VISIBLE, home.findViewById(R.id.home_menu).getVisibility());
        }
        // This entry starts an activity rather than a fragment; its intent is then launched to
        // check that it shows the student card's name.
        home.findViewById(R.id.btn_student_card_page).performClick();
        Intent page = shadowOf(home).getNextStartedActivity();
        StudentCardPreviewActivity student = Robolectric.buildActivity(StudentCardPreviewActivity.class, page).setup().get();
        assertEquals("Asha R", ((TextView) student.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void aUserWithoutCardsKeepsNoneOfThePreviousUsersCards() {
        homeWithCards();
        // A second user with no cards logs in while the first user's keys are still stored.
        manager.setPreferences(context, "user_id", backend.login("ravi@example.com"));
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Loading an empty card list must drop the previous user's flags, models and ids; one of
        // each kind is checked.
        BackendRule.await(() -> !manager.contains(context, "personal_card_created"));
        assertFalse(manager.contains(context, "user_emp"));
        assertFalse(manager.contains(context, "student_card_id"));
    }

    @Test
    public void aGrantedCameraPermissionReachesTheShownCardWhichOpensTheQrScreen() {
        HomeActivity home = homeWithCards();
        home.findViewById(R.id.btn_personal_card).performClick();
        shadowOf(getMainLooper()).idle();
        // Clicking the card's QR button makes the card request the camera permission.
        home.getSupportFragmentManager().findFragmentById(R.id.homePageContainer).getView().findViewById(R.id.qr_code).performClick();
        // the system answers the request that the card made, under the code it was made with
        home.onRequestPermissionsResult(shadowOf(home).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        // The activity must pass the result on to the card that asked, which then replaces itself
        // with the QR screen, handing over the personal card id as card_id.
        shadowOf(getMainLooper()).idle();
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.homePageContainer);
        assertTrue(shown instanceof QRScannerFragment);
        assertEquals(manager.getPreferences(context, "personal_card_id"), shown.getArguments().getString("card_id"));
    }

    @Test
    public void logoutStoresAnEmptyUserIdAndOpensTheLoginScreen() {
        HomeActivity home = homeWithCards();
        home.findViewById(R.id.btn_logout).performClick();
        // Logout keeps the user_id key and empties it rather than removing it, so contains is
        // still true.
        assertTrue(manager.contains(context, "user_id"));
        assertEquals("", manager.getPreferences(context, "user_id"));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(EmpLogin.class.getName(), next.getComponent().getClassName());
        // Home finishes, so it is not left under the login screen.
        assertTrue(home.isFinishing());
    }
}
