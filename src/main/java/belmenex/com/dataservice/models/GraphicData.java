/*
 * Holds a char type, an int count and a two-dimensional float array.
 */
package belmenex.com.dataservice.models;

public class GraphicData {

    char type;
    int count;
    /**
     * The array reference is stored and returned without copying, and count is set separately, so
     * nothing ensures count matches data.length.
     */
    float[][] data;

    public GraphicData() {
    }

    public int getCount() {
        return count;
    }

    public float[][] getData() {
        return data;
    }

    public char getType() {
        return type;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setData(float[][] data) {
        this.data = data;
    }

    public void setType(char type) {
        this.type = type;
    }
}
