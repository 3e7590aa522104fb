/*
 * Key with up to three byte parts; getEncoded joins them in the order part1, part2, part3.
 */
package bike.keys;

import crypto.util.ArrayUtil;

public final class EncodedKey extends AsymmetricKey {
    public byte[] part1;

    public byte[] part2;

    public byte[] part3;

    public EncodedKey(Object obj, boolean z) {
        super(obj, z);
    }

    // Concatenates the parts present; a missing part is skipped
    public final byte[] getEncoded() {
        byte[] first = this.part1;
        byte[] second = this.part2;
        byte[] third = this.part3;
        if (first == null) {
            return ArrayUtil.concatenate(second, third);
        }
        if (second == null) {
            return ArrayUtil.concatenate(first, third);
        }
        // When all three parts are present, they are copied into one array of their total length.
        // Lengths 2, 3 and 4 give 9 bytes, with part2 at offset 2 and part3 at offset 5.
        if (third != null) {
            byte[] combined = new byte[first.length + second.length + third.length];
            System.arraycopy(first, 0, combined, 0, first.length);
            System.arraycopy(second, 0, combined, first.length, second.length);
            System.arraycopy(third, 0, combined, first.length + second.length, third.length);
            return combined;
        }
        return ArrayUtil.concatenate(first, second);
    }
}
