/*
 * Four string fields; order and parent id are kept as text, so sorting by categoryOrder is textual
 * unless parsed.
 */
package com.belmenex.mtxwebconnection.classes;

public class VarantContentCategories {

    public String categoryID;
    public String categoryName;
    public String categoryOrder;
    public String categoryParentID;

}
