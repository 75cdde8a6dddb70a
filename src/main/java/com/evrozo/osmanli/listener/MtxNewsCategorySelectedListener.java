/*
 * Callback that receives the id of the category the user selected.
 */
package com.evrozo.osmanli.listener;

public interface MtxNewsCategorySelectedListener {
    public void OnCategorySelected(int  categoryId);
}
