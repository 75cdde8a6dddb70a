package app.feed;

import app.client.net.Log2;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.SSLSocketFactory;

/**
 * Opens an input stream to a URL, either through a
 * <code>URLConnection</code> or through a plain socket sending an HTTP/1.0
 * request, with configurable connect and read timeouts.
 */
public class StreamConnection {
  public URLConnection urlConnection = null;
  public Socket socket = null;
  public boolean useSocket;
  public URL url = null;
  public int connectTimeout = 5000; // milliseconds
  public int readTimeout = 15000; // milliseconds

  /**
   * Constructor for <code>StreamConnection</code> with default timeout value.
   * @param url
   * @param useSocket
   */
  public StreamConnection(URL url, boolean useSocket) {
    super();
    this.url = url;
    this.useSocket = useSocket;
  }

  /**
   * Constructor for <code>StreamConnection</code> with customized timeout
   * value.
   * @param url
   * @param useSocket
   * @param connectTimeout
   * @param readTimeout
   */
  public StreamConnection(URL url, boolean useSocket, int connectTimeout,
      int readTimeout) {
    this(url, useSocket);
    // Both timeouts are in milliseconds.
    this.setConnectTimeout(connectTimeout);
    this.setReadTimeout(readTimeout);
  }

  /**
   * Opens the stream, over a socket if <code>useSocket</code> is set,
   * otherwise through a <code>URLConnection</code>.
   *
   * @return <code>InputStream</code> to the resource.
   */
  public InputStream openStream() throws IOException, SecurityException {
    Log2.debug("Connection [" + url + "], timeouts: " + connectTimeout + ", "
        + readTimeout);
    long start = System.currentTimeMillis();

    try {
      if (useSocket) {
        // openSocket returns its failure instead of throwing; IOException and SecurityException
        // are rethrown as they are, and anything else is wrapped in an IOException.
        Exception ex = openSocket();

        if (ex == null) {
          // The response headers have already been read, so this stream starts at the body.
          return applySimulation(socket.getInputStream());
        } else if (ex instanceof IOException) {
          throw (IOException) ex;
        } else if (ex instanceof SecurityException) {
          throw (SecurityException) ex;
        } else {
          throw new IOException("Attempt with socket failed [" + ex.getMessage()
              + "].");
        }
      } else {
        /*
         * General purpose URLConnection object to read data from an HTTP
         * server.
         */
        urlConnection = url.openConnection();

        /**
         * The timeout value specifies the maximum time to allow when trying to
         * connect to a resource, for example try to open a TCP socket with
         * remote server.
         */
        urlConnection.setConnectTimeout(connectTimeout);

        // Sanity measure: do not use cached content.
        urlConnection.setUseCaches(false);

        /**
         * The timeout value, on the other hand, effectively measures the time
         * between reading data pieces. If this time in milliseconds elapses
         * with no data read from the socket it connected to (while reading for
         * a response), the connection times out and IOException will be
         * thrown.
         */
        urlConnection.setReadTimeout(readTimeout);

        if (urlConnection instanceof HttpURLConnection) {
          // Reading the response code sends the request and reads the status line, so a connection
          // failure can surface here.
          Log2.debug("SwsConnection response code: " + ((HttpURLConnection) urlConnection).getResponseCode());
        }

        return applySimulation(urlConnection.getInputStream());
      }
    }

    finally {
      // Runs on both success and failure, so the elapsed time is always logged.
      long took = System.currentTimeMillis() - start;
      Log2.debug("Connection [" + url + "], took " + took + " ms");
    }
  }

  /**
   * Attempt to close the socket.
   */
  public void closeSocket() {
    try {
      if (socket != null) {
        socket.close(); // This will next close streams
      }
    } catch (IOException ioe) {
      /*
       * This exception is thrown if an I/O error occurs when closing this
       * Socket; it is ignored.
       */
    }
  }

