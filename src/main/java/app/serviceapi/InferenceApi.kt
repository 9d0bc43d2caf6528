/*
 * Calls the inference backend for tokens, pro-card status and upload domains, turning each HTTP
 * reply into a typed result for a Consumer. requestWithTime gets a server time, either cached for
 * 15 s or fetched, and then requestToken reuses a stored token or posts for a new one.
 * queryProCard and queryProCardRecord post encrypted JSON, and uploadFile picks an upload domain
 * before handing off. Requests made here go through ApiClient with an ApiCallback, which parses
 * the body with ByteBufferEncoder and passes on the data, null, or runs a fallback. The cached
 * time and the stored token, domain and timestamps decide whether a network round trip is skipped.
 */
package app.serviceapi

import album.ConfigTaskRunnable
import app.melmemex.CallbackConsumer
import app.beauty.preset.MiscUtils
import app.callback2.DispatchConsumer2
import app.camera.histogram.CallbackDispatcher
import app.context.AppInfo
import app.entitlement.PayRecordManager
import app.events.WxLoginManager
import app.renvovo.UploadDomainCallback
import app.threads.ResultConsumer
import app.util3.CommonUtils
import com.fasterxml.jackson.core.type.TypeReference
import com.weltetec.depthEditor.app.page.renvovo.bean.TokenRequest
import com.weltetec.depthEditor.app.page.renvovo.bean.TokenResponse
import com.weltetec.depthEditor.app.page.renvovo.bean.UploadResponse
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.depthserver.bean.QueryProCardRequest
import com.weltetec.depthEditor.app.serviceManager.depthserver.bean.QueryProCardResponse
import com.weltetec.depthEditor.app.serviceManager.network.request.UploadDataRequest
import com.s.EncodeUtil
import network.ApiClient
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import pool.Consumer
import android.util.Log
import tracking.ByteBufferEncoder
import util2.JsonUtils
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object InferenceApi {

    /**
     * Used together with lastSyncTime: requestWithTime reuses this value only when it is positive
     * and lastSyncTime is within 15,000 ms of the device clock, so 0 means there is no usable
     * time.
     */
    var serverTime: Long = 0L
    var lastSyncTime: Long = 0L

    /**
     * Adapts an OkHttp Callback to a Consumer. requestMode and dataKey choose how
     * ByteBufferEncoder decodes the body, and allowFallback together with fallback decides whether
     * a rejected reply reruns a task instead of yielding null.
     */
    class ApiCallback<T>(
        val valueType: TypeReference<T>,
        val consumer: Consumer<in T>,
        val requestMode: Int = 0,
        val dataKey: String? = null,
        val allowFallback: Boolean = true,
        fallback: ConfigTaskRunnable? = null
    ) : Callback {
        val fallback: Runnable? = fallback

        /**
         * A failure with no reply at all is logged and delivers null, the same result a rejected
         * reply gives.
         */
        override fun onFailure(call: Call, e: IOException) {
            MiscUtils.logError("onFailure: ", e.message, "CommonHttpCallback")
            consumer.accept(null)
        }

        override fun onResponse(call: Call, response: Response) {
            val responseSuccess = response.isSuccessful
            val body = response.body
            // Continues only for a successful status with a body. Otherwise control falls to the
            // close and null delivery at the end, and an exception while reading the body is
            // caught below and ends there too.
            if (!(!responseSuccess || body == null)) {
                val responseText: String?
                try {
                    responseText = body.string()
                    // 只记录长度，响应里可能带有令牌
                    Log.e("CommonHttpCallback", "onResponse: length=${responseText.length}")
                    val mode = requestMode
                    val key = dataKey
                    val serverResponse = try {
                        // Any dataKey selects parseResponse with that key, whatever the mode. With
                        // no key, mode 0 selects parseResponseByType with 0 and any other mode
                        // selects it with 1. For example, requestToken passes mode 1 and no key,
                        // so it takes the last branch, while both pro-card queries take the key
                        // branch.
                        if (mode == 0 && key == null) {
                            ByteBufferEncoder.parseResponseByType(responseText, null, valueType, 0)
                        } else if (key != null) {
                            ByteBufferEncoder.parseResponse(responseText, null, valueType, key)
                        } else {
                            ByteBufferEncoder.parseResponseByType(
                                responseText,
                                null,
                                valueType,
                                1
                            )
                        }
                    } catch (e: java.lang.Exception) {
                        consumer.accept(null)
                        return
                    }
                    Log.e("CommonHttpCallback", "serverResponse: ${serverResponse?.resultCode}")
                    // A server-flagged fallback runs only when allowFallback is set; otherwise the
                    // caller gets null. The flag is the expired token (the fallback clears the
                    // stored token and asks again).
                    if (serverResponse == null || !serverResponse.isSuccess()) {
                        // All three conditions must hold: allowFallback is true, isTokenExpired()
                        // returns true, and fallback is non-null. On that path the consumer is not
                        // called here.
                        if (allowFallback && serverResponse?.isTokenExpired() == true && fallback != null) {
                            fallback?.run()
                        } else {
                            consumer.accept(null)
                            Log.e("commonHttpCallback", "错误信息-${serverResponse?.msg} 错误码-${serverResponse?.resultCode}")
                        }
                        return
                    }
                    // 成功时返回数据
                    @Suppress("UNCHECKED_CAST")
                    consumer.accept(serverResponse.data as T)
                    return
                } catch (e: java.lang.Exception) {
                    //忽略
                }
            }
            // Reached for an unsuccessful status, a missing body, or an exception caught above.
            // The body is closed and the consumer gets null.
            body?.close()
            consumer.accept(null)
        }
    }

    /**
     * RequestUploadConsumer receives the token straight from requestToken when a cached time
     * qualifies; otherwise it is wrapped in CallbackDispatcher for the /token/time reply. Math.abs
     * makes the 15 s window work in both directions, so a lastSyncTime 10,000 ms behind or ahead
     * of now reuses serverTime, while 20,000 ms fetches again.
     */
    fun requestWithTime(
        consumer: Consumer<Any?>,
        valueType: TypeReference<*>,
        request: Any,
        uri: String
    ) {
        val requestConsumer = RequestUploadConsumer(consumer, valueType, request, uri)
        if (Math.abs(System.currentTimeMillis() - lastSyncTime) < 15000) {
            val time = serverTime
            if (time > 0) {
                requestToken(time, requestConsumer)
                return
            }
        }
        val timeType = SysTimeType()
        val dispatcher = CallbackDispatcher(requestConsumer, 8)
        val callback = ApiCallback(timeType, dispatcher)
        val context = AppInfo.getAppContext()
        ApiClient.SingletonHolder.instance.getFromUrl("https://distribute.inference.example", "/token/time", callback)
    }

    /**
     * Returns the stored token without a network call when it is non-empty and its saved timestamp
     * is within 1,800,000 ms (30 minutes) of syncServerTime. For example, a token saved at T is
     * reused at T+1,200,000 but is requested again at T+2,400,000. The comparison uses the passed
     * server time, not the device clock.
     */
    fun requestToken(syncServerTime: Long, consumer: Consumer<in String>) {
        val spKeyTokenTimeStamp =
            DepthDetectCache.sp.getLong("spKeyTokenTimeStamp", 0L)
        val spKeyRequestToken =
            DepthDetectCache.sp.getString("spKeyRequestToken", null)
        if (spKeyRequestToken != null && spKeyRequestToken.isNotEmpty()) {
            if (Math.abs(syncServerTime - spKeyTokenTimeStamp) < 30 * 60 * 1000) {
                consumer.accept(spKeyRequestToken)
                return
            }
        }
        val manager = WxLoginManager.Holder.instance
        // The !! throws when there is no union id, so a known user is a precondition for
        // requesting a new token.
        val id = WxLoginManager.getUnionId()!!
        // The auth key joins the union id, a fixed text and syncServerTime, so it differs for each
        // server time.
        val authKey = "${id}_TOKEN_SALT_PLACEHOLDER_$syncServerTime"
        val req = TokenRequest().apply {
            appid = "APP_ID_PLACEHOLDER"
            this.authKey = authKey
        }
        val requestText = EncodeUtil.encode(JsonUtils.toJson<Any>(req))
        // TokenSaveConsumer is given syncServerTime together with the caller's consumer. The
        // callback uses mode 1 and no dataKey, so the body is decoded by parseResponseByType with
        // 1.
        val saveConsumer = TokenSaveConsumer(syncServerTime, consumer)
        val responseType = object : TypeReference<TokenResponse>() {
        }
        val callback = ApiCallback(responseType, saveConsumer, 1)
        val context = AppInfo.getAppContext()
        ApiClient.SingletonHolder.instance.postMultipart("/token/generate2", requestText, callback)
    }

    /**
     * Posts the user id, the fixed value 3, today's date as yyyyMMdd and a VIP level as encrypted
     * JSON to /rlprocard/d/q, and the reply is decoded through the dataKey path. The date follows
     * the device's default time zone, and Locale.US keeps its digits ASCII.
     */
    fun queryProCard(consumer: Consumer<in QueryProCardResponse>) {
        val manager = WxLoginManager.Holder.instance
        val userId = WxLoginManager.getUnionId()!!
        val context = AppInfo.getAppContext()
        val dateStr = SimpleDateFormat(
            "yyyyMMdd", Locale.US
        ).format(Date())
        // The level is 1 when the camera benefit is active or the "vip" item is valid, and 0
        // otherwise. The benefit is checked first, so the pay record is not read when the benefit
        // is true.
        val vipLevel = if (NewUserBenefitManager.isCameraBenefitActive()) 1
        else if (PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) 1
        else 0
        val request = QueryProCardRequest(userId, 3, dateStr, vipLevel)
        val encryptKey = CommonUtils.encryptString(JsonUtils.toJson<Any>(request))
        val responseType: TypeReference<QueryProCardResponse> =
            object : TypeReference<QueryProCardResponse>() {
            }
        val consumer2 = DispatchConsumer2(consumer, 8)
        val callback = ApiCallback<QueryProCardResponse>(responseType, consumer2, dataKey = "RESPONSE_KEY_PLACEHOLDER")
        ApiClient.SingletonHolder.instance.postMultipart("/rlprocard/d/q", encryptKey, callback)
    }

    /**
     * Works like queryProCard but adds cardType, uses the request and response classes from the
     * network packages, wraps the consumer in ResultConsumer and posts to /rlprocard/r/q.
     */
    fun queryProCardRecord(
        cardType: String,
        consumer: Consumer<in com.weltetec.depthEditor.app.serviceManager.network.response.QueryProCardResponse>
    ) {
        val manager = WxLoginManager.Holder.instance
        val userId = WxLoginManager.getUnionId()!!
        val context = AppInfo.getAppContext()
        val format = SimpleDateFormat(
            "yyyyMMdd", Locale.US
        ).format(Date())
        val benefitActive = NewUserBenefitManager.isCameraBenefitActive()
        val vipLevel = if (benefitActive) 1
        else if (PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) 1
        else 0
        val request = com.weltetec.depthEditor.app.serviceManager.network.request.QueryProCardRequest(
            userId, 3, format, vipLevel, cardType
        )
        val json = JsonUtils.toJson<Any>(request)
        val encryptKey = CommonUtils.encryptString(json)
        val responseType = QueryProCardType()
        val consumer2 = ResultConsumer(consumer, 4)
        val callback = ApiCallback(responseType, consumer2, dataKey = "RESPONSE_KEY_PLACEHOLDER")
        ApiClient.SingletonHolder.instance.postMultipart("/rlprocard/r/q", encryptKey, callback)
    }

    /**
     * Describes the upload as JSON (func, token, fmt) and leaves sending to FileUploadConsumer,
     * which takes an upload domain. The stored domain is used when its timestamp is within 30
     * minutes of the device clock. Otherwise /token/list/uploaddomain is fetched, and fileConsumer
     * is handed to UploadDomainCallback along with the stored domain.
     */
    fun uploadFile(
        file: File,
        func: String,
        token: String?,
        fmt: String,
        uploadConsumer: Consumer<Any?>
    ) {
        val request = UploadDataRequest(func, token, fmt)
        val json = JsonUtils.toJson<Any>(request)
        val responseType = object : TypeReference<UploadResponse>() {
        }
        val resultConsumer = CallbackConsumer(uploadConsumer, 5)
        val uploadCallback = ApiCallback(responseType, resultConsumer)
        val fileConsumer = FileUploadConsumer(file, uploadConsumer, json, uploadCallback)
        val spKeyUploadDomainTimestamp = DepthDetectCache.sp.getLong("spKeyUploadDomainTimestamp", 0L)
        val context = AppInfo.getAppContext()
        // getString returns the default domain when none is stored, but the timestamp defaults to
        // 0. Without a saved timestamp the time difference is far above 1,800,000 ms, so the
        // domain list is fetched.
        val keyUploadDomain = DepthDetectCache.sp.getString("spKeyUploadDomain", "https://upload.inference.example")
        if (Math.abs(System.currentTimeMillis() - spKeyUploadDomainTimestamp) < 30 * 60 * 1000 && keyUploadDomain != null) {
            fileConsumer.accept(keyUploadDomain)
        } else {
            val uri = UploadDomainType()
            val callback = ApiCallback(uri, UploadDomainCallback(2, keyUploadDomain, fileConsumer))
            ApiClient.SingletonHolder.instance.getFromUrl("https://distribute.inference.example", "/token/list/uploaddomain", callback)
        }
    }
}
