/*
 * Shows, positions and removes the paid-feature banner on an edit or result page, driven by a
 * BaseVipTrigger. Each refresh asks the trigger whether the banner applies. If not, the inflated
 * view is removed and the binding cleared. Otherwise the view is inflated once into the parent and
 * then reused, its bottom margin is set from the page's bottom menu container, and the button text
 * changes when the coupon state is nonzero. TranslationAnimListener checks the binding field
 * before moving the view.
 */
package app.zalvavo

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.fensatec.ClickDispatcher
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.result.BaseResultPageContext
import com.weltetec.depthEditor.app.page.result.ResultActivity
import com.weltetec.depthEditor.databinding.PageEditOverlayUsingMibeTroViewBinding
import app.config.coupon.CouponManager
import app.dispatch7.RunnableDispatcher
import util.DensityUtils

/**
 * Controller for VIP overlay/notification
 */
class VipOverlayController {
    
    var binding: PageEditOverlayUsingMibeTroViewBinding? = null
    var trigger: BaseVipTrigger? = null
    
    fun refresh(event: Event, parentView: RelativeLayout) {
        // Without a trigger nothing happens, not even removal of a banner that is already
        // attached.
        val currentTrigger = trigger ?: return
        
        if (!currentTrigger.isAvailable()) {
            binding?.let { b ->
                parentView.removeView(b.root)
                binding = null
            }
            return
        }
        
        Log.d("vipdebug", "onReceiveEvent: ")
        
        var currentBinding = binding
        if (currentBinding == null) {
            val inflater = LayoutInflater.from(parentView.context)
            val newBinding = PageEditOverlayUsingMibeTroViewBinding.inflate(inflater, parentView, true)
            binding = newBinding
            
            newBinding.clUsingVipResource.setOnClickListener(ClickDispatcher(this, 8))
            // Kept hidden until the posted runnable runs later on the view's message queue.
            newBinding.clUsingVipResource.visibility = View.INVISIBLE
            newBinding.clUsingVipResource.post(RunnableDispatcher(29, this, newBinding))
            currentBinding = newBinding
        }
        
        if (currentBinding == null) return
        
        val pageContext = currentTrigger.pageContext
        when (pageContext) {
            is BaseEditPageContext -> {
                val activity = pageContext.activity ?: return
                val container = activity.binding.bottomMenuContainer
                
                val rootParams = currentBinding.root.layoutParams as ViewGroup.MarginLayoutParams
                // Puts the banner 40 dp above the highest child menu top. For example, a 300 px
                // distance with 40 dp at 120 px gives a 180 px margin.
                rootParams.bottomMargin = container.getMaxDisFromChildMenuMenuTopToScreenBottom() - DensityUtils.dpToPx(40f)
                
                currentBinding.root.requestLayout()
            }
            is BaseResultPageContext -> {
                val activity = pageContext.activity as ResultActivity? ?: return
                val container = activity.binding.bottomMenuContainer
                
                val rootParams = currentBinding.root.layoutParams as ViewGroup.MarginLayoutParams
                rootParams.bottomMargin = container.getMaxDisFromChildMenuMenuTopToBottom() - DensityUtils.dpToPx(40f)
                
                currentBinding.root.requestLayout()
            }
            else -> {}
        }
        
        // Only a nonzero state sets the text, and state 0 leaves the current text as it is.
        if (CouponManager.instance.state != 0) {
            currentBinding.tvGetPro.setText(2131889688)
        }
    }
}
