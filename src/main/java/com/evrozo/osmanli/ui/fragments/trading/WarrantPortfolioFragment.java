/*
 * Declares an empty public class with no fields, methods or superclass.
 */
package com.evrozo.osmanli.ui.fragments.trading;

public class WarrantPortfolioFragment {

}
