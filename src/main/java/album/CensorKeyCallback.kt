/*
 * Handles an OkHttp reply that carries a censor key config. The body is parsed as a
 * CensorKeyResponse envelope, and its configJson is deserialized into a CensorKeyConfig for the
 * consumer. Transport failures, non-2xx replies, missing bodies, unsuccessful envelopes and
 * exceptions thrown before delivery all yield null instead.
 */
package album

import com.weltetec.depthEditor.app.page.album.entity.CensorKeyConfig
import com.weltetec.depthEditor.app.page.album.entity.CensorKeyResponse
import pool.Consumer
import tracking.ByteBufferEncoder
import util2.JsonUtils
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class CensorKeyCallback(val callback: Consumer<in CensorKeyConfig>) :
    Callback {

    override fun onFailure(call: Call, e: IOException) {
        callback.accept(null)
    }

    override fun onResponse(call: Call, response: Response) {
        if (response.isSuccessful && response.body != null) {
            // Set just before each consumer call, so an exception thrown by the consumer itself is
            // not followed by a second, null delivery.
            var delivered = false
            try {
                val resp = ByteBufferEncoder.parseResponseByType(
                    response.body!!.string(),
                    CensorKeyResponse::class.java,
                    null,
                    0
                )
                if (resp == null || !resp.isSuccess()) {
                    delivered = true
                    callback.accept(null)
                } else {
                    val configResp = resp.data as CensorKeyResponse
                    val config =
                        JsonUtils.fromJson(CensorKeyConfig::class.java, configResp.configJson)
                    delivered = true
                    callback.accept(config)
                }
                return
            } catch (e: Exception) {
                e.printStackTrace()
                if (delivered) return
            }

        }
        // Reached only when the reply is unusable or parsing threw before any delivery; the
        // consumer still gets a single null.
        response.close()
        callback.accept(null)
    }
}
