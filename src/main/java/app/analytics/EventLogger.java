/*
 * Binds a ServiceLogger to one level and two flags, so callers can log at that level with just a
 * message and up to three values.
 */
package app.analytics;

public final class EventLogger {
    public final com.google.android.gms.measurement.internal.ServiceLogger logger;
    /**
     * These are fixed at construction and every call passes them unchanged, so two EventLogger
     * instances on one ServiceLogger differ only in these values.
     */
    public final int mLevel;
    public final boolean mAnnotateThreadInfo;
    public final boolean mAddCaller;

    /**
     * All four methods forward to ServiceLogger.log with the level and both flags fixed at
     * construction. Unused value slots are passed as null.
     */
    public final void logMessage(String message) {
        logger.log(this.mLevel, this.mAnnotateThreadInfo, this.mAddCaller, message, null, null, null);
    }

    /**
     * Fills the first two value slots and leaves the third null.
     */
    public final void logTwo(String message, Object val1, Object val2) {
        logger.log(this.mLevel, this.mAnnotateThreadInfo, this.mAddCaller, message, val1, val2, null);
    }

    public final void logOne(String message, Object val) {
        logger.log(this.mLevel, this.mAnnotateThreadInfo, this.mAddCaller, message, val, null, null);
    }

    public final void logThree(String message, Object val1, Object val2, Object val3) {
        logger.log(this.mLevel, this.mAnnotateThreadInfo, this.mAddCaller, message, val1, val2, val3);
    }

    /**
     * The arguments logAll and logException are stored as mAnnotateThreadInfo and mAddCaller
     * respectively.
     */
    public EventLogger(com.google.android.gms.measurement.internal.ServiceLogger logger, int level, boolean logAll, boolean logException) {
        this.logger = logger;
        mLevel = level;
        mAnnotateThreadInfo = logAll;
        mAddCaller = logException;
    }
}
