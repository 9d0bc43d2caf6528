/*
 * Keeps an offset between server time and the device clock so callers such as isPromoHidden can
 * read server-corrected time. syncServerTime sends an asynchronous request and stores the offset
 * from the reply. Registered listeners are then told the time changed. Until a sync succeeds the
 * offset is 0, so the corrected time equals the device time.
 */
package com.weltetec.depthEditor.app.serviceManager.config

import android.util.Log
import java.io.IOException
import network.ApiClient
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

object ServerTimeSync {

    @JvmField
    var timeOffset: Long = 0 // offset = serverTime - localTime

    @JvmStatic
    fun getServerTimeMillis(): Long {
        return System.currentTimeMillis() + timeOffset
    }

    @JvmField
    val listeners = ArrayList<TimeSyncListener>()

    interface TimeSyncListener {
        fun onTimeChanged()
    }

    @JvmStatic
    fun syncServerTime() {
        val apiClient = ApiClient.Holder.INSTANCE
        val callback = object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("SystemTimeMonitor", "onFailure: ", e)
            }

            override fun onResponse(call: Call, response: Response) {
                // Local time is read when the reply arrives, so network delay is counted in the
                // offset.
                val localTime = System.currentTimeMillis()
                if (response.body != null) {
                    try {
                        val json = JSONObject(response.body!!.string())
                        if (json.has("data")) {
                            val serverTime = json.getLong("data")
                            // A value of -1 is not stored. Failed requests, bad JSON and a missing
                            // "data" key also leave the previous offset in place.
                            if (serverTime != -1L) {
                                timeOffset = serverTime - localTime
                                // A copy of the list is iterated, so a listener can add or remove
                                // itself during the callback. This runs on OkHttp's callback
                                // thread, not the main thread.
                                listeners.toList().forEach { it.onTimeChanged() }
                            }
                        }
                    } catch (e: Exception) {
                        Log.e("SystemTimeMonitor", "onFailure: ", e)
                    }
                }
            }

        }
        val urlBuilder = StringBuilder("https://multiservice.example/time".plus("?"))
        val request = Request.Builder().url(urlBuilder.toString()).build()
        apiClient.client.newCall(request).enqueue(callback)
    }

}
