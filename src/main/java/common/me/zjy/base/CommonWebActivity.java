/*
 * Shows the title extra at once; if that was empty, the header takes the page's title each time a
 * page finishes loading. Back presses, from the system or the back label, step back through web
 * history before closing, and the WebView is destroyed together with the activity.
 */
package common.me.zjy.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.jianyi.edit.R;

/**
 * Shows the page of the "url" extra under the "title" extra; with no title, the page's own.
 */
public class CommonWebActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_web);
        // Final so the WebViewClient below can update it after each page load.
        final TextView title = findViewById(R.id.tv_web_title);
        final String givenTitle = getIntent().getStringExtra("title");
        title.setText(givenTitle);
        findViewById(R.id.tv_web_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Checked on every finished page, so with no given title the header follows
                // navigation; a given title is never replaced.
                if (TextUtils.isEmpty(givenTitle)) {
                    title.setText(view.getTitle());
                }
            }
        });
        String url = getIntent().getStringExtra("url");
        // With an absent or empty url nothing loads and the page stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
