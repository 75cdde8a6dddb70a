/*
 * Sends a MapObject as a type 37 request. The shorter constructors chain down to the
 * three-argument one, defaulting the id to -1, the flag to false and the data to null. writeTo
 * writes the header, hands the map to MapObjectIo, then logs the header and each non-null field.
 */
package app.net.request;

import app.client.net.Log2;
import app.net.request.base.Request2;
import bundle.map.FieldValue;
import bundle.map.MapObject;
import bundle.map.io.MapObjectIo;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;

public class MapRequest extends Request2 {

	public int requestId;
	public final MapObject mapData;

	public MapRequest() {
		this(-1);
	}
	
	public int getRequestId() {
		return requestId;
	}

	public MapRequest(int requestId) {
		this(requestId, false, null);
	}
	
	/**
	 * Layout: type byte, int request id, flag as a boolean byte, then the map as MapObjectIo
	 * encodes it. The log text is built alongside and written only after all bytes are out.
	 */
	public void writeTo(DataOutputStream os) throws IOException {
		StringBuilder sb = new StringBuilder();
		
		os.writeByte(type);
		sb.append(type);
		os.writeInt(requestId);
		sb.append(" ").append(requestId);
		os.writeBoolean(isFlag());
		sb.append(" ").append(isFlag());
		
		MapObjectIo.writeMapObject(os, mapData);
		
		try {
			sb.append(mapData.getType()).append(" ");
			for (Map.Entry<Integer, FieldValue> entry : mapData.getFields().entrySet()) {
				FieldValue value = entry.getValue();
				if (value != null) {
					sb.append(entry.getKey()).append("  ").append(value.toString());
				}
			}
		} catch (Exception ex) {
			// the map contents are only logged; failures here are ignored
		}
		
		Log2.log(sb.toString());
	}
	
	public MapRequest(int requestId, boolean flag, MapObject data) {
		super((byte)37, flag);
		this.requestId = requestId;
		this.mapData = data;
	}
}
