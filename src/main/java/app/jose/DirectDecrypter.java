/*
 * Decrypts a JWE whose "alg" header is DIR by passing the key from resolveKey(null) and the
 * inherited JCA context straight to ContentCryptoHelper.decrypt, with no content key unwrapped
 * first. A missing algorithm, or any other algorithm, ends in a JOSEException; the second case
 * lists the base class's supported algorithms.
 */
package app.jose;

import app.sorting.DecryptionResult;

import crypto.ContentCryptoHelper;
import crypto.CryptoSupport;
import crypto.DirectCryptoBase;

import jose.JOSEException;
import jose.JWEAlgorithm;
import jose.JWEDecrypter;
import jose.JWEHeader;
import jose.KeyLengthException;

import java.util.Set;

import javax.crypto.SecretKey;

public class DirectDecrypter extends DirectCryptoBase implements JWEDecrypter {
    @Override
    public final DecryptionResult a(JWEHeader header, byte[] cipherText, byte[] authTag) throws JOSEException {
        JWEAlgorithm algorithm = (JWEAlgorithm) header.alg;
        if (algorithm == null) {
            throw new JOSEException("The algorithm \"alg\" header parameter must not be null");
        } else if (algorithm.equals(JWEAlgorithm.DIR)) {
            SecretKey key = null;
            // If resolveKey throws, the exception is dropped and key stays null when it is handed
            // to decrypt.
            try {
                key = resolveKey(null);
            } catch (Exception ignored) {
            }
            return ContentCryptoHelper.decrypt(header, cipherText, authTag, key, null, this.jcaContext);
        } else {
            throw new JOSEException(CryptoSupport.unsupportedJweAlgorithm(algorithm, (Set) DirectCryptoBase.SUPPORTED_ALGORITHMS));
        }
    }

    public DirectDecrypter(SecretKey secretKey) throws KeyLengthException {
        super(secretKey);
    }
}
