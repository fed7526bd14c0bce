/*
 * Robolectric tests of the sign-in flow against the BackendRule test backend: the welcome pager,
 * EmpLogin's code request and check, and the unique username screen. A code login runs
 * requestCode, types the code the activity keeps in its otp field, then waits for the next
 * activity to start. The started class tells whether the user is sent to pick a username or
 * straight to Home. The session values written along the way (mobile, user_id, unique_username)
 * are read back through a SessionManager over the same application context.
 */
package com.talnebex.cardcoco;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.talnebex.cardcoco.SessionManager.SessionManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Welcome, login (EmpLogin) and the unique username screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Backend for each test; login gives the user id that the app is expected to store, and
     * setUsername gives an account a username before the screens run.
     */
    @Rule public BackendRule backend = new BackendRule();

    private final Application app = ApplicationProvider.getApplicationContext();
    private final SessionManager session = new SessionManager();

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String startedClass(Activity activity) {
        // Takes, and so consumes, the next started intent; code that must look at it before this
        // call has to peek, as loginWithCode does while waiting.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Asks for a code for this email or mobile and waits for the code field. */
    private EmpLogin requestCode(String emailOrMobile) {
        EmpLogin login = Robolectric.buildActivity(EmpLogin.class).setup().get();
        type(login, R.id.et_email_mobile, emailOrMobile);
        login.findViewById(R.id.btn_get_otp).performClick();
        BackendRule.await(() -> login.findViewById(R.id.layout_otp).getVisibility() == View.VISIBLE);
        return login;
    }

    private String loginWithCode(String emailOrMobile) {
        EmpLogin login = requestCode(emailOrMobile);
        type(login, R.id.et_otp, login.otp); // the code as the user reads it from the message
        login.findViewById(R.id.btn_verify_otp).performClick();
        // Peeks rather than takes, so the started intent is still there for startedClass.
        BackendRule.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return startedClass(login);
    }

    @Test
    public void welcomeShowsThreeImagesAndSkipOpensLogin() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(3, ((ViewPager) welcome.findViewById(R.id.pager)).getAdapter().getCount());
        welcome.findViewById(R.id.btn_skip).performClick();
        assertEquals(EmpLogin.class.getName(), startedClass(welcome));
    }

    @Test
    public void newUserLogsInAndPicksAUsername() {
        // A fresh mobile number has no username yet, so login is expected to open
        // UniqueUsernameActivity and store both the number and the backend's user id.
        assertEquals(UniqueUsernameActivity.class.getName(), loginWithCode("9876543210"));
        assertEquals("9876543210", session.getPreferences(app, "mobile"));
        assertEquals(backend.login("9876543210"), session.getPreferences(app, "user_id"));
    }

    @Test
    public void userWithUsernameLogsInToHome() {
        // Giving the account a username before login changes the destination to Home and puts that
        // username in the session.
        backend.setUsername(backend.login("asha@example.com"), "asharao");
        assertEquals(HomeActivity.class.getName(), loginWithCode("asha@example.com"));
        assertEquals("asharao", session.getPreferences(app, "unique_username"));
    }

    @Test
    public void termsLinkOpensThePrivacyPolicy() {
        EmpLogin login = Robolectric.buildActivity(EmpLogin.class).setup().get();
        login.findViewById(R.id.tv_terms).performClick();
        assertEquals(PrivacyPolicy.class.getName(), startedClass(login));
        PrivacyPolicy policy = Robolectric.buildActivity(PrivacyPolicy.class).setup().get();
        // The policy screen is built on its own because Robolectric records a started intent
        // without launching the activity.
        assertEquals("https://termspage.example/term-and-condition.html", shadowOf(policy.mWebview).getLastLoadedUrl());
    }

    @Test
    public void emptyFieldIsRefused() {
        EmpLogin login = Robolectric.buildActivity(EmpLogin.class).setup().get();
        login.findViewById(R.id.btn_get_otp).performClick();
        assertEquals("Please enter your email or mobile number", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, login.findViewById(R.id.layout_otp).getVisibility());
    }

    @Test
    public void wrongCodeIsRefused() {
        EmpLogin login = requestCode("asha@example.com");
        // Picks whichever of two codes differs from the real one: if the kept code is 0000 the
        // test types 1111, otherwise 0000, so the entry can't match.
        String wrong = login.otp.equals("0000") ? "1111" : "0000";
        type(login, R.id.et_otp, wrong);
        login.findViewById(R.id.btn_verify_otp).performClick();
        // Runs queued main-thread work so the refusal toast is posted before it is read; no
        // user_id may be stored and no screen started.
        shadowOf(getMainLooper()).idle();
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(false, session.contains(app, "user_id"));
    }

    private UniqueUsernameActivity usernameScreen(String userId) {
        // The user id goes into the session before the activity is built, so the screen starts
        // with it already present.
        session.setPreferences(app, "user_id", userId);
        return Robolectric.buildActivity(UniqueUsernameActivity.class).setup().get();
    }

    private static String check(UniqueUsernameActivity screen, String name) {
        type(screen, R.id.et_username, name);
        screen.findViewById(R.id.btn_check_availability).performClick();
        // Returns the latest toast, which can be left over from an earlier check if this click
        // shows none.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void availableUsernameLeadsHome() {
        UniqueUsernameActivity screen = usernameScreen(backend.login("asha@example.com"));
        check(screen, "asharao");
        TextView available = screen.findViewById(R.id.tv_available);
        // The availability answer arrives asynchronously; the label turning visible marks the
        // reply.
        BackendRule.await(() -> available.getVisibility() == View.VISIBLE);
        assertEquals("Available", available.getText().toString());
        // Proceed is expected to keep the checked name in the session and open Home.
        screen.findViewById(R.id.btn_proceed).performClick();
        assertEquals(HomeActivity.class.getName(), startedClass(screen));
        assertEquals("asharao", session.getPreferences(app, "unique_username"));
    }

    @Test
    public void usernameRulesAreChecked() {
        UniqueUsernameActivity screen = usernameScreen(backend.login("asha@example.com"));
        // Blank input is refused on the field itself with an error text, not with a toast.
        check(screen, "  ");
        assertEquals("Username", ((EditText) screen.findViewById(R.id.et_username)).getError().toString());
        // Worked cases: 17 letters is over the limit, 5 is under the minimum of six, and " ab
        // cdefg " is refused for its inner space even though its trimmed length of 8 is long
        // enough.
        assertEquals("Exceeds character limit", check(screen, "abcdefghijklmnopq"));
        assertEquals("Minimum six characters required", check(screen, "abcde"));
        assertEquals("Space Not Allowed", check(screen, " ab cdefg "));
        // The spinner is expected to stay hidden after all four refusals.
        assertEquals(View.GONE, screen.findViewById(R.id.progress_bar_main).getVisibility());
    }

    @Test
    public void takenUsernameIsRefused() {
        backend.setUsername(backend.login("asha@example.com"), "asharao");
        UniqueUsernameActivity screen = usernameScreen(backend.login("ravi@example.com"));
        // Mixed case against a name stored in lower case by another account: the name is expected
        // to count as taken whatever its case, which leaves Proceed hidden.
        check(screen, "AshaRao");
        TextView available = screen.findViewById(R.id.tv_available);
        BackendRule.await(() -> available.getVisibility() == View.VISIBLE);
        assertEquals("Not Available", available.getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_proceed).getVisibility());
    }

    @Test
    public void welcomeAutoAdvanceGoesFromTheLastImageBackToTheFirst() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager pager = welcome.findViewById(R.id.pager);
        // Item 2 is the last of the three pages, so the next automatic step is expected to wrap
        // round to 0.
        pager.setCurrentItem(2);
        BackendRule.await(() -> pager.getCurrentItem() == 0); // a tick every 5 s
    }
}
