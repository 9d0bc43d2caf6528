/*
 * Turns one api-flag reply into a switch held in a caller-owned BooleanRef. Every path through
 * onResponse and onFailure counts the latch down once, so a caller waiting on it always wakes.
 */
package app.network.board

import com.weltetec.depthEditor.app.network.NetWorkResponse
import com.weltetec.depthEditor.app.serviceManager.network.response.BoardResponse
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BoardFlagCallback internal constructor(
    private val latch: CountDownLatch,
    private val key: String,
    private val result: Ref.BooleanRef
) : Callback<NetWorkResponse<BoardResponse?>?> {
    override fun onResponse(call: Call<NetWorkResponse<BoardResponse?>?>, response: Response<NetWorkResponse<BoardResponse?>?>) {
        if (response.body() == null || response.body()!!.resultCode != 100) {
            latch.countDown()
            return
        }
        val data: BoardResponse? = response.body()!!.data
        if (data != null) {
            var value: Int? = null
            // Only the two known keys pick a field; any other key leaves value null.
            if (key == NoticeBoardApi.picEnhanceApiKey) {
                value = data.cnPicEnhanceApi
            } else if (key == NoticeBoardApi.segInstanceApiKey) {
                value = data.cnSegInstanceApi
            }
            if (value != null) {
                // A flag of 0 means on, so 0 gives true and 1 gives false; a null field keeps the
                // caller's default.
                result.element = value == 0
            }
        }
        latch.countDown()
    }

    override fun onFailure(call: Call<NetWorkResponse<BoardResponse?>?>, t: Throwable) {
        latch.countDown()
    }
}
