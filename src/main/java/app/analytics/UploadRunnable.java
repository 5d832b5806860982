/*
 * Performs one HTTP request on a worker thread and hands the outcome to the owner's scheduler as a
 * LogTask. It opens the connection from url, applies timeouts and headers, and gzips and writes
 * body when one is present. It then reads the whole response. NetworkUploader supplies the
 * scheduler, the logger and the compressor through its app and appGuard fields. Each exit from the
 * request block disconnects any configured connection and schedules a LogTask carrying appId,
 * listener, response code, body or exception, and headers. This happens on success, on an
 * IOException and on any other throwable.
 */
package app.analytics;

import androidx.annotation.WorkerThread;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.Objects;

@WorkerThread
public final class UploadRunnable implements Runnable {

	public final NetworkUploader owner;
	public final URL url;
	/**
	 * The uncompressed request payload; when it is null nothing is written and only the response
	 * is read.
	 */
	public final byte[] body;
	public final UploadCallback listener;
	public final String appId;
	/**
	 * Optional extra request headers; null is allowed and is simply skipped.
	 */
	public final Map<String, String> headers;

	/**
	 * The parameter names do not follow their roles. The String is the app id and is rejected if
	 * null or empty. The URL is the target, the Map holds the request headers, and the
	 * UploadCallback receives the result.
	 */
	public UploadRunnable(NetworkUploader onComplete, String url, URL urlHeaders,
			byte[] body, Map responseBody, UploadCallback headerFields) {
		this.owner = onComplete;
		com.google.android.gms.common.internal.Preconditions.checkNotEmpty(url);
		this.url = urlHeaders;
		this.body = body;
		this.listener = headerFields;
		this.appId = url;
		this.headers = responseBody;
	}

	@Override
	public final void run() {
		this.owner.goto_();
		OutputStream outputStream = null;
		Map<String, List<String>> headerFields = null;
		HttpURLConnection connection = null;
		// Stays 0 when the failure comes before a response code is read, and that 0 is what
		// LogTask then receives.
		int responseCode = 0;
		byte[] responseBody;

		try {
			com.google.android.gms.measurement.internal.MeasurementComponent scheduler = this.owner;
			URLConnection urlConnection = this.url.openConnection();
			if (!(urlConnection instanceof HttpURLConnection)) {
				throw new IOException("Failed to obtain HTTP connection");
			}

			// The connection is only cleaned up once it has been fully configured.
			HttpURLConnection configured = (HttpURLConnection) urlConnection;
			configured.setDefaultUseCaches(false);
			Objects.requireNonNull(scheduler.app);
			// Connecting waits up to 60 s, and each read waits up to 61 s.
			configured.setConnectTimeout(60000);
			Objects.requireNonNull(scheduler.app);
			configured.setReadTimeout(61000);
			// Redirects are not followed, so a 3xx status comes back as the response code itself.
			configured.setInstanceFollowRedirects(false);
			configured.setDoInput(true);
			connection = configured;

			Map<String, String> requestHeaders = this.headers;
			if (requestHeaders != null) {
				for (Map.Entry<String, String> entry : requestHeaders.entrySet()) {
					connection.addRequestProperty(entry.getKey(), entry.getValue());
				}
			}

			if (this.body != null) {
				com.google.android.gms.measurement.internal.PayloadUtils compressor = this.owner.appGuard.compressor;
				AppGuard.ensureInitialized(compressor);
				byte[] compressed = compressor.gzip(this.body);
				EventLogger logger = this.owner.app.getLogger().verboseLog;
				// Content-Length and the logged size are both the compressed length. For example,
				// a 10,000-byte body that gzips to 1,200 bytes is announced and sent as exactly
				// 1,200 bytes.
				int length = compressed.length;
				logger.logValue("Uploading data. size", length);
				// Enabling output makes HttpURLConnection send the request as a POST.
				connection.setDoOutput(true);
				connection.addRequestProperty("Content-Encoding", "gzip");
				// Fixed-length streaming requires the bytes written below to match this length
				// exactly.
				connection.setFixedLengthStreamingMode(length);
				connection.connect();
				outputStream = connection.getOutputStream();
				outputStream.write(compressed);
				outputStream.close();
				// Nulling the stream after closing it keeps the catch blocks from closing it a
				// second time.
				outputStream = null;
			}

			responseCode = connection.getResponseCode();
			// Code and headers are captured before the body is read, so they still reach LogTask
			// if reading the body fails.
			headerFields = connection.getHeaderFields();

			InputStream inputStream = null;
			try {
				ByteArrayOutputStream buffer = new ByteArrayOutputStream();
				// For status 400 and above HttpURLConnection throws here, so such responses take
				// the IOException path with code and headers already set.
				inputStream = connection.getInputStream();
				byte[] chunk = new byte[1024];
				while (true) {
					int read = inputStream.read(chunk);
					// The end of the stream is signalled by -1, and 0 is treated as the end too.
					// Each pass appends up to 1024 bytes, so a 2,500-byte response takes at least
					// three passes (1024, 1024, 452).
					if (read <= 0) {
						break;
					}
					buffer.write(chunk, 0, read);
				}
				responseBody = buffer.toByteArray();
			} finally {
				if (inputStream != null) {
					inputStream.close();
				}
			}
		} catch (IOException e) {
			// The stream is only non-null when the failure happened while writing the body. A
			// close error is logged with the app id and does not stop the reporting.
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException closeError) {
					this.owner.app.getLogger().errorLog.logValues("Error closing HTTP compressed POST connection output stream. appId",
							com.google.android.gms.measurement.internal.ServiceLogger.return_(this.appId), closeError);
				}
			}

			if (connection != null) {
				connection.disconnect();
			}

			// The failure is reported through the scheduler with its exception and no body rather
			// than being thrown.
			this.owner.app.getScheduler().runOnWorker(new LogTask(this.appId, this.listener, responseCode, e, null, headerFields));
			return;
		} catch (Throwable t) {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException closeError) {
					this.owner.app.getLogger().errorLog.logValues("Error closing HTTP compressed POST connection output stream. appId",
							com.google.android.gms.measurement.internal.ServiceLogger.return_(this.appId), closeError);
				}
			}

			if (connection != null) {
				connection.disconnect();
			}

			// Failures other than IOException are also reported, with neither exception nor body,
			// and are then rethrown to the caller.
			this.owner.app.getScheduler().runOnWorker(new LogTask(this.appId, this.listener, responseCode, null, null, headerFields));
			throw t;
		}

		// Reaching this point means the connection was assigned, since every earlier failure has
		// already returned or thrown.
		connection.disconnect();
		LogTask result = new LogTask(this.appId, this.listener, responseCode, null, responseBody, headerFields);
		this.owner.app.getScheduler().runOnWorker(result);
	}
}
