/*
 * Parses a response body with a reader bound to the target type and returns the result, cast
 * unchecked to T.
 */
package app.json;

import com.fasterxml.jackson.databind.ObjectReader;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class JacksonResponseConverter<T> implements Converter<ResponseBody, T> {
    public final ObjectReader reader;

    public JacksonResponseConverter(ObjectReader reader) {
        this.reader = reader;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            // charStream decodes using the charset from the Content-Type header, defaulting to
            // UTF-8.
            return (T) reader.readValue(value.charStream());
        } finally {
            // The body is closed whether parsing succeeds or throws.
            value.close();
        }
    }
}
