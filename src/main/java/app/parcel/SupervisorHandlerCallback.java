/*
 * Runs on the supervisor's handler to finish work that ServiceSupervisor schedules. A what-0
 * message tears down an idle connection status, and a what-1 message reports a disconnect for a
 * status still in state 3. Both cases lock connectionStatusMap, the same lock that
 * unbindServiceConnection holds, so map changes and these checks do not interleave.
 */
package app.parcel;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;

import com.google.android.gms.common.internal.ServiceSupervisorImpl;

import java.util.Objects;

public final class SupervisorHandlerCallback implements Handler.Callback {
    public final ServiceSupervisorImpl connectionManager;

    public SupervisorHandlerCallback(ServiceSupervisorImpl connectionManager) {
        this.connectionManager = connectionManager;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch(msg.what) {
            case 0: {
                synchronized(this.connectionManager.connectionStatusMap) {
                    ModuleInfo moduleInfo = (ModuleInfo)msg.obj;
                    ConnectionStatus connectionStatus = this.connectionManager.connectionStatusMap.get(moduleInfo);
                    // Checking for emptiness again is needed because a connection may be added
                    // between posting and handling; in that case the entry stays bound and stays
                    // in the map.
                    if(connectionStatus != null && connectionStatus.connections.isEmpty()) {
                        if(connectionStatus.bound) {
                            // Any pending what-1 message for this config is dropped first, so no
                            // disconnect is reported for a service that is being unbound on
                            // purpose; the state then becomes 2.
                            connectionStatus.supervisor.handler.removeMessages(1, connectionStatus.config);
                            connectionStatus.supervisor.connectionTracker.unbindService(connectionStatus.supervisor.context, connectionStatus);
                            connectionStatus.bound = false;
                            connectionStatus.state = 2;
                        }

                        this.connectionManager.connectionStatusMap.remove(moduleInfo);
                    }

                    return true;
                }
            }
            case 1: {
                synchronized(this.connectionManager.connectionStatusMap) {
                    ModuleInfo moduleInfo = (ModuleInfo)msg.obj;
                    ConnectionStatus connectionStatus = this.connectionManager.connectionStatusMap.get(moduleInfo);
                    // Only state 3 leads to a disconnect report; a missing entry or any other
                    // state leaves the message without effect.
                    if(connectionStatus != null && connectionStatus.state == 3) {
                        String.valueOf(moduleInfo);
                        new Exception();
                        ComponentName componentName = connectionStatus.componentName;
                        if(componentName == null) {
                            Objects.requireNonNull(moduleInfo);
                            componentName = null;
                        }

                        // With no recorded component, a ComponentName made from moduleName with
                        // class name "unknown" is used, so onServiceDisconnected always gets a
                        // non-null value; a null moduleName throws NullPointerException.
                        if(componentName == null) {
                            String packageName = moduleInfo.moduleName;
                            Objects.requireNonNull(packageName, "null reference");
                            componentName = new ComponentName(packageName, "unknown");
                        }
                        connectionStatus.onServiceDisconnected(componentName);
                    }

                    return true;
                }
            }
        }

        // Other what values return false, so the Handler can process them in its own
        // handleMessage.
        return false;
    }
}
