package app.chart.xml;

public class StudyLabel {

    public String text;

    /**
     * Returns the text of this label. <i>Might be null!</i>.
     * 
     * @return the text to return.
     */
    public String getText() {
        return text;
    }

    /**
     * Sets the text of this label.
     * 
     * @param string
     *            the text to set.
     */
    public void setText(String string) {
        text = string;
    }

    /**
     * Both setters ignore their argument; nothing is stored.
     */
    public void setShortValue(short v) {}

    public void setLongValue(long v) {}
}
