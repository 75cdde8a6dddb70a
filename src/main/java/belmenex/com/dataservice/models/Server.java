/*
 * Describes one endpoint by an ip string, an int port and a ServerType.
 */
package belmenex.com.dataservice.models;

import belmenex.com.dataservice.socket.ServerType;

public class Server {

    private String ip;
    /**
     * port is not range-checked, so a value outside 0 to 65535 is stored as given; ip stays text
     * and is not resolved here.
     */
    private int port;
    private ServerType serverType;

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public ServerType getServerType() {
        return serverType;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setServerType(ServerType serverType) {
        this.serverType = serverType;
    }


}
