/*
 * Holds an optional purchase view binding and handler. detachAndClean removes the binding's root
 * from the given parent and drops the binding, but only when a handler is set.
 */
package app.purchase3

import android.view.ViewGroup
import com.weltetec.depthEditor.databinding.PageEditMibeTroPurchaseViewBinding

class PurchaseViewHolder : Any(){
    var binding: PageEditMibeTroPurchaseViewBinding? = null
    var handler: PurchaseSuccessHandler? = null

    // 从父容器分离自身并清理视图绑定
    fun detachAndClean(parentViewGroup:ViewGroup) {
        if (this.handler == null) {
            return
        }

        val viewBinding = this.binding
        if (viewBinding != null) {
            parentViewGroup.removeView(viewBinding.getRoot())
            this.binding = null
        }
    }
}
