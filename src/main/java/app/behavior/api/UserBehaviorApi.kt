package app.behavior.api

import app.api.ApiResponse
import com.weltetec.depthEditor.app.serviceManager.statistics.bean.UserBehaviorRequest
import il.l_2
import il.o_2
import il.q_2
import retrofit2.Call

/**
 * Retrofit Call: nothing is sent until the caller executes or enqueues it.
 */
interface UserBehaviorApi {

    @l_2
    @o_2("relens/userBehaviorGa/v2")
    fun postUserBehavior(
        @q_2("data") data: UserBehaviorRequest
    ): Call<ApiResponse<String>>

}
