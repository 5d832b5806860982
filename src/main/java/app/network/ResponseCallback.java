/*
 * Every implementer must handle all three events; T is the type that each onNext call receives.
 */
package app.network;

/**
 * Receives the events of one request: each parsed result, then completion or an error.
 */
public interface ResponseCallback<T> {
    void onNext(T t);

    void onError(Throwable e);

    void onComplete();
}
