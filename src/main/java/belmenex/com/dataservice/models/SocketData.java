/*
 * Pairs an int response id with an untyped data object. Only data access is synchronized on the
 * instance; responseID is read and written without locking.
 */
package belmenex.com.dataservice.models;

public class SocketData {

    private int responseID;
    private Object data;

    public SocketData() {
    }

    public synchronized Object getData() {
        return data;
    }

    public int getResponseID() {
        return responseID;
    }

    public synchronized void setData(Object data) {
        this.data = data;
    }

    public void setResponseID(int responseID) {
        this.responseID = responseID;
    }
}
