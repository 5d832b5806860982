/*
 * Keeps one shared supervisor reference with its lock, and removes a service connection from the
 * supervisor's connection-status map. Unbinding rebuilds the map key from its arguments, so they
 * must match the values used when binding. When the last connection goes, a what-0 message is
 * posted after unbindDelay, and SupervisorHandlerCallback does the actual unbind later.
 */
package app.parcel;

import android.content.ServiceConnection;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.ServiceSupervisorImpl;

import java.util.concurrent.Executor;

public abstract class ServiceSupervisor {

    @Nullable
    public static ServiceSupervisorImpl instance=null;
    public static final Object lock;

    static {
        lock=new Object();
    }

    public abstract boolean bindServiceConnection(ModuleInfo config, ServiceConnection connection, String callerName, @Nullable Executor executor);

    public final void unbindServiceConnection(@NonNull String packageName, @NonNull String moduleName, int version, @NonNull ServiceConnection serviceConnection, @NonNull String name, boolean boundConnection) {
        ModuleInfo moduleInfo = new ModuleInfo(packageName, moduleName, version, boundConnection);
        // The cast assumes every concrete subclass is ServiceSupervisorImpl; any other subclass
        // throws ClassCastException here.
        ServiceSupervisorImpl manager = (ServiceSupervisorImpl)this;
        synchronized(manager.connectionStatusMap) {
            ConnectionStatus connectionStatus = manager.connectionStatusMap.get(moduleInfo);
            if(connectionStatus == null) {
                throw new IllegalStateException("Nonexistent connection status for service config: " + moduleInfo);
            }

            if(!connectionStatus.connections.containsKey(serviceConnection)) {
                throw new IllegalStateException("Trying to unbind a GmsServiceConnection  that was not bound before.  config=" + moduleInfo);
            }

            connectionStatus.connections.remove(serviceConnection);
            // While other connections remain, the status stays as it is; only an empty set
            // schedules teardown, and the handler checks again, so a connection added during the
            // delay keeps the status bound.
            if(connectionStatus.connections.isEmpty()) {
                Message msg = manager.handler.obtainMessage(0, moduleInfo);
                manager.handler.sendMessageDelayed(msg, manager.unbindDelay);
                return;
            }
        }
    }
}
