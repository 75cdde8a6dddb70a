/*
 * Pairs an int type with an int array; the array reference is stored and returned without copying.
 */
package belmenex.com.dataservice.models;

public class MtxPacketData {
    
    private int type;
    private int[] data;

    public int[] getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    public void setData(int[] data) {
        this.data = data;
    }

    public void setType(int type) {
        this.type = type;
    }
}
