/*
 * Carries one row with an int row number and count, and with stock, price, order count and time
 * stored as strings. All values arrive through setters and nothing is checked or converted.
 */
package belmenex.com.dataservice.models;

public class DepthData {

    String stock;
    int rowNumber;
    String price;
    /**
     * orderCount is text while count is an int, and no code ties the two together, so setting one
     * leaves the other unchanged.
     */
    String orderCount;
    int count;
    String time;

    public DepthData() {
    }

    public int getCount() {
        return count;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public String getPrice() {
        return price;
    }

    public int getRowNumber() {
        return rowNumber;
    }

    public String getStock() {
        return stock;
    }

    public String getTime() {
        return time;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRowNumber(int rowNumber) {
        this.rowNumber = rowNumber;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
