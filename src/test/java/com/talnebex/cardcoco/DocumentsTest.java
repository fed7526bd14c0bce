/*
 * Tests the document list screen ShowBroucherActivity and the viewer ContainWebView under
 * Robolectric against the BackendRule backend. With shareActivity false the list shows the
 * documents of the session's own Employee card; with it true, those of the card named by the
 * userId and cardId extras. Each row offers a view action that starts ContainWebView and a
 * download action handled through DownloadManager. ContainWebView loads a pdf through an embedded
 * web viewer URL and an image URL as given. ownCardWithDocument has to run before a list test so
 * that the session keys and the uploaded document exist.
 */
package com.talnebex.cardcoco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.app.DownloadManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.talnebex.cardcoco.SessionManager.SessionManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The card's document list (ShowBroucherActivity) and the document viewer (ContainWebView). */
@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {

    /**
     * Backend that takes logins, cards and multipart uploads; document URLs in these tests start
     * with its baseUrl.
     */
    @Rule public BackendRule backend = new BackendRule();

    private final Context context = ApplicationProvider.getApplicationContext();

    /**
     * Builds the list screen's intent; show_keywords is employee in every call here, and the
     * unshared tests pass null ids so the session decides which card is listed.
     */
    private static Intent documents(boolean shared, String userId, String cardId) {
        return new Intent(ApplicationProvider.getApplicationContext(), ShowBroucherActivity.class)
                .putExtra("show_keywords", "employee").putExtra("shareActivity", shared)
                .putExtra("userId", userId).putExtra("cardId", cardId);
    }

    /** Logs in a user whose own Employee card holds one pdf, as the session knows them. */
    private void ownCardWithDocument() {
        String userId = backend.login("asha@example.com");
        String cardId = backend.saveCard(userId, "Employee", Map.of("card_name", "Asha Rao"));
        // Uploads a one-byte file named prices.pdf; the view and download tests check its name,
        // never its content.
        backend.postMultipart("AddDocuments", Map.of("user_id", userId, "card_id", cardId,
                "document_name", "Price list", "document_description", "2024"), "document", "prices.pdf", new byte[]{1});
        SessionManager manager = new SessionManager();
        // user_id and emp_card_id together name the own Employee card whose documents the unshared
        // list loads.
        manager.setPreferences(context, "user_id", userId);
        manager.setPreferences(context, "emp_card_id", cardId);
    }

    @Test
    public void ownCardListsDocumentsAndViewOpensViewer() {
        ownCardWithDocument();
        ShowBroucherActivity activity = Robolectric.buildActivity(ShowBroucherActivity.class,
                documents(false, null, null)).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv_documents);
        // Rows appear only after the backend replies, so the test polls until there is exactly
        // one.
        BackendRule.await(() -> rv.getChildCount() == 1);
        assertEquals("Price list", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        rv.getChildAt(0).findViewById(R.id.view).performClick();

        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContainWebView.class.getName(), viewer.getComponent().getClassName());
        // The type extra tells the viewer the document is a pdf, which decides how it is loaded.
        assertEquals("pdf", viewer.getStringExtra("type"));
        String url = viewer.getStringExtra("document_url");
        assertTrue(url.startsWith(backend.baseUrl()) && url.endsWith("prices.pdf"));

        ContainWebView web = Robolectric.buildActivity(ContainWebView.class, viewer).setup().get();
        assertEquals("Price list", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        // A pdf is not loaded directly: its full URL is appended as it is to the embedded viewer's
        // url parameter.
        assertEquals("https://drive.google.com/viewerng/viewer?embedded=true&url=" + url,
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void sharedCardWithoutDocumentsSaysSoAndBackFinishes() {
        // The session still names the own card that has a document, so an empty list shows that
        // the shared card's documents were the ones loaded.
        ownCardWithDocument();
        String owner = backend.login("ravi@example.com");
        String cardId = backend.saveCard(owner, "Employee", Map.of("card_name", "Ravi"));

        ShowBroucherActivity activity = Robolectric.buildActivity(ShowBroucherActivity.class,
                documents(true, owner, cardId)).setup().get();
        View none = activity.findViewById(R.id.tv_no_documents);
        // The empty-state text becomes visible once the backend answers with no documents.
        BackendRule.await(() -> none.getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_documents)).getChildCount());

        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void imageIsShownAsItIs() {
        // No backend is needed here: with type image the document_url is loaded unchanged.
        Intent intent = new Intent(context, ContainWebView.class)
                .putExtra("document_url", "https://files.example/card.png").putExtra("type", "image");
        ContainWebView web = Robolectric.buildActivity(ContainWebView.class, intent).setup().get();
        assertEquals("https://files.example/card.png",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void downloadSavesTheDocumentUnderItsOwnName() {
        ownCardWithDocument();
        ShowBroucherActivity activity = Robolectric.buildActivity(ShowBroucherActivity.class,
                documents(false, null, null)).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv_documents);
        BackendRule.await(() -> rv.getChildCount() == 1);
        rv.getChildAt(0).findViewById(R.id.download).performClick();
        // Robolectric's DownloadManager records enqueued requests, so the query returns the one
        // the download button made.
        Cursor download = ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).query(new DownloadManager.Query());
        assertTrue(download.moveToFirst());
        // The local file name must end with the file's own name, prices.pdf, and not the display
        // name Price list.
        assertTrue(Uri.parse(download.getString(download.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))).getLastPathSegment().endsWith("prices.pdf"));
    }
}
