/*
 * Plain holder for one banner's image and target URLs, ratio and id.
 */
package com.belmenex.mtxwebconnection.classes;

public class BannerList {
    public String imageURL;
    public String targetURL;
    public int ratio;
    public int id;
}
