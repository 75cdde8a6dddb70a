/*
 * Shows in a WebView the page whose URL newInstance stores in the fragment's arguments. onCreate
 * reads the URL, onCreateView finds the WebView once, and every onResume sets it up and loads the
 * URL again. JavaScript is on, the cache is not used, links open inside the view, and a load error
 * shows its description as a toast.
 */
package com.evrozo.osmanli.ui.fragments;

import android.annotation.SuppressLint;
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

public class CustomOrderTracingFragment extends BaseFragment {

    private WebView webView;
    private String orderUrl;

    @SuppressLint("SetJavaScriptEnabled")
    private void loadOrderPage(String orderUrl) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Loads from the network rather than the cache, so each load shows the page's current
        // state.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // Each link loads inside this WebView; returning true keeps the system from opening
            // the URL elsewhere.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The toast is skipped when the fragment is no longer attached to a context.
                if (getContext() != null) {
                    Toast.makeText(getContext(), description, Toast.LENGTH_SHORT).show();
                }
            }
        });

        webView.loadUrl(orderUrl);
    }

    public static CustomOrderTracingFragment newInstance(String orderUrl) {
        CustomOrderTracingFragment fragment = new CustomOrderTracingFragment();

        Bundle bundle = new Bundle();
        bundle.putString("ORDER_URL", orderUrl);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Stays null when no arguments were set.
            orderUrl = getArguments().getString("ORDER_URL");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view kept from an earlier call is returned, so the WebView is looked up only once.
        if (rootView != null)
            return rootView;

        rootView = onCreateViewInflate(inflater, R.layout.fragment_custom_order, container);

        webView = rootView.findViewById(R.id.wv_custom_order);

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here, not in onCreateView, means each return to the screen reloads the page from
        // the start.
        loadOrderPage(orderUrl);
    }
}
