/*
 * Plain-JVM tests of library helpers. They cover the Gson converter factory for request and
 * response bodies, choosing a certificate's issuer by signature, and trust and hostname checks
 * that defer to platform defaults. They also cover StringUtils helpers, including a builder pool,
 * and TimeoutInputStream's read limit, mark and reset, timeout and interrupt handling.
 * Certificates come from base64 DER constants parsed by cert(). The default HttpsURLConnection
 * hostname verifier is global, so the test that replaces it puts it back in a finally block.
 */
package jobs;

import static app.util.StringUtils.*;
import static org.junit.Assert.*;

import app.main.*;
import app.util.*;
import certs.*;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import gsonconverter.GsonConverterFactory;
import java.io.*;
import java.net.*;
import java.security.cert.*;
import java.util.*;
import javax.net.ssl.*;
import okhttp3.*;
import okio.Buffer;
import org.junit.Test;

/** JSON bodies, certificates, string and stream helpers, platform TLS delegation (no Android). */
public class LibraryPiecesTest {
    // Ed25519 (openssl): CA is CN=CA, OTHER another key named CN=CA, LEAF is CN=L signed by CA.
    static final String CA = "MIIBMDCB46ADAgECAhQDebmxbNNcdvGc7EUwvdfIysaSgDAFBgMrZXAwDTELMAkGA1UEAwwCQ0EwIBcNMjYxMjEyMTk0NDU1WhgPMjEyNjExMTgxOTQ0NTVaMA0xCzAJBgNVBAMMAkNBMCowBQYDK2VwAyEA+sS0TwmUxJC2dO/Y80gefX/lkp4qVvpQpVEABlThy8SjUzBRMB0GA1UdDgQWBBQCSaZc/OWGuRfcgdgM164YAi8AcDAfBgNVHSMEGDAWgBQCSaZc/OWGuRfcgdgM164YAi8AcDAPBgNVHRMBAf8EBTADAQH/MAUGAytlcANBAOdgenAdkGYhSB63q1vZeRrJyPdP82sghNc2B2T157PmF4OLZiiQUOv+cwsaKeUlOk+SuV91rk7Np6B2LBdVyA4=",
            OTHER = "MIIBMDCB46ADAgECAhQPU0jkiDhvSgSNONOKHtYN4qqGNTAFBgMrZXAwDTELMAkGA1UEAwwCQ0EwIBcNMjYxMjEyMTk0NDU1WhgPMjEyNjExMTgxOTQ0NTVaMA0xCzAJBgNVBAMMAkNBMCowBQYDK2VwAyEAuUYitDuVq4Z6KhxKPR+W4xTVnIFDsw+9INFjaJbo2uKjUzBRMB0GA1UdDgQWBBSBo5w1qCYdZoYtWikIuR0qrjBklzAfBgNVHSMEGDAWgBSBo5w1qCYdZoYtWikIuR0qrjBklzAPBgNVHRMBAf8EBTADAQH/MAUGAytlcANBAPN9r6KbnXlnoZDxGvbLAQX5d9aXHRf0ghj+gDgDTEd+Dx+aacy6972+GIMLx/YRzjcj/Yr+nlWu14ZKOc4IBQE=",
            LEAF = "MIHBMHUCAQIwBQYDK2VwMA0xCzAJBgNVBAMMAkNBMCAXDTI2MTIxMjE5NDQ1NVoYDzIxMjYxMTE4MTk0NDU1WjAMMQowCAYDVQQDDAFMMCowBQYDK2VwAyEAD6Ffw4NvlVuO9hekYunGz7JbbxN+508GoA9RHaEBVAQwBQYDK2VwA0EAlk3d1oLfptAQD8OkJLQHUj2P7UOgASo4PAKS0xDw/7b8t4OVJU/aEliK6zzpciacmF6y8EVNsFEkRf7B9e+ZBw==";

