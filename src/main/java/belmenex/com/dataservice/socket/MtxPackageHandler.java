/*
 * Last inbound stage. It passes each MtxPacketData to the connection's MTXParser and reconnects
 * when the channel goes inactive, unless disconnect marked the connection discarded. It reports
 * exceptions to the listener as connection errors without closing the channel.
 */
package belmenex.com.dataservice.socket;

import android.util.Log;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import belmenex.com.dataservice.models.MtxPacketData;

public class MtxPackageHandler extends SimpleChannelInboundHandler<MtxPacketData> {

    private final MTXParser parser;
    private final MTXSocketConnection connection;

    public MtxPackageHandler(MTXParser parser, MTXSocketConnection connection) {

        this.parser = parser;
        this.connection = connection;
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        Log.e("MtxPackageHandler", "channelInactive, connection disconnected by user: " + connection.isDiscarded());
        // Every close that is not a disconnect, read-timeout closes included, becomes a reconnect
        // here.
        if (!connection.isDiscarded()) {
            connection.reconnect();
        }
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        Log.e("Handler", cause.getMessage(), cause);

        connection.notifyConnectionError(new Exception(cause));
    }

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, MtxPacketData msg) throws Exception {

        parser.parse(msg);
    }

}
