/*
 * Shows a web-based order page in a WebView, taking the page address from the fragment arguments
 * set by newInstance. onCreate copies the address into orderUrl. onCreateView inflates the layout
 * once and gets a progress dialog from the hosting activity. onResume starts loading only if the
 * WebView has no page yet. The WebViewClient shows the progress dialog when a page starts, hides
 * it when the page finishes, keeps every link inside the same WebView and reports load errors as a
 * toast.
 */
package com.evrozo.osmanli.ui.fragments.trading;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.evrozo.osmanli.R;
import com.evrozo.osmanli.ui.activity.BaseActivity;
import com.evrozo.osmanli.ui.fragments.BaseFragment;

public class CustomOrderFragment extends BaseFragment {
    private WebView webView;
    private ProgressDialog progressDialog;
    private String orderUrl;

    @SuppressLint("SetJavaScriptEnabled")
    private void loadOrderPage(String url) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // LOAD_NO_CACHE loads pages from the network instead of the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setWebChromeClient(new WebChromeClient());

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The dialog is dismissed only when showing, and shown only when hidden, so start
                // and finish calls stay balanced.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                if (progressDialog.isShowing() == false) {
                    progressDialog.show();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The toast appears only while the fragment is attached to a context.
                if (getContext() != null) {
                    Toast.makeText(getContext(), description, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation loads into this same WebView; returning true stops the default
                // handling.
                view.loadUrl(url);
                return true;
            }
        });

        webView.loadUrl(url);
    }

    /**
     * Stores the URL in the arguments bundle so onCreate can read it back.
     */
    public static CustomOrderFragment newInstance(String url) {
        CustomOrderFragment fragment = new CustomOrderFragment();
        Bundle args = new Bundle();
        args.putString("ORDER_URL", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            orderUrl = getArguments().getString("ORDER_URL");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing rootView keeps the existing WebView and its loaded page; the early return also
        // skips creating another progress dialog.
        if (rootView != null) {
            return rootView;
        }

        rootView = onCreateViewInflate(inflater, R.layout.fragment_custom_order, container);
        webView = rootView.findViewById(R.id.wv_custom_order);

        if (getActivity() != null) {
            // The progress dialog is created only when the fragment has an activity; the page
            // callbacks above use it.
            progressDialog = ((BaseActivity) getActivity()).getProgressDialog(R.color.style_bg_green, getString(R.string.str_pls_wait), false);
        }

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Loads the order page only when the WebView has no page yet, so the current page is kept
        // when the fragment comes back to the foreground.
        if (webView.getUrl() == null) {
            loadOrderPage(orderUrl);
        }
    }
}
