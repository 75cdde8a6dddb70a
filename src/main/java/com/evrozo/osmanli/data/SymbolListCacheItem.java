/*
 * Serializable cache entry that pairs a list of MTXBridgeContractItem with an int version code; as
 * an ItemSize, its size is the number of elements in the list. The setter stores the list
 * reference it is given and the getter returns that same reference.
 */
package com.evrozo.osmanli.data;

import com.evrozo.osmanli.helpers.ItemSize;
import com.belmenex.bridgemodule.data.models.securitylist.MTXBridgeContractItem;

import java.io.Serializable;
import java.util.List;

public class SymbolListCacheItem implements Serializable, ItemSize {
    private List<MTXBridgeContractItem> mtxBridgeContractItems;
    private int versionCode;

    public List<MTXBridgeContractItem> getMtxBridgeContractItems() {
        return mtxBridgeContractItems;
    }

    @Override
    public int getSize() {
        // A null list counts as 0, which is the state before setMtxBridgeContractItems is first
        // called.
        return getMtxBridgeContractItems() != null ? getMtxBridgeContractItems().size() : 0;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setMtxBridgeContractItems(List<MTXBridgeContractItem> mtxBridgeContractItems) {
        this.mtxBridgeContractItems = mtxBridgeContractItems;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
