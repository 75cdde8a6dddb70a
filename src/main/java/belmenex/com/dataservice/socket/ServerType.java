/*
 * Numeric server type codes 1 to 10, each named for whether Stock, Viop and Index data are instant
 * or delayed. getTypeFromParam finds the constant by linear search and returns ServerTypeNA for
 * any unknown code; ServerTypeNA is also code 10.
 */
package belmenex.com.dataservice.socket;

public enum ServerType{
    	
    ServerTypeStockInstantViopInstantIndexInstant(1),
    ServerTypeStockInstantViopDelayedIndexInstant(2),
    ServerTypeStockDelayedViopInstantIndexDelayed(3),
    ServerTypeStockDelayedViopDelayedIndexDelayed(4),
    ServerTypeAllDelayed(5),
    ServerTypeStockInstantViopInstantIndexDelayed(6),
    ServerTypeStockInstantViopDelayedIndexDelayed(7),
    ServerTypeStockDelayedViopInstantIndexInstant(8),
    ServerTypeStockDelayedViopDelayedIndexInstant(9),
    ServerTypeNA(10);
	
	private int serverType;
	
	ServerType(int serverType) {
		this.serverType = serverType;
	}
	
	public int getServerType(){
		return serverType;
	}
	
	public static ServerType getTypeFromParam(int serverTypeParam){
	  for(ServerType serverType : ServerType.values()){
	    if(serverType.getServerType() == serverTypeParam)
	      return serverType;
	  }
	  
	  return ServerTypeNA;
	}
}
