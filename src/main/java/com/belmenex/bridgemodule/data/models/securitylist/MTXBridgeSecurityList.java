/*
 * Wraps a security-list response as four lists of contract items, keyed Item, ItemEquity,
 * ItemFuture and ItemOption, on top of whatever BaseResponse carries. Gson fills each list from
 * its key, and the class has no logic beyond getters and setters.
 */
package com.belmenex.bridgemodule.data.models.securitylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import java.util.ArrayList;

public class MTXBridgeSecurityList extends BaseResponse {

  /**
   * Initialised to an empty list, so a key absent from the JSON leaves an empty list instead of
   * null. Passing null to a setter, or an explicit JSON null, still makes the field null.
   */
  @Expose
  @SerializedName("Item")
  private ArrayList<MTXBridgeContractItem> contractItem= new ArrayList<>();
  @Expose
  @SerializedName("ItemEquity")
  private ArrayList<MTXBridgeContractItem> contractItemEquity= new ArrayList<>();
  @Expose
  @SerializedName("ItemFuture")
  private ArrayList<MTXBridgeContractItem> contractItemFuture= new ArrayList<>();
  @Expose
  @SerializedName("ItemOption")
  private ArrayList<MTXBridgeContractItem> contractItemOption= new ArrayList<>();

  /**
   * Returns the live list, so adding or removing items through it changes this response.
   */
  public ArrayList<MTXBridgeContractItem> getContractItem() {
    return contractItem;
  }

  public void setContractItem(
      ArrayList<MTXBridgeContractItem> contractItem) {
    this.contractItem = contractItem;
  }

  public ArrayList<MTXBridgeContractItem> getContractItemEquity() {
    return contractItemEquity;
  }

  public void setContractItemEquity(
      ArrayList<MTXBridgeContractItem> contractItemEquity) {
    this.contractItemEquity = contractItemEquity;
  }

  public ArrayList<MTXBridgeContractItem> getContractItemFuture() {
    return contractItemFuture;
  }

  public void setContractItemFuture(
      ArrayList<MTXBridgeContractItem> contractItemFuture) {
    this.contractItemFuture = contractItemFuture;
  }

  public ArrayList<MTXBridgeContractItem> getContractItemOption() {
    return contractItemOption;
  }

  public void setContractItemOption(
      ArrayList<MTXBridgeContractItem> contractItemOption) {
    this.contractItemOption = contractItemOption;
  }
}
