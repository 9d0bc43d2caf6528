/*
 * Posts an encoded request once a token string arrives. A null or empty token sends null to
 * consumer. Otherwise request is serialized to JSON, and both the body and the token are encoded
 * with EncodeUtil. They are then sent through postWithToken, with the reply parsed as valueType.
 */
package app.serviceapi

import album.ConfigTaskRunnable
import com.fasterxml.jackson.core.type.TypeReference
import com.weltetec.depthEditor.app.page.cyriLix.CallbackActionConsumer
import com.s.EncodeUtil
import network.ApiClient
import pool.Consumer
import util2.JsonUtils

/**
 * request：要上传的数据
 * uri：上传的uri
 * valueType：返回数据的类型
 * consumer：数据回调**/
class RequestUploadConsumer(
    val consumer: Consumer<Any?>,
    val valueType: TypeReference<*>,
    val request: Any,
    val uri: String
) : Consumer<Any?> {
    override fun accept(t: Any?) {
        val token = t as String?
        if (token == null || token.isEmpty()) {
            consumer.accept(null)
        } else {
            val data: String = EncodeUtil.encode(JsonUtils.toJson(request))
            // The token itself serves as the signature and is encoded the same way as the body.
            val signature: String = EncodeUtil.encode(token)
            // Fallback allowed, with a fallback task holding the same uri, request, type and
            // consumer.
            val callback = InferenceApi.ApiCallback(
                valueType,
                CallbackActionConsumer(
                    consumer,
                    8
                ),
                allowFallback = true,
                fallback = ConfigTaskRunnable(2, uri, request, valueType, consumer)
            )
            ApiClient.Holder.instance.postWithToken(uri, data, signature, callback)
        }
    }
}
