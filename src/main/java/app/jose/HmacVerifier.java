package app.jose;

import app.delegates.TaggedDelegate;
import app.internal.ValueHolder;

import database.CursorUtil;

import crypto.CryptoSupport;
import crypto.MacKeyProvider;

import encoding.Base64UrlValue;

import jose.JOSEException;
import jose.JWSAlgorithm;
import jose.JWSHeader;
import jose.JWSVerifier;
import jose.KeyLengthException;

import security.SecurityProvider;

import java.util.Collections;
import java.util.Set;

import javax.crypto.SecretKey;

/**
 * Verifies HS256, HS384 and HS512 signatures by recomputing the HMAC with the held key.
 */
public final class HmacVerifier extends MacKeyProvider implements JWSVerifier {
    public final TaggedDelegate headerFilter = new TaggedDelegate(13, (byte) 0);

    public HmacVerifier(SecretKey secretKey) throws KeyLengthException {
        super(secretKey);
        this.headerFilter.delegate = Collections.emptySet();
    }

    @Override
    public final boolean verify(JWSHeader header, byte[] signedContent, Base64UrlValue signature) throws JOSEException {
        Set supportedAlgorithms;
        JWSAlgorithm algorithm = (JWSAlgorithm) header.alg;
        SecretKey secretKey = this.secretKey;
        if (secretKey != null) {
            byte[] encoded = secretKey.getEncoded();
            supportedAlgorithms = MacKeyProvider.SUPPORTED_ALGORITHMS;
            int minBits;
            // The minimum key length equals the hash size. A 32-byte key gives 256 bits: accepted
            // for HS256, rejected for HS384.
            if (encoded != null) {
                if (JWSAlgorithm.HS256.equals(algorithm)) {
                    minBits = 256;
                } else if (JWSAlgorithm.HS384.equals(algorithm)) {
                    minBits = 384;
                } else if (JWSAlgorithm.HS512.equals(algorithm)) {
                    minBits = 512;
                } else {
                    // An unknown alg fails here, before the header filter is consulted.
                    throw new JOSEException(CryptoSupport.unsupportedJwsAlgorithm(algorithm, supportedAlgorithms));
                }
                SecretKey keyForLength = this.secretKey;
                if (keyForLength != null) {
                    byte[] encoded2 = keyForLength.getEncoded();
                    int keyBits = 0;
                    if (encoded2 != null) {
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
        // Headers the filter rejects verify as false instead of throwing.
        if (!this.headerFilter.hasOnlyKnownTags(header)) {
            return false;
        }
        String macAlgorithm;
        Set algorithmSet = supportedAlgorithms;
        // alg is mapped again, to the JCA Mac name for the same three algorithms.
        JWSAlgorithm headerAlgorithm = (JWSAlgorithm) header.alg;
        if (headerAlgorithm.equals(JWSAlgorithm.HS256)) {
            macAlgorithm = "HMACSHA256";
        } else if (headerAlgorithm.equals(JWSAlgorithm.HS384)) {
            macAlgorithm = "HMACSHA384";
        } else if (headerAlgorithm.equals(JWSAlgorithm.HS512)) {
            macAlgorithm = "HMACSHA512";
        } else {
            throw new JOSEException(CryptoSupport.unsupportedJwsAlgorithm(headerAlgorithm, algorithmSet));
        }
        SecretKey keyForMac = this.secretKey;
        if (keyForMac != null) {
            // The recomputed MAC must equal the decoded signature byte for byte.
            return CursorUtil.bytesEqual(CryptoSupport.computeHmac(macAlgorithm, keyForMac, signedContent, (SecurityProvider) ((ValueHolder) this.providerHolder).value), signature.decode());
        }
        throw new IllegalStateException("Unexpected state");
    }
}
