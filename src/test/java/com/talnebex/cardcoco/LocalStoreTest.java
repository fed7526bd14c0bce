/*
 * Robolectric tests for three parts of local storage: the MyDB card table, keyed by the pair of
 * user id and card id; SessionManager's string preferences and stored card objects; and a
 * CardView's background colour. Tests build their own MyDB or SessionManager over the application
 * context, write a value, and check what comes back, including the misses after a delete.
 */
package com.talnebex.cardcoco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.cardview.widget.CardView;
import androidx.test.core.app.ApplicationProvider;

import com.talnebex.cardcoco.ModelLayer.AllCardsEntities.CardsItem;
import com.talnebex.cardcoco.ModelLayer.Entities.User;
import com.talnebex.cardcoco.SessionManager.SessionManager;
import com.talnebex.cardcoco.db.MyDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The local card store, the session's stored cards, and the pinned CardView resources. */
@RunWith(RobolectricTestRunner.class)
public class LocalStoreTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    /**
     * Builds a card with a fixed name, company and tag line, so a test varies only the owner, the
     * card id and the type that the store keys and reads on.
     */
    private static CardsItem card(String userId, String cardId, String type) {
        CardsItem item = new CardsItem();
        item.setUserId(userId);
        item.setCardId(cardId);
        item.setCardName("Asha Rao");
        item.setType(type);
        item.setCompanyName("Acme");
        item.setTag_line("We build");
        return item;
    }

    @Test
    public void savedCardIsFoundOnceAndDeletedById() {
        MyDB db = new MyDB(context);
        // The store starts without this pair, and the check needs both ids to match; the same user
        // with card 22 is still a miss.
        assertFalse(db.checkUser("7", "21"));
        assertTrue(db.createRecordsUser(card("7", "21", "Business")) > 0);
        assertTrue(db.checkUser("7", "21"));
        assertFalse(db.checkUser("7", "22"));

        // Index 0 is the row just inserted, which is the only row in the table.
        CardsItem read = db.getUsers().get(0);
        assertEquals("Asha Rao", read.getCardName());
        assertEquals("Acme", read.getCompanyName());

        // Delete reports whether a row went away: true the first time, and false once the pair is
        // gone.
        assertTrue(db.deleteUserById("7", "21"));
        assertFalse(db.deleteUserById("7", "21"));
        assertFalse(db.checkUser("7", "21"));
    }

    @Test
    public void personalCardKeepsNoCompanyFields() {
        MyDB db = new MyDB(context);
        db.createRecordsUser(card("8", "30", "Personal"));
        CardsItem read = db.getUsers().get(0);
        // The built card had a company set, yet a Personal row reads back with an empty company
        // name.
        assertEquals("", read.getCompanyName());
        assertEquals("Personal", read.getType());
    }

    @Test
    public void sessionKeepsTheUsersCard() {
        SessionManager manager = new SessionManager();
        User user = new User();
        user.setCardId("21");
        user.setCardName("Asha Rao");
        manager.setObject(context, "user_personal", user);
        assertEquals("Asha Rao", manager.getObject(context, "user_personal").getCardName());

        // contains tells a stored empty string apart from an absent key: false before the write
        // and true after it, and the empty value reads back as is.
        assertFalse(manager.contains(context, "user_id"));
        manager.setPreferences(context, "user_id", "");
        assertTrue(manager.contains(context, "user_id"));
        assertEquals("", manager.getPreferences(context, "user_id"));
    }

    @Test
    public void cardViewFindsItsPinnedResources() {
        CardView cardView = new CardView(context);
        // The colour set on the card comes back as the default colour of its background colour
        // state list.
        cardView.setCardBackgroundColor(0xFF112233);
        assertEquals(0xFF112233, cardView.getCardBackgroundColor().getDefaultColor());
    }
}
