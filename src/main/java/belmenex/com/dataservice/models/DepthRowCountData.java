/*
 * Pairs a stock string with an int count; with no declared constructor, the default one leaves
 * them null and 0.
 */
package belmenex.com.dataservice.models;

public class DepthRowCountData {
    
    private String stock;
    private int count;

    public int getCount() {
        return count;
    }

    public String getStock() {
        return stock;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }
}
