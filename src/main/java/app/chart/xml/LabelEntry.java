/*
 * Holds an integer value together with a name and a label. The value and label have setters; the
 * name has no setter and is only set by the constructor or through its public field.
 */
package app.chart.xml;

/**
 * Label configuration entry model for use on computation.
 *
 */
public class LabelEntry
{
    public int value;
    public String label;
    public String name;
    
    /**
     * The arguments come in the order value, name, label, which is not the order the fields are
     * declared in.
     */
    public LabelEntry(int value, String name, String label) {
        this.value = value;
        this.name = name;
        this.label = label;
    }
    
    public int getValue() {
        return value;
    }
    
    public String getLabel() {
        return label;
    }
    
    public String getName() {
        return this.name;
    }
    
    public void setValue(int value) {
        this.value = value;
    }
    
    public void setLabel(String label) {
        this.label = label;
    }
    
}
