/*
 * Pairs a stock string with an int row id; a fresh instance holds null and 0 until both setters
 * are called.
 */
package belmenex.com.dataservice.models;

public class DepthDeleteData {

    String stock;
    int rowId;

    public DepthDeleteData() {
    }

    public int getRowId() {
        return rowId;
    }

    public String getStock() {
        return stock;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }
}
