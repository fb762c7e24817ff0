/*
 * A no-argument function object whose kind picks one of two certificate-chain jobs on the owner's
 * chainCleaner. Kind 0 cleans a given certificate list for a hostname when a cleaner exists and
 * casts each entry to X509Certificate. Any other kind requires a cleaner and cleans the
 * handshake's peer chain for the address host.
 */
package unnamed

import java.security.cert.Certificate
import java.security.cert.X509Certificate

class CertificateListLambda(
    @JvmField val owner: CertificateHolder, @JvmField val first:
    Any?,
    @JvmField val second: Any?, @JvmField val kind: Int
) :
    () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                var certificates = first as List<Certificate>

                val cleaner =
                    owner.chainCleaner
                if (cleaner != null) {
                    val cleaned =
                        cleaner.clean(second as String, certificates)
                    // A null result from clean keeps the unmodified list.
                    if (cleaned != null) {
                        certificates = cleaned
                    }
                }

                return certificates.map { it as X509Certificate }
            }

            else -> {
                // Non-zero kinds assume a cleaner is set; a null one throws NullPointerException
                // here.
                val cleaner = owner.chainCleaner!!
                val chain = (first as HandshakeInfo).peerCertificates()
                return cleaner.clean((second as Address).url.host, chain)
            }
        }
    }
}
