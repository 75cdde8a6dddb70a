/*
 * Manages one Netty client connection to the server MTXStreamManager currently selects: it sends
 * semicolon-separated text requests and hands parsed responses to an MTXStreamConnectionListener.
 * connect builds a fresh event loop and a pipeline. Inbound bytes pass a read timeout,
 * MtxPackageFramer, MtxPackageDecoder and MtxPackageHandler, which feeds the MTXParser built
 * around this connection. Outgoing Strings go through StringEncoder. Failed attempts retry via
 * reconnect, and a lost channel reconnects from MtxPackageHandler, until disconnect sets
 * discarded. connect and disconnect are synchronized, while the connect listener and handlers run
 * on the event loop and share channel, eventLoopGroup, discarded and reconnectAttempts.
 */
package belmenex.com.dataservice.socket;

import android.util.Log;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.string.StringEncoder;

import java.util.concurrent.TimeUnit;

import belmenex.com.dataservice.MTXStreamManager;
import belmenex.com.dataservice.constants.ConnectionType;
import belmenex.com.dataservice.constants.SocketRequests.SOCKET_RESPONSE;
import belmenex.com.dataservice.models.Server;
import belmenex.com.dataservice.models.SocketData;

public class MTXSocketConnection {

    private ConnectionType connectionType;
    private MTXStreamConnectionListener socketListener;
    private final MTXParser parser;

    /**
     * When false, MtxReadTimeOutHandler leaves an idle channel open instead of closing it.
     */
    private boolean connectionContinuous = true;
    private int connectionIndex;

    /**
     * Counts consecutive failed connect attempts; it is reset on success and when the retry limit
     * is reached.
     */
    private int reconnectAttempts = 0;
    /**
     * Set by disconnect and cleared by connect; while true, a failed attempt or a closed channel
     * does not lead to a reconnect.
     */
    private boolean discarded = false;
    private final int readIdleTimeoutSeconds;

    private Channel channel;
    private EventLoopGroup eventLoopGroup;
    private ChannelFuture connectFuture;
    /**
     * When false, dispatchResponse drops the three scrolling-text response types.
     */
    private boolean tickerShow = true;

    public int getConnectionIndex() {
        return connectionIndex;
    }

    public ConnectionType getConnectionType() {
        return connectionType;
    }

    public int getReadIdleTimeoutSeconds() {
        return readIdleTimeoutSeconds;
    }

    public MTXStreamConnectionListener getSocketListener() {
        return socketListener;
    }

    public boolean isConnected() {
        return channel != null && channel.isActive();
    }

    public boolean isConnectionContinuous() {
        return connectionContinuous;
    }

    public boolean isDiscarded() {
        return discarded;
    }

    private boolean isTickerShow() {
        return tickerShow;
    }

    public MTXSocketConnection(MTXStreamConnectionListener socketListener) {
        this(socketListener, 25);
    }

    public MTXSocketConnection(MTXStreamConnectionListener socketListener, int readIdleTimeoutSeconds) {
        this.socketListener = socketListener;
        this.readIdleTimeoutSeconds = readIdleTimeoutSeconds;
        // The parser gets this connection once, here, and is shared by every pipeline connect
        // builds.
        this.parser = new MTXParser(this);
    }

    /**
     * Builds an unauthenticated request line: the corporation code glued to "Tip-" and the type,
     * then ';'-terminated fields for user 0, an empty password, 0, "0" plus language and phone
     * key, each param, and a final 0, ended by CRLF. Type 5 with params {"A"} gives
     * "<code>Tip-5;0;;0;0<lang><key>;A;0;\r\n".
     */
    private String buildTipRequest(String type, String[] params) {
        StringBuilder builder = new StringBuilder();

        builder.append(MTXStreamManager.getInstance().getCorporationCode());

        builder.append("Tip-");
        builder.append(type);
        builder.append(";");

        // userID
        builder.append("0");
        builder.append(";");

        // password
        builder.append("");
        builder.append(";");

        builder.append("0");
        builder.append(";");
        builder.append("0").append(MTXStreamManager.getInstance().getCurrentLanguage()).append(MTXStreamManager.getInstance().getPhoneKey());
        builder.append(";");

        if (params != null) {
            for (String param : params) {
                builder.append(param).append(";");
            }

        }
        builder.append("0");
        builder.append(";");

        builder.append("\r\n");
        return builder.toString();
    }

