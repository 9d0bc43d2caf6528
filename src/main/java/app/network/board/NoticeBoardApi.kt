/*
 * Fetches the notice board asynchronously and hands the result to a callback, always through
 * MainThread.post. The single BoardService built below sends the request. A good reply is
 * unwrapped to its zh_CN content, while a bad reply and a transport failure each post their own
 * runnable type.
 */
package app.network.board

import app.dispatch6.DispatchRunnable
import app.dispatch6.DispatchRunnable3
import app.dispatch6.TaskRunnable4
import app.network.ApiClients
import util.MainThread
import com.weltetec.depthEditor.app.network.NetWorkResponse
import com.weltetec.depthEditor.app.network.vo.noticeboard.NoticeBoardContent
import com.weltetec.depthEditor.app.network.vo.noticeboard.NoticeBoardContentMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object NoticeBoardApi {
    const val PLATFORM_ONE: Int = 1
    const val PLATFORM_TWELVE: Int = 12
    const val PLATFORM_THIRTEEN: Int = 13
    const val PLATFORM_FOURTEEN: Int = 14
    const val PLATFORM_SEVEN: Int = 7

    /**
     * BoardFlagCallback compares its key against these to pick which flag field to read.
     */
    const val segInstanceApiKey: String = "cnSegInstanceApi"
    const val picEnhanceApiKey: String = "cnPicEnhanceApi"

    /**
     * Created once, on first use of the object, from the shared Retrofit client.
     */
    val service: BoardService = ApiClients.retrofit.create(BoardService::class.java)

    /**
     * 获取公告栏内容
     */
    fun fetchNoticeBoard(conf: Int, cb: (NoticeBoardContent?) -> Unit) {
        val call = service.fetchBoardConfig(conf)
        call.enqueue(object : Callback<NetWorkResponse<NoticeBoardContentMap?>?> {
            override fun onResponse(call: Call<NetWorkResponse<NoticeBoardContentMap?>?>, response: Response<NetWorkResponse<NoticeBoardContentMap?>?>) {
                var content: NoticeBoardContent? = null
                // A missing body or any resultCode other than 100 counts as a bad reply.
                if (response.body() == null || response.body()!!.resultCode != 100) {
                    MainThread.post(DispatchRunnable3(cb, 6))
                    return
                }
                val board = response.body()!!.data
                if (board != null) {
                    content = board.zh_CN
                }
                // content stays null when data is null, so cb can receive null even after a good
                // reply.
                MainThread.post(TaskRunnable4(10, cb, content))
            }

            override fun onFailure(call: Call<NetWorkResponse<NoticeBoardContentMap?>?>, t: Throwable) {
                MainThread.post(DispatchRunnable(cb, 7))
            }
        })
    }

}
