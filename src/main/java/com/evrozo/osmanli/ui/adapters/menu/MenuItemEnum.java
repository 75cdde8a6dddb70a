/*
 * Defines the menu entries, each pairing an icon drawable id with a title string id that
 * MenuAdapter binds into a row. The declaration order is the order of the constants' ordinals.
 */
package com.evrozo.osmanli.ui.adapters.menu;

import com.evrozo.osmanli.R;

public enum MenuItemEnum {

    ABOUT_US(R.drawable.ic_menu_info, R.string.str_menu_about_us),
    /**
     * This entry shows the app-tour icon with the error-report title string.
     */
    ERROR_REPORT(R.drawable.ic_menu_app_tour, R.string.tips_report_error_title),
    CONCAT_US(R.drawable.ic_menu_contact_us, R.string.str_menu_contact_us),
    INVITE_FRIENDS(R.drawable.ic_menu_invite_friends, R.string.str_menu_invite_friends);

    MenuItemEnum(final int iconId, final int strId){
        this.iconSourceId = iconId;
        this.strSourceId = strId;
    }

    private final int iconSourceId;
    private final int strSourceId;

    public int getIconSourceId() {
        return iconSourceId;
    }

    public int getStrSourceId() {
        return strSourceId;
    }
}
