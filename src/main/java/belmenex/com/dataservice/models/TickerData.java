/*
 * Holds one ticker item: title, stock, price and change value as strings, plus item number, side
 * and change side as ints. All fields are private and are filled through setters after the no-arg
 * constructor.
 */
package belmenex.com.dataservice.models;

public class TickerData {

    private String title;
    private String stock;
    private String price;
    /**
     * changeValue is text, so no arithmetic is done on it here.
     */
    private String changeValue;
    private int itemNo;
    /**
     * side and changeSide are separate ints, each returned exactly as stored with no range check.
     */
    private int side;
    private int changeSide;

    public TickerData() {
        
    }

    public int getChangeSide() {
        return changeSide;
    }

    public String getChangeValue() {
        return changeValue;
    }

    public int getItemNo() {
        return itemNo;
    }

    public String getPrice() {
        return price;
    }

    public int getSide() {
        return side;
    }

    public String getStock() {
        return stock;
    }

    public String getTitle() {
        return title;
    }

    public void setChangeSide(int changeSide) {
        this.changeSide = changeSide;
    }

    public void setChangeValue(String changeValue) {
        this.changeValue = changeValue;
    }

    public void setItemNo(int itemNo) {
        this.itemNo = itemNo;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSide(int side) {
        this.side = side;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
