/*
 * Holds one message as two strings, TR and EN, with no behaviour.
 */
package com.belmenex.mtxwebconnection.classes;

public class OrderExpireTypeMsg {
    public String TR;
    public String EN;
}
