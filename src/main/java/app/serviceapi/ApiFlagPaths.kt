/*
 * Holds one fixed apiflag path string, set once when the object first initializes.
 */
package app.serviceapi

import app.context.AppInfo

/**
 * @Description: apiflag 接口路径
 */
object ApiFlagPaths {

    val apiFlagPath: String

    init {
        val context = AppInfo.appContext
        val flag = "/relens/v2/apiflag/3"
        apiFlagPath = flag
    }
}
