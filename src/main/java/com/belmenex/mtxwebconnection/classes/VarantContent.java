/*
 * Plain data holder of four string fields, ids included, with no behaviour.
 */
package com.belmenex.mtxwebconnection.classes;

public class VarantContent {

    public String contentID;
    public String contentName;
    public String contentValue;
    public String contentType;

}
