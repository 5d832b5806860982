package app.download;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.LinkedBlockingQueue;

import app.actions.StringUtils;
import app.collections.CollectionConstants;
import app.rxutil.NotificationLite;
import app.observers.BlockingObserver;
import app.observers.CallbackObserver;
import app.exceptions.IllegalSubscriptionException;
import app.intrinsics.NullChecks;
import app.internal.DisposableHelper;
import app.functions.Functions;
import app.callbacks.Action;
import app.callbacks.Consumer;
import app.reactive.Observable;
import app.reactive.Observer;
import app.ranges.IntRange;
import app.ranges.Progression;
import app.plugins.ErrorHandler;

public class ArgChecks {

    /**
     * Returns an immutable one-element list; checkNotNullResult guards the library call's result
     * before it escapes.
     */
    public static final <T> List<T> singletonList(T t) {
        List<T> singletonList = Collections.singletonList(t);
        NullChecks.checkNotNullResult(singletonList, "java.util.Collections.singletonList(element)");
        return singletonList;
    }

    public static void checkFalse(boolean z) {
        if (z) {
            throw new IllegalArgumentException("Must be false");
        }
    }

    /**
     * Drops null elements and keeps the rest in order, duplicates included. The result is a new
     * mutable ArrayList.
     */
    public static final <T> List<T> listOfNonNull(T... tArr) {
        ArrayList arrayList = new ArrayList();
        for (T t : tArr) {
            if (t != null) {
                arrayList.add(t);
            }
        }
        return arrayList;
    }

