/*
 * OkHttp interceptor that hands each request chain to an InstagramApiClient to produce the
 * response. The result is stored in the client's shared lastResponse field before it is returned,
 * so the client holds the latest response.
 */
package app.download;

import all.video.downloader.allvideo.allvideodownloader.util.InstagramApiClient;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class ResponseInterceptor implements Interceptor {
    public final InstagramApiClient downloader;

    public ResponseInterceptor(InstagramApiClient client) {
        this.downloader = client;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        InstagramApiClient client = this.downloader;
        Objects.requireNonNull(client);
        try {
            client.lastResponse = client.interceptResponse(chain);
        } catch (IOException e) {
            // The IOException is logged and rethrown, so OkHttp still fails the call.
            e.printStackTrace();
            throw e;
        }
        return client.lastResponse;
    }
}
