/*
 * Retrofit service that posts a UserBehaviorRequest as the multipart part named "data" and returns
 * a call typed as ApiResponse<String>.
 */
package app.behavior.api

import api.ApiResponse
import com.weltetec.depthEditor.app.serviceManager.statistics.bean.UserBehaviorRequest
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.Call

interface UserBehaviorApi {

    @Multipart
    @POST("relens/userBehaviorGa/v2")
    fun postUserBehavior(
        @Part("data") data: UserBehaviorRequest
    ): Call<ApiResponse<String>>

}
