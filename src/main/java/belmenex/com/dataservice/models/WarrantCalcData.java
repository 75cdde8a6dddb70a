/*
 * Stores eleven string values for one warrant, from warrantCode through exchangeRate, each with
 * its own getter and setter. No field is parsed, so prices, ratio, interest and exchangeRate stay
 * in whatever text form the caller supplies.
 */
package belmenex.com.dataservice.models;

public class WarrantCalcData {

    String warrantCode;
    String type;
    /**
     * endDate is a plain string, and this class neither parses it nor compares it with any other
     * date.
     */
    String endDate;
    String stock;
    String usePrice;
    /**
     * ratio, usePrice, stockPrice and warrantPrice are separate strings; setting one never
     * recomputes another.
     */
    String ratio;
    String stockPrice;
    String warrantPrice;
    String dividendEfficieny;
    /**
     * dividendEfficieny, interest and exchangeRate default to null, so callers that parse them
     * need to handle the unset case.
     */
    String interest;
    String exchangeRate;

    public WarrantCalcData() {
    }

    public String getDividendEfficieny() {
        return dividendEfficieny;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getExchangeRate() {
        return exchangeRate;
    }

    public String getInterest() {
        return interest;
    }

    public String getRatio() {
        return ratio;
    }

    public String getStock() {
        return stock;
    }

    public String getStockPrice() {
        return stockPrice;
    }

    public String getType() {
        return type;
    }

    public String getUsePrice() {
        return usePrice;
    }

    public String getWarrantCode() {
        return warrantCode;
    }

    public String getWarrantPrice() {
        return warrantPrice;
    }

    public void setDividendEfficieny(String dividendEfficieny) {
        this.dividendEfficieny = dividendEfficieny;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public void setStockPrice(String stockPrice) {
        this.stockPrice = stockPrice;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsePrice(String usePrice) {
        this.usePrice = usePrice;
    }

    public void setWarrantCode(String warrantCode) {
        this.warrantCode = warrantCode;
    }

    public void setWarrantPrice(String warrantPrice) {
        this.warrantPrice = warrantPrice;
    }


}
