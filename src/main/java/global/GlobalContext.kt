/*
 * Gives Kotlin and Java code App's context through one static getter.
 */
package global

import android.content.Context
import com.weltetec.depthEditor.app.App

/**
 * The application context.
 */
object GlobalContext {
    @JvmStatic
    val context: Context
        get() = App.context
}
