/*
 * Forwards a received token and stores it in DepthDetectCache with the timestamp given at
 * construction; a null response is forwarded as null and nothing is stored.
 */
package app.serviceapi

import com.weltetec.depthEditor.app.page.renvovo.bean.TokenResponse
import pool.Consumer

class TokenSaveConsumer(
    val timeStamp: Long,
    val tokenConsumer: Consumer<in String>
) : Consumer<Any?> {
    override fun accept(t: Any?) {
        val response = t as TokenResponse?
        if (response == null) {
            tokenConsumer.accept(null)
        } else {
            tokenConsumer.accept(response.token)
            DepthDetectCache.sp.putString("spKeyRequestToken", response.token)
            DepthDetectCache.sp.apply()
            DepthDetectCache.sp.putLong("spKeyTokenTimeStamp", timeStamp)
            DepthDetectCache.sp.apply()
        }
    }
}
