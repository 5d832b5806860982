package app.parcel;

import com.google.android.gms.common.internal.RemoteCallbacks;
import com.google.android.gms.internal.common.zzb;

public abstract class BinderStub extends zzb implements RemoteCallbacks {
    public static final int version;

    static {
        version = 0;
    }

    /**
     * Concrete subclasses supply the RemoteCallbacks methods.
     */
    protected BinderStub() {
        super(null);
    }
}
