/*
 * Holds a price, buy and sell counts and a ratio; the fields are public, so they can change
 * without the setters.
 */
package belmenex.com.dataservice.models;

public class LevelAnalysisData {

    public double price;
    public int buyCount;
    public int sellCount;
    public double ratio;

    public LevelAnalysisData() {
        
    }

    public int getBuyCount() {
        return buyCount;
    }

    public double getPrice() {
        return price;
    }

    public double getRatio() {
        return ratio;
    }

    public int getSellCount() {
        return sellCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public void setSellCount(int sellCount) {
        this.sellCount = sellCount;
    }

    @Override
    public String toString() {
        // For price 1.5, buyCount 3 and sellCount 4, this gives "Price: 1.5", "buyCount3" and
        // "sellCount4", each followed by CRLF; ratio is not printed.
        return "Price: " + price + "\r\n" + "buyCount" + buyCount + "\r\n" + "sellCount" + sellCount + "\r\n";
    }

    public int totalCount(){
        // Plain int addition, so 3 buys and 4 sells give 7; a sum past Integer.MAX_VALUE wraps to
        // a negative value.
        return buyCount + sellCount;
    }

}
