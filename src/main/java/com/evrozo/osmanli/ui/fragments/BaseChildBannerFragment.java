/*
 * Base fragment for screens with a banner. initBanner binds the banner views, sets the banner
 * height from the screen density, and makes a click log an event and open a form activity for a
 * result with request code 11. Each resume calls setBanner, so initBanner must already have run.
 */
package com.evrozo.osmanli.ui.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.helpers.InsiderHelper;
import com.evrozo.osmanli.ui.activity.BannerFormActivity;
import com.evrozo.osmanli.ui.views.BannerView;

public class BaseChildBannerFragment extends BaseFragment {
    RelativeLayout bannerLayout;
    BannerView banner;
    int bannerHeight = 0;

    @SuppressLint("ClickableViewAccessibility")
    public void initBanner(View rootView) {
        bannerLayout = rootView.findViewById(R.id.rlBanner);
        banner = rootView.findViewById(R.id.banner);
        // The height comes from the density in dpi, mapped through
        // DefaultApplication.getScreenSizeRowHeight.
        int bannerHeight = DefaultApplication.getScreenSizeRowHeight(getResources().getDisplayMetrics().densityDpi);
        setHeightBanner(banner, bannerHeight);
        banner.setBannerClickListener(new BannerView.BannerClickListener() {
            @Override
            public void onBannerClicked() {
                InsiderHelper.setInsiderEvent("giris_yap_banner");
                Intent intentBannerForm = new Intent(getActivity(), BannerFormActivity.class);
                intentBannerForm.putExtra("title", getString(R.string.str_get_information));
                intentBannerForm.putExtra("isFromBanner", true);
                startActivityForResult(intentBannerForm, 11);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        setBanner();
    }

    public void setBanner() {
        // Posted to the UI thread, and getActivity() must not be null when it runs. When
        // showBanner returns true, bannerLayout is hidden; when it returns false, bannerLayout is
        // shown.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean isBannerAvailable = banner.showBanner();
                bannerLayout.setVisibility(isBannerAvailable ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * The banner must already have layout params, which it does once it has been inflated inside a
     * parent.
     */
    public void setHeightBanner(BannerView banner, int bannerHeight) {
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        layoutParams.height = bannerHeight;
        banner.setLayoutParams(layoutParams);
        banner.requestLayout();
    }
}
