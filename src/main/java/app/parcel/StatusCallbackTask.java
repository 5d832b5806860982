/*
 * Turns a binder result code and optional extras into a failure status for a client. Code 0 counts
 * as success unless the subclass reports no success result. Any failure resets the client state to
 * 1 and then passes a StatusResult to setFailure.
 */
package app.parcel;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.annotation.BinderThread;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.BaseGmsClient;

import app.signing.StatusResult;

public abstract class StatusCallbackTask extends ListenerHolder {
    public final BaseGmsClient connectionManager;
    public final @Nullable Bundle extras;
    public final int resultCode;

    @BinderThread
    public StatusCallbackTask(BaseGmsClient connectionManager, @Nullable int resultCode, Bundle extras) {
        super(connectionManager, Boolean.TRUE);
        this.connectionManager = connectionManager;
        this.resultCode = resultCode;
        this.extras = extras;
    }

    @Override
    public final void notifyListener(Object status) {
        // Example: resultCode 0 with hasSuccessResult false gives StatusResult(8, null);
        // resultCode 4 gives StatusResult(4, the "pendingIntent" entry from extras, or null when
        // extras is null).
        if(this.resultCode == 0) {
            if(this.hasSuccessResult()) {
                return;
            }

            this.connectionManager.setState(1, null);
            this.setFailure(new StatusResult(8, null));
            return;
        }

        this.connectionManager.setState(1, null);
        Bundle bundle = this.extras;
        this.setFailure(new StatusResult(this.resultCode, (bundle == null ? null : (PendingIntent) bundle.getParcelable("pendingIntent"))));
    }

    public abstract void setFailure(StatusResult failureResult);

    public abstract boolean hasSuccessResult();

    @Override
    public final void notifyFailure() {
    }
}
