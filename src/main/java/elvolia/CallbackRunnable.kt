/*
 * Invokes the callback according to mode. Mode 0 passes null and needs a non-null callback; other
 * modes pass false and skip a null callback.
 */
package elvolia

import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager

class CallbackRunnable(
    private val mode: Int,
    private val callback: ((Boolean?) -> kotlin.Unit)?
) : Runnable {
    override fun run() {
        when (this.mode) {
            0 -> callback!!.invoke(null)
            else -> {
                NewUserBenefitManager
                callback?.invoke(false)
            }
        }
    }
}
