package com.evrozo.osmanli.appconfig;

import java.util.List;

/**
 * The "banners" object of the app config: the banners shown in turn on the logged-out screens.
 */
public class Banners {
    private List<BannerList> list;

    public List<BannerList> getList() {
        return list;
    }
}
