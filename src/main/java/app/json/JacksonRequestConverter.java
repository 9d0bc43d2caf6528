/*
 * Serializes a request value to JSON bytes with a writer prepared for its type, and wraps the
 * bytes as an OkHttp body.
 */
package app.json;

import com.fasterxml.jackson.databind.ObjectWriter;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

public final class JacksonRequestConverter<T> implements Converter<T, RequestBody> {
    /**
     * Jackson's writeValueAsBytes produces UTF-8, which matches the charset declared here.
     */
    public static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    public final ObjectWriter writer;

    public JacksonRequestConverter(ObjectWriter writer) {
        this.writer = writer;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        final byte[] bytes = writer.writeValueAsBytes(value);
        return RequestBody.create(JSON_MEDIA_TYPE, bytes);
    }
}
