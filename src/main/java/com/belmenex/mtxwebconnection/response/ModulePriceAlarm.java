/*
 * CMS module payload whose items are PriceAlarm entries.
 */
package com.belmenex.mtxwebconnection.response;

import com.belmenex.mtxwebconnection.classes.PriceAlarm;

public class ModulePriceAlarm extends ModuleCMSBase {

    public PriceAlarm[] items;
}
