/*
 * Checks whether a local image passes a remote content-moderation service, using an access token
 * obtained through the OAuth client-credentials grant. setCredentials must supply apiKey and
 * secretKey before a token can be requested. fetchAccessToken caches the token and its time in an
 * MMKV store and reuses it. isImageAllowed reads the file, Base64- and URL-encodes it, and sends
 * it with that token through DeviceUtils.sendCensorRequest.
 */
package album

import android.text.TextUtils
import android.text.format.DateUtils
import com.tencent.mmkv.MMKV
import dispatch.DeviceUtils
import codec.Base64Encoder
import fileio.FileBytesReader
import java.net.URLEncoder
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject

object BaiduImageDetect {
    var apiKey: String? = null
    var secretKey: String? = null
    val tokenStore = MMKV.mmkvWithID("SP_IMAGE_DETECT_TOKEN")
    val okHttpClient = OkHttpClient().newBuilder().build()

    /**
     * Holds the raw JSON of the last check whose result parsed; a failed check leaves the previous
     * value in place.
     */
    var lastResult: String = ""

    fun isCredentialsMissing(): Boolean {
        return apiKey == null || secretKey == null
    }

    @JvmStatic
    fun setCredentials(apiKey: String, secretKey: String) {
        this.apiKey = apiKey
        this.secretKey = secretKey
    }

    fun fetchAccessToken(): String {
        // A missing time defaults to 0, so the elapsed time far exceeds 30 days and a new token is
        // requested.
        val lastTime = tokenStore.getLong("SP_KEY_IMAGE_DETECT_TOKEN_TIME", 0)
        val token = tokenStore.getString("SP_KEY_IMAGE_DETECT_TOKEN_VALUE", "")
        // a cached token is reused for 30 days
        if (System.currentTimeMillis() - lastTime < 30 * DateUtils.DAY_IN_MILLIS && !TextUtils.isEmpty(token)) {
            return token!!
        }
        val requestBody = "".toRequestBody("application/json".toMediaTypeOrNull())
        val request: Request = Request.Builder().url("https://aip.baidubce.com/oauth/2.0/token?" + "client_id=" + apiKey + "&client_secret=" + secretKey + "&grant_type=client_credentials").method("POST", requestBody).addHeader("Content-Type", "application/json").addHeader("Accept", "application/json").build()
        try {
            val response: Response = okHttpClient.newCall(request).execute()
            if (response.isSuccessful) {
                val body: String = response.body!!.string()
                val accessToken: String = JSONObject(body).getString("access_token")
                // stored 10 minutes early so the token is renewed before it expires
                tokenStore.putLong("SP_KEY_IMAGE_DETECT_TOKEN_TIME", System.currentTimeMillis() - 10 * 1000 * 60)
                tokenStore.apply()
                tokenStore.putString("SP_KEY_IMAGE_DETECT_TOKEN_VALUE", accessToken)
                tokenStore.apply()
                return accessToken
            }
            // An unsuccessful response is closed; it and any thrown exception both end at the
            // final return.
            response.close()
        } catch (e: Exception) {
        }
        return ""
    }

    @JvmStatic
    fun isImageAllowed(path: String?): Boolean {
        // A null path counts as allowed and sends no request.
        if (path == null) {
            return true
        }
        try {
            val byteData: ByteArray = FileBytesReader.readFileByBytes(path)
            val base64: String = Base64Encoder.encode(byteData)
            val param = "image=" + URLEncoder.encode(base64, "UTF-8")
            val result: String = DeviceUtils.sendCensorRequest(fetchAccessToken(), param)
            val conclusionType: Int = JSONObject(result).getInt("conclusionType")
            lastResult = result
            // Only conclusionType 2 rejects the image, and any other value allows it. An exception
            // while reading, encoding, requesting or parsing also returns true.
            return conclusionType != 2
        } catch (e: Throwable) {
            return true
        }
    }
}
