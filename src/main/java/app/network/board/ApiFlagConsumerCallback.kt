package app.network.board

import com.weltetec.depthEditor.app.network.NetWorkResponse
import com.weltetec.depthEditor.app.serviceManager.network.response.BoardResponse
import pool.Consumer
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hands the API switches to a consumer: the reply's data on resultCode 100, null on any other
 * reply or a failure (the board consumers read null as "nothing disabled").
 */
class ApiFlagConsumerCallback(private val consumer: Consumer<Any?>) : Callback<NetWorkResponse<BoardResponse?>?> {
    override fun onResponse(call: Call<NetWorkResponse<BoardResponse?>?>, response: Response<NetWorkResponse<BoardResponse?>?>) {
        val body = response.body()
        consumer.accept(if (body == null || body.resultCode != 100) null else body.data)
    }

    override fun onFailure(call: Call<NetWorkResponse<BoardResponse?>?>, t: Throwable) {
        consumer.accept(null)
    }
}
