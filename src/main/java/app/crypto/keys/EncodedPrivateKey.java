/*
 * Implements java.security.PrivateKey over Bouncy Castle NewHope private key parameters plus
 * optional ASN.1 attributes, reporting algorithm NH and format PKCS#8. Both fields are transient,
 * so standard Java serialization skips them.
 */
package app.crypto.keys;

import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.pqc.crypto.newhope.NHPrivateKeyParameters;
import org.bouncycastle.pqc.crypto.util.PrivateKeyInfoFactory;

import java.io.IOException;
import java.security.Key;
import java.security.PrivateKey;
import java.util.Arrays;

public final class EncodedPrivateKey implements Key, PrivateKey {
    public transient NHPrivateKeyParameters keyInfo;
    public transient ASN1Set parameters;

    @Override // java.security.Key
    public final byte[] getEncoded() {
        // Builds a PKCS#8 PrivateKeyInfo from keyInfo and parameters and returns its encoded
        // bytes; an IOException yields null instead of an exception.
        try {
            return PrivateKeyInfoFactory.createPrivateKeyInfo(this.keyInfo, this.parameters).getEncoded();
        } catch (IOException unused) {
            return null;
        }
    }

    @Override // java.security.Key
    public final String getAlgorithm() {
        return "NH";
    }

    @Override // java.security.PrivateKey, java.security.Key
    public final String getFormat() {
        return "PKCS#8";
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof EncodedPrivateKey)) {
            return false;
        }
        EncodedPrivateKey encodedPrivateKey = (EncodedPrivateKey) obj;
        // Equality looks only at the keyInfo secret data; parameters are ignored.
        return Arrays.equals(this.keyInfo.getSecData(), encodedPrivateKey.keyInfo.getSecData());
    }

    public final int hashCode() {
        // Starts at length + 1 and mixes in the low 8 bits of each short from last to first; a
        // null array hashes to 0. Example: {3, 5} goes 3, then 3*257 ^ 5 = 774, then 774*257 ^ 3 =
        // 198917.
        short[] values = this.keyInfo.getSecData();
        int hash;
        if (values == null) {
            hash = 0;
        } else {
            int length = values.length;
            hash = length + 1;
            while (--length >= 0) {
                hash = hash * 257 ^ values[length] & 0xff;
            }
        }
        return hash;
    }
}
