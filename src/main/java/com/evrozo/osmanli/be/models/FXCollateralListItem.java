/*
 * One collateral request row held entirely as public strings, including amounts and date, so
 * callers must do any numeric or date parsing.
 */
package com.evrozo.osmanli.be.models;

import java.io.Serializable;

public class FXCollateralListItem implements Serializable {
    public String status;
    public String requestNo;
    public String recipientBankID;
    public String recipientBrachCode;
    public String recipientAccountNo;
    public String ibanID;
    public String amount;
    public String realizedAmount;
    public String desc;
    public String date;
    public String rejectionReason;
}
