/*
 * Holds session and window values for one app id and instance id, validated on construction. Each
 * with method builds a new instance that changes a few fields, keeps the rest and passes through
 * the same checks.
 */
package app.analytics;

public final class SessionSettings {
    public final String appId;
    public final String appInstanceId;
    public final long windowStart;
    public final long windowEnd;
    public final long sessionStart;

    public final long sessionEnd;
    public final long sessionLength;

    public final Long firstId;
    public final Long lastId;

    public final Long count;
    public final Boolean enabled;

    public SessionSettings(
            String appId, String appInstanceId,
            long windowStart, long windowEnd,
            long sessionStart, long sessionEnd, long sessionLengthMillis,
            Long firstId, Long lastId, Long count, Boolean optInEnabled) {
        // Both ids must be non-null and non-empty; a failing check throws instead of building the
        // object.
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(appId);
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(appInstanceId);
        // windowStart, windowEnd, sessionStart and sessionLengthMillis each go through checkArgument as a
        // ">= 0" condition.
        com.google.android.gms.common.internal.Preconditions.checkArgument(windowStart >= 0);
        com.google.android.gms.common.internal.Preconditions.checkArgument(windowEnd >= 0);
        com.google.android.gms.common.internal.Preconditions.checkArgument(sessionStart >= 0);
        com.google.android.gms.common.internal.Preconditions.checkArgument(sessionLengthMillis >= 0);
        this.appId = appId;
        this.appInstanceId = appInstanceId;
        this.windowStart = windowStart;
        this.windowEnd = windowEnd;
        this.sessionStart = sessionStart;
        // sessionEnd has no range check, so a negative end is accepted here and through
        // withSessionEnd.
        this.sessionEnd = sessionEnd;
        this.sessionLength = sessionLengthMillis;
        this.firstId = firstId;
        this.lastId = lastId;
        this.count = count;
        this.enabled = optInEnabled;
    }

    public final SessionSettings withExtras(Long lastId, Long count, Boolean optInEnabled) {
        // firstId is kept from this instance, and a false optInEnabled is stored as null. So
        // withExtras(5L, 3L, false) leaves enabled null, while true stays true.
        return new SessionSettings(
                appId, appInstanceId,
                windowStart, windowEnd,
                sessionStart, sessionEnd, sessionLength,
                this.firstId, lastId,
                count, optInEnabled != null && !optInEnabled ? null : optInEnabled);
    }

    public final SessionSettings withSessionEnd(long sessionEnd) {
        return new SessionSettings(
                appId, appInstanceId,
                windowStart, windowEnd,
                sessionStart, sessionEnd, sessionLength,
                firstId, lastId,
                count, enabled);
    }

    public final SessionSettings withWindow(
            long sessionLengthMillis,
            long firstId) {
        // Replaces only sessionLength and firstId, with the long firstId boxed to Long; a negative
        // sessionLengthMillis fails the constructor's check with IllegalArgumentException.
        return new SessionSettings(
                appId, appInstanceId,
                windowStart, windowEnd,
                sessionStart, sessionEnd, sessionLengthMillis,
                firstId, lastId,
                count, enabled);
    }
}
