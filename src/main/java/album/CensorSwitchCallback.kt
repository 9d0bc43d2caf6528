/*
 * Turns an OkHttp reply into a CensorSwitchConfig for the consumer. The body text is parsed into a
 * CensorSwitchResponse envelope, whose configJson is then deserialized with JsonUtils. Each path
 * ends in one consumer call, with null for an I/O failure, a non-successful HTTP status, an empty
 * body, a failed or missing envelope, or any exception raised before delivery.
 */
package album

import com.weltetec.depthEditor.app.page.album.entity.CensorSwitchConfig
import com.weltetec.depthEditor.app.page.album.entity.CensorSwitchResponse
import pool.Consumer
import tracking.ByteBufferEncoder
import util2.JsonUtils
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class CensorSwitchCallback(val callback: Consumer<in CensorSwitchConfig>) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        callback.accept(null)
    }

    override fun onResponse(call: Call, response: Response) {
        if (response.isSuccessful && response.body != null) {
            // Guards against double delivery: once the consumer has been called, an exception from
            // it is only printed and the method returns.
            var delivered = false
            try {
                val responseT = ByteBufferEncoder.parseResponseByType(
                    response.body!!.string(),
                    CensorSwitchResponse::class.java,
                    null,
                    0
                )
                if (responseT == null || !responseT.isSuccess()) {
                    delivered = true
                    callback.accept(null)
                } else {
                    // If data holds another type, this cast throws ClassCastException, and the
                    // catch falls through to the null delivery below.
                    val configResponse: CensorSwitchResponse =
                        responseT.data as CensorSwitchResponse
                    val config = JsonUtils.fromJson(
                        CensorSwitchConfig::class.java,
                        configResponse.configJson
                    )

                    delivered = true
                    callback.accept(config)
                }
                return
            } catch (e: Exception) {
                e.printStackTrace()
                if (delivered) return
            }
        }

        // Only the unusable-reply and exception-before-delivery paths get here.
        response.close()
        callback.accept(null)
    }
}
