package security.trust

import okhttp3.internal.tls.TrustRootIndex
import java.security.cert.X509Certificate
import java.util.LinkedHashMap
import java.util.LinkedHashSet

import javax.security.auth.x500.X500Principal

/**
 * Finds issuer certificates only from a caller-supplied set of CA certificates.
 */
class TrustedIssuerIndex(
    vararg caCerts: X509Certificate
) : TrustRootIndex {

    /**
     * Candidates for each subject are kept in insertion order, so issuers are tried in the order
     * they were passed; equal certificates collapse to one entry.
     */
    val certsBySubject: LinkedHashMap<X500Principal, MutableSet<X509Certificate>> = LinkedHashMap()

    init {
        // Build a subject DN -> Certificates map from the trusted roots
        for (caCert in caCerts) {
            // Several CAs can share a subject DN, so each DN maps to a set.
            certsBySubject.getOrPut(caCert.subjectX500Principal) {
                LinkedHashSet()
            }.add(caCert)
        }
    }

    override fun findByIssuerAndSignature(certificate: X509Certificate): X509Certificate? {
        // Find candidate issuer certificates where the subject DN equals the issuer DN
        val candidates = certsBySubject[certificate.issuerX500Principal] ?: return null
        var issuerCert: X509Certificate? = null
        for (candidate in candidates) {
            try {
                // verify throws when the signature does not check against this key; any exception
                // moves on to the next candidate, so the first key that verifies wins.
                certificate.verify(candidate.publicKey)
                issuerCert = candidate
                break
            } catch (_: Exception) { /* try next certificate */
            }
        }
        // Null both when no subject matches and when no candidate key verifies.
        return issuerCert
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TrustedIssuerIndex) return false
        // Map and set equality ignore order, so indexes built from the same certificates in any
        // order are equal.
        return other.certsBySubject == certsBySubject
    }

    override fun hashCode(): Int = certsBySubject.hashCode()
}
