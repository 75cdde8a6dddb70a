/*
 * Holds the data for one table row: newColVal keeps the row's cell texts indexed by column ID,
 * info keeps its integer fields, and the flags and colors tell the adapter how to draw it. clone
 * makes a shallow copy, and toString prints the info values, the cell texts and the refresh flag
 * for logging.
 */
package belmenex.com.mtxtable;

public class ColumnData implements Cloneable{

    public String[] newColVal;
    public String symbolName;
    public int backColor;
    public int textColor;
    public int[] info;
    public boolean refresh = false;
    public boolean isIse;
    public boolean isViop;
    public int decimal;
    public int direction;

    @Override
    protected Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String toString(){
        String result = "";

        // If info or newColVal is null, the for-each loop throws, and the exception's message is
        // returned in place of the text.
        try {
            result += "-------ColumnData--------";
            String infoStr = "";
            for (int i : info)
            {
                infoStr += i + ";";
            }
            result += " info : " + infoStr;
            String cs = "";
            for (String s : newColVal)
            {
                cs += s + ";";
            }
            result += " columndata : " + cs;
            result += " refresh : " + refresh;
        } catch (Exception ex){
            return ex.getMessage();
        }
        return result;
    }
}
