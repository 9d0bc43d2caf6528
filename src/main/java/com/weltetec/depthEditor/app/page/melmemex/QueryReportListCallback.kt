/*
 * Turns the HTTP reply of a report-list query into a QueryReportListResponse for the consumer. It
 * answers null on a transport failure, an unsuccessful status, a missing body, a parse error, or
 * an envelope without successful data.
 */
package com.weltetec.depthEditor.app.page.melmemex

import com.weltetec.depthEditor.app.page.melmemex.entity.QueryReportListResponse
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import pool.Consumer
import java.io.IOException
import tracking.ByteBufferEncoder

class QueryReportListCallback(private val consumer: Consumer<QueryReportListResponse?>) :
    Callback {
    override fun onFailure(call: Call, e: IOException) {
        consumer.accept(null)
    }

    override fun onResponse(call: Call, response: Response) {

        // The unread response is closed here to free its connection.
        if (!response.isSuccessful || response.body == null) {
            response.close()
            consumer.accept(null)
            return
        }
        var delivered = false
        try {
            val apiResponse = ByteBufferEncoder.parseResponseByType(
                response.body!!.string(),
                QueryReportListResponse::class.java,
                null,
                0
            )
            // This is set before the consumer runs, so an exception thrown inside the consumer is
            // only logged and never causes a second, null answer.
            delivered = true
            if (apiResponse !== null && apiResponse.isSuccess() && apiResponse.data != null) {
                consumer.accept(apiResponse.data as QueryReportListResponse)
            } else {
                consumer.accept(null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (!delivered) consumer.accept(null)
        }
    }
}
