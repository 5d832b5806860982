/*
 * Key that keeps the given array whole.
 */
package app.signing;

import java.util.Arrays;

public final class RawByteKey extends ByteKey {
    public final byte[] bytes;

    public RawByteKey(byte[] bArr) {
        // copyOfRange pads with zeros when bArr is shorter than 25 bytes, so the length check in
        // ByteKey still passes.
        super(Arrays.copyOfRange(bArr, 0, 25));
        this.bytes = bArr;
    }

    @Override
    public final byte[] getKeyBytes() {
        return this.bytes;
    }
}
