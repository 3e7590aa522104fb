/*
 * Verifies HMAC-signed JWS objects with one secret key. verify first checks that the key is long
 * enough for the header's HS256, HS384 or HS512 algorithm. It then lets the critical-header filter
 * reject the header, computes the MAC over the signed content under the matching JCA name, and
 * compares it with the decoded signature in constant time. The key is reread through getSecretKey
 * at each step, and a null key at any point ends in IllegalStateException.
 */
package app.jose;

import com.nimbusds.jose.crypto.impl.CriticalHeaderParamsDeferral;

import com.nimbusds.jose.crypto.utils.ConstantTimeUtils;

import com.nimbusds.jose.crypto.impl.AlgorithmSupportMessage;
import com.nimbusds.jose.crypto.impl.HMAC;
import com.nimbusds.jose.crypto.impl.MACProvider;

import com.nimbusds.jose.util.Base64URL;

import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.JWSVerifier;
import com.nimbusds.jose.KeyLengthException;


import java.util.Collections;
import java.util.Set;

import javax.crypto.SecretKey;

public final class HmacVerifier extends MACProvider implements JWSVerifier {
    /**
     * Because the deferred set is empty, a header that names any critical parameter fails
     * headerPasses, and verify returns false.
     */
    public final CriticalHeaderParamsDeferral headerFilter = new CriticalHeaderParamsDeferral();

    public HmacVerifier(SecretKey secretKey) throws KeyLengthException {
        super(secretKey);
        this.headerFilter.setDeferredCriticalHeaderParams(Collections.emptySet());
    }

    @Override
    public final boolean verify(JWSHeader header, byte[] signedContent, Base64URL signature) throws JOSEException {
        Set supportedAlgorithms;
        JWSAlgorithm algorithm = (JWSAlgorithm) header.getAlgorithm();
        SecretKey secretKey = getSecretKey();
        if (secretKey != null) {
            byte[] encoded = secretKey.getEncoded();
            supportedAlgorithms = MACProvider.SUPPORTED_ALGORITHMS;
            int minBits;
            // When getEncoded returns null, the algorithm and length checks here are skipped; the
            // name mapping below still rejects anything but the three HS algorithms.
            if (encoded != null) {
                if (JWSAlgorithm.HS256.equals(algorithm)) {
                    minBits = 256;
                } else if (JWSAlgorithm.HS384.equals(algorithm)) {
                    minBits = 384;
                } else if (JWSAlgorithm.HS512.equals(algorithm)) {
                    minBits = 512;
                } else {
                    throw new JOSEException(AlgorithmSupportMessage.unsupportedJWSAlgorithm(algorithm, supportedAlgorithms));
                }
                SecretKey keyForLength = getSecretKey();
                if (keyForLength != null) {
                    byte[] encoded2 = keyForLength.getEncoded();
                    int keyBits = 0;
                    if (encoded2 != null) {
                        // Bits are the encoded byte count times eight. A 32-byte key gives 256,
                        // which is enough for HS256 but under the 384 that HS384 needs, so it
                        // throws KeyLengthException.
                        keyBits = encoded2.length * 8;
                    }
                    if (keyBits < minBits) {
                        throw new KeyLengthException("The secret length for " + algorithm + " must be at least " + minBits + " bits");
                    }
                } else {
                    throw new IllegalStateException("Unexpected state");
                }
            }
        } else {
            throw new IllegalStateException("Unexpected state");
        }
        if (!this.headerFilter.headerPasses(header)) {
            return false;
        }
        String macAlgorithm;
        Set algorithmSet = supportedAlgorithms;
        JWSAlgorithm headerAlgorithm = (JWSAlgorithm) header.getAlgorithm();
        if (headerAlgorithm.equals(JWSAlgorithm.HS256)) {
            macAlgorithm = "HMACSHA256";
        } else if (headerAlgorithm.equals(JWSAlgorithm.HS384)) {
            macAlgorithm = "HMACSHA384";
        } else if (headerAlgorithm.equals(JWSAlgorithm.HS512)) {
            macAlgorithm = "HMACSHA512";
        } else {
            throw new JOSEException(AlgorithmSupportMessage.unsupportedJWSAlgorithm(headerAlgorithm, algorithmSet));
        }
        SecretKey keyForMac = getSecretKey();
        if (keyForMac != null) {
            // ConstantTimeUtils.areEqual keeps the comparison time from depending on where a
            // forged signature first differs from the computed MAC.
            return ConstantTimeUtils.areEqual(HMAC.compute(macAlgorithm, keyForMac, signedContent, getJCAContext().getProvider()), signature.decode());
        }
        throw new IllegalStateException("Unexpected state");
    }
}
