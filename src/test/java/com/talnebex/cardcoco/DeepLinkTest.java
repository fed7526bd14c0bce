/*
 * Drives card links through SplashActivity under Robolectric against the backend from BackendRule,
 * checking which preview screen each link starts, what card data it carries and what is stored
 * locally and on the backend. Each test logs accounts in, saves cards for an owner and builds a
 * link from a prefix plus the owner id and card id. The open helper hands that link to the splash
 * screen and waits for it to start the next activity. The first test puts the viewer in the
 * session through SessionManager and the second sets no user there; MyDB is read afterwards to
 * count the stored cards.
 */
package com.talnebex.cardcoco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import com.talnebex.cardcoco.SessionManager.SessionManager;
import com.talnebex.cardcoco.db.MyDB;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** SplashActivity opened with a card link: ShareCard for a logged-in user, CardDetails, MyDB once, preview by type. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    /**
     * Backend the tests log in to and save cards on; login returns a user id and saveCard a card
     * id, and both go into the links.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    private final Context context = ApplicationProvider.getApplicationContext();

    /** Opens the link in SplashActivity and returns the screen it starts. */
    private static Intent open(String link) {
        // The link goes in as the intent's data with ACTION_VIEW, the way a tapped link is
        // delivered, with the component pinned to SplashActivity.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(
                ApplicationProvider.getApplicationContext(), SplashActivity.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, view).setup().get();
        // The next activity can start after setup returns, so the helper polls; peek leaves it
        // queued for the get below, which takes it.
        BackendRule.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // The splash screen must finish itself rather than stay under the preview.
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void aLinkToEachTypeAddsTheCardOpensItsPreviewAndStoresItOnce() {
        String owner = backend.login("owner@example.com");
        String viewer = backend.login("viewer@example.com");
        // Only the viewer is in the session, so the owner's cards are added on the viewer's
        // behalf.
        new SessionManager().setPreferences(context, "user_id", viewer);
        // the hosts the share texts of the Personal, Employee and Business previews use
        Object[][] cases = {
                {"Personal", "https://profiles.example/card/Deeplink.php/1_", PersonalCardPreviewActivity.class},
                {"Employee", "https://biztap.example/card/Deeplink.php/2_", EmployeeCardPreviewActivity.class},
                {"Business", "https://cards.example/card/Deeplink.php/3_", BusinessCardPreviewActivity.class}};
        MyDB db = new MyDB(context);
        int stored = 0;
        for (Object[] c : cases) {
            String cardId = backend.saveCard(owner, (String) c[0], Map.of("card_name", "Asha Rao", "brand_name", "Blue Ocean"));
            // Links are prefix, owner id, underscore, card id; owner 7 with card 21 on the
            // Business prefix gives a link ending 3_7_21.
            String link = c[1] + owner + "_" + cardId;
            // Each link is opened twice, so the count check below shows that a repeated link still
            // opens the preview but adds no second row.
            for (int time = 0; time < 2; time++) {
                Intent next = open(link);
                assertEquals(((Class<?>) c[2]).getName(), next.getComponent().getClassName());
                // The preview receives the card as a one-element list under the user extra.
                assertEquals(1, next.getParcelableArrayListExtra("user").size());
                assertTrue(ShadowToast.showedToast(c[0] + " card Added Successfully"));
            }
            // stored counts the card types handled so far; after the third case it is 3, and MyDB
            // must hold exactly 3 rows despite six opens.
            stored++;
            assertTrue(db.checkUser(owner, cardId));
            assertEquals(stored, db.getUsers().size());
        }
        // Adding to the share list can finish after the previews start, so the test polls
        // AllShareCard for the viewer until all three cards are listed.
        BackendRule.await(() -> backend.post("AllShareCard", Map.of("user_id", viewer)).getAsJsonArray("sharecards").size() == 3);
        assertTrue(ShadowToast.showedToast("Card Added to List"));
    }

    @Test
    public void withoutALoggedInUserTheCardOpensButIsNotAdded() {
        String owner = backend.login("owner@example.com");
        String cardId = backend.saveCard(owner, "Employee", Map.of("card_name", "Ravi Kumar", "company_name", "Acme"));
        Intent next = open("https://cards.example/card/Deeplink.php/a_" + owner + "_" + cardId);
        assertEquals(EmployeeCardPreviewActivity.class.getName(), next.getComponent().getClassName());
        // The extra holds the Employee User model, whose company name comes from the saved card's
        // company_name field.
        com.talnebex.cardcoco.ModelLayer.EmpEntities.User user =
                (com.talnebex.cardcoco.ModelLayer.EmpEntities.User) next.getParcelableArrayListExtra("user").get(0);
        assertEquals("Acme", user.getCompanyName());
        // The local copy is kept even with no logged-in user; only the toast for adding to the
        // list must be missing.
        assertTrue(new MyDB(context).checkUser(owner, cardId));
        assertFalse(ShadowToast.showedToast("Card Added to List"));
    }
}
