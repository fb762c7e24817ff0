package unnamed;

import android.os.AsyncTask;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads one weather report (the first URL given to execute) off the main thread and hands the
 * raw response, with the request type, to its listener. requestCode and requestType are the same
 * request type under the names different callers set.
 */
public final class WeatherFetchTask extends AsyncTask<String, Void, String> {
    private static final OkHttpClient client = new OkHttpClient();
    public int requestCode;
    public int requestType;
    private AsyncRequestListener listener;
    private Exception error;

    public void setListener(AsyncRequestListener listener) {
        this.listener = listener;
    }

    public void setRequestListener(AsyncRequestListener listener) {
        this.listener = listener;
    }

    public void setCallback(AsyncRequestListener listener) {
        this.listener = listener;
    }

    @Override
    protected String doInBackground(String... urls) {
        try (Response response = client.newCall(new Request.Builder().url(urls[0]).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new java.io.IOException("weather service answered " + response.code());
            }
            return response.body().string();
        } catch (Exception e) {
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (listener == null) {
            return;
        }
        if (result != null) {
            listener.asyncRequestSuccess(result, requestType != 0 ? requestType : requestCode);
        } else {
            listener.asyncRequestError(error);
        }
    }
}
