package network;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The app's HTTP client: requests to the app's servers, each answered through an OkHttp
 * Callback. A path without a scheme goes to baseUrl, which the "api.base.url" system property
 * sets.
 */
public class ApiClient {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final ObjectMapper MAPPER = new ObjectMapper();

    public static String baseUrl = System.getProperty("api.base.url", "http://localhost:8080/");

    public final OkHttpClient client = new OkHttpClient();

    /** The one instance, under the names that its callers use. */
    public static final class Holder {
        public static final ApiClient INSTANCE = new ApiClient();
        public static final ApiClient instance = INSTANCE;
    }

    public static final class SingletonHolder {
        public static final ApiClient INSTANCE = Holder.INSTANCE;
        public static final ApiClient instance = INSTANCE;
    }

    /** GET host + path. */
    public void getFromUrl(String host, String path, Callback callback) {
        enqueue(new Request.Builder().url(join(host, path)).get().build(), callback);
    }

    public void request(String host, String path, Callback callback) {
        getFromUrl(host, path, callback);
    }

    public void get(String host, String path, Callback callback) {
        getFromUrl(host, path, callback);
    }

    /** GET url with the params as its query. */
    public void get(String url, Map<String, String> params, Callback callback) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.addQueryParameter(param.getKey(), param.getValue());
        }
        enqueue(new Request.Builder().url(builder.build()).get().build(), callback);
    }

    /** POSTs body (a String as it is, anything else as JSON). */
    public void post(String path, Object body, Callback callback) {
        enqueue(new Request.Builder().url(url(path)).post(RequestBody.create(text(body), JSON)).build(), callback);
    }

    /** POSTs body with the token in the "token" header. */
    public void postWithToken(String path, Object body, String token, Callback callback) {
        enqueue(new Request.Builder().url(url(path)).header("token", token)
                .post(RequestBody.create(text(body), JSON)).build(), callback);
    }

    /**
     * POSTs a multipart form: one part for each property of the request object, or one part
     * "data" for a String.
     */
    @SuppressWarnings("unchecked")
    public void postMultipart(String path, Object request, Callback callback) {
        // Null for an encrypted body without the servers' cipher IV (support.CipherConfig): the
        // form can't be built, and the caller hears it as a failed request.
        if (request == null) {
            callback.onFailure(client.newCall(new Request.Builder().url(url(path)).build()),
                    new IOException("the request body could not be built"));
            return;
        }
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (request instanceof String) {
            form.addFormDataPart("data", (String) request);
        } else {
            Map<String, Object> fields = MAPPER.convertValue(request, Map.class);
            for (Map.Entry<String, Object> field : fields.entrySet()) {
                if (field.getValue() != null) {
                    form.addFormDataPart(field.getKey(), text(field.getValue()));
                }
            }
        }
        enqueue(new Request.Builder().url(url(path)).post(form.build()).build(), callback);
    }

    private void enqueue(Request request, Callback callback) {
        client.newCall(request).enqueue(callback);
    }

    private static String url(String path) {
        return path.contains("://") ? path : join(baseUrl, path);
    }

    private static String join(String host, String path) {
        if (host.endsWith("/") && path.startsWith("/")) {
            return host + path.substring(1);
        }
        if (!host.endsWith("/") && !path.startsWith("/")) {
            return host + "/" + path;
        }
        return host + path;
    }

    private static String text(Object value) {
        if (value instanceof String) {
            return (String) value;
        }
        try {
            return MAPPER.writeValueAsString(value);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }
}
