/*
 * Second-level colour-grading menu: it inflates one layout, sets up three 0–100 rulers and a
 * colour wheel, and keeps them in step with the DrateTecPanel page. The panel's lumMode picks the
 * tone band being edited (0 shadows, 1 midtones, 2 highlights, 3 global). That index chooses both
 * the colour point shown on the wheel and the luminance field the ruler shows. handleEvent pushes
 * panel state into the views, while onColorPicked goes the other way and writes the picked RGB
 * into the panel's colour bean. onColorPicked, updateBubblePosition and onCategoryButtonClick
 * force-unwrap binding, so createView must run first.
 */
package dratetec

import android.graphics.Color
import android.graphics.PointF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.context.ScreenUtil
import app.mode.BaseDrateTecView
import app.page.panel.PanelState
import app.watermark.ClickDispatcher
import app.listener2.ViewClickListener
import com.weltetec.adjustfilter.dratetec.bean.ColorEditBean
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.DispatchingClickListener
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.ClickDispatcher as AlbumClickDispatcher
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuTallaTorGradingBinding
import zebra.ZebraClickListener
import tallator.SwitchClickListener

class DrateTecMenuView : BaseDrateTecView<PanelState>() {
    /**
     * Holds the inflated layout. It is null before createView and after attachTo, and other
     * members either check it or force-unwrap it.
     */
    @JvmField var binding: PageEditSecondLevelMenuTallaTorGradingBinding? = null

    /**
     * Removes the inflated root from rootView and drops the binding, so the next createView
     * inflates a new layout. It does nothing if no view exists.
     */
    override fun attachTo(rootView: ViewGroup) {
        binding ?: return
        rootView.removeView(binding!!.root)
        binding = null
    }

    /**
     * Inflates only once. While binding is set, the existing root is returned, so listeners and
     * ruler settings are applied once per inflation.
     */
    override fun createView(parentView: FrameLayout): View {
        if (binding != null) {
            return binding!!.root
        }

        binding = PageEditSecondLevelMenuTallaTorGradingBinding.inflate(LayoutInflater.from(parentView.context), parentView, true)

        binding!!.rlGlobalBtn.isSelected = true
        // Deferred to the wheel's message queue so that it runs after inflation finishes. Index 3
        // is the global band, which matches the global button selected just above.
        binding!!.hsvView.post {
            binding!!.hsvView.setCurPos((page as DrateTecPanel).colorPoints[3])
        }

        binding!!.ruleLuminance.setLongLineScaleInterval(10)
        binding!!.ruleLuminance.setLongLineHeight(ScreenUtil.dpToPx(9f))
        binding!!.ruleLuminance.setScaleColor(Color.parseColor("#555555"))
        binding!!.ruleLuminance.setDrawStartPoint(true)
        // Each ruler spans 0 to 100, matching the bean's 0–1 fractions multiplied by 100 in
        // handleEvent. Luminance and blend start at 50, and balance starts at 25.
        binding!!.ruleLuminance.setRange(0, 100, 5f, LumRulerListener(this@DrateTecMenuView))
        binding!!.ruleLuminance.setStartPointValue(50)

        binding!!.ruleBlend.setLongLineScaleInterval(10)
        binding!!.ruleBlend.setLongLineHeight(ScreenUtil.dpToPx(9f))
        binding!!.ruleBlend.setScaleColor(Color.parseColor("#555555"))
        binding!!.ruleBlend.setDrawStartPoint(true)
        binding!!.ruleBlend.setRange(0, 100, 5f, BlendRulerListener(this@DrateTecMenuView))
        binding!!.ruleBlend.setStartPointValue(50)

        binding!!.ruleBalance.setLongLineScaleInterval(10)
        binding!!.ruleBalance.setLongLineHeight(ScreenUtil.dpToPx(9f))
        binding!!.ruleBalance.setScaleColor(Color.parseColor("#555555"))
        binding!!.ruleBalance.setDrawStartPoint(true)
        binding!!.ruleBalance.setRange(0, 100, 5f, BalanceRulerListener(this@DrateTecMenuView))
        binding!!.ruleBalance.setStartPointValue(25)

        // Each click handler is a listener object given this view and a numeric code; what each
        // code means lives in those listener classes.
        binding!!.tvReset.setOnClickListener(DispatchingClickListener(this@DrateTecMenuView, 27))

        binding!!.ivCancel.setOnClickListener(SwitchClickListener(this@DrateTecMenuView, 2))
        binding!!.ivDone.setOnClickListener(ZebraClickListener(this@DrateTecMenuView, 23))

        binding!!.rlGlobalBtn.setOnClickListener(ClickDispatcher(this@DrateTecMenuView, 21))
        binding!!.rlShadowsBtn.setOnClickListener(ViewClickListener(this@DrateTecMenuView, 18))
        binding!!.rlMidtonesBtn.setOnClickListener(AlbumClickDispatcher(this@DrateTecMenuView, 24))
        binding!!.rlHighlightsBtn.setOnClickListener(app.watermark.ClickDispatcher(this@DrateTecMenuView, 21))

        //拖动颜色的事件
        binding!!.hsvView.setColorPickListener(HsvCircleListener(this@DrateTecMenuView))

        return binding!!.root
    }

