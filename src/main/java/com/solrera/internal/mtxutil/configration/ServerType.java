/*
 * Lists server kinds, each tied to an int code from 1 to 6; getTypeFromParam finds a code by a
 * linear scan over values() and returns ServerTypeNA for any code it does not match, such as 0.
 */
package com.solrera.internal.mtxutil.configration;

/**
 * Serverの種類をあらわすEnum
 *
 */
public enum ServerType {
	ServerTypeStockInstantViopInstant(1),
	ServerTypeStockInstantViopDelayed(2),
	ServerTypeStockDelayedViopInstant(3),
	ServerTypeStockDelayedViopDelayed(4),
	ServerTypeAllDelayed(5),
	ServerTypeNA(6);
	
    
    private int serverType;

    private ServerType(int serverType){
    	this.serverType = serverType;
    }

    public int getServerType() {
        return serverType;
    }
    
	public static ServerType getTypeFromParam(int type) {	
		for(ServerType st : ServerType.values()){
			if(st.getServerType() == type){
				return st;
			}
		}
		return ServerTypeNA;
	}

}
