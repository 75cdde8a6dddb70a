/*
 * Holds a vector of Server entries and a separate int count. Setting one does not update the
 * other, so count may differ from ipPorts.size().
 */
package belmenex.com.dataservice.models;

import java.util.Vector;

public class ServerIpData {

    int count;
    Vector<Server> ipPorts;

    public ServerIpData() {
    }

    public int getCount() {
        return count;
    }

    public Vector<Server> getIpPorts() {
        return ipPorts;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setIpPorts(Vector<Server> ipPorts) {
        this.ipPorts = ipPorts;
    }
}
