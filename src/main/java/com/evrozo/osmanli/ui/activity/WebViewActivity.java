/*
 * Opens a URL passed in the intent, either as a normal web page or, when the URL contains ".pdf",
 * inside Google Drive's embedded viewer. onCreate reads the URL, title, toolbar color name and the
 * main-page flag from the extras, then colors the toolbar and status bar and picks one of two load
 * paths. The web path uses the progressDialog field and intercepts link loads to catch a login
 * marker URL. The PDF path uses the inherited showProgress/stopProgress instead. onPause stops any
 * page that is still loading.
 */
package com.evrozo.osmanli.ui.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.evrozo.osmanli.R;
import com.evrozo.osmanli.helpers.InsiderHelper;

public class WebViewActivity extends RealmActivity {

    /**
     * Intent extra keys that callers use to configure this screen.
     */
    public static final String URL = "URL";
    public static final String TITLE = "Title";
    public static final String BACKGROUND_COLOR = "Bg_Color";
    public static final String FROM_MAIN_PAGE = "FROM_MAIN_PAGE";
    private WebView webView;
    private String url;
    private ProgressDialog progressDialog;
    /**
     * When true, reaching the login marker URL also opens the brokerage login screen before this
     * activity closes.
     */
    private boolean fromMainPage = false;

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true); // enable javascript
        // Overview mode with a wide viewport makes pages laid out for desktop width fit the screen
        // at first.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);

        webSettings.setBuiltInZoomControls(true);
        // LOAD_NO_CACHE makes every visit fetch fresh content instead of cached pages.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Paired with show() in onPageStarted; each page load, including redirects handled
                // in shouldOverrideUrlLoading, shows and then dismisses the same dialog.
                progressDialog.dismiss();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressDialog.show();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only the error description is shown as a toast; the progress dialog is not
                // dismissed here.
                Toast.makeText(WebViewActivity.this, description, Toast.LENGTH_LONG).show();
            }

            /**
             * Ensure the pageview is loaded regardless the resource is webview or external Uri.
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String webViewUrl) {
                // A URL containing BORSADIREKT_LOGIN marks the end of the web flow. The screen
                // records an Insider event, may open the login screen, and finishes without
                // loading the marker page.
                if (webViewUrl.contains("BORSADIREKT_LOGIN")) {
                    InsiderHelper.setInsiderEvent("uyelik_tamamla");
                    if (fromMainPage) {
                        Intent intent = new Intent(WebViewActivity.this, LoginBorsaDirectActivity.class);
                        startActivity(intent);
                    }
                    finish();
                    return true;
                } else {
                    // Any other URL is loaded in the same WebView, and returning true stops the
                    // system from opening it in an outside browser.
                    view.loadUrl(webViewUrl);
                    return true;
                }
            }
        });

        webView.loadUrl(url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_web_view);
        url = getIntent().getStringExtra(URL);
        String title = getIntent().getStringExtra(TITLE);
        String bgColor = getIntent().getStringExtra(BACKGROUND_COLOR);
        fromMainPage = getIntent().getBooleanExtra(FROM_MAIN_PAGE, false);
        // Blue is the default; only the lavender and green string values change it. The extra is
        // compared with string resources, so any other value leaves the toolbar blue.
        int colorResId = R.color.style_bg_blue;
        // The dialog is created up front because the web path's client calls show and dismiss on
        // this field.
        progressDialog = getProgressDialog(R.color.style_bg_blue, getString(R.string.str_pls_wait), false);

        TextView textView = findViewById(R.id.tvHeader);
        textView.setText(title);

        if (bgColor.equals(getString(R.string.color_lavender))) {
            colorResId = R.color.style_bg_lavender;
        } else if (bgColor.equals(getString(R.string.color_green))) {
            colorResId = R.color.style_bg_green;
        }

        findViewById(R.id.toolbar).setBackgroundResource(colorResId);
        webView = findViewById(R.id.wvWebView);
        changeStatusBarColor(colorResId);
        // The check is a plain substring test, so ".pdf" anywhere in the URL, query string
        // included, sends it to the PDF viewer.
        if (url.contains(".pdf")) {
            openPdf();
        } else {
            setupWebView();
        }

    }

    @Override
    public void onPause() {
        // Stops the current load before the activity leaves the foreground so the page does not
        // keep loading in the background.
        webView.stopLoading();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        setFirebasePageTitle(getIntent().getStringExtra(TITLE));
    }


    @SuppressLint("SetJavaScriptEnabled")
    public void openPdf() {
        String googleDriveUrl = "https://drive.google.com/viewerng/viewer?embedded=true&url=%s";
        // Here the PDF URL is encoded with Uri.encode, so its own query characters cannot break
        // the viewer's url parameter.
        googleDriveUrl = String.format(googleDriveUrl, Uri.encode(url));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);

        webView.setWebViewClient(new WebViewClient() {

            @SuppressLint("NewApi")
            @Override
            public void onPageCommitVisible(WebView view, String url) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                stopProgress();
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showProgress();
            }

        });
        webView.loadUrl(googleDriveUrl);
    }

}
