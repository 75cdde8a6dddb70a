/*
 * Response type that adds the "Item" array of transfer targets to BaseResponse's shared fields.
 */
package com.belmenex.bridgemodule.data.models.moneytransfes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import java.util.List;

public class MoneyTransferResponse extends BaseResponse {

    @SerializedName("Item")
    @Expose
    private List<MoneyTransferItem> moneyTransferItem = null;

    public List<MoneyTransferItem> getMoneyTransferItem() {
        return moneyTransferItem;
    }

    public void setMoneyTransferItem(List<MoneyTransferItem> moneyTransferItem) {
        this.moneyTransferItem = moneyTransferItem;
    }

}
