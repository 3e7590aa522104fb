/*
 * HQC public key tied to its parameter set. The constructor keeps the result of ArrayUtil.copy on
 * the given bytes as keyData.
 */
package crypto.hqc;

import arrays.ArrayUtil;

import asymmetric.AsymmetricKey;

public final class HqcPublicKey extends AsymmetricKey {

    public final byte[] keyData;

    public HqcPublicKey(HqcParameters parameters, byte[] keyData) {
        super(parameters);
        this.keyData = ArrayUtil.copy(keyData);
    }
}
