package com.s

/**
 * Stand-in for the request codec of the maker's server, outside code that no registry serves.
 * The server is not reachable here, so a request's text is passed on unchanged.
 */
object EncodeUtil {
    @JvmStatic
    fun encode(text: String?): String = text.orEmpty()
}
