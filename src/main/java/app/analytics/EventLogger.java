package app.analytics;

public final class EventLogger {
    public final com.google.android.gms.measurement.internal.jlwbfjkrniqdtxy_2 m8Socket;
    public final int mLevel;
    public final boolean mAnnotateThreadInfo;
    public final boolean mAddCaller;

    /**
     * All four methods forward to default_ with the level and both flags fixed at construction.
     * Unused value slots are passed as null.
     */
    public final void logMessage(String message) {
        m8Socket.default_(this.mLevel, this.mAnnotateThreadInfo, this.mAddCaller, message, null, null, null);
    }

    public final void logTwo(String message, Object val1, Object val2) {
        m8Socket.default_(this.mLevel, this.mAnnotateThreadInfo, this.mAddCaller, message, val1, val2, null);
    }

    public final void logOne(String message, Object val) {
        m8Socket.default_(this.mLevel, this.mAnnotateThreadInfo, this.mAddCaller, message, val, null, null);
    }

    public final void logThree(String message, Object val1, Object val2, Object val3) {
        m8Socket.default_(this.mLevel, this.mAnnotateThreadInfo, this.mAddCaller, message, val1, val2, val3);
    }

    /**
     * The logAll argument is stored as mAnnotateThreadInfo and logException as mAddCaller.
     */
    public EventLogger(com.google.android.gms.measurement.internal.jlwbfjkrniqdtxy_2 logger, int level, boolean logAll, boolean logException) {
        m8Socket = logger;
        mLevel = level;
        mAnnotateThreadInfo = logAll;
        mAddCaller = logException;
    }
}
