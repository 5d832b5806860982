/*
 * Wraps one lookup on the AppMeasurementHost of owner.manager as a Callable. The constructor
 * stores the owner, the three strings and kind. call runs try_ on the manager, reads its
 * measurementHost, passes it to AppGuard.ensureInitialized, then runs the lookup that kind selects
 * and returns its result as an Object. All fields are final, so each call on one instance repeats
 * the same query.
 */
package app.analytics;

import java.util.concurrent.Callable;

public final class RecordQueryCallable implements Callable {
    public final int kind;
    public final ManagerHolder owner;
    public final String value1;
    public final String value2;
    public final String value3;

    /**
     * Every kind stores the same fields, and kind only selects the lookup in call.
     */
    public RecordQueryCallable(ManagerHolder managerHolder, String value1, String value2, String eventName, int kind) {
        this.kind = kind;
        switch (kind) {
            case 0:
            case 1:
            case 2:
            default:
                this.owner = managerHolder;
                this.value1 = value1;
                this.value2 = value2;
                this.value3 = eventName;
                return;
        }
    }

    @Override
    public final Object call() {
        // Kinds 0 and 1 call findRecords, while 2 and any other value call findEntries. Each
        // passes the three strings in order after try_ and ensureInitialized.
        switch (this.kind) {
            case 0:
                this.owner.manager.try_();
                // The host is read when call runs, not when the object is built, so the query goes
                // to the host that is current at call time.
                AppMeasurementHost host = this.owner.manager.measurementHost;
                AppGuard.ensureInitialized(host);
                return host.findRecords(this.value1, this.value2, this.value3);
            case 1:
                this.owner.manager.try_();
                AppMeasurementHost host2 = this.owner.manager.measurementHost;
                AppGuard.ensureInitialized(host2);
                return host2.findRecords(this.value1, this.value2, this.value3);
            case 2:
                this.owner.manager.try_();
                AppMeasurementHost host3 = this.owner.manager.measurementHost;
                AppGuard.ensureInitialized(host3);
                return host3.findEntries(this.value1, this.value2, this.value3);
            default:
                this.owner.manager.try_();
                AppMeasurementHost host4 = this.owner.manager.measurementHost;
                AppGuard.ensureInitialized(host4);
                return host4.findEntries(this.value1, this.value2, this.value3);
        }
    }
}