    /**
     * Pushes panel state into the views: the reset label, the ruler values, the wheel marker and
     * the hidden vip icon. The cast runs before the binding check and throws if currentState is
     * not a DrateTecPanel.
     */
    override fun handleEvent(channelModel: Event, currentState: PanelState) {
        currentState as DrateTecPanel
        binding ?: return

        //重置按钮的状态
        val resetPanel = page as DrateTecPanel?
        if (resetPanel != null) {
            val context = binding!!.root.context
            val anoModel = ColorEditBean()
            // A fresh ColorEditBean serves as the untouched baseline. If the bean equals it, the
            // button reads cancel with no background. Any difference shows reset on the shape_r22
            // drawable.
            if (resetPanel.colorBean.isTheSameAsAno(anoModel)) {
                binding!!.tvReset.background = null
                binding!!.tvReset.text = context.getString(R.string.cancel)
            } else {
                binding!!.tvReset.setBackgroundResource(R.drawable.shape_r22_0271ff)
                binding!!.tvReset.text = context.getString(R.string.reset)
            }
        }

        //窗口数值拖动条的同步
        (page as DrateTecPanel?)?.apply {
            val nowColorModel = colorBean
            // Fractions become whole ruler values by truncation. For example, a blend of 0.257
            // gives 25.7, so the ruler and label show 25.
            binding!!.ruleBlend.setValue((nowColorModel.blend * 100f).toInt())
            binding!!.tvBlendValue.text = (nowColorModel.blend * 100f).toInt().toString()

            binding!!.ruleBalance.setValue((nowColorModel.balance * 100f).toInt())
            binding!!.tvBalanceValue.text = (nowColorModel.balance * 100f).toInt().toString()

            // The luminance ruler shows the field of the active band. A lumMode outside 0 to 3
            // leaves both the ruler and its label unchanged.
            if (lumMode == 3) {
                binding!!.ruleLuminance.setValue((nowColorModel.globalLum * 100).toInt())
                binding!!.tvLuminanceValue.text = (nowColorModel.globalLum * 100).toInt().toString()
            } else if (lumMode == 0) {
                binding!!.ruleLuminance.setValue((nowColorModel.shadowLum * 100).toInt())
                binding!!.tvLuminanceValue.text = (nowColorModel.shadowLum * 100).toInt().toString()
            } else if (lumMode == 1) {
                binding!!.ruleLuminance.setValue((nowColorModel.middleLum * 100).toInt())
                binding!!.tvLuminanceValue.text = (nowColorModel.middleLum * 100).toInt().toString()
            } else if (lumMode == 2) {
                binding!!.ruleLuminance.setValue((nowColorModel.highlightLum * 100).toInt())
                binding!!.tvLuminanceValue.text = (nowColorModel.highlightLum * 100).toInt().toString()
            }
        }

        //取色的位置显示
        (page as DrateTecPanel?)?.apply {
            // colorPoints is initialised before it is indexed. A null point for the current band
            // leaves the wheel marker where it was.
            initColorPoints()
            val curPoint = colorPoints[lumMode]
            if (curPoint != null) {
                binding!!.hsvView.setCurPos(curPoint)
            }
        }

        // The vip icon is always hidden here; the visibility check only skips a redundant set.
        val ivVipIcon = binding!!.ivVipIcon
        if (ivVipIcon.visibility != View.GONE) {
            ivVipIcon.visibility = View.GONE
        }
    }

