/*
 * Adapts upload and event callbacks onto an AppGuard owner: upload results pass straight to
 * owner.onUploadComplete, while events are wrapped in a LogEventRunnable and run on the owner's
 * scheduler worker.
 */
package app.analytics;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.MeasurementRuntime;

import java.util.List;
import java.util.Map;

public final class EventBundleForwarder implements UploadCallback, EventCallback
{
    public final AppGuard owner;

    public EventBundleForwarder(AppGuard owner, int kind)
    {
        if (kind != 1)
		{
            this.owner = owner;
            return;
        }
        this.owner = owner;
    }

    @Override // app.analytics.UploadCallback
    public final void onComplete(String appId, int i, Throwable th, byte[] bArr, Map<String, List<String>> map)
    {
        this.owner.onUploadComplete(appId, i, th, bArr, map);
    }
	
    @Override // app.analytics.EventCallback
    public final void onEvent(String str, String str2, Bundle bundle)
    {
        // TextUtils.isEmpty is true for null as well; such events are dropped, with an error
        // logged only when the owner has a runtime.
        if (TextUtils.isEmpty(str))
		{
            MeasurementRuntime runtime = this.owner.runtime;
            if (runtime != null)
			{
                runtime.getLogger().error.log("AppId not known when logging event", "_err");
                return;
            }
            return;
        }
        this.owner.getScheduler().runOnWorker(new LogEventRunnable(this, str, bundle));
    }
	
}
