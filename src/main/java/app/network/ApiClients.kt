package app.network

import app.context.JsonUtils
import app.json.JacksonConverterFactory
import retrofit2.Retrofit

/**
 * The Retrofit client that the board and switch services are created from. Its server is the
 * "api.base.url" system property, this machine when unset.
 */
object ApiClients {
    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("api.base.url", "http://localhost:8080/"))
        .addConverterFactory(JacksonConverterFactory.create(JsonUtils.objectMapper))
        .build()
}
