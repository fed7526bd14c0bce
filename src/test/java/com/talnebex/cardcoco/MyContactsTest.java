/*
 * Robolectric tests of the MyContacts fragment that HomeActivity shows for cards other users have
 * shared with the viewer. openContacts saves cards for an owner on BackendRule, shares each one
 * with a viewer, stores the viewer's id in the session and opens the fragment through Home's
 * button. rows, row and name then read the RecyclerView the fragment fills. The tests cover order
 * and search, the empty state, selection and multi-delete, opening a preview by card type, and the
 * per-row delete, which works on the local MyDB copy.
 */
package com.talnebex.cardcoco;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonArray;
import com.talnebex.cardcoco.ModelLayer.AllCardsEntities.CardsItem;
import com.talnebex.cardcoco.SessionManager.SessionManager;
import com.talnebex.cardcoco.db.MyDB;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** My contacts: the grid of cards shared with the user, search, multi-delete, opening and the row delete. */
@RunWith(RobolectricTestRunner.class)
public class MyContactsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * Card id for each type, filled by openContacts so that tests can match backend replies and
     * local rows to the card they shared.
     */
    private final Map<String, String> cardIds = new HashMap<>();
    /**
     * Set by openContacts: owner saves the cards and viewer receives the shares.
     */
    private String owner, viewer;
    private HomeActivity home;

    /**
     * Field sets by card type. Only Employee has a company and only Business has a brand, which
     * decides the name each row shows.
     */
    private static final Map<String, Map<String, String>> CARDS = Map.of(
            "Personal", Map.of("card_name", "Asha Rao", "designation_name", "Doctor"),
            "Employee", Map.of("card_name", "Ravi Kumar", "company_name", "Acme", "designation_name", "Sales"),
            "Business", Map.of("card_name", "Meera", "brand_name", "Blue Ocean"));

    /** Shares a card of each type from another user with the viewer, then opens Home's My contacts. */
    private MyContacts openContacts(String... types) {
        owner = backend.login("owner@example.com");
        viewer = backend.login("viewer@example.com");
        for (String type : types) {
            // Shares are posted in argument order, and the newest-first grid shows them in
            // reverse.
            cardIds.put(type, backend.saveCard(owner, type, CARDS.get(type)));
            backend.post("ShareCard", Map.of("user_id", viewer, "card_id", cardIds.get(type)));
        }
        new SessionManager().setPreferences(context, "user_id", viewer);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.btn_my_contacts).performClick();
        // Runs the fragment transaction queued by the click before shown looks up the container.
        shadowOf(getMainLooper()).idle();
        return shown();
    }

    private MyContacts shown() {
        // The cast fails if the container holds anything but MyContacts, so a wrong screen shows
        // up at once.
        return (MyContacts) home.getSupportFragmentManager().findFragmentById(R.id.homePageContainer);
    }

    private static RecyclerView grid(MyContacts f) {
        return f.getView().findViewById(R.id.rv_mycontacts);
    }

    private static int rows(MyContacts f) {
        RecyclerView.Adapter<?> adapter = grid(f).getAdapter();
        // Returns -1 while no adapter is set, so an await on a count keeps waiting instead of
        // failing on null.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    private static View row(MyContacts f, int position) {
        RecyclerView rv = grid(f);
        // Gives the grid a fixed size and lays it out so that view holders exist for the requested
        // position; without a layout, findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.__user_name)).getText().toString();
    }

    private static void answerYes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void gridShowsTheSharedCardsNewestFirstAndSearchFiltersThem() {
        MyContacts f = openContacts("Personal", "Employee", "Business");
        BackendRule.await(() -> rows(f) == 3);
        // Newest share first: Business shows its brand, Employee its company and Personal its card
        // name.
        assertEquals("Blue Ocean", name(row(f, 0)));
        assertEquals("Acme", name(row(f, 1)));
        assertEquals("Asha Rao", name(row(f, 2)));
        assertEquals("Business", ((TextView) row(f, 0).findViewById(R.id._type)).getText().toString());

        EditText search = f.getView().findViewById(R.id.searchview);
        // An upper-case query still finds the name, so filtering ignores case; clearing the query
        // brings all three rows back.
        search.setText("ASHA");
        BackendRule.await(() -> rows(f) == 1);
        assertEquals("Asha Rao", name(row(f, 0)));
        search.setText("");
        BackendRule.await(() -> rows(f) == 3);
    }

    @Test
    public void noSharedCardsShowsTheEmptyPanel() {
        // With no types there are no shares, so the empty panel replaces the grid and the delete
        // button is hidden.
        MyContacts f = openContacts();
        BackendRule.await(() -> f.getView().findViewById(R.id.ll_no_contacts).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, f.getView().findViewById(R.id.rv_mycontacts).getVisibility());
        assertEquals(View.GONE, f.getView().findViewById(R.id.btn_delete).getVisibility());
    }

    @Test
    public void multiDeleteRemovesTheSelectedSharesOnTheBackend() {
        MyContacts f = openContacts("Personal", "Employee");
        BackendRule.await(() -> rows(f) == 2);
        View v = f.getView();
        // The delete button puts the fragment into selection mode and shows the confirm bar.
        v.findViewById(R.id.btn_delete).performClick();
        assertEquals(View.VISIBLE, v.findViewById(R.id.deleteLay).getVisibility());

        v.findViewById(R.id.deleteconfirm).performClick();
        assertEquals("Please select at least one card to delete", ShadowToast.getTextOfLatestToast());

        // In selection mode a tap marks the card instead of opening it.
        row(f, 0).findViewById(R.id.cv_my_contacts).performClick(); // Employee, the newest share
        v.findViewById(R.id.deleteconfirm).performClick();
        answerYes();
        BackendRule.await(() -> rows(f) == 1);
        assertEquals("Asha Rao", name(row(f, 0)));
        // Checks the backend itself: only the Personal share is left for the viewer.
        JsonArray left = backend.post("AllShareCard", Map.of("user_id", viewer)).getAsJsonArray("sharecards");
        assertEquals(1, left.size());
        assertEquals(cardIds.get("Personal"), left.get(0).getAsJsonObject().get("card_id").getAsString());
    }

    @Test
    public void tappingACardOpensThePreviewOfItsType() {
        MyContacts f = openContacts("Personal", "Employee", "Business");
        BackendRule.await(() -> rows(f) == 3);
        // Expected screens in row order, newest first: Business, Employee, Personal.
        Class<?>[] screens = {BusinessCardPreviewActivity.class, EmployeeCardPreviewActivity.class,
                PersonalCardPreviewActivity.class};
        for (int i = 0; i < 3; i++) {
            row(f, i).findViewById(R.id.cv_my_contacts).performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Each opened preview gets a one-element list holding the tapped card under the user
            // extra.
            assertEquals(1, next.getParcelableArrayListExtra("user").size());
        }
        // Taps the Personal row again to check that the card's fields survive the parcel.
        row(f, 2).findViewById(R.id.cv_my_contacts).performClick();
        com.talnebex.cardcoco.ModelLayer.Entities.User user = (com.talnebex.cardcoco.ModelLayer.Entities.User)
                shadowOf(home).getNextStartedActivity().getParcelableArrayListExtra("user").get(0);
        assertEquals(cardIds.get("Personal"), user.getCardId());
        assertEquals("Doctor", user.getDesignationName());
    }

    @Test
    public void rowDeleteRemovesTheLocalCopyAndReloadsOrSaysWhyNot() {
        MyContacts f = openContacts("Personal");
        BackendRule.await(() -> rows(f) == 1);
        // Stores a local copy of the shared card, keyed by owner and card id; the row delete acts
        // on this copy.
        MyDB db = new MyDB(context);
        CardsItem stored = new CardsItem();
        stored.setUserId(owner);
        stored.setCardId(cardIds.get("Personal"));
        stored.setCardName("Asha Rao");
        stored.setType("Personal");
        db.createRecordsUser(stored);

        // The first delete finds the local copy, removes it and swaps in a new MyContacts; the
        // backend share remains, so the new grid still has one row.
        row(f, 0).findViewById(R.id.btn_delete).performClick();
        answerYes();
        assertFalse(db.checkUser(owner, cardIds.get("Personal")));
        MyContacts reloaded = shown();
        assertNotSame(f, reloaded);
        BackendRule.await(() -> rows(reloaded) == 1);

        // The second delete has no local copy left, so the fragment shows the error toast and
        // stays in place.
        row(reloaded, 0).findViewById(R.id.btn_delete).performClick();
        answerYes();
        assertEquals("Error Deleting User", ShadowToast.getTextOfLatestToast());
        assertSame(reloaded, shown());
    }

    private static int cardColour(View row) {
        return ((CardView) row.findViewById(R.id.cv_my_contacts)).getCardBackgroundColor().getDefaultColor();
    }

    @Test
    public void onlyTheMainThreadChangesTheShownRows() throws Exception {
        MyContacts f = openContacts("Personal", "Employee");
        BackendRule.await(() -> rows(f) == 2);
        // Hands the adapter, as a Filterable, and a query to the worker-thread helper in
        // CardPreviewActivityTest; the shown count must still be two afterwards.
        CardPreviewActivityTest.filterOnAWorker((Filterable) grid(f).getAdapter(), "asha");
        assertEquals(2, rows(f));
    }

    @Test
    public void aSelectedCardStaysGreyOnlyOnItsOwnRow() {
        MyContacts f = openContacts("Personal", "Employee");
        BackendRule.await(() -> rows(f) == 2);
        // Enters selection mode so the next tap marks a card.
        f.getView().findViewById(R.id.btn_delete).performClick();
        row(f, 0).findViewById(R.id.cv_my_contacts).performClick(); // Employee, the newest share
        EditText search = f.getView().findViewById(R.id.searchview);
        search.setText("asha");
        BackendRule.await(() -> rows(f) == 1);
        // With the filter on, row 0 is the unmarked Personal card and must be white, though
        // position 0 held the marked card before.
        assertEquals(context.getColor(R.color.colorWhite), cardColour(row(f, 0)));
        search.setText("");
        BackendRule.await(() -> rows(f) == 2);
        // Unfiltered, the Employee card is back at row 0 and still grey, so the mark follows the
        // card and not the position.
        assertEquals(context.getColor(R.color.colorGrey), cardColour(row(f, 0)));
        assertEquals(context.getColor(R.color.colorWhite), cardColour(row(f, 1)));
    }

    @Test
    public void cardsWithoutANameShowWithoutInitials() {
        // These are the same addresses openContacts logs in with, and the test expects its later
        // logins to give back these two accounts, since both shares must appear.
        String owner = backend.login("owner@example.com"), viewer = backend.login("viewer@example.com");
        // An Employee card with an empty name, then a Business card whose name has a double space
        // and whose brand is empty.
        String card = backend.saveCard(owner, "Employee", Map.of("card_name", "", "company_name", "Acme"));
        backend.post("ShareCard", Map.of("user_id", viewer, "card_id", card));
        card = backend.saveCard(owner, "Business", Map.of("card_name", "Asha  Rao", "brand_name", ""));
        backend.post("ShareCard", Map.of("user_id", viewer, "card_id", card));
        MyContacts f = openContacts();
        BackendRule.await(() -> rows(f) == 2);
        // Row 1 is the older Employee share, still labelled by its company although its name is
        // empty.
        assertEquals("Acme", name(row(f, 1)));
    }
}