  public final InputStream applySimulation(InputStream i) {
    String sim_cl_nm = null;
    try {
      // getProperty can throw SecurityException; any failure is treated as no simulation.
      sim_cl_nm = System.getProperty("swsapi.simulation.inputstream");
    } catch (Exception e) {
      // ignore, sim_cl_nm is null
    }
    if (sim_cl_nm == null) {
      return i;
    }

    System.out.println("Using Simulation InputStream: " + sim_cl_nm + "...");

    try {
      // The named class needs a constructor taking one InputStream; any failure falls back to the
      // real stream.
      Class sim_cl = Class.forName(sim_cl_nm);
      Class[] constructorParameters = {java.io.InputStream.class};
      Constructor sim_con = sim_cl.getDeclaredConstructor(constructorParameters);
      return (InputStream) sim_con.newInstance(i);
    } catch (Exception e) {
      e.printStackTrace();
      return i;
    }
  }

  /**
   *
   * @return Exception encountered during socket negotiation; null if success
   */
  public final Exception openSocket() {
    final StringBuffer sb = new StringBuffer();
    final boolean is_https = url.getProtocol().toLowerCase().equals("https");
    String host = url.getHost();
    final int port = url.getPort() > -1 ? url.getPort() : is_https ? 443 : 80;
    final String url_path = url.getFile();

    InetSocketAddress socket_host;
    PrintStream os;
    DataInputStream is;
    InetAddress ia;

    try {
      if (host != null) {
        socket_host = new InetSocketAddress(host, port);
      } else {
        // A null host name resolves to the loopback address.
        ia = InetAddress.getByName(null);
        socket_host = new InetSocketAddress(ia, port);
      }

      if (is_https) {
        SSLSocketFactory sslSockFact = (SSLSocketFactory) SSLSocketFactory.getDefault();
        socket = sslSockFact.createSocket();
        Log2.debug(("SwsConnection\tPerforming secure socket connection"));
      } else {
        socket = new Socket();
        Log2.debug(("SwsConnection\tPerforming socket connection"));
      }
      socket.connect(socket_host, connectTimeout);
      Log2.debug(("SwsConnection\tConnection established"));
      // Once connected, readTimeout bounds each blocking read, including the header reads below.
      socket.setSoTimeout(readTimeout);
      Log2.debug(("SwsConnection\tGetting output stream"));
      os = new PrintStream(socket.getOutputStream());
      Log2.debug(("SwsConnection\tGetting input stream"));
      is = new DataInputStream(socket.getInputStream());
      Log2.debug(("SwsConnection\tdone"));
    } catch (IOException e) {
      // Failures before the request is written are returned rather than thrown.
      StreamClient.log("In openHttpSocketRequest(): " + e.getClass().getName() + ": " + e.getMessage());
      return e;
    } catch(SecurityException se) {
      StreamClient.log("In openHttpSocketRequest(): " + se.getClass().getName() + ": " + se.getMessage());
      return se;
    }
    try {
      // The Host header carries the port only when it is neither 80 nor 443, for example "h:8080".
      if (port != 80 && port != 443) {
        host += ":" + port;
      }

      // The request uses HTTP/1.0, so no chunked encoding or keep-alive is negotiated.
      os.print("GET " + url_path + " HTTP/1.0\r\n");
      os.print("User-Agent: Streaming Agent\r\n");
      os.print("Host: " + host + "\r\n");
      os.print("\r\n");
      os.flush();

      String s;

      // Skip the response headers up to the first empty line.
      while ((s = is.readLine()) != null && s.length() > 0) {
        // Header lines are kept only so they can be logged if reading fails.
        sb.append(s + "\n");
      }
      StreamClient.log("The socket was connected successfuly to host "
          + host + " and path " + url_path);
    } catch (IOException e) {
      StreamClient.log("In openHttpSocketRequest(), after establishing socket connection: "
          + e.getClass().getCanonicalName() + ": " + e.getMessage());
      StreamClient.log("We read the following: " + sb);
      return e;
    }
    // Null means success; the socket's input stream is now positioned at the body.
    return null;
  }

  /**
   *
   * @param readTimeout
   *          the readTimeout to set
   */
  public void setReadTimeout(int readTimeout) {
    // New values take effect only on the next call to openStream.
    this.readTimeout = readTimeout;
  }

  /**
   * @param connectTimeout
   *          the connectTimeout to set
   */
  public void setConnectTimeout(int connectTimeout) {
    this.connectTimeout = connectTimeout;
  }

}
