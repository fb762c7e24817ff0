/*
 * TLS platform backed by the OpenJSSE provider: SSL contexts and the default trust manager both
 * come from the provider instance each helper creates. The static flag records whether that
 * provider class can be loaded. Sockets get no extra configuration and no selected protocol is
 * reported.
 */
package unnamed;

import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.openjsse.net.ssl.OpenJSSE;

public final class OpenJsseSslHelper extends TlsPlatform {
    public static final boolean hasOpenJsse;
    /**
     * Instantiating the provider needs the OpenJSSE class present, so hasOpenJsse tells whether
     * this helper can be constructed.
     */
    public final Provider provider = (Provider) (Object) new OpenJSSE();

    @Override
    public final void configureSocket(SSLSocket socket, String hostname, List protocols) {
        // No TLS extensions are configured for this provider.
    }

    @Override
    public final SSLContext createSslContext() throws NoSuchAlgorithmException {
        // Asks this provider specifically, not the default provider list; NoSuchAlgorithmException
        // propagates if it lacks TLSv1.3.
        SSLContext instance = SSLContext.getInstance("TLSv1.3", this.provider);
        instance.getClass();
        return instance;
    }

    @Override
    public final String getSelectedProtocol(SSLSocket socket) {
        return null;
    }

    @Override
    public final X509TrustManager getTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm(),
                    this.provider);
            // A null KeyStore makes the factory use its default trust source.
            factory.init((KeyStore) null);
            TrustManager[] trustManagers = factory.getTrustManagers();
            // Only a single X509TrustManager is accepted; any other count or type logs a warning
            // and yields null.
            if (trustManagers.length == 1) {
                TrustManager manager = trustManagers[0];
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
            String managers = Arrays.toString(trustManagers);
            Logger.warn(managers, "Unexpected default trust managers: ");
            return null;
        } catch (Throwable thrown) {
            // Checked exceptions from factory lookup or init are rethrown as they are, without
            // wrapping.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        boolean available;
        try {
            // Passing false loads the class without running its static initializer.
            Class.forName("org.openjsse.net.ssl.OpenJSSE", false, ActivityUtils.class.getClassLoader());
            available = true;
        } catch (ClassNotFoundException e) {
            available = false;
        }
        hasOpenJsse = available;
    }
}
