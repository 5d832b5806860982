/*
 * Forwards a one-time post-initialization result from a binder thread to the client's Handler,
 * tagged with the service id. It then drops the client reference, so any later call fails the
 * not-null check.
 */
package app.parcel;

import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import androidx.annotation.BinderThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class PostInitCallback extends BinderStub {
    @Nullable
    public com.google.android.gms.common.internal.BaseGmsClient client;
    public final int serviceId;

    public PostInitCallback(@NonNull com.google.android.gms.common.internal.BaseGmsClient client, int serviceId) {
        this.client = client;
        this.serviceId = serviceId;
    }

    @BinderThread
    public final void onPostInitComplete(int statusCode, @NonNull IBinder binder, @Nullable Bundle bundle) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(this.client, "onPostInitComplete can be called only once per call to getRemoteService");
        // Held in a local before the field is cleared, so the posted message still carries the
        // client.
        com.google.android.gms.common.internal.BaseGmsClient client = this.client;
        Handler handler = client.handler;
        // The message's what is 1, arg1 is the service id and arg2 is -1.
        handler.sendMessage(handler.obtainMessage(1, this.serviceId, -1, new com.google.android.gms.common.internal.PostInitResult(client, statusCode, binder, bundle)));
        this.client = null;
    }
}
