/*
 * Builds Retrofit converters that use one shared Jackson ObjectMapper. For each declared body type
 * it resolves a Jackson JavaType, binds a writer or reader to it, and wraps that in
 * JacksonRequestConverter or JacksonResponseConverter. The annotations Retrofit passes in are
 * ignored.
 */
package app.json;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;
import com.fasterxml.jackson.databind.ObjectWriter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class JacksonConverterFactory extends Converter.Factory {
    public final ObjectMapper mapper;

    /**
     * Unlike create, the constructor accepts null; the failure then surfaces on the first
     * converter request.
     */
    public JacksonConverterFactory(ObjectMapper mapper) {
        this.mapper = mapper;
    }

    public static JacksonConverterFactory create(ObjectMapper mapper) {
        if (mapper == null) {
            throw new NullPointerException("mapper == null");
        }
        return new JacksonConverterFactory(mapper);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        final ObjectMapper mapper = this.mapper;
        // constructType keeps generic arguments, so a body declared as List<Foo> is written and
        // read as a list of Foo.
        final JavaType javaType = mapper.getTypeFactory().constructType(type);
        final ObjectWriter writer = mapper.writerFor(javaType);
        return new JacksonRequestConverter<>(writer);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final ObjectMapper mapper = this.mapper;
        final JavaType javaType = mapper.getTypeFactory().constructType(type);
        final ObjectReader reader = mapper.readerFor(javaType);
        return new JacksonResponseConverter<>(reader);
    }
}
