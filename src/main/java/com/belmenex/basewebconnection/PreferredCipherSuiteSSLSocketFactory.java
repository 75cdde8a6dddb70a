/*
 * Wraps another SSLSocketFactory and reorders the SSL_RSA_WITH_3DES_EDE_CBC_SHA cipher suite in
 * the lists it reports. That suite goes last in the default list, when it is present there, and
 * first in the supported list. Each createSocket overload here lets the delegate build the socket
 * and then enables the reordered default list on it, so that suite is offered last in handshakes.
 * Both lists are recomputed from the delegate on every call, and no state is kept besides the
 * delegate.
 */
package com.belmenex.basewebconnection;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class PreferredCipherSuiteSSLSocketFactory extends SSLSocketFactory
{
  /**
   * Builds every socket and supplies the base suite lists; it is not null-checked, so a null
   * delegate fails on first use.
   */
  private final SSLSocketFactory delegate;

  public PreferredCipherSuiteSSLSocketFactory(SSLSocketFactory delegate) {
    this.delegate = delegate;
  }

  private static String[] getPreferredDefaultCipherSuites(SSLSocketFactory factory) {
    String[] defaultCipherSuites =  factory.getDefaultCipherSuites();
    // Copied into an ArrayList because the fixed-size list from Arrays.asList would reject remove
    // and add.
    List<String> preferredDefaultCipherSuites = new ArrayList<String>(Arrays.asList(defaultCipherSuites));
    // The suite is appended only if remove found it, so it is never enabled when the delegate left
    // it out of its defaults; for example, [A, 3DES, B] becomes [A, B, 3DES], and [A, B] stays as
    // it is.
    if (preferredDefaultCipherSuites.remove("SSL_RSA_WITH_3DES_EDE_CBC_SHA"))
      preferredDefaultCipherSuites.add("SSL_RSA_WITH_3DES_EDE_CBC_SHA");
    return preferredDefaultCipherSuites.toArray(new String[preferredDefaultCipherSuites.size()]);
  }

  private static String[] getPreferredSupportedCipherSuites(SSLSocketFactory factory) {
    String[] supportedCipherSuites =  factory.getSupportedCipherSuites();
    List<String> preferredSupportedCipherSuites = new ArrayList<String>(Arrays.asList(supportedCipherSuites));
    // Unlike the default list, the suite goes to index 0 whether or not the delegate supports it:
    // [A, 3DES] and [A] both become [3DES, A].
    preferredSupportedCipherSuites.remove("SSL_RSA_WITH_3DES_EDE_CBC_SHA");
    preferredSupportedCipherSuites.add(0, "SSL_RSA_WITH_3DES_EDE_CBC_SHA");
    return preferredSupportedCipherSuites.toArray(new String[preferredSupportedCipherSuites.size()]);
  }

  @Override
  public Socket createSocket(String host, int port) throws IOException {
    // The cast assumes the delegate returns an SSLSocket; any other type throws
    // ClassCastException.
    Socket retVal = delegate.createSocket(host, port);
    String[] defaultCipherSuites = getPreferredDefaultCipherSuites(delegate);
    ((SSLSocket) retVal).setEnabledCipherSuites(defaultCipherSuites);
    return retVal;
  }
  @Override
  public String[] getDefaultCipherSuites() {
    return getPreferredDefaultCipherSuites(delegate);
  }
  @Override
  public String[] getSupportedCipherSuites() {
    return getPreferredSupportedCipherSuites(delegate);
  }
  @Override
  public Socket createSocket(InetAddress host, int port) throws IOException {
    Socket retVal = delegate.createSocket(host, port);
    String[] defaultCipherSuites = getPreferredDefaultCipherSuites(delegate);
    ((SSLSocket) retVal).setEnabledCipherSuites(defaultCipherSuites);
    return retVal;
  }
  @Override
  public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
    Socket retVal = delegate.createSocket(s, host, port, autoClose);
    String[] defaultCipherSuites = getPreferredDefaultCipherSuites(delegate);
    ((SSLSocket) retVal).setEnabledCipherSuites(defaultCipherSuites);
    return retVal;
  }
  @Override
  public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
    Socket retVal = delegate.createSocket(host, port, localHost, localPort);
    String[] defaultCipherSuites = getPreferredDefaultCipherSuites(delegate);
    ((SSLSocket) retVal).setEnabledCipherSuites(defaultCipherSuites);
    return retVal;
  }
  @Override
  public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
    Socket retVal = delegate.createSocket(address, port, localAddress, localPort);
    String[] defaultCipherSuites = getPreferredDefaultCipherSuites(delegate);
    ((SSLSocket) retVal).setEnabledCipherSuites(defaultCipherSuites);
    return retVal;
  }
}
