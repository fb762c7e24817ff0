/*
 * Value type for a connection route: two routes are equal only when address, proxy and socket
 * address all match, and hashCode mixes the same three fields from seed 17 by 31. toString shows
 * only the socket address.
 */
package unnamed

import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Address

class Route(val address: Address, val proxy: Proxy, val socketAddress: InetSocketAddress) {
    override fun equals(other: Any?): Boolean {
        if (other !is Route) return false
        return other.address == address && other.proxy == proxy && other.socketAddress == socketAddress
    }

    override fun hashCode(): Int {
        var result = 17
        result = 31 * result + address.hashCode()
        result = 31 * result + proxy.hashCode()
        result = 31 * result + socketAddress.hashCode()
        return result
    }

    override fun toString() = "Route{$socketAddress}"
}
