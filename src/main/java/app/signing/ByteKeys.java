package app.signing;

public final class ByteKeys {
    public static final ByteKey[] keys = new ByteKey[]{com.google.android.gms.common.byueoczsxzatoct_2.do__2, com.google.android.gms.common.byueoczsxzatoct_2.if__2};
}
