/*
 * Holds one row of figures: a row number, a company name and a cost price kept as text, and four
 * int counts. Values are filled through setters after the no-arg constructor and are returned
 * unchanged.
 */
package belmenex.com.dataservice.models;

public class BrokerHouseData {

    /**
     * Fields are package-private, so other classes in this package can read or write them without
     * the setters. Unset ints stay 0 and unset strings stay null.
     */
    int rowNo;
    String company;
    String costPrice;
    int overallLot;
    int purchaseLot;
    int sellLot;
    int percentage;

    public BrokerHouseData() {
    }

    public String getCompany() {
        return company;
    }

    public String getCostPrice() {
        return costPrice;
    }

    public int getOverallLot() {
        return overallLot;
    }

    public int getPercentage() {
        return percentage;
    }

    public int getPurchaseLot() {
        return purchaseLot;
    }

    public int getRowNo() {
        return rowNo;
    }

    public int getSellLot() {
        return sellLot;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }

    public void setOverallLot(int overallLot) {
        this.overallLot = overallLot;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    public void setPurchaseLot(int purchaseLot) {
        this.purchaseLot = purchaseLot;
    }

    public void setRowNo(int rowNo) {
        this.rowNo = rowNo;
    }

    public void setSellLot(int sellLot) {
        this.sellLot = sellLot;
    }
}
