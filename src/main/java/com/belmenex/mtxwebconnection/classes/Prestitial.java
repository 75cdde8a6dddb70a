/*
 * Plain holder of an id plus image and target URL strings; fields match BannerList except ratio.
 */
package com.belmenex.mtxwebconnection.classes;

public class Prestitial {
    public int id;
    public String imageURL;
    public String targetURL;
}
