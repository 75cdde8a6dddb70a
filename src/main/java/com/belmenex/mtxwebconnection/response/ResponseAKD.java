/*
 * AKD response with date strings and separate seller and buyer item arrays.
 */
package com.belmenex.mtxwebconnection.response;

import com.belmenex.mtxwebconnection.classes.AkdItem;

public class ResponseAKD extends ResponseResult {

    public String[] date;
    public AkdItem[] seller;
    public AkdItem[] buyer;

}
