/*
 * Builds key bytes lazily: getKeyBytes returns the cached array or calls computeBytes and caches
 * its result, all under the instance lock.
 */
package app.signing;

import java.lang.ref.WeakReference;

public abstract class CachedByteKey extends ByteKey {
    /**
     * Shared starting reference whose get() returns null, so the first call always computes.
     */
    public static final WeakReference<byte[]> EMPTY_REF = new WeakReference<>(null);
    public WeakReference<byte[]> cachedBytes = EMPTY_REF;

    public abstract byte[] computeBytes();

    public CachedByteKey(byte[] bArr) {
        super(bArr);
    }

    // The computed bytes are only weakly held and are rebuilt once collected.
    @Override
    public final byte[] getKeyBytes() {
        // The lock makes one caller compute while the others wait and then reuse its result.
        synchronized (this) {
            byte[] bArr = this.cachedBytes.get();
            if (bArr != null) {
                return bArr;
            }
            byte[] computeBytes = computeBytes();
            this.cachedBytes = new WeakReference<>(computeBytes);
            return computeBytes;
        }
    }
}
