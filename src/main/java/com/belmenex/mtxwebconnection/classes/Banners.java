/*
 * Groups an array of banner entries with a single prestitial entry.
 */
package com.belmenex.mtxwebconnection.classes;

public class Banners {
    public BannerList[] list;
    public Prestitial prestitial;
}
