/*
 * HQC private key tied to its parameter set. getEncoded returns keyData after passing it through
 * ArrayUtil.copy, not the field reference itself.
 */
package crypto.hqc;

import arrays.ArrayUtil;

import asymmetric.AsymmetricKey;

public final class HqcPrivateKey extends AsymmetricKey {
    public byte[] keyData;

    public HqcPrivateKey(HqcParameters params) {
        super(params);
    }

    public final byte[] getEncoded() {
        return ArrayUtil.copy(this.keyData);
    }
}
