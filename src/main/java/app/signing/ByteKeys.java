/*
 * Gathers the keys zzn.zzc and zzn.zzd into one shared array.
 */
package app.signing;

public final class ByteKeys {
    public static final ByteKey[] keys = new ByteKey[]{com.google.android.gms.common.zzn.zzc, com.google.android.gms.common.zzn.zzd};
}
