package util2;

import android.util.Log;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.module.kotlin.KotlinModule;

import java.io.IOException;
import java.util.ArrayList;

/**
 * JSON reading and writing with one shared Jackson mapper; unknown fields in the input are
 * ignored. Like app.context.JsonUtils, the mapper has the Kotlin module, so it builds Kotlin
 * classes through their constructors (the data classes with no default constructor too).
 */
public final class JsonUtils {
    private static final String TAG = "JsonUtils";

    public static final ObjectMapper objectMapper = new ObjectMapper()
            .registerModule(new KotlinModule.Builder().build())
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    /** The same mapper as objectMapper. */
    public static final ObjectMapper mapper = objectMapper;

    private JsonUtils() {
    }

    /** The JSON text of obj, or null when it cannot be written. */
    public static <T> String toJson(T obj) {
        try {
            return objectMapper.writeValueAsString(obj);
        } catch (IOException e) {
            Log.e(TAG, "toJson: ", e);
            return null;
        }
    }

    public static <T> T fromJsonClass(String json, Class<T> type) throws IOException {
        return objectMapper.readValue(json, type);
    }

    public static <T> T fromJsonType(String json, TypeReference<T> type) throws IOException {
        return objectMapper.readValue(json, type);
    }

    public static <T> ArrayList<T> fromJsonList(String json, Class<T> elementType) throws IOException {
        JavaType type = objectMapper.getTypeFactory().constructCollectionType(ArrayList.class, elementType);
        return objectMapper.readValue(json, type);
    }

    public static <T> ArrayList<T> readList(String json, Class<T> elementType) throws IOException {
        return fromJsonList(json, elementType);
    }

    /** json read as type, or null when it cannot be read. */
    public static <T> T fromJson(Class<T> type, String json) {
        try {
            return objectMapper.readValue(json, type);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "fromJson: ", e);
            return null;
        }
    }

    /**
     * json read as a generic type, e.g. (ArrayList.class, json, Item.class) for a list of items or
     * (HashMap.class, json, String.class, Item.class) for a map; null when it cannot be read.
     */
    public static Object fromJson(Class<?> rawType, String json, Class<?>... typeArguments) {
        return fromJsonParametric(rawType, json, typeArguments);
    }

    public static Object fromJsonParametric(Class<?> rawType, String json, Class<?>... typeArguments) {
        try {
            JavaType type = objectMapper.getTypeFactory().constructParametricType(rawType, typeArguments);
            return objectMapper.readValue(json, type);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "fromJsonParametric: ", e);
            return null;
        }
    }

    public static Object fromJsonWithTypes(Class<?> rawType, String json, Class<?>... typeArguments) {
        return fromJsonParametric(rawType, json, typeArguments);
    }

    public static Object readValue(Class<?> rawType, String json, Class<?>... typeArguments) {
        return fromJsonParametric(rawType, json, typeArguments);
    }

    public static Object deserialize(Class<?> rawType, String json, Class<?>... typeArguments) {
        return fromJsonParametric(rawType, json, typeArguments);
    }
}
