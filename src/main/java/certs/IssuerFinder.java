package certs;

import java.security.cert.X509Certificate;

/** Finds an issuer certificate given the subject certificate. */
public interface IssuerFinder {
    /**
     * The implementation here returns null when no candidate matches.
     */
    public X509Certificate findIssuer(X509Certificate subject);
}
