/*
 * Shows a terms page in a WebView with JavaScript enabled and reports load failures as short
 * toasts. The WebView is built in code and becomes the whole content view, after the back button
 * in the first layout has been given its click handler.
 */
package com.talnebex.cardcoco;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class PrivacyPolicy extends AppCompatActivity {

    ImageView back;

    WebView mWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_terms_conditions);

        back = findViewById(R.id.btn_back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Created in code with this activity as its context, instead of being found in the
        // inflated layout.
        mWebview = new WebView(PrivacyPolicy.this);

        mWebview.getSettings().setJavaScriptEnabled(true); // enable javascript

        // Kept for the toast inside the anonymous client, where this would refer to the
        // WebViewClient.
        final PrivacyPolicy activity = this;

        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                // Redirect to deprecated method, so you can use it in all SDK versions
                onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
            }
        });

        mWebview .loadUrl("https://termspage.example/term-and-condition.html");
        // Replaces the layout set at the start of onCreate, so the WebView fills the screen.
        setContentView(mWebview);
    }

    /**
     * Returning true tells the action bar that up navigation was handled.
     */
    @Override
    public boolean onSupportNavigateUp() {        finish();
        return true;
    }

}
