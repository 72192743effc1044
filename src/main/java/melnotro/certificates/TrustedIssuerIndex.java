/*
 * Indexes a fixed set of CA certificates by subject name and answers issuer lookups from that
 * index. The constructor groups the certificates under their subject principal and keeps insertion
 * order. findIssuer takes the candidates whose subject equals the given certificate's issuer name.
 * It returns the first candidate whose public key verifies that certificate's signature. Equality
 * and hash code depend only on the index map.
 */
package melnotro.certificates;

import kotlin.jvm.internal.Intrinsics;

import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

/**
 * Implement [IssuerLookup] using trusted CA certificates.
 */
public final class TrustedIssuerIndex implements IssuerLookup {
    /**
     * Several CA certificates may share one subject name, so each name maps to a set of
     * certificates. A certificate passed twice to the constructor is kept once, by the set's
     * equality.
     */
    public final Map<X500Principal, Set<X509Certificate>> issuersByName;

    public TrustedIssuerIndex(X509Certificate... x509CertificateArr) {
        Intrinsics.checkNotNullParameter(x509CertificateArr, "caCerts");
        Map<X500Principal, Set<X509Certificate>> linkedHashMap = new LinkedHashMap();
        for (X509Certificate x509Certificate : x509CertificateArr) {
            X500Principal subjectX500Principal = x509Certificate.getSubjectX500Principal();
            Intrinsics.checkNotNullExpressionValue(subjectX500Principal, "caCert.subjectX500Principal");
            // The set is created the first time a subject is seen, so each subject key holds
            // exactly one set.
            Set linkedHashSet = (Set) linkedHashMap.get(subjectX500Principal);
            if (linkedHashSet == null) {
                linkedHashSet = new LinkedHashSet();
                linkedHashMap.put(subjectX500Principal, linkedHashSet);
            }
            linkedHashSet.add(x509Certificate);
        }
        this.issuersByName = linkedHashMap;
    }

    @Override
    public X509Certificate findIssuer(X509Certificate x509Certificate) {
        Intrinsics.checkNotNullParameter(x509Certificate, "cert");
        final X500Principal issuerX500Principal = x509Certificate.getIssuerX500Principal();
        // If no CA has a subject matching the issuer name, null is returned without any signature
        // check.
        Set hashSet = this.issuersByName.get(issuerX500Principal);
        if (hashSet == null) {
            return null;
        }
        Object obj = null;
        Iterator it = hashSet.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            boolean z;
            // Any exception from verify, whether a bad signature or an unusable key, counts as not
            // the issuer, and the search moves on to the next candidate.
            try {
                x509Certificate.verify(((X509Certificate) next).getPublicKey());
                z = true;
            } catch (Exception unused) {
                z = false;
            }
            if (z) {
                obj = next;
                break;
            }
        }
        // The result is null when no candidate verified; otherwise it is the first match in
        // insertion order.
        return (X509Certificate) obj;
    }

    @Override // java.lang.Object
    public boolean equals(Object oth) {
        if (oth instanceof TrustedIssuerIndex) {
            // Map equality ignores entry order, so two indexes built from the same certificates in
            // different orders compare equal.
            return oth == this || Intrinsics.areEqual(((TrustedIssuerIndex) oth).issuersByName, this.issuersByName);
        }
        return false;
    }

    @Override // java.lang.Object
    public int hashCode() {
        return this.issuersByName.hashCode();
    }
}
