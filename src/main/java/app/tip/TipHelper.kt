package app.tip

import app.toast.ToastUtils
import com.weltetec.depthEditor.R

/** Tips shown when the server check of an upload answers. */
object TipHelper {
    /** The image check refused the picture, so it is not uploaded. */
    @JvmStatic
    fun showImageRejectedTip() {
        ToastUtils.show(R.string.image_rejected_tip)
    }
}