    /**
     * Same layout as buildTipRequest, but with the stored user ID and password in the second and
     * third fields.
     */
    private String buildAuthenticatedTipRequest(String type, String[] params) {
        StringBuilder builder = new StringBuilder();

        builder.append(MTXStreamManager.getInstance().getCorporationCode());

        builder.append("Tip-");
        builder.append(type);
        builder.append(";");

        builder.append(MTXStreamManager.getInstance().getMtxStreamUserID());
        builder.append(";");
        builder.append(MTXStreamManager.getInstance().getMtxStreamUserPassword());
        builder.append(";");

        builder.append("0");
        builder.append(";");
        builder.append("0").append(MTXStreamManager.getInstance().getCurrentLanguage()).append(MTXStreamManager.getInstance().getPhoneKey());
        builder.append(";");

        if (params != null) {
            for (String param : params) {
                builder.append(param);
                builder.append(";");
            }
        }
        builder.append("0");
        builder.append(";");

        builder.append("\r\n");
        return builder.toString();
    }

    /**
     * Waits for the close to finish; the field is cleared in finally, so even an interrupted wait
     * leaves channel null. Closing fires MtxPackageHandler.channelInactive, which reconnects
     * unless the connection is discarded.
     */
    public void closeChannel() {
        if (channel != null) {
            try {
                channel.close().sync();
            } catch (InterruptedException ex) {
                logWithException("MTXSocketConnection",  ex.getMessage(),ex,"e");
            } finally {
                this.channel = null;
            }
        }
    }

    /**
     * Clears discarded first, so a later failure or channel loss may reconnect. Throws while a
     * channel is active or an earlier attempt is pending; reconnect gets past this check because
     * disconnect nulls both fields.
     */
    public synchronized void connect() {
        this.discarded = false;
        if (channel != null && channel.isActive()) {
            throw new IllegalStateException("Soket bagli");
        }
        if (connectFuture != null && !connectFuture.isDone()) {
            throw new IllegalStateException("Bir onceki baglanma girisimi tamamlanmadi!");
        }

        // Any old event loop group is stopped with zero quiet period and zero timeout before a new
        // one is made for this attempt.
        if (eventLoopGroup != null) {
            eventLoopGroup.shutdownGracefully(0, 0, TimeUnit.SECONDS);
        }
        eventLoopGroup = new NioEventLoopGroup();
        Bootstrap b = new Bootstrap();
        b.group(eventLoopGroup)
                .channel(NioSocketChannel.class)
                .handler(new ChannelInitializer<SocketChannel>() {

                    @Override
                    protected void initChannel(SocketChannel ch) throws Exception {
                        // Inbound handlers run in this order, so framing happens before packet
                        // splitting and the last handler receives only MtxPacketData;
                        // StringEncoder acts only on outgoing writes.
                        ChannelPipeline pipeline = ch.pipeline();
                        pipeline.addLast(new MtxReadTimeOutHandler(readIdleTimeoutSeconds, MTXSocketConnection.this));
                        pipeline.addLast(new MtxPackageFramer());
                        pipeline.addLast(new MtxPackageDecoder());
                        pipeline.addLast(new StringEncoder());
                        pipeline.addLast(new MtxPackageHandler(parser, MTXSocketConnection.this));

                    }
                })
                 .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 5000);

        // Called on every attempt, retries included, before the server is read, so each attempt
        // uses the server chosen after the index change.
        MTXStreamManager.getInstance().changeServerIndex();

        Server currentServer = MTXStreamManager.getInstance().getCurrentServer();
        logMessage("MTXSocketConnection", "serverip: " + currentServer.getIp() + ":" + currentServer.getPort(), "i");
        // Start the client.

