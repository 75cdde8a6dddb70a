package com.evrozo.osmanli.ui.swipe.util;

/**
 * It's simple, the mode will be selected is multiple open or single open.
 */

public class Attributes {

    /**
     * The mode of swipeitemlayout supported.
     * Single, there are only one swipe item being opened.
     * Multiple, there are more than one swipe item being opened.
     */
    public enum Mode {
        Single,
        Multiple
    }
}
