/*
 * Declares the two Retrofit GET calls behind the notice board; each returns an unstarted Call that
 * the caller runs with enqueue or execute.
 */
package app.network.board

import com.weltetec.depthEditor.app.network.NetWorkResponse
import com.weltetec.depthEditor.app.network.vo.noticeboard.NoticeBoardContentMap
import com.weltetec.depthEditor.app.serviceManager.network.response.BoardResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.Call

/**
 * Both path segments are Ints, so board config and platform ids are sent as plain numbers.
 */
interface BoardService {
    /**
     * 获取app公告栏
     */
    @GET("relens/board/config/{conf}")
    fun fetchBoardConfig(@Path("conf") conf: Int): Call<NetWorkResponse<NoticeBoardContentMap?>?>

    /**
     * 获取api开关
     */
    @GET("relens/v2/apiflag/{platform}")
    fun fetchApiFlags(@Path("platform") platform: Int): Call<NetWorkResponse<BoardResponse?>?>
}
