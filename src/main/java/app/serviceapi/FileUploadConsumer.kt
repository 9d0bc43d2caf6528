/*
 * Uploads one file as a multipart form once an upstream step supplies a string, which accept uses
 * as the URL prefix. A null string or a missing file is reported to uploadConsumer as null.
 * Otherwise the request is posted asynchronously through the shared ApiClient, with a LOCALE
 * header mapped from the device locale, and the response goes to callback.
 */
package app.serviceapi

import app.context.AppInfo
import app.enhance.remote.ProgressRequestBody
import network.ApiClient
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import pool.Consumer
import java.io.File
import java.util.Locale

class FileUploadConsumer(
    val file: File,
    val uploadConsumer: Consumer<Any?>,
    val data: String,
    val callback: InferenceApi.ApiCallback<*>
) : Consumer<Any?> {
    /**
     * uploadConsumer hears from this method only on failure; a sent request reports through
     * callback instead.
     */
    override fun accept(t: Any?) {
        val token = t as String?
        if (token == null || !file.exists()) {
            uploadConsumer.accept(null)
            return
        }
        val apiClient = ApiClient.Holder.instance
        val image = file
        if (image.exists()) {
            // Examples: "zh-Hans-CN" lowercases to "zh-hans-cn" and becomes zh_CN, "ja-JP" becomes
            // ja_JP, "en-GB" becomes en_US, and a tag such as "de-DE" is sent unchanged.
            var locale = Locale.getDefault().toLanguageTag()
            val localeUs = Locale.US
            if ("zh-hans-cn" == locale.lowercase(localeUs) || "zh-cn" == locale.lowercase(localeUs)) {
                locale = "zh_CN"
            } else if (locale.contains("ja")) {
                locale = "ja_JP"
            } else if (locale.contains("en")) {
                locale = "en_US"
            }
            val multipartBody = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(
                    "file", image.name, RequestBody.create(
                        "application/octet-stream".toMediaTypeOrNull(), image
                    )
                )
                .addFormDataPart("data", data)
            val requestBody = ProgressRequestBody(multipartBody.build())
            val request: Request = Request.Builder()
                .url("$token/upload/tmp/v2")
                .header("X-Auth-Token", "YOUR_AUTH_TOKEN")
                .header("CLIENTID", "YOUR_CLIENT_ID")
                .header("CLIENTVERSION", AppInfo.getVersionName())
                .header("LOCALE", locale)
                .header(
                    "PLATFORM",
                    3.toString()
                )
                .post(requestBody)
                .build()
            // enqueue returns at once; callback is invoked later on the client's thread.
            apiClient.client.newCall(request).enqueue(callback)
        }
    }
}