    /**
     * Decodes standard base64 into DER bytes and parses them as one X.509 certificate; malformed
     * input makes generateCertificate throw.
     */
    static X509Certificate cert(String b64) throws Exception {
        return (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(b64)));
    }

    @Test
    public void gsonConvertersWriteUtf8JsonAndReadDeclaredType() throws Exception {
        GsonConverterFactory f = new GsonConverterFactory(new Gson());
        // The request converter is asked for a Map with null annotations; the body must declare
        // JSON with UTF-8, and é must be written as its two UTF-8 bytes, not as an escape.
        RequestBody body = (RequestBody) f.requestBodyConverter(Map.class, null, null, null)
                .convert(Collections.singletonMap("name", "é"));
        assertEquals(MediaType.get("application/json; charset=UTF-8"), body.contentType());
        Buffer out = new Buffer();
        body.writeTo(out);
        assertArrayEquals("{\"name\":\"é\"}".getBytes("UTF-8"), out.readByteArray());
        // The response converter uses the full generic type from the TypeToken, so "[1, 2]"
        // becomes the Integers 1 and 2.
        Object list = f.responseBodyConverter(new TypeToken<List<Integer>>() {}.getType(), null, null)
                .convert(ResponseBody.create("[1, 2]", null));
        assertEquals(Arrays.asList(1, 2), list);
    }

    @Test
    public void findIssuerPicksTheCaWhoseKeyVerifies() throws Exception {
        X509Certificate ca = cert(CA), other = cert(OTHER), leaf = cert(LEAF);
        // findIssuer checks which held certificate's key verifies the leaf's signature. With other
        // and ca, only ca does; with other alone, nothing does; and the leaf cannot be its own
        // issuer.
        assertSame(ca, new IssuerCertificates(other, ca).findIssuer(leaf));
        assertNull(new IssuerCertificates(other).findIssuer(leaf));
        assertNull(new IssuerCertificates(leaf).findIssuer(leaf));
        // Equality ignores order and duplicates, so {ca, other} equals {other, ca, ca}, while a
        // smaller set is not equal.
        assertEquals(new IssuerCertificates(ca, other), new IssuerCertificates(other, ca, ca));
        assertNotEquals(new IssuerCertificates(ca), new IssuerCertificates(ca, other));
    }

    @Test
    public void trustAndHostnameChecksGoToThePlatform() throws Exception {
        TrustAllManager tm = new TrustAllManager();
        // The trust check is handed to the platform trust store, which does not hold this CA, so
        // CertificateException is thrown.
        assertThrows(CertificateException.class, () -> tm.checkServerTrusted(new X509Certificate[]{cert(CA)}, "EdDSA"));
        HostnameVerifier old = HttpsURLConnection.getDefaultHostnameVerifier();
        // Installs a default verifier that accepts only ok.test, so SystemHostnameVerifier's
        // answers show that it asks the current default; the finally block restores the old
        // verifier for later tests.
        HttpsURLConnection.setDefaultHostnameVerifier((h, s) -> h.equals("ok.test"));
        try {
            assertTrue(SystemHostnameVerifier.instance.verify("ok.test", null));
            assertFalse(SystemHostnameVerifier.instance.verify("bad.test", null));
        } finally {
            HttpsURLConnection.setDefaultHostnameVerifier(old);
        }
    }

    @Test
    public void stringUtils() throws Exception {
        URL base = new URL("http://h.test/a/b?x=1");
        // "?y=2" replaces only the query, "../c" climbs from /a/ to the root, and "./c" against a
        // base with no path resolves to /c.
        assertEquals("http://h.test/a/b?y=2", resolveUrl(base, "?y=2").toString());
        assertEquals("http://h.test/c", resolveUrl(base, "../c").toString());
        assertEquals("http://h.test/c", resolveUrl(new URL("http://h.test"), "./c").toString());
        // null, the empty string and ASCII whitespace (space, tab, newline, carriage return, form
        // feed) count as blank; a no-break space or padded text does not.
        assertTrue(isBlank(null) && isBlank("") && isBlank(" \t\n\r\f"));
        assertFalse(isBlank("\u00a0") || isBlank(" a "));
        assertEquals("", join(Collections.emptyList(), ","));
        assertEquals("1, 2, 3", join(Arrays.asList(1, 2, 3), ", "));
        // After ten releases the pool holds 8, so it keeps at most eight builders; obtainBuilder
        // hands back one of length 0 even though each was released holding "x".
        for (int i = 0; i < 10; i++) releaseBuilder(new StringBuilder("x"));
        assertEquals(8, builderPool.size());
        assertEquals(0, obtainBuilder().length());
        StringBuilder sb = new StringBuilder();
        appendCollapsed(sb, " \ta \u00a0\n b\u200B\u00ADc ", true);
        appendCollapsed(sb, "  d", false);
        assertEquals("a bc  d", sb.toString());
        String[] sorted = {"a", "c", "e"};
        // containsSorted expects the array in sorted order.
        assertTrue(containsSorted("c", sorted));
        assertFalse(containsSorted("d", sorted));
    }

    /**
     * Wraps ten zero bytes and limits how many may be read to max.
     */
    static TimeoutInputStream in(int max) {
        return TimeoutInputStream.wrap(new ByteArrayInputStream(new byte[10]), max);
    }

    @Test
    public void timeoutInputStreamLimitsTimeoutInterruptAndReset() throws Exception {
        // A limit of 4 cuts the ten bytes to 4, while 0 means no limit, so all 10 are read.
        assertEquals(4, in(4).readAllBytes().length);
        assertEquals(10, in(0).readAllBytes().length);
        TimeoutInputStream t = in(5);
        // After reading 3 of 5 bytes, reset rewinds the limit count as well, so readAllBytes still
        // returns 5.
        t.mark(100);
        assertEquals(3, t.read(new byte[3], 0, 3));
        t.reset();
        assertEquals(5, t.readAllBytes().length);
        // There are 40000 source bytes and a 34000 limit; after 33000 bytes, past the first 32 KiB
        // fill, mark and reset still work, and the remainder is 34000 - 33000 = 1000 bytes.
        TimeoutInputStream big = TimeoutInputStream.wrap(new ByteArrayInputStream(new byte[40000]), 34000);
        assertEquals(33000, big.readNBytes(33000).length); // past the first 32 KiB buffer fill
        big.mark(100);
        assertEquals(10, big.read(new byte[10], 0, 10));
        big.reset();
        assertEquals(1000, big.readAllBytes().length);
        TimeoutInputStream slow = in(0);
        // A readTimeoutNanos of 1 followed by a 2 ms sleep makes the next read throw
        // SocketTimeoutException.
        slow.readTimeoutNanos = 1;
        Thread.sleep(2);
        assertThrows(SocketTimeoutException.class, () -> slow.read(new byte[1], 0, 1));
        InputStream cut = in(0);
        // When the thread is interrupted, read reports end of stream (-1) and clears the interrupt
        // flag, and later reads keep returning -1.
        Thread.currentThread().interrupt();
        assertEquals(-1, cut.read(new byte[4], 0, 4));
        assertFalse(Thread.currentThread().isInterrupted());
        assertEquals(-1, cut.read(new byte[4], 0, 4));
    }
}
