/*
 * Exercises the test backend through the same ApiViewHolder calls and Retrofit WebServices that
 * the screens use, one scenario per test. The scenarios are version, login and usernames, shared
 * cards, card saving, colour updates and documents. BackendRule starts a fresh backend for each
 * test, so ids never carry over between tests. Rx calls either block with blockingGet, or
 * subscribe on io, observe on main and wait in BackendRule.await, which idles the main looper
 * until the value arrives. Setup that isn't itself under test goes through BackendRule's own HTTP
 * helpers.
 */
package com.talnebex.cardcoco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.talnebex.cardcoco.ModelLayer.Entities.DocumentsItem;
import com.talnebex.cardcoco.ModelLayer.Entities.ResponseDocuments;
import com.talnebex.cardcoco.ModelLayer.Entities.ResponseRegister;
import com.talnebex.cardcoco.ModelLayer.Entities.ResponseVersion;
import com.talnebex.cardcoco.ModelLayer.Entities.UserResponse;
import com.talnebex.cardcoco.ModelLayer.NetworkLayer.EndpointInterfaces.WebServices;
import com.talnebex.cardcoco.ModelLayer.NetworkLayer.Helpers.RetrofitClient;
import com.talnebex.cardcoco.ModelLayer.NewEntities3.CardsItem;
import com.talnebex.cardcoco.ModelLayer.ShareEntities.ResponseAllShare;
import com.talnebex.cardcoco.ModelLayer.ShareEntities.SharecardsItem;
import com.talnebex.cardcoco.viewModels.ApiViewHolder;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The backend replacement, reached through ApiViewHolder and RetrofitClient as the screens reach it. */
@RunWith(RobolectricTestRunner.class)
public class CardBackendTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private ApiViewHolder api;
    private WebServices services;

    @Before
    public void screensReachTheBackend() {
        api = new ApiViewHolder(ApplicationProvider.getApplicationContext());
        // services reaches endpoints that ApiViewHolder doesn't wrap, such as card saving and
        // uploads, and runs them synchronously with execute.
        services = RetrofitClient.getInstance().create(WebServices.class);
    }

    /**
     * Wraps a string as a text/plain part; the multipart WebServices methods take each field this
     * way.
     */
    private static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /**
     * Fetches a URL that the backend returned, so a test can check that the stored file bytes come
     * back unchanged.
     */
    private static byte[] download(String url) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
    }

    @Test
    public void versionComesFromTheServerSettings() {
        backend.setVersion("7.5", "5.0");
        AtomicReference<ResponseVersion> got = new AtomicReference<>();
        // Observing on main only delivers once the main looper is idled, which await does;
        // blockingGet would skip this path.
        api.getVersion().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(got::set);
        BackendRule.await(() -> got.get() != null);
        ResponseVersion reply = got.get();
        assertEquals("Version", reply.getMessage());
        // Element 0 holds both values set by setVersion above.
        assertEquals("7.5", reply.getVersion().get(0).getUpdateVersion());
        assertEquals("5.0", reply.getVersion().get(0).getMinVersion());
    }

    @Test
    public void loginThenUsernameAddedUpdatedAndTaken() {
        // Only the length of the code is checked: 4 characters.
        String code = api.getOtpFromBackEnd("asha@example.com").blockingGet().getOtp();
        assertEquals(4, code.length());
        ResponseRegister first = api.setUserLogin("asha@example.com", "app").blockingGet();
        String asha = first.getUserId();
        // A new login comes back with an empty username, not a null one.
        assertEquals("", first.getUsername());
        String ravi = backend.login("9876543210");

        assertEquals("Username Added", api.checkUsernameAvailability(asha, "asharao").blockingGet().getMessage());
        assertEquals("Username Updated", api.checkUsernameAvailability(asha, "asha_r").blockingGet().getMessage());
        // A name already held by another user gets neither success message; the exact reply isn't
        // pinned.
        String taken = api.checkUsernameAvailability(ravi, "asha_r").blockingGet().getMessage();
        assertNotEquals("Username Added", taken);
        assertNotEquals("Username Updated", taken);
        // Logging in again returns the same user id and the latest username.
        ResponseRegister again = api.setUserLogin("asha@example.com", "app").blockingGet();
        assertEquals(asha, again.getUserId());
        assertEquals("asha_r", again.getUsername());
    }

    @Test
    public void sharedCardIsListedOnceAndDeleted() {
        String owner = backend.login("owner@example.com");
        backend.setUsername(owner, "ownerone");
        String cardId = backend.saveCard(owner, "Business", Map.of("card_name", "Acme", "brand_name", "Acme Ltd"));
        String viewer = backend.login("viewer@example.com");
        // Before any share exists, the list reply says "Data not available".
        assertEquals("Data not available", api.AllShareCard(viewer).blockingGet().getMessage());

        assertEquals("Share Card Added", api.ShareCard(viewer, cardId).blockingGet().getMessage());
        // Sharing the same card twice still answers "Share Card Added", yet the list below holds
        // one entry.
        assertEquals("Share Card Added", api.ShareCard(viewer, cardId).blockingGet().getMessage());
        ResponseAllShare all = api.AllShareCard(viewer).blockingGet();
        assertEquals("All share Cards", all.getMessage());
        assertEquals(1, all.getSharecards().size());
        SharecardsItem item = all.getSharecards().get(0);
        assertEquals("Business", item.getType());
        assertEquals(cardId, item.getCardId());
        // The item carries the owner's username set above, not the viewer's.
        assertEquals("ownerone", item.getUsername());

        // deleteSCard takes share ids joined by commas; one id followed by a trailing comma is
        // accepted. The reply carries the list that remains.
        ResponseAllShare left = api.deleteSCard(viewer, item.getShare_id() + ",").blockingGet();
        assertEquals("Share Card Deleted", left.getMessage());
        assertTrue(left.getSharecards().isEmpty());
        assertEquals("Data not available", api.AllShareCard(viewer).blockingGet().getMessage());
    }

    @Test
    public void savedCardIsMergedAndReadBackWithCardDetails() throws Exception {
        String user = backend.login("asha@example.com");
        // An empty card_id creates a new Personal card, and the reply's user carries the new
        // card_id.
        UserResponse saved = services.UpdatePersonalProfile11(text(user), text(""), text("Asha Rao"),
                text("asha@example.com"), text("MBA"), text("R-1"), text("Manager"), text("9876543210")).execute().body();
        assertEquals("Success", saved.getSuccess());
        assertEquals("Personal Card Added", saved.getMessage());
        String cardId = saved.getUser().getCardId();

        MultipartBody.Part photo = MultipartBody.Part.createFormData("profile", "me.png",
                RequestBody.create(MediaType.parse("image/png"), new byte[]{1, 2, 3}));
        // Sending that card_id updates the same card instead of adding one, with the photo as the
        // "profile" part.
        services.UpdatePersonalProfile1(text(user), text(cardId), text("Asha R"), text("asha@example.com"),
                text("MBA"), text("R-1"), text("Manager"), text("9876543210"), photo).execute();

        CardsItem card = api.cardDetails(user, cardId).blockingGet().getCards().get(0);
        assertEquals("Personal", card.getType());
        assertEquals("Asha R", card.getCardName());
        assertEquals("Manager", card.getDesignationName());
        // The profile URL serves back exactly the 3 bytes uploaded.
        assertEquals(3, download(card.getProfile()).length);
        assertEquals("Card Details", api.cardDetails(user, cardId).blockingGet().getMessage());
        // One card after a create and an update shows that the update merged into the first card.
        assertEquals(1, api.allCards(user).blockingGet().getCards().size());
    }

    @Test
    public void studentColourSentToPersonalCardUpdatesTheStudentCard() throws Exception {
        String user = backend.login("student@example.com");
        String studentId = backend.saveCard(user, "Student", Map.of("card_name", "Ravi"));
        // The personal colour endpoint, given a Student card's id, updates that card. The reply
        // still says Personal, but the type stays Student and no card is added.
        UserResponse reply = services.UpdatePersonalColor(text(user), text(studentId), text("-16776961"),
                text("#0000FF")).execute().body();
        assertEquals("Personal Card Added", reply.getMessage());
        CardsItem card = api.cardDetails(user, studentId).blockingGet().getCards().get(0);
        assertEquals("Student", card.getType());
        assertEquals("-16776961", card.getCardColor());
        assertEquals(1, api.allCards(user).blockingGet().getCards().size());
    }

    @Test
    public void documentsListShowsUploadedDocuments() throws Exception {
        String user = backend.login("asha@example.com");
        String cardId = backend.saveCard(user, "Employee", Map.of("card_name", "Asha"));
        ResponseDocuments none = api.DocumentsList(user, cardId).blockingGet();
        assertEquals("Data not available", none.getMessage());
        // An empty list comes back as an empty array, not null.
        assertTrue(none.getDocuments().isEmpty());

        MultipartBody.Part file = MultipartBody.Part.createFormData("document", "menu.pdf",
                RequestBody.create(MediaType.parse("application/pdf"), "%PDF-1.4".getBytes()));
        // The name and description go as text parts and the file as the "document" part.
        services.UploadDocuments(text(user), text(cardId), text("Menu"), text("Our menu"), file).execute();

        ResponseDocuments list = api.DocumentsList(user, cardId).blockingGet();
        assertEquals("Document List", list.getMessage());
        DocumentsItem doc = list.getDocuments().get(0);
        assertEquals("Menu", doc.getDocumentName());
        // The stored file keeps its .pdf extension and its bytes.
        assertTrue(doc.getDocument().endsWith(".pdf"));
        assertEquals("%PDF-1.4", new String(download(doc.getDocument())));

        assertEquals("Document Deleted", api.DeleteDocuments(doc.getDocumentId()).blockingGet().getMessage());
        // After the delete the list is empty again.
        assertTrue(api.DocumentsList(user, cardId).blockingGet().getDocuments().isEmpty());
    }
}
