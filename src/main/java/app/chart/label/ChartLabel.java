/*
 * Holds a label's text and integer kind, passing a fixed byte code to the Response2 base
 * constructor.
 */
package app.chart.label;

public class ChartLabel extends Response2{

    public int kind;
    public String text;

    public ChartLabel(String text, int kind){
        super((byte)8);
        this.kind = kind;
        this.text = text;
    }

    public String getText(){
        return text;
    }

    public int getKind() {
        return kind;
    }
}
