/*
 * Holds one row update: side, row and two column counts, an update flag, an int array of column
 * ids, a String array of column values, a sorted map of values and two color arrays. With no
 * declared constructor, every field starts at 0, false or null.
 */
package belmenex.com.dataservice.models;

import java.util.TreeMap;

public class SymbolRefUpdData {
    
    int side;
    int row;
    int columnCount;
    /**
     * columnCount and columCountWillPaint are separate ints, and nothing links them or bounds one
     * by the other.
     */
    int columCountWillPaint;
    boolean update;
    public int[] info;
    /**
     * info, colIds and colVal are public as well as having getters, so code can replace or edit
     * these arrays without the setters. Nothing checks that colIds and colVal have equal lengths.
     */
    public int[] colIds;
    public String[] colVal;
    /**
     * A TreeMap iterates its Integer keys in ascending order, so keys 5, 2 and 9 come back as 2,
     * 5, 9.
     */
    TreeMap<Integer, String> values;
    /**
     * The color arrays are kept by reference, and their lengths are not checked against
     * columnCount.
     */
    int[] textColorArray;
    int[] backgroundColorArray;

    public int[] getBackgroundColorArray() {
        return backgroundColorArray;
    }

    public int[] getColIds() {
        return colIds;
    }

    public String[] getColVal() {
        return colVal;
    }

    public int getColumCountWillPaint() {
        return columCountWillPaint;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public int[] getInfo() {
        return info;
    }

    public int getRow() {
        return row;
    }

    public int getSide() {
        return side;
    }

    public int[] getTextColorArray() {
        return textColorArray;
    }

    public TreeMap<Integer, String> getValues() {
        return values;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setBackgroundColorArray(int[] backgroundColorArray) {
        this.backgroundColorArray = backgroundColorArray;
    }

    public void setColIds(int[] colIds) {
        this.colIds = colIds;
    }

    public void setColVal(String[] colVal) {
        this.colVal = colVal;
    }

    public void setColumCountWillPaint(int columCountWillPaint) {
        this.columCountWillPaint = columCountWillPaint;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public void setInfo(int[] info) {
        this.info = info;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public void setSide(int side) {
        this.side = side;
    }

    public void setTextColorArray(int[] textColorArray) {
        this.textColorArray = textColorArray;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public void setValues(TreeMap<Integer, String> values) {
        this.values = values;
    }

    

    
    
}
