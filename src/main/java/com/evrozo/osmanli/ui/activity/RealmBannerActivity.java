/*
 * Base activity that sizes a banner view to a density-based row height, shows or hides the banner
 * container on every resume, and opens the banner form for a result when the banner is clicked.
 * Subclasses must call initBanner before the first onResume, because setBanner reads both view
 * fields.
 */
package com.evrozo.osmanli.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.helpers.InsiderHelper;
import com.evrozo.osmanli.ui.views.BannerView;

public class RealmBannerActivity extends RealmActivity {
    RelativeLayout bannerContainer;
    BannerView banner;

    @SuppressLint("ClickableViewAccessibility")
    public void initBanner() {
        bannerContainer = findViewById(R.id.rlBanner);
        banner = findViewById(R.id.banner);
        // Row height in pixels chosen from the screen density; it becomes the banner's fixed
        // layout height.
        int scaleSize = DefaultApplication.getScreenSizeRowHeight(getResources().getDisplayMetrics().densityDpi);
        setHeightBanner(banner, scaleSize);
        banner.setBannerClickListener(() -> openBannerForm());
    }

    @Override
    public void onResume() {
        super.onResume();
        setBanner();
    }

    public void setBanner() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean isShow = banner.showBanner();
                // The container is shown only when showBanner returns false, and is removed from
                // layout when it returns true.
                bannerContainer.setVisibility(!isShow ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void openBannerForm() {
        InsiderHelper.setInsiderEvent("giris_yap_banner");
        Intent intent = new Intent(RealmBannerActivity.this, BannerFormActivity.class);
        intent.putExtra("title", getString(R.string.str_get_information));
        intent.putExtra("isFromBanner", true);
        // Request code 11 identifies this form's reply in onActivityResult.
        startActivityForResult(intent, 11);
    }

    public void setHeightBanner(BannerView banner, int height) {
        ViewGroup.LayoutParams bannerParams = banner.getLayoutParams();
        bannerParams.height = height;
        banner.setLayoutParams(bannerParams);
        banner.requestLayout();
    }

}
