/*
 * Varant menu response holding the main_menu array of VarantMainMenu.
 */
package com.belmenex.mtxwebconnection.response;

import com.belmenex.mtxwebconnection.classes.VarantMainMenu;

public class ResponseVarantMenuCMS extends ResponseResult {

    public VarantMainMenu[] main_menu;
}
