package com.solrera.internal.mtxutil.configration;

/**
 * Plain holder with no validation; the fields stay null, 0 and null until their setters are
 * called.
 */
public class Server {
	private String ip;
	private int port;
	private ServerType serverType;

	/**
	 * @return the ip
	 */
	public String getIp() {
		return ip;
	}

	/**
	 * @return the port
	 */
	public int getPort() {
		return port;
	}

	/**
	 * @return the serverType
	 */
	public ServerType getServerType() {
		return serverType;
	}

	/**
	 * @param ip the ip to set
	 */
	public void setIp(String ip) {
		this.ip = ip;
	}

	/**
	 * @param port the port to set
	 */
	public void setPort(int port) {
		this.port = port;
	}

	/**
	 * @param serverType the serverType to set
	 */
	public void setServerType(ServerType serverType) {
		this.serverType = serverType;
	}
	
	

}