    /**
     * 取色改变了，改变颜色分级实体值，并且更新取色气泡
     * */
    fun onColorPicked(color: Int, point: PointF) {
        // Returns quietly when the page is not a DrateTecPanel. Otherwise binding must exist,
        // because updateBubblePosition force-unwraps it.
        val drateTecPanel = page as DrateTecPanel? ?: return
        drateTecPanel.apply {

            //显示buddle容器，改变颜色和位置
            updateBubblePosition(color, point)

            //arr代表实际值，0-1
            val arr = floatArrayOf(
                ((color and 0xFF0000) shr 16) / 255f,
                ((color and 0xFF00) shr 8) / 255f,
                (color and 0xFF) / 255f
            )

            // The alpha byte is masked out. The bean stores three channels per band in order, so
            // band n uses indices n*3 to n*3+2. With lumMode 3 those are indices 9–11, so
            // drateTecValue needs at least 12 entries. Example: 0xFF8040 in midtones (lumMode 1)
            // writes 1.0, about 0.502 and about 0.251 to indices 3, 4 and 5.
            val curModel = colorBean
            curModel.drateTecValue[lumMode * 3] = arr[0]
            curModel.drateTecValue[lumMode * 3 + 1] = arr[1]
            curModel.drateTecValue[lumMode * 3 + 2] = arr[2]
        }
    }

    /**
     * Shows the bubble in the picked colour over the picked point. Horizontally it is centred on
     * the wheel's x plus point.x. Vertically its bottom edge sits 15dp above half the wheel's
     * height plus point.y. It uses the bubble's current width and height, which are 0 before its
     * first layout.
     */
    fun updateBubblePosition(color: Int, point: PointF) {
        binding!!.flBubbleContainer.x =
            binding!!.hsvView.x + point.x - binding!!.flBubbleContainer.width / 2f
        binding!!.flBubbleContainer.y =
            binding!!.hsvView.height / 2f + point.y - ScreenUtil.dpToPx(15f) - binding!!.flBubbleContainer.height

        binding!!.bubbleView.setColor(color)
        binding!!.flBubbleContainer.visibility = View.VISIBLE
    }

    companion object {
        @JvmStatic
        fun onCategoryButtonClick(menuView: DrateTecMenuView, view: View) {
            val drateTecPanel = menuView.page as DrateTecPanel? ?: return
            menuView.binding!!.apply {
                rlGlobalBtn.isSelected = false
                rlShadowsBtn.isSelected = false
                rlMidtonesBtn.isSelected = false
                rlHighlightsBtn.isSelected = false
                when (view) {
                    rlGlobalBtn -> {
                        rlGlobalBtn.isSelected = true
                        drateTecPanel.lumMode = 3
                        PanelState.refreshPreview()
                    }
                    rlShadowsBtn -> {
                        rlShadowsBtn.isSelected = true
                        drateTecPanel.lumMode = 0
                        PanelState.refreshPreview()
                    }
                    rlMidtonesBtn -> {
                        rlMidtonesBtn.isSelected = true
                        drateTecPanel.lumMode = 1
                        PanelState.refreshPreview()
                    }
                    rlHighlightsBtn -> {
                        rlHighlightsBtn.isSelected = true
                        drateTecPanel.lumMode = 2
                        PanelState.refreshPreview()
                    }
                    else -> {}
                }

                hsvView.setCurPos(drateTecPanel.colorPoints[drateTecPanel.lumMode])
            }
        }
    }

    /**
     * Stops the rulers' scroll motion only. The binding is kept; removing the view is left to
     * attachTo.
     */
    override fun release() {
        if (binding == null) {
            return
        }
        binding!!.ruleLuminance.stopScrolling()
        binding!!.ruleBlend.stopScrolling()
        binding!!.ruleBalance.stopScrolling()
    }
}
