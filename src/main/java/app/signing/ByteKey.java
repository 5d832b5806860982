/*
 * Represents a signing key by its bytes, with a hash fixed at construction from the 25 bytes
 * passed in. Subclasses supply the full bytes through getKeyBytes, and zzd wraps them so that
 * another zzz can read them. Equality accepts any zzz: it compares the hash first, then the full
 * unwrapped bytes.
 */
package app.signing;

import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.zzy;
import com.google.android.gms.common.internal.zzz;
import com.google.android.gms.common.internal.Preconditions;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import dynamic.ObjectWrapper;
import dynamic.WrappedObject;

public abstract class ByteKey extends zzy {
    public final int hashValue;

    /**
     * ISO-8859-1 maps each char to exactly one byte. Every Java platform must support it, so the
     * catch is not expected to run and becomes an AssertionError.
     */
    public static byte[] toLatin1Bytes(String str) {
        try {
            return str.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    public abstract byte[] getKeyBytes();

    public ByteKey(byte[] bArr) {
        // the hash is taken over a 25-byte prefix
        Preconditions.checkArgument(bArr.length == 25);
        // The hash must be derived this same way on both sides, since equals compares it with
        // other.zzc().
        this.hashValue = Arrays.hashCode(bArr);
    }

    @Override
    public final int zzc() {
        return this.hashValue;
    }

    @Override
    public final WrappedObject zzd() {
        return new ObjectWrapper<>(getKeyBytes());
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (obj != null) {
            if (!(obj instanceof zzz)) {
                return false;
            }
            zzz other = (zzz) obj;
            try {
                // The cheap hash check rejects most mismatches before any bytes are fetched; a
                // RemoteException from zzc or zzd counts as unequal.
                if (other.zzc() != this.hashValue) {
                    return false;
                }
                WrappedObject wrapped = other.zzd();
                if (wrapped == null) {
                    return false;
                }
                // Compares the full key bytes, not just the hashed prefix, so keys that share
                // their first 25 bytes are still told apart here.
                return Arrays.equals(getKeyBytes(), (byte[]) ObjectWrapper.unwrap(wrapped));
            } catch (RemoteException e) {
                return false;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.hashValue;
    }
}
