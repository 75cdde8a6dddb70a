/*
 * Connects the symbol picker to symbols saved in Realm. It reports which stock names a page type
 * already holds, and writes each checkbox change to both the store and the caller's list.
 */
package com.evrozo.osmanli.ui.fragments;

import android.widget.CheckBox;

import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.realm.SymbolPage;
import com.evrozo.osmanli.realm.helper.RealmHelper;

import java.util.List;
import java.util.Vector;

public class SymbolAddFragment extends ASymbolAddFragment {

    @Override
    protected Vector<String> getAddedSymbols(int type) {

        List<SymbolPage> symbolList = RealmHelper.getSymbolPageList(DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance(), type);
        Vector<String> symbols = new Vector<>();
        for (int i = 0; i < symbolList.size(); i++) {
            symbols.add(symbolList.get(i).getStockName());
        }
        return symbols;
    }

    @Override
    protected void onItemClicked(Vector<String> symbols, CheckBox check, int position, int type) {
        if (check.isChecked()) {
            RealmHelper.insertSymbolPageList(DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance(), type, adaptor.getItem(position).getStockName());
            symbols.add(adaptor.getItem(position).getStockName());
        } else {
            RealmHelper.removeSymbolPageList(DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance(), type, adaptor.getItem(position).getStockName());
            symbols.remove(adaptor.getItem(position).getStockName());

        }
    }
}
