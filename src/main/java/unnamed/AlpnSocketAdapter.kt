/*
 * Plugs Android's platform SSLSockets API into an AlpnSocketPolicy. It checks whether a socket is
 * supported, reads the negotiated ALPN protocol, and writes the offered protocol list and
 * session-ticket use into the socket's SSL parameters. isSupported limits the adapter to Dalvik
 * runtimes on API level 29 (Q) or higher, where SSLSockets is available.
 */
package unnamed

import android.net.ssl.SSLSockets
import android.os.Build
import java.io.IOException
import javax.net.ssl.SSLSocket

class AlpnSocketAdapter : AlpnSocketPolicy {
    override fun isSupportedSocket(socket: SSLSocket): Boolean {
        return SSLSockets.isSupportedSocket(socket)
    }

    override fun getAlpnSelectedProtocol(socket: SSLSocket): String? {
        val selectedProtocol = socket.applicationProtocol
        // An empty string from getApplicationProtocol means nothing was negotiated, so it is
        // reported as null, the same as a missing value.
        return if (selectedProtocol == null || selectedProtocol == "") null else selectedProtocol
    }

    @Throws(IOException::class)
    override fun configureAlpn(socket: SSLSocket, hostname: String?, protocols: List<*>) {
        try {
            SSLSockets.setUseSessionTickets(socket, true)
            // The parameters are read, changed and assigned back, because the socket only applies
            // parameters that are set on it.
            val sslParams =
                socket.sslParameters
            sslParams.applicationProtocols = CalendarWidgetHelper.toProtocolNames(protocols)
                .toTypedArray()
            socket.sslParameters = sslParams
        } catch (iae: IllegalArgumentException) {
            // Platform IllegalArgumentExceptions are wrapped so callers only have to handle the
            // declared IOException.
            throw IOException("Android internal error", iae)
        }
    }

    override fun isSupported(): Boolean {
        return CalendarWidgetHelper.isDalvik() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }
}
