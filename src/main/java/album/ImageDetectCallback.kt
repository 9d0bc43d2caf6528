/*
 * Delivers an image detection feedback result from an OkHttp reply to the consumer. It passes null
 * when the request fails, the status is unsuccessful, the body is missing, parsing throws, or the
 * envelope reports failure or carries no data.
 */
package album

import com.weltetec.depthEditor.app.page.album.entity.ImageDetectFeedbackResponse
import pool.Consumer
import tracking.ByteBufferEncoder
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class ImageDetectCallback(val callback: Consumer<in ImageDetectFeedbackResponse?>) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        callback.accept(null)
    }

    override fun onResponse(call: Call, response: Response) {
        if (response.isSuccessful && response.body != null) {
            var delivered = false
            try {
                val responseT = ByteBufferEncoder.parseResponseByType(
                    response.body!!.string(),
                    ImageDetectFeedbackResponse::class.java, null, 0
                )
                // Marked as delivered right after parsing and before the branches, so any later
                // exception, including one from the cast or from the consumer, ends the method
                // without a second call.
                delivered = true
                if (responseT == null) {
                    callback.accept(null)
                } else {
                    if (responseT.isSuccess() && responseT.data != null) {
                        callback.accept(responseT.data as ImageDetectFeedbackResponse?)
                    } else {
                        callback.accept(null)
                    }
                }

                return
            } catch (e: Exception) {
                e.printStackTrace()
                if (delivered) return
            }
        }

        response.close()
        callback.accept(null)
    }
}
