/*
 * CMS module payload whose items are VarantContentCategories entries.
 */
package com.belmenex.mtxwebconnection.response;

import com.belmenex.mtxwebconnection.classes.VarantContentCategories;

public class ModuleVarantCategoriesCMS extends ModuleCMSBase {

    public VarantContentCategories[] items;
}
