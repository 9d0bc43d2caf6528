/*
 * Sends each report as a Retrofit call on an API built when first needed, so the caller never
 * waits.
 */
package app.tracking

import api.ApiResponse
import app.behavior.api.UserBehaviorApi
import app.network.ApiClients
import com.weltetec.depthEditor.app.serviceManager.statistics.bean.UserBehaviorRequest
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Posts behavior reports to the statistics service in the background; a failed post is dropped. */
object UserBehaviorReporter {
    /**
     * Built once from the shared Retrofit client on the first report, then reused.
     */
    private val api: UserBehaviorApi by lazy { ApiClients.retrofit.create(UserBehaviorApi::class.java) }

    @JvmStatic
    fun reportUserBehavior(request: UserBehaviorRequest) {
        api.postUserBehavior(request).enqueue(object : Callback<ApiResponse<String>> {
            // Neither the status nor the body of the answer is read.
            override fun onResponse(call: Call<ApiResponse<String>>, response: Response<ApiResponse<String>>) {}

            override fun onFailure(call: Call<ApiResponse<String>>, t: Throwable) {}
        })
    }
}
