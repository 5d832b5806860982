/*
 * Abstract binder base that combines zzb with IGmsCallbacks, passes null to its parent constructor
 * and fixes version at zero.
 */
package app.parcel;

import com.google.android.gms.common.internal.IGmsCallbacks;
import com.google.android.gms.internal.common.zzb;

public abstract class BinderStub extends zzb implements IGmsCallbacks {
    public static final int version;

    static {
        version = 0;
    }

    /**
     * Concrete subclasses supply the IGmsCallbacks methods.
     */
    protected BinderStub() {
        super(null);
    }
}
