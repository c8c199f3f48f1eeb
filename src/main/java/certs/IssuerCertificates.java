/*
 * Indexes a fixed group of CA certificates by subject name so a certificate's issuer is found in
 * two steps. First it looks up the candidates whose subject equals the certificate's issuer name,
 * then it accepts the first candidate whose public key verifies the signature. The map is filled
 * once in the constructor and only read afterwards, and equality and hashing follow it.
 */
package certs;

import kotlin.jvm.internal.Intrinsics;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

/**
 * Searches a set of certificates to find an issuer for a subject certificate.
 */
public final class IssuerCertificates implements IssuerFinder {

    /**
     * Keyed by each CA certificate's subject name. Insertion order is kept, so candidates that
     * share a name are tried in the order they were passed.
     */
    public final LinkedHashMap<X500Principal, Set<X509Certificate>> certsByIssuer;

    /**
     * Creates a new instance of {@code IssuerCertificates}.
     *
     * @param caCerts the set of certificates that may be issuers of certificates searched for.
     */
    public IssuerCertificates(X509Certificate... caCerts) {
        Intrinsics.checkNotNullParameter(caCerts, "caCerts");
        LinkedHashMap<X500Principal, Set<X509Certificate>> lm = new LinkedHashMap<X500Principal, Set<X509Certificate>>();

        for (X509Certificate caCert : caCerts) {

            X500Principal caSubject = caCert.getSubjectX500Principal();
            Intrinsics.checkNotNullExpressionValue(caSubject, "caCert.subjectX500Principal");
            Set<X509Certificate>
                ts = lm.get(caSubject);
            // Several certificates may share one subject, so each name maps to a set, and an equal
            // certificate passed twice is stored once.
            if (null == ts) {
                ts = new LinkedHashSet<X509Certificate>();
                lm.put(caSubject, ts);
            }
            ts.add(caCert);
        }
        certsByIssuer = lm;
    }

    @Override
    public final X509Certificate findIssuer(X509Certificate cert) {
        Intrinsics.checkNotNullParameter(cert, "cert");
        X500Principal issuer = cert.getIssuerX500Principal();
        Set<X509Certificate> possibleIssuers = certsByIssuer.get(issuer);
        if (possibleIssuers == null) {
            return null;
        }
        // The first candidate whose public key verifies the certificate is its issuer.
        for (X509Certificate caCert : possibleIssuers) {
            boolean verified = false;
            try {
                cert.verify(caCert.getPublicKey());
                verified = true;
            } catch (Exception e) {}
            if (verified) {
                return caCert;
            }
        }
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj == this ||
                obj instanceof IssuerCertificates
                        && Intrinsics.areEqual(
                                ((IssuerCertificates)obj).certsByIssuer,
                                certsByIssuer);
    }

    @Override
    public final int hashCode() {
        return certsByIssuer.hashCode();
    }

}
