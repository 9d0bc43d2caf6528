/*
 * Turns the HTTP reply of a report submission into a ReportResponse for the consumer. Every
 * failure path, from transport errors to an unsuccessful envelope, answers null instead.
 */
package com.weltetec.depthEditor.app.page.melmemex

import com.weltetec.depthEditor.app.page.melmemex.entity.ReportResponse
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import pool.Consumer
import java.io.IOException
import tracking.ByteBufferEncoder

class ReportCallback(private val consumer: Consumer<ReportResponse?>) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        consumer.accept(null)
    }

    override fun onResponse(call: Call, response: Response) {

        if (!response.isSuccessful || response.body == null) {
            response.close()
            consumer.accept(null)
            return
        }
        var delivered = false
        try {
            val apiResponse = ByteBufferEncoder.parseResponseByType(
                response.body!!.string(),
                ReportResponse::class.java,
                null,
                0
            )
            // This marks the answer as given before the consumer is called, so the catch below
            // never answers twice when the consumer itself throws.
            delivered = true
            if (apiResponse !== null && apiResponse.isSuccess() && apiResponse.data != null) {
                consumer.accept(apiResponse.data as ReportResponse)
            } else {
                consumer.accept(null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (!delivered) consumer.accept(null)
        }
    }
}
