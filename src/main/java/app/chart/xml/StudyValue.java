package app.chart.xml;

/**
 * Unset fields read as null, 0.0 or false, so a zero double cannot be told apart from one that was
 * never set.
 */
public class StudyValue {

    public String displayName;
    public String stringValue;
    public double doubleValue;
    public boolean booleanValue;

    /**
     * Returns the string value tag.
     * 
     * @return the string value tag.
     */
    public String getStringValue() {
        return stringValue;
    }

    /**
     * Returns the display name tag.
     * 
     * @return the display name tag.
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * Sets the string value tag.
     * 
     * @param stringValue
     *            the value to set.
     */
    public void setStringValue(String stringValue) {
        this.stringValue = stringValue;
    }

    /**
     * Sets the display name.
     * 
     * @param displayName
     *            the value to set.
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Returns the double value tag.
     * 
     * @return the double value tag.
     */
    public double getDoubleValue() {
        return doubleValue;
    }

    /**
     * Sets the double value for this study value
     * 
     * @param doubleValue
     *            the value to set.
     */
    public void setDoubleValue(double doubleValue) {
        this.doubleValue = doubleValue;
    }

    public boolean isBooleanValue() {
        return booleanValue;
    }

    public void setBooleanValue(boolean booleanValue) {
        this.booleanValue = booleanValue;
    }
}
