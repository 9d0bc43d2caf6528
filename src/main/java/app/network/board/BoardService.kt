package app.network.board

import com.weltetec.depthEditor.app.network.NetWorkResponse
import com.weltetec.depthEditor.app.network.vo.noticeboard.NoticeBoardContentMap
import com.weltetec.depthEditor.app.serviceManager.network.response.BoardResponse
import il.f_2
import il.s_2
import retrofit2.Call

/**
 * Each method returns an unstarted Retrofit Call, so nothing is sent until the caller enqueues or
 * executes it.
 */
interface BoardService {
    /**
     * 获取app公告栏
     */
    @f_2("relens/board/config/{conf}")
    fun fetchBoardConfig(@s_2("conf") conf: Int): Call<NetWorkResponse<NoticeBoardContentMap?>?>

    /**
     * 获取api开关
     */
    @f_2("relens/v2/apiflag/{platform}")
    fun fetchApiFlags(@s_2("platform") platform: Int): Call<NetWorkResponse<BoardResponse?>?>
}
