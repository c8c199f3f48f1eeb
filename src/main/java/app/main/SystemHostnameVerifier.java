/*
 * Hostname verifier that hands every check to HttpsURLConnection's default verifier, fetched anew
 * on each call, shared through one static instance.
 */
package app.main;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class SystemHostnameVerifier implements HostnameVerifier {
  public static final SystemHostnameVerifier instance = new SystemHostnameVerifier();

  @Override public final boolean verify(String hostname, SSLSession session) {
    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
  }
}
