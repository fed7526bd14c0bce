/*
 * Robolectric tests for where SplashActivity leads and for opening a OneSignal notification.
 * routeWith sets the latest and minimum versions on the backend, optionally stores a user id,
 * launches the splash and returns the class of the next started activity. updatePopup waits for
 * the update dialog instead, and two tests press its buttons. The notification tests point
 * FacebookSdk's static context at the current application before calling
 * OneSignal.openNotification.
 */
package com.talnebex.cardcoco;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.facebook.FacebookSdk;
import com.onesignal.OneSignal;
import com.talnebex.cardcoco.SessionManager.SessionManager;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The launcher's routes (the installed version is the manifest's 6.0) and an opened notification. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Rule public BackendRule backend = new BackendRule();

    private final Application app = ApplicationProvider.getApplicationContext();

    /** Idles the main looper (and its clock, for the splash's delay) until the activity starts another. */
    static Intent nextStarted(Activity activity) {
        BackendRule.await(() -> {
            // idleFor advances the looper's fake clock, so the splash's delayed step runs without
            // real waiting; await repeats this because the version reply arrives asynchronously.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        // peek leaves the intent queued, so this get is what removes and returns it.
        return shadowOf(activity).getNextStartedActivity();
    }

    private String routeWith(String userId) {
        // A latest version of 6.0 equals the installed one, so no popup appears and routing goes
        // ahead.
        return routeWith("6.0", userId);
    }

    private String routeWith(String latest, String userId) {
        backend.setVersion(latest, "1.0");
        // null stores nothing while "" stores an empty id, which is how Welcome and login are told
        // apart below.
        if (userId != null) new SessionManager().setPreferences(app, "user_id", userId);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return nextStarted(splash).getComponent().getClassName();
    }

    @Test
    public void noUserGoesToWelcome() {
        assertEquals(WelcomeActivity.class.getName(), routeWith(null));
    }

    @Test
    public void loggedOutUserGoesToLogin() {
        assertEquals(EmpLogin.class.getName(), routeWith(""));
    }

    @Test
    public void loggedInUserGoesHome() {
        assertEquals(HomeActivity.class.getName(), routeWith(backend.login("asha@example.com")));
    }

    private Dialog updatePopup(String latest, String minimum) {
        backend.setVersion(latest, minimum);
        Robolectric.buildActivity(SplashActivity.class).setup();
        BackendRule.await(() -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void olderVersionOffersUpdateAndLaterRoutesOn() {
        // The latest 7.0 is above the installed 6.0 and the minimum 5.0 is below it, so the update
        // is optional and Later stays visible.
        Dialog popup = updatePopup("7.0", "5.0");
        View later = popup.findViewById(R.id.btn_later);
        assertEquals(View.VISIBLE, later.getVisibility());
        later.performClick();
        // no user_id and no mobile: Later opens the login screen
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(EmpLogin.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void versionBelowMinimumForcesUpdate() {
        // The installed 6.0 is below the minimum 7.0, so Later is hidden and only the store button
        // remains.
        Dialog popup = updatePopup("8.0", "7.0");
        assertEquals(View.GONE, popup.findViewById(R.id.btn_later).getVisibility());
        popup.findViewById(R.id.btn_update_play_store).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        // The store link is built from the application's package name.
        assertEquals("market://details?id=com.talnebex.cardcoco", next.getDataString());
    }

    @Test
    public void openedInviteNotificationStartsSplashWithItsData() throws Exception {
        // The SDK keeps the application of the first test in this JVM (a device has one per process).
        ReflectionHelpers.setStaticField(FacebookSdk.class, "applicationContext", app);
        // An "Invite" payload whose tracking and category ids must be copied into the splash
        // intent as extras.
        JSONObject data = new JSONObject().put("n_type", "Invite").put("tracking_id", "T1")
                .put("customer_id", "C2").put("parent_id", "P3").put("category_id", "K4");
        assertEquals(true, OneSignal.openNotification(data, "Asha invited you"));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Asha invited you", next.getStringExtra("OneSignal"));
        assertEquals("T1", next.getStringExtra("tracking_id"));
        assertEquals("K4", next.getStringExtra("category_id"));
    }

    @Test
    public void dottedLatestVersionOffersTheOptionalUpdate() {
        // the installed 6.0 is below 6.0.1, and 6.0 is not below 6.0.0
        assertEquals(View.VISIBLE, updatePopup("6.0.1", "1.0").findViewById(R.id.btn_later).getVisibility());
        // With no popup and no stored user, the route ends at Welcome.
        assertEquals(WelcomeActivity.class.getName(), routeWith("6.0.0", null));
    }

    @Test
    public void splashClosedBeforeTheVersionReplyOpensNothing() throws Exception {
        // Only create runs, and the activity is destroyed before the version reply can be handled.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).create();
        splash.destroy();
        Thread.sleep(1000); // the reply arrives
        // Two simulated seconds cover the splash delay; a destroyed splash must still start
        // nothing.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void openedNotificationWithoutATypeStillOpensTheApp() throws Exception {
        ReflectionHelpers.setStaticField(FacebookSdk.class, "applicationContext", app);
        // The payload has no n_type, and the app must open anyway.
        assertEquals(true, OneSignal.openNotification(new JSONObject().put("tracking_id", "T1"), "Hello"));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    }
}
