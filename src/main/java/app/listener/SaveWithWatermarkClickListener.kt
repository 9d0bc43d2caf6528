package app.listener

import android.view.View
import app.purchase2.PurchaseDialogState

/**
 * The purchase view's "save with watermark" choice on the camera page: the media stays as it was
 * saved, with its watermark, and the purchase view closes without a purchase.
 */
class SaveWithWatermarkClickListener(private val state: PurchaseDialogState) : View.OnClickListener {

    override fun onClick(view: View?) {
        state.unsubscribe()
    }
}
