/*
 * Lists the help-menu entries, each holding the string resource id that HelpMenuAdapter shows as
 * the row title.
 */
package com.evrozo.osmanli.ui.adapters.helpmenu;

import com.evrozo.osmanli.R;

public enum HelpMenuItemMenu {

    ABOUT_US(R.string.str_menu_about_us),
    APP_TOUR(R.string.str_menu_app_tour),
    CUSTOMER(R.string.str_menu_customer_representative),

    /**
     * This entry takes its title from a tips string, not a menu string.
     */
    ERROR_REPORT(R.string.tips_report_error_title),

    CONTACT_US(R.string.str_menu_contact_us),
    INVITE_FRIENDS(R.string.str_menu_invite_friends);

    HelpMenuItemMenu(final int strId){
        this.stringId = strId;
    }

    private final int stringId;

    public int getStringId() {
        return stringId;
    }
}