        ChannelFuture connectFuture = b.connect(currentServer.getIp(), currentServer.getPort());
        // Stored so that a second connect while this one is pending throws; ConnectFutureListener
        // then handles the outcome on the event loop.
        this.connectFuture = connectFuture;
        connectFuture.addListener(new ConnectFutureListener());
    }

    private class ConnectFutureListener implements ChannelFutureListener {

        @Override
        public void operationComplete(ChannelFuture future) throws Exception {
            if (!future.isSuccess()) {
                if (isDiscarded()) {
                    logMessage(ConnectFutureListener.class.getSimpleName(), "Baglanti istegi iptal edilmis. Yeniden baglanma akisi devre disi", "v");
                } else {
                    reconnectAttempts++;
                    // Retries until failures reach twice the server count. With 3 servers,
                    // failures 1-5 reconnect and the 6th resets the counter and reports the error;
                    // an empty server list reports the first failure.
                    if (reconnectAttempts < MTXStreamManager.getInstance().getServerList().size() * 2) {
                        reconnect();
                    } else {
                        reconnectAttempts = 0;
                        notifyConnectionError(new Exception(future.cause()));
                    }
                }

            } else {
                // The channel is published before the listener is told, so sends from
                // handleConnect find it active.
                reconnectAttempts = 0;
                channel = future.channel();
                notifyConnected();
            }
        }
    }

    /**
     * Marks the connection discarded so no reconnect follows, stops the event loop, and drops the
     * channel reference without closing it here.
     */
    public synchronized void disconnect() {
        this.discarded = true;
        if (eventLoopGroup != null) {
            eventLoopGroup.shutdownGracefully(0, 0, TimeUnit.SECONDS);
            eventLoopGroup = null;
        }
        channel = null;
        connectFuture = null;
    }

    void dispatchResponse(SocketData ret) {
        if (!isTickerShow() && (ret.getResponseID() == SOCKET_RESPONSE.SCROLLINGTEXT_DATA_RESPONSE || ret.getResponseID() == SOCKET_RESPONSE.SCROLLINGTEXT_ITEMCOUNT_RESPONSE || ret.getResponseID() == SOCKET_RESPONSE.SCROLLINGTEXT_NEWS_RESPONSE)) {
            return;
        }

        // Nothing is delivered once disconnect has cleared the event loop group or while it is
        // shutting down, so the listener gets no responses after disconnect.
        if (eventLoopGroup == null || eventLoopGroup.isShuttingDown()) {
            return;
        }
        socketListener.handleResponse(ret.getResponseID(), ret, this);
    }

    /**
     * Writes to Android Log only when LOG_REQUEST is set and logType is e, v, i or d, but always
     * forwards the message to the listener.
     */
    void logMessage(String TAG, String msg, String logType) {
        if (MTXStreamManager.LOG_REQUEST) {
            if (logType.equals("e")) {
                Log.e(TAG, msg);
            } else if (logType.equals("v")) {
                Log.v(TAG, msg);
            } else if (logType.equals("i")) {
                Log.i(TAG, msg);
            } else if (logType.equals("d")) {
                Log.d(TAG, msg);
            }
        }

        socketListener.handleLog(msg);
    }

    /**
     * Same as logMessage, but gated by DEBUG_MODE and attaching the exception's stack trace.
     */
    void logWithException(String TAG, String msg, Exception exception, String logType) {
        if (MTXStreamManager.DEBUG_MODE) {
            if (logType.equals("e")) {
                Log.e(TAG, msg, exception);
            } else if (logType.equals("v")) {
                Log.v(TAG, msg, exception);
            } else if (logType.equals("i")) {
                Log.i(TAG, msg, exception);
            } else if (logType.equals("d")) {
                Log.d(TAG, msg, exception);
            }
        }
        socketListener.handleLog(msg);
    }

    private void notifyConnected() {
        socketListener.handleConnect(this);
    }

    void notifyConnectionError(Exception exception) {
        logWithException("MTXSocketConnection", exception.getMessage(), exception, "e");
        socketListener.handleConnectionError(this, exception);
    }

    void notifyResponseError(SocketData data) {
        socketListener.handleResponseError(data.getResponseID(), data, this);
    }

    /**
     * disconnect sets discarded and connect clears it again, so a reconnect is not left marked as
     * discarded.
     */
    public void reconnect() {
        disconnect();
        connect();
    }

    /**
     * Sends an unauthenticated request; without an active channel the request is only logged,
     * never queued.
     */
    public void requestDelayedData(int type, String[] params) {
        String request = buildTipRequest("" + type, params);
        logMessage("MTXSocketConnection", "Request: " + request.replaceAll("\\r\\n", ""), "i");

        if (channel != null && channel.isActive()) {
            channel.writeAndFlush(request);
        } else {
            logMessage(getClass().getSimpleName(), "Soket kapatilmis. Mesaj gonderilmeyecek", "v");
        }
    }

    public void sendDataWithString(int type, String[] params) {
        String request = buildAuthenticatedTipRequest("" + type, params);
        String loggedRequest = request.replaceAll("\\r\\n", "");
        // keep the user password out of the logs
        String password = String.valueOf(MTXStreamManager.getInstance().getMtxStreamUserPassword());
        // An empty password is skipped, because masking ";;" would also hide every empty field of
        // the request.
        if (!password.isEmpty()) {
            loggedRequest = loggedRequest.replace(";" + password + ";", ";****;");
        }
        logMessage("MTXSocketConnection", "Request: " + loggedRequest, "i");
        if (channel != null && channel.isActive()) {
            channel.writeAndFlush(request);
        } else {
            logMessage(getClass().getSimpleName(), "Soket kapatilmis. Mesaj gonderilmeyecek", "v");
        }
    }

    public void setConnectionContinuous(boolean connectionContinuous) {
        this.connectionContinuous = connectionContinuous;
    }

    public void setConnectionIndex(int connectionIndex) {
        this.connectionIndex = connectionIndex;
    }

    public void setConnectionType(ConnectionType connectionType) {
        this.connectionType = connectionType;
    }

    public void setSocketListener(MTXStreamConnectionListener socketListener) {
        this.socketListener = socketListener;
    }

    public void setTickerShow(boolean isTickerShow) {
        this.tickerShow = isTickerShow;
    }
}
