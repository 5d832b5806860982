package all.video.downloader.allvideo.allvideodownloader.util;

import android.app.Activity;
import android.widget.Toast;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import app.download.ResponseInterceptor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class InstagramApiClient {

    /**
     * Creating this eager instance at class load also fills the static retrofit field, so the
     * Retrofit client exists before any caller reaches it.
     */
    public final static InstagramApiClient instance = new InstagramApiClient();
    public static Retrofit retrofit;
    /**
     * interceptResponse uses this to post its toast, so it must be assigned before a 200 response
     * with an unparseable body arrives.
     */
    public static Activity activity;
    public Response lastResponse;

    public InstagramApiClient() {

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        // OkHttp runs application interceptors in the order they are added, so ResponseInterceptor
        // wraps the logging interceptor.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(2, TimeUnit.MINUTES) // socket timeout
                .connectTimeout(2, TimeUnit.MINUTES) // connect timeout
                .writeTimeout(2, TimeUnit.MINUTES)
                .addInterceptor(new ResponseInterceptor(InstagramApiClient.this))
                .addInterceptor(logging)
                .build();

        // Only the first constructed instance's OkHttpClient goes into Retrofit. Clients built by
        // later instances are created but not used by it.
        if (retrofit == null)
            retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.instagram.com/")
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(okHttpClient)
                    .build();
    }

    /**
     * Returns any non-200 response unchanged. A 200 body is parsed through JSONObject and
     * re-emitted with the same content type; a body that does not parse is re-emitted as read.
     */
    public Response interceptResponse(Interceptor.Chain chain) throws IOException {
        Response response = null;
        try {
            Request request = chain.request();
            response = chain.proceed(request);

            if (response.code() != 200) return response;

            if (!response.isSuccessful())  {
                return response;
            }

            // string() reads the body to the end and closes it, so each response returned below
            // carries a freshly created body.
            String bodyText = response.body().string();
            try {
                // JSONObject accepts only a JSON object. An array, plain text or an HTML page
                // throws here and ends up in the catch branch.
                String editedBody = new JSONObject(bodyText).toString();

                String bodyFormatted = editedBody + "";

                // Splits the body into 4050-character chunks; the chunks are not used.
                for (int i = 0; i <= bodyFormatted.length() / 4050; i++) {
                    // For a 9000-character body the loop runs i = 0 to 2: substring(0, 4050),
                    // substring(4050, 8100), then substring(8100), because 12150 >= 9000.
                    if (((i + 1) * 4050) >= bodyFormatted.length()) {
                        bodyFormatted.substring(i * 4050);
                    } else {
                        bodyFormatted.substring(i * 4050, ((i + 1) * 4050));
                    }
                }

                // The original body is already consumed, but its content type can still be read
                // and is reused for the new body.
                ResponseBody body = response.body();
                Response newResponse = response.newBuilder()
                        .body(ResponseBody.create(body.contentType(), editedBody))
                        .build();


                return newResponse;
            } catch (Exception e) {
                // Interceptors run on OkHttp's network thread, so the toast has to be posted to
                // the UI thread.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(activity, "Not Valid url", Toast.LENGTH_SHORT).show();
                    }
                });


                e.printStackTrace();
                // The caller still gets the unparsed text, so only the JSON rewrite is skipped.
                return response.newBuilder()
                        .body(ResponseBody.create(response.body().contentType(), bodyText))
                        .build();
            }

        } catch (SocketTimeoutException socketTimeoutException) {
            socketTimeoutException.printStackTrace();
            // Rethrown so the call fails with the timeout. Other IOExceptions pass through without
            // being caught.
            throw socketTimeoutException;
        }
    }

}
