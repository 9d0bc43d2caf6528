package api

/**
 * A server reply as ByteBufferEncoder parses it: resultCode, msg and the decoded data. 100 is the
 * servers' success code, as the task client's and the notice board's replies check it.
 */
class ApiResponse<T> {
    @JvmField
    var resultCode: Int = 0

    @JvmField
    var msg: String = ""

    @JvmField
    var data: T? = null

    fun isSuccess(): Boolean = resultCode == 100

    /**
     * Whether the server refused the request token; the callers then clear the stored token and
     * retry with a new one. No reply code for that shows anywhere in the program, so no reply
     * reads as expired here and the callers take their failure path.
     */
    fun isTokenExpired(): Boolean = false
}
