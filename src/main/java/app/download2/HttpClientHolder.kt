/*
 * Holds one OkHttpClient, created on first access of the object, so downloads share its connection
 * pool.
 */
package app.download2

import okhttp3.OkHttpClient

object HttpClientHolder {
    val client: OkHttpClient = OkHttpClient()
}
