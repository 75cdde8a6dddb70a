/*
 * WebView that shows one banner image from the app config, moving to the next configured banner on
 * each showBanner call, and reports taps on the image to a BannerClickListener. showBanner gets
 * the URL from getBannerImageUrl, enables JavaScript, registers JsBridge as WebViewInterface and
 * loads an inline page whose image onClick calls bannerClicked. The rotation index lives in
 * DefaultApplication.selectedBannerIndex, so every BannerView in the process shares it.
 */
package com.evrozo.osmanli.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.evrozo.osmanli.DefaultApplication;

public class BannerView extends WebView {
    private BannerClickListener clickListener;

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private class JsBridge {
        JsBridge(Context context) {
        }

        @JavascriptInterface
        public void bannerClicked() {
            // The page's script calls this on the web view's own thread; the listener runs on the
            // main thread.
            if (clickListener != null) {
                post(() -> clickListener.onBannerClicked());
            }
        }
    }

    private String getBannerImageUrl() {
        // Stays 0 when the config, its banners or the list is missing, because the exception from
        // the call chain is caught and ignored.
        int bannerCount = 0;

       try{
           bannerCount =  DefaultApplication.appConfig.getBanners().getList().size();
       } catch (Exception ex){ }

        // Wraps the shared index back to 0 once it reaches the count: with three banners, index 3
        // becomes 0; with no banners, every index becomes 0.
        if (bannerCount <= DefaultApplication.selectedBannerIndex) {
            DefaultApplication.selectedBannerIndex = 0;
        }

        String bannerUrl = "";

        if (DefaultApplication.appConfig != null && DefaultApplication.appConfig.getBanners() != null && DefaultApplication.appConfig.getBanners().getList() != null && bannerCount > 0) {
            bannerUrl = DefaultApplication.appConfig.getBanners().getList().get(DefaultApplication.selectedBannerIndex).getImageURL();
        }

        // Advanced even when no URL was found; after showing index 2 of three banners it becomes
        // 3, and the next call wraps it to 0.
        DefaultApplication.selectedBannerIndex++;

        return bannerUrl;
    }

    public void setBannerClickListener(BannerClickListener listener) {
        clickListener = listener;
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    public boolean showBanner() {
        String bannerImageUrl = getBannerImageUrl();
        getSettings().setJavaScriptEnabled(true);
        getSettings().setBuiltInZoomControls(false);
        // The page's click script calls WebViewInterface.bannerClicked, so this name has to match
        // the one used in the HTML below.
        addJavascriptInterface(new JsBridge(getContext()), "WebViewInterface");
        // the URL is escaped so it cannot leave the single-quoted src attribute
        loadData("<html><body style=\"margin:0; padding:0;\"><img width=\"100%\" height=\"100%\" onClick=\"clicked()\" src='" + bannerImageUrl.replace("&", "&amp;").replace("'", "&#39;") + "'/><script type=\"text/javascript\">\n" +
                "    function clicked() {\n" +
                "        WebViewInterface.bannerClicked();\n" +
                "    }\n" +
                "</script></body></html>", "text/html", "utf-8");
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);

        // Returns true when no banner URL was found, that is, when the banner is empty, not when
        // an image is shown.
        return bannerImageUrl.equals("");
    }

    /**
     * Implemented by the host to react to taps; JsBridge posts the call, so it runs on the main
     * thread.
     */
    public interface BannerClickListener {
        void onBannerClicked();
    }
}
