/*
 * Shows one portal page inside a fragment. newInstance stores the URL and header title in the
 * arguments, onCreate reads them back, and onCreateView inflates the layout, shows a progress
 * dialog and passes the URL to setupWebView. The WebView client shows that same dialog when a link
 * is followed, dismisses it when a page finishes, and reports load errors as a toast. The inflated
 * view is kept in rootView and returned on later view creation, so the page is not loaded again.
 */
package com.evrozo.osmanli.ui.fragments.BesMenu;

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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.evrozo.osmanli.R;
import com.evrozo.osmanli.ui.activity.BaseActivity;
import com.evrozo.osmanli.ui.fragments.BaseFragment;

public class BesNewFragment extends BaseFragment {

    private WebView webView;
    private String orderUrl;
    private String title;
    private WebSettings webSettings;
    private ProgressDialog progressDialog;
    private TextView headerTextView;


    /**
     * JavaScript, DOM storage and database storage are enabled for the portal page, and
     * LOAD_NO_CACHE makes each load go to the network instead of the cache.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView(String orderUrl) {
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load the link itself; the dialog only covers
                // the wait until onPageFinished dismisses it.
                progressDialog.show();
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressDialog.dismiss();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(getContext(), description, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });
        webView.loadUrl(orderUrl);
    }

    /**
     * Arguments are restored when the system recreates the fragment, which constructor parameters
     * are not, so the URL and title travel in the Bundle.
     */
    public static BesNewFragment newInstance(String orderUrl, String title) {
        BesNewFragment myFragment = new BesNewFragment();
        Bundle args = new Bundle();
        args.putString("ORDER_URL", orderUrl);
        args.putString("TITLE", title);
        myFragment.setArguments(args);
        return myFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        changeStatusBarColor(R.color.style_bg_green);
        if (getArguments() != null) {
            orderUrl = getArguments().getString("ORDER_URL");
            title = getArguments().getString("TITLE");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning the kept rootView preserves the loaded WebView and its page when the view is
        // created again, for example when coming back from the back stack.
        if (rootView != null)
            return rootView;
        rootView = onCreateViewInflate(inflater, R.layout.fragment_new_bes, container);
        // The dialog must exist before setupWebView runs, because the client callbacks call show
        // and dismiss on it.
        progressDialog = ((BaseActivity) getActivity()).getProgressDialog(R.color.style_bg_green, getString(R.string.str_pls_wait), false);
        progressDialog.show();
        webView = rootView.findViewById(R.id.wv_bes);
        headerTextView = rootView.findViewById(R.id.tvHeader);
        headerTextView.setText(title);
        setupWebView(orderUrl);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page title is reported to Firebase on every resume, not only the first.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).setFirebasePageTitle(title);
        }
    }
}
