/*
 * Fetches one URL on the worker thread, buffers the whole response body in memory, and hands the
 * outcome to notifyResult, which posts a FetchResultRunnable to the runtime's scheduler worker.
 * Each path through run calls notifyResult once: with the body on success, with the IOException on
 * I/O failure, or with neither before any other Throwable is rethrown.
 */
package app.analytics;

import androidx.annotation.WorkerThread;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.MeasurementComponent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.Objects;

@WorkerThread
public final class HttpFetchTask implements Runnable {
    public final DisabledFlagGate service;
    public final URL url;
    public final MeasurementComponent measurementHost;

    public HttpFetchTask(DisabledFlagGate service, String host, URL url, MeasurementComponent measurementHost) {
        this.service = service;
        // The host is only checked, not kept; a null or empty host makes construction fail.
        Preconditions.checkNotEmpty(host);
        this.url = url;
        this.measurementHost = measurementHost;
    }

    public final void notifyResult(int responseCode, Exception exception, byte[] body, Map<String, List<String>> map) {
        service.runtime.getScheduler().runOnWorker(new FetchResultRunnable(this, responseCode, exception, body, map));
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.service.checkOnWorkerThread();
        HttpURLConnection urlConnection = null;
        Map<String, List<String>> headerFields = null;
        int responseCode = 0;
        byte[] body;
        try {
            MeasurementComponent measurementHost = this.service;
            URLConnection openConnection = this.url.openConnection();
            if (!(openConnection instanceof HttpURLConnection)) {
                throw new IOException("Failed to obtain HTTP connection");
            }
            urlConnection = (HttpURLConnection) openConnection;
            urlConnection.setDefaultUseCaches(false);
            Objects.requireNonNull(measurementHost.runtime);
            // A null runtime makes requireNonNull throw, which ends in the Throwable branch; the
            // timeouts are 60000 ms to connect and 61000 ms to read.
            urlConnection.setConnectTimeout(60000);
            Objects.requireNonNull(measurementHost.runtime);
            urlConnection.setReadTimeout(61000);
            // Redirects are not followed, so a 3xx status is reported as it is.
            urlConnection.setInstanceFollowRedirects(false);
            urlConnection.setDoInput(true);
            // Status and headers are captured before the body is read, so they still reach
            // notifyResult if reading fails, as getInputStream does for error statuses.
            responseCode = urlConnection.getResponseCode();
            headerFields = urlConnection.getHeaderFields();
            InputStream inputStream = null;
            try {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                inputStream = urlConnection.getInputStream();
                byte[] chunk = new byte[1024];
                while (true) {
                    int read = inputStream.read(chunk);
                    // A read of -1 marks end of stream; chunks of up to 1024 bytes are appended.
                    if (read <= 0) {
                        break;
                    }
                    byteArrayOutputStream.write(chunk, 0, read);
                }
                body = byteArrayOutputStream.toByteArray();
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
            }
        } catch (IOException e) {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            notifyResult(responseCode, e, null, headerFields);
            return;
        } catch (Throwable th) {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            // Non-I/O failures are reported with no exception and no body, then rethrown to the
            // caller.
            notifyResult(responseCode, null, null, headerFields);
            throw th;
        }
        urlConnection.disconnect();
        notifyResult(responseCode, null, body, headerFields);
    }
}
