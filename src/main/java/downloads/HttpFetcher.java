/*
 * Opens a GET connection to a URL string, connects it, and hands the connected HttpURLConnection
 * to an HttpConnection wrapper.
 */
package downloads;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpFetcher {
  @NonNull public HttpConnection fetch(@NonNull String url) throws IOException {
    // The cast fails with ClassCastException for URLs whose connection is not HTTP.
    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
    connection.setRequestMethod("GET");

    connection.connect();
    return new HttpConnection(connection);
  }
}
