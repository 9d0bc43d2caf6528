/*
 * Wraps one shared Jackson ObjectMapper with Kotlin support to turn JSON into objects or typed
 * lists and objects back into JSON. Failures are logged and returned as null instead of being
 * thrown, except for exceptions toJson does not catch.
 */
package app.context

import android.util.Log
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule

/**
 * jackson官方对kotlin json工具类注册的库
 */
object JsonUtils {
    /**
     * Built once when the object first loads and shared by all three functions.
     */
    val objectMapper = ObjectMapper().registerKotlinModule()

    /**
     *
     * @param clazz Class<*>
     * @param json String
     * @return Any?
     */
    fun fromJson(clazz: Class<*>?, json: String?): Any? {
        // Unknown JSON fields are ignored instead of failing the read; the setting stays on the
        // shared mapper for later calls.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        try {
            // Any exception, such as a type mismatch or malformed text, is logged and ends in
            // null.
            return objectMapper.readValue(json, clazz)
        } catch (e: Exception) {
            Log.e(" json反序列化错误", e.toString())
        }
        return null
    }

    /**
     *
     * @param json String
     * @param clazz Class<*>
     * @return Any?
     */
    fun fromJsonList(json:String?, vararg clazz: Class<*>): Any? {
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        // Builds the runtime type ArrayList<T> from the given classes, so elements come back as T
        // rather than as generic maps; passing User.class, for example, yields ArrayList<User>.
        val javaType = objectMapper.typeFactory.constructParametricType(
            java.util.ArrayList::class.java,
            *clazz
        )
        try {
            return objectMapper.readValue(json, javaType)
        } catch (e: Exception) {
            Log.e(" json反序列化错误", e.toString())
        }
        return null
    }

    /**
     *
     * @param any Any?
     * @return String?
     */
    fun toJson(any: Any?): String?{
        try {
            // Only JsonProcessingException and OutOfMemoryError are turned into null; other
            // exceptions reach the caller.
            return objectMapper.writeValueAsString(any)
        } catch (e: JsonProcessingException) {
            Log.e(" json序列化错误", e.toString())
        } catch (oom: OutOfMemoryError){
            Log.e(" json序列化错误", oom.toString())
        }
        return null
    }

}
