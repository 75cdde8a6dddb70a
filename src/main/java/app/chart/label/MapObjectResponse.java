/*
 * Returns a MapObject payload for a request as a type 34 response, along with a preferCompression
 * flag; all fields are final.
 */
package app.chart.label;

import bundle.map.MapObject;

public class MapObjectResponse extends Response2 {
  public final MapObject data;
  public final int requestId;
  public final boolean preferCompression;
  
  public MapObjectResponse(int requestId, MapObject data, boolean preferCompression) {
    super((byte)34);
    this.requestId = requestId;
    this.data = data;
    this.preferCompression = preferCompression;
  }

  public int getRequestId() {
    return requestId;
  }
  
  /**
   * Prints data through its own toString.
   */
  @Override
  public String toString() {
    return new StringBuilder("MapObjectResponse [requestId=").append(requestId).append(", data=")
        .append(data).append(", preferCompression=").append(preferCompression).append("]")
        .toString();
  }
}