    /**
     * str must be the same length as str2 or exactly one char longer. For example, "ace" and "bd"
     * give "abcde".
     */
    public static String interleave(String str, String str2) {
        int length = str.length() - str2.length();
        if (length < 0 || length > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        StringBuilder sb = new StringBuilder(str.length() + str2.length());
        for (int i = 0; i < str.length(); i++) {
            sb.append(str.charAt(i));
            // str2 runs out one step early when str is the longer string.
            if (str2.length() > i) {
                sb.append(str2.charAt(i));
            }
        }
        return sb.toString();
    }

    /**
     * For a positive divisor the result lies in [0, i2). For example, -7 % 3 is -1, which becomes
     * 2. A zero divisor throws ArithmeticException.
     */
    public static final int floorMod(int i, int i2) {
        int i3 = i % i2;
        return i3 < 0 ? i3 + i2 : i3;
    }

    /**
     * Half-open range: intRange(2, 5) covers 2..4.
     */
    public static final IntRange intRange(int i, int i2) {
        // i2 - 1 would wrap to Integer.MAX_VALUE here, so an empty range is returned instead.
        if (i2 <= Integer.MIN_VALUE) {
            return IntRange.EMPTY_ALT;
        }
        return new IntRange(i, i2 - 1);
    }

    public static final void checkToIndex(int i, int i2) {
        // toIndex equal to size is allowed; only larger values fail.
        if (i > i2) {
            throw new IndexOutOfBoundsException("toIndex (" + i + ") is greater than size (" + i2 + ").");
        }
    }

    public static void checkArgument(boolean z, String str) {
        if (z) {
            throw new IllegalArgumentException(str);
        }
    }

    /**
     * Returns i + 1 for 0..5 and 1 for anything else, so findSuccessor(5) is 6 and
     * findSuccessor(6) wraps to 1.
     */
    public static int findSuccessor(int i) {
        for (int i2 : new int[]{1, 2, 3, 4, 5, 6}) {
            if (i2 - 1 == i) {
                return i2;
            }
        }
        return 1;
    }

    public static void checkNotEmpty(String str) {
        if (str == null || str.length() == 0) {
            throw new IllegalArgumentException("String must not be empty");
        }
    }

    /**
     * Builds a Progression from i to i2 with step -1.
     */
    public static final Progression stepRange(int i, int i2) {
        return new Progression(i, i2, -1);
    }

    public static void checkTrue(boolean z) {
        if (!z) {
            throw new IllegalArgumentException("Must be true");
        }
    }

    public static void logFormat(String str, String str2, Object obj) {
        String prefixTransport = prefixTransport(str);
        String.format(str2, new Object[]{obj});
    }

    /**
     * Sizes 0 and 1 map to shared or singleton lists. Larger lists come back as the same
     * reference, so later changes by the caller stay visible.
     */
    public static final <T> List<T> orEmptyList(List<? extends T> list) {
        int size = list.size();
        if (size == 0) {
            return CollectionConstants.EMPTY_LIST;
        }
        if (size != 1) {
            return (List<T>) list;
        }
        return singletonList(list.get(0));
    }

    /**
     * Reports through ErrorHandler instead of throwing, so the caller keeps running after this
     * returns.
     */
    public static void rejectResubscribe(Class<?> cls) {
        StringBuilder sb = new StringBuilder();
        sb.append("It is not allowed to subscribe with a(n) ");
        sb.append(cls.getName());
        sb.append(" multiple times. Please create a fresh instance of ");
        sb.append(cls.getName());
        sb.append(" and subscribe that to the target source instead.");
        ErrorHandler.reportError(new IllegalSubscriptionException(sb.toString()));
    }

    public static String prefixTransport(String str) {
        return StringUtils.concat("TransportRuntime.", str);
    }

    public static String normalizeUrl(String str) {
        String replaceAll = str.trim().replaceAll(" ", "");
        if (replaceAll.contains("http")) {
            return replaceAll;
        }
        return StringUtils.concat("http://", replaceAll);
    }

    /**
     * The step must be above zero. Its sign is then taken from the existing progression, so a
     * descending range stays descending: step -1 with stepBy 2 gives -2.
     */
    public static final Progression stepBy(Progression progression, int i) {
        NullChecks.checkNotNullParam(progression, "$this$step");
        boolean isPositive = i > 0;
        Integer step = Integer.valueOf(i);
        NullChecks.checkNotNullParam(step, "step");
        if (!isPositive) {
            throw new IllegalArgumentException("Step must be positive, was: " + step + ".");
        }
        if (progression.step <= 0) {
            i = -i;
        }
        return new Progression(progression.first, progression.last, i);
    }

    /**
     * Blocks the calling thread until the source terminates, the wait is interrupted or the
     * subscription is disposed.
     */
    public static <T> void subscribeWithCallbacks(Observable<? extends T> observable, Consumer<? super T> consumer, Consumer<? super Throwable> consumer2, Action action) {
        Objects.requireNonNull(consumer, "onNext is null");
        Objects.requireNonNull(consumer2, "onError is null");
        Objects.requireNonNull(action, "onComplete is null");
        blockingSubscribe(observable, new CallbackObserver(consumer, consumer2, action, Functions.EMPTY_ONSUBSCRIBE));
    }

    public static void checkNotEmptyWithMessage(String str, String str2) {
        if (str == null || str.length() == 0) {
            throw new IllegalArgumentException(str2);
        }
    }

    // Delivers queued events to the observer on the calling thread until disposed or terminated.
    public static <T> void blockingSubscribe(Observable<? extends T> observable, Observer<? super T> observer) {
        LinkedBlockingQueue linkedBlockingQueue = new LinkedBlockingQueue();
        BlockingObserver blockingObserver = new BlockingObserver(linkedBlockingQueue);
        // The observer receives the disposable before the source starts emitting, so it can
        // dispose before the first event.
        observer.onSubscribe(blockingObserver);
        observable.subscribe(blockingObserver);
        while (blockingObserver.get() != DisposableHelper.DISPOSED) {
            // poll drains queued events without blocking; take waits only when the queue is empty.
            Object poll = linkedBlockingQueue.poll();
            if (poll == null) {
                try {
                    poll = linkedBlockingQueue.take();
                } catch (InterruptedException e) {
                    // An interrupt disposes the upstream and is delivered to the observer as
                    // onError.
                    blockingObserver.dispose();
                    observer.onError(e);
                    return;
                }
            }
            // Stops on disposal, on the TERMINATED marker, or when accept reports true for the
            // delivered event.
            if (blockingObserver.get() == DisposableHelper.DISPOSED || poll == BlockingObserver.TERMINATED || NotificationLite.accept(poll, observer)) {
                return;
            }
        }
    }

    public static void checkState(boolean z, String str) {
        if (!z) {
            throw new IllegalArgumentException(str);
        }
    }

    public static void checkNotNullValue(Object obj) {
        if (obj == null) {
            throw new IllegalArgumentException("Object must not be null");
        }
    }

    /**
     * Always throws; the method never returns normally.
     */
    public static final void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    /**
     * Tags are prefixed with "TransportRuntime." so all of these logs share one tag family.
     */
    public static void logInfo(String str, String str2) {
        Log.i(prefixTransport(str), str2);
    }

    public static void checkNotNullWithMessage(Object obj, String str) {
        if (obj == null) {
            throw new IllegalArgumentException(str);
        }
    }
}
