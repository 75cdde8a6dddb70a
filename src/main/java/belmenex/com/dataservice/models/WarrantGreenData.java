/*
 * Pairs an int row number with an int color value; both default to 0 and are returned exactly as
 * set.
 */
package belmenex.com.dataservice.models;

public class WarrantGreenData {

    int rowNo;
    int color;

    public WarrantGreenData() {
        
    }

    public int getColor() {
        return color;
    }

    public int getRowNo() {
        return rowNo;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setRowNo(int rowNo) {
        this.rowNo = rowNo;
    }



}
