/*
 * Non-private key whose value is the BikeParams and whose bytes are stored from ArrayUtil.clone of
 * the given key.
 */
package bike.keys;

import crypto.util.ArrayUtil;

public final class SanitizedKey extends AsymmetricKey {
    public final byte[] sanitizedKey;

    public SanitizedKey(BikeParams params, byte[] key) {
        super(params, false);
        this.sanitizedKey = ArrayUtil.clone(key);
    }
}
