/*
 * Blocking-style counterpart to fetchNoticeBoard. It stores the zh_CN content in a caller-owned
 * ObjectRef and counts the latch down once on every path, so a waiting caller always wakes.
 */
package app.network.board

import com.weltetec.depthEditor.app.network.NetWorkResponse
import com.weltetec.depthEditor.app.network.vo.noticeboard.NoticeBoardContent
import com.weltetec.depthEditor.app.network.vo.noticeboard.NoticeBoardContentMap
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NoticeBoardCallback internal constructor(
    private val latch: CountDownLatch,
    private val content: Ref.ObjectRef<NoticeBoardContent?>
) : Callback<NetWorkResponse<NoticeBoardContentMap?>?> {
    override fun onResponse(call: Call<NetWorkResponse<NoticeBoardContentMap?>?>, response: Response<NetWorkResponse<NoticeBoardContentMap?>?>) {
        if (response.body() == null || response.body()!!.resultCode != 100) {
            latch.countDown()
            return
        }
        val board = response.body()!!.data
        // When data is null this overwrites the ref with null, unlike BoardFlagCallback, which
        // keeps the prior value.
        content.element = board?.zh_CN
        latch.countDown()
    }

    override fun onFailure(call: Call<NetWorkResponse<NoticeBoardContentMap?>?>, t: Throwable) {
        latch.countDown()
    }
}
