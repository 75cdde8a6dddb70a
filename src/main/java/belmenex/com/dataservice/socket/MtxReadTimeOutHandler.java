/*
 * On a read-idle timeout it closes the channel, but only for continuous connections, which leads
 * MtxPackageHandler to reconnect. Overriding readTimedOut replaces Netty's default of raising
 * ReadTimeoutException and closing, so other connections stay open.
 */
package belmenex.com.dataservice.socket;

import android.util.Log;

import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.timeout.ReadTimeoutHandler;

public class MtxReadTimeOutHandler extends ReadTimeoutHandler {

    private MTXSocketConnection connection;
    
    MtxReadTimeOutHandler(int timeoutSeconds, MTXSocketConnection connection) {
        super(timeoutSeconds);
        this.connection=connection;
    }

    @Override
    protected void readTimedOut(ChannelHandlerContext ctx) {
        Log.e("MtxReadTimeOutHandler", "Serverdan "+ getReaderIdleTimeInMillis() + " milisaniye boyunca yanıt gelmedi.");
        if(connection.isConnectionContinuous()){
            connection.closeChannel();
        }
    }

}
