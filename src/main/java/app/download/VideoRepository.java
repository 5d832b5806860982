/*
 * Fetches video data as JSON through InstagramApiClient's shared Retrofit instance and passes the
 * results to a ResponseCallback. The static activity must be set before fetchVideoInfo is called,
 * because each call copies it into InstagramApiClient.activity. The request runs on the RxJava io
 * scheduler, and the callbacks are delivered on the Android main thread.
 */
package app.download;

import all.video.downloader.allvideo.allvideodownloader.util.GL2JNILib;
import all.video.downloader.allvideo.allvideodownloader.util.InstagramApiClient;

import android.annotation.SuppressLint;
import android.app.Activity;

import androidx.annotation.NonNull;

import app.video.data.JsonService;

import com.google.gson.JsonObject;

import app.network.ResponseCallback;

import java.util.Objects;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class VideoRepository {
    @SuppressLint("StaticFieldLeak")
    public static VideoRepository instance;
    @SuppressLint("StaticFieldLeak")
    public static Activity activity;

    public void fetchVideoInfo(ResponseCallback callback, String url, String id) {
        // A null or empty id, and "null" or "0" in any case, all become the empty string, so
        // "NULL" and "" are sent the same way.
        if (id == null || id.length() == 0 || id.equalsIgnoreCase("null") || id.equalsIgnoreCase("0")) {
            id = "";
        }
        InstagramApiClient.activity = activity;
        // Throws NullPointerException before any request when no client instance exists.
        Objects.requireNonNull(InstagramApiClient.instance);
        Observable<JsonObject> call = InstagramApiClient.retrofit.create(JsonService.class)
                .fetchJson(url, id, GL2JNILib.getIG()).subscribeOn(Schedulers.io());
        Scheduler mainThread = AndroidSchedulers.mainThread();
        Objects.requireNonNull(mainThread, "scheduler == null");
        // onSubscribe ignores the Disposable, so nothing here cancels the request once it starts.
        call.observeOn(mainThread).subscribe(new Observer() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull Object obj) {
                JsonObject json = (JsonObject) obj;
                // The Observable is typed JsonObject, so this cast matches each emitted item.
                callback.onNext(json);
            }

            @Override
            public void onError(Throwable e) {
                callback.onError(e);
            }

            @Override
            public void onComplete() {
                callback.onComplete();
            }
        });
    }
}
