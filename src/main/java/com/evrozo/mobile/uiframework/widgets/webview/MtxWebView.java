/*
 * Shows one of two views from its view holder, a WebView or a PDFView, and switches their
 * visibility so only one is shown at a time. Links ending in ".pdf" go through the presenter,
 * which fetches the bytes and calls back setPdfData or setUrlData. Other links load straight into
 * the WebView. The pdfActive and webActive flags record which view the user came from, and goBack
 * consumes them. onViewHolderCreated attaches this view to the presenter and installs the WebView
 * client that routes link clicks.
 */
package com.evrozo.mobile.uiframework.widgets.webview;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.link.LinkHandler;
import com.github.barteksc.pdfviewer.model.LinkTapEvent;
import com.evrozo.mobile.framework.infrastructure.log.LogType;
import com.evrozo.mobile.framework.infrastructure.log.Logger;
import com.evrozo.mobile.framework.ui.BusinessView;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class MtxWebView<VH extends MtxWebViewViewHolder> extends BusinessView<VH> implements PDFContract.PDFViewContract, PdfLinkListener {

    private MtxLoaderView loaderView;
    private final PDFContract.PDFPresenterContract presenter;
    private final Logger logger;
    private boolean pdfActive = false;
    private boolean webActive = false;

    public MtxWebView(VH viewHolder, PDFContract.PDFPresenterContract presenter, Logger logger) {
        super(viewHolder);
        this.logger = logger;
        this.presenter = presenter;
    }

    /**
     * Returns the MD5 digest as hex text, or an empty string if the algorithm is unavailable.
     */
    private String md5Hex(String url) {
        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(url.getBytes());
            byte[] digestBytes = md.digest();
            StringBuilder sb = new StringBuilder();
            for (byte byteItem : digestBytes) {
                // Masking with 0xFF turns a negative byte into its unsigned value, so -1 prints as
                // "ff" rather than a sign-extended int.
                sb.append(Integer.toHexString(byteItem & 0xFF));
            }
            result = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            logger.log(LogType.ERROR, "MtxWebView", e.getMessage(), e);
        }
        return result;
    }

    /**
     * The presenter fetches the URL, hides the loader and calls back setPdfData or setUrlData,
     * depending on the bytes' header.
     */
    public void loadPage(final String url, final String startDate) {
        presenter.loadUrlPage(url, startDate);
    }

    /**
     * Returns true when the back press was consumed here. The steps run in order: WebView history
     * first, then a return to the PDF, then a return to the web page.
     */
    public boolean goBack(){
        WebView webView = getViewHolder().getWebView();
        if (webView.getVisibility() == View.VISIBLE) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        // Set by handleUri when a PDF link opened a web page, so back shows the PDF again. The web
        // history is cleared so a later back does not walk pages of the closed link.
        if (pdfActive) {
            pdfActive = false;
            getViewHolder().getPdfView().setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            webView.clearHistory();
            return true;
        }
        // Set by the WebView client when a web page linked to a PDF, so back shows the web page
        // again.
        if (webActive) {
            webActive = false;
            getViewHolder().getPdfView().setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            return true;
        }

        // No earlier step consumed the back press, so both views are torn down and false lets the
        // caller handle it; the views are not reused afterwards.
        webView.destroy();
        getViewHolder().getPdfView().recycle();
        return false;
    }

    @Override
    public void showLoader() {
        // The loader is optional, and the activation check avoids showing it twice when page loads
        // overlap.
        if (loaderView != null)
            if (!loaderView.isLoaderViewActivated())
                loaderView.showLoader();
    }

    @Override
    public void hideLoader() {
        if (loaderView != null)
            if (loaderView.isLoaderViewActivated())
                loaderView.hideLoader();
    }

    @Override
    public void setPdfData(byte[] byteArray) {
        getViewHolder().getPdfView()
                .setVisibility(View.VISIBLE);
        getViewHolder().getWebView().setVisibility(View.GONE);

        // Opens on the first page. The link handler sends taps inside the PDF back to handleUri on
        // this view.
        getViewHolder().getPdfView().fromBytes(byteArray)
                .defaultPage(0)
                .linkHandler(new PdfLinkHandler(getViewHolder().getPdfView(), this))
                .enableAntialiasing(true)
                .load();
    }

    @Override
    public void setUrlData(byte[] byteArray) {
        // The bytes are decoded with the platform default charset and then rendered as HTML.
        loadData(new String(byteArray));
    }

    public void loadData(String data) {
        getViewHolder().getPdfView().setVisibility(View.GONE);
        getViewHolder().getWebView().setVisibility(View.VISIBLE);
        getViewHolder().getWebView().loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
    }

    public void loadPage(final String pdfLink) {
        // The suffix check is case-sensitive: "a/report.pdf" is fetched through the presenter, but
        // "a/report.PDF" loads in the WebView. The MD5 of the link fills the presenter's date
        // argument.
        if (pdfLink.endsWith(".pdf"))
            loadPage(pdfLink, md5Hex(pdfLink));
        else {
            getViewHolder().getPdfView().setVisibility(View.GONE);
            getViewHolder().getWebView().setVisibility(View.VISIBLE);
            getViewHolder().getWebView().loadUrl(pdfLink);
        }
    }

    public void reLoadPage() {
        getViewHolder().getWebView().reload();
    }

    public void setLoaderView(MtxLoaderView loaderView) {
        this.loaderView = loaderView;
    }

    @Override
    public void onViewHolderCreated(VH viewHolder) {
        presenter.attach(this);
        getViewHolder().getWebView().setWebChromeClient(new WebChromeClient());
        // Cached copies are used whenever present, even if stale, and the network is used only
        // when nothing is cached.
        getViewHolder().getWebView().getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        getViewHolder().getWebView().setWebViewClient(new WebViewClient() {

            //Show loader on url load
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoader();
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoader();

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Records a PDF opened from a web page, so goBack can return to the web view.
                webActive = url.endsWith(".pdf");
                    if (!url.endsWith(".pdf")) {
                        showLoader();
                        view.loadUrl(url);
                    } else {
                        // Cleared so back from this PDF goes to the web page and not to an earlier
                        // PDF.
                        pdfActive = false;
                        loadPage(url);
                    }

                // Both branches start their own load, so true stops the WebView from loading the
                // URL a second time.
                return true;
            }
        });


        getViewHolder().getWebView().getSettings().setSupportZoom(true);
        getViewHolder().getWebView().getSettings().setJavaScriptEnabled(true);
        getViewHolder().getWebView().getSettings().setBuiltInZoomControls(true);

    }


    public static class PdfLinkHandler implements LinkHandler {

        private final PDFView pdfView;
        private final PdfLinkListener linkListener;

        PdfLinkHandler(PDFView pdfView, PdfLinkListener listener) {
            this.pdfView = pdfView;
            this.linkListener = listener;
        }

        private void jumpToPage(final int page) {
            pdfView.jumpTo(page);
        }

        private void openUri(final String uri) {
            linkListener.handleUri(uri);
        }

        @Override
        public void handleLinkEvent(LinkTapEvent event) {
            final String uri = event.getLink().getUri();
            final Integer page = event.getLink().getDestPageIdx();
            // A URI takes precedence over a page index; a link with neither does nothing.
            if ((uri != null) && !uri.isEmpty()) {
                openUri(uri);
            } else if (page != null) {
                jumpToPage(page);
            }
        }

    }

    @Override
    public void handleUri(String uri) {
        // A PDF link replaces the current document through the presenter; any other link opens in
        // the WebView, and pdfActive lets back return to the PDF.
        if (uri.endsWith(".pdf"))
            loadPage(uri);
        else {
            pdfActive = true;
            getViewHolder().getPdfView().setVisibility(View.GONE);
            getViewHolder().getWebView().setVisibility(View.VISIBLE);
            getViewHolder().getWebView().loadUrl(uri);
        }
    }
}
