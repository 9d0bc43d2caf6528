/*
 * Renders the remove-watermark prompt and handles its buttons. bindView inflates the layout into
 * the container while the prompt is shown, fills both price labels from GoodsInfoManager, and
 * removes the layout once the prompt is no longer shown. onClick turns the three buttons into a
 * dismiss, a single-item purchase whose pending state is stored on the prompt, or a jump to the
 * purchase page.
 */
package app.watermark13

import analytics2.Analytics
import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.databinding.PageRemoveWatermarkViewBinding
import app.entitlement.GoodsInfoManager
import app.base.PageNavigator
import app.events.PayManager
import tracking.PageInfo

class WatermarkPromptView {

    var binding: PageRemoveWatermarkViewBinding? = null
    var prompt: WatermarkPrompt? = null

    fun bindView(container: ViewGroup) {
        // With no prompt attached, nothing is bound or removed.
        val prompt = prompt ?: return
        if (prompt.shown) {
            if (binding == null) {
                val binding = PageRemoveWatermarkViewBinding.inflate(
                    LayoutInflater.from(container.context),
                    container,
                    true
                )
                this.binding = binding
                binding.let {
                    it.ivCancel.setOnClickListener(::onClick)
                    it.rlGoToPurchase.setOnClickListener(::onClick)
                    it.rlRemoveWatermark.setOnClickListener(::onClick)
                    val goodsInfoManager = GoodsInfoManager.GoodsInfoManagerHolder.INSTANCE
                    it.tvWatermarkPrice.text = goodsInfoManager.getTotalText("relens_dewatermark")
                    it.tvMonthlyPrice.text = goodsInfoManager.getTotalText("relens_monthly")
                }
            }

            // Runs on every bind while the prompt is shown, not just after inflating, so the price
            // label is made visible and the loading indicator hidden each time.
            binding!!.apply {
                tvWatermarkPrice.visibility = View.VISIBLE
                ivPriceLoading.visibility = View.GONE
            }
        } else {
            // Removing the root and clearing binding lets the next shown state inflate a new view
            // with fresh prices.
            binding?.also {
                container.removeView(it.root)
                binding = null
            }
        }
    }

    fun onClick(v: View) {
        val binding = binding!!
        // The clicked view is matched against the three bound buttons. Any other view falls
        // through with no action.
        when (v) {
            binding.ivCancel -> {
                prompt!!.dismiss()
            }

            binding.rlRemoveWatermark -> {
                val prompt = prompt!!
                Analytics.report("去水印提示弹窗_去水印单项_点击")
                if (prompt.purchasePending) {
                    // A purchase is already in progress.
                } else {
                    val pageContext = prompt.pageContext
                    val activity = pageContext.getActivity() as Activity
                    // The purchase call's result becomes the pending flag, so the prompt reacts to
                    // a billing event only if the purchase started, and later taps do nothing
                    // while it is pending. SCALE is then dispatched to the page.
                    prompt.purchasePending =
                        PayManager.Holder.instance.purchase(activity, "relens_dewatermark")
                    pageContext.dispatchEvent(Event.EventPresets.SCALE)
                }
            }

            binding.rlGoToPurchase -> {
                val prompt = prompt!!
                PageInfo("去水印提示弹窗_内购页").also { info ->
                    Analytics.report("409去水印实验_A版_去除水印弹窗_升级会员_点击")
                    Log.d("GACN4_9", "_409去水印实验_A版_去除水印弹窗_升级会员_点击: ")
                    PurchasePageContext(PageNavigator.Holder.instance, info).showThisPage()
                }

                // Dismissing after the purchase page opens also unregisters the prompt from
                // billing events.
                prompt.dismiss()
            }
        }
    }
}
