/*
 * Describes one transaction: a stock, an int id and count, price and time as strings, an int
 * direction, and buyer and seller member strings. Each field is filled through its own setter
 * after the no-arg constructor and is read back unchanged.
 */
package belmenex.com.dataservice.models;

public class RealizedTransactionData {

    String stock;
    int id;
    String price;
    int count;
    String time;
    /**
     * transactionDir is a plain int with no range check, and any value set is returned as is.
     */
    int transactionDir;
    /**
     * buyerMember and sellerMember are independent strings, and a new instance returns null for
     * both until they are set.
     */
    String buyerMember;
    String sellerMember;

    public RealizedTransactionData() {
        
    }

    public String getBuyerMember() {
        return buyerMember;
    }

    public int getCount() {
        return count;
    }

    public int getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public String getSellerMember() {
        return sellerMember;
    }

    public String getStock() {
        return stock;
    }

    public String getTime() {
        return time;
    }

    public int getTransactionDir() {
        return transactionDir;
    }

    public void setBuyerMember(String buyerMember) {
        this.buyerMember = buyerMember;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSellerMember(String sellerMember) {
        this.sellerMember = sellerMember;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTransactionDir(int transactionDir) {
        this.transactionDir = transactionDir;
    }

}
