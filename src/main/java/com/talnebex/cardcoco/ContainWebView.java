package com.talnebex.cardcoco;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows one document in a web view. Extras: "document_url", "type" (pdf / docx / image) and
 * optionally "name", shown as the title. An image is loaded as it is; a pdf or docx goes through
 * the Google Drive viewer, as the card popups show documents.
 */
public class ContainWebView extends AppCompatActivity {

    ImageView btn_back;
    TextView tv_title;
    WebView web_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contain_web_view);

        btn_back = findViewById(R.id.btn_back);
        tv_title = findViewById(R.id.tv_title);
        web_view = findViewById(R.id.web_view);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String name = getIntent().getStringExtra("name");
        if (name != null) {
            tv_title.setText(name);
        }

        String url_data = getIntent().getStringExtra("document_url");
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.setWebViewClient(new WebViewClient());
        if ("image".equals(getIntent().getStringExtra("type"))) {
            web_view.loadUrl(url_data);
        } else {
            web_view.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url=" + url_data);
        }
    }
}
