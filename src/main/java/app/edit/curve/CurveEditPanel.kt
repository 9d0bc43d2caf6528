/*
 * Builds the curve-tuning menu and keeps it in step with the CurveEditTab held in page. createView
 * inflates once and caches the binding; attachTo removes the view and clears that cache.
 * handleClick matches the clicked view against the binding's controls and calls the matching
 * action on the tab or this panel. handleEvent repaints the region tabs, the per-channel change
 * dots, the selected channel and the reset button from the tab's curve points. Color types 0, 1, 2
 * and 3 map to the RGB, red, green and blue rows.
 */
package app.edit.curve

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.depth.mibetro.ClickDispatcher as ClickCallback
import app.depth.mibetro.ViewActionClickListener
import app.listeners3.ClickDispatcher as ClickRelay
import app.watermark.ClickDispatcher as EventClickListener
import app.clicklistener.ClickDispatcher as ClickHandler
import app.mode.BaseDrateTecView
import app.page.panel.PanelState
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.newYearPromotion.NewYearClickListener
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.AlbumPreviewActionListener
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.AlbumPreviewClickListener
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.AlbumPreviewItemClickListener
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.PurchaseViewActionListener
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.PurchaseViewClickListener
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuTuneCurveBinding

/**
 * Owns the curve menu view and forwards its clicks to the CurveEditTab held in page.
 */
class CurveEditPanel : BaseDrateTecView<PanelState>() {

    /**
     * Non-null from createView until attachTo. resetColorSelection and selectColorType dereference
     * it with !!.
     */
    var binding: PageEditSecondLevelMenuTuneCurveBinding? = null

    companion object {
        /**
         * Views are compared by identity against the binding's controls. A view that matches none
         * falls to the empty else branch and does nothing.
         */
        public fun handleClick(
            panel: CurveEditPanel,
            view: View
        ) {
            // Does nothing unless page is a CurveEditTab. The binding!! requires createView to
            // have run, which holds because clicks come only from views in that binding.
            val curveEditTab = panel.page as CurveEditTab? ?: return
            val binding = panel.binding!!

            when (view) {
                binding.tvReset -> {
                    // applyPendingEdit in finally closes the edit opened by beginEdit, even if a
                    // reset or refresh throws.
                    try {
                        curveEditTab.beginEdit(2131888755)
                        val curvePoints = curveEditTab.getCurvePoints()

                        // Only the active channel's curve is reset. For example, color type 2
                        // resets green and leaves RGB, red and blue unchanged. An unknown type
                        // resets nothing but still refreshes.
                        when (curvePoints.getColorType()) {
                            1 -> curvePoints.getRedValue().reset()
                            0 -> curvePoints.getRgbValue().reset()
                            2 -> curvePoints.getGreenValue().reset()
                            3 -> curvePoints.getBlueValue().reset()
                        }

                        PanelState.refreshPreview()
                        curveEditTab.pageContext.layerManager.brushController.dispatchChange()

                    } finally {
                        curveEditTab.applyPendingEdit()
                    }

                    // Reached only when the try block completes normally. It re-checks whether
                    // editing is allowed and shows or dismisses the purchase tip.
                    curveEditTab.applyEditOp(16)
                }
                binding.ivCancel  -> {
                    curveEditTab.commitEdit()
                }
                binding.ivDone  -> {
                    // In CurveEditTab this can open a purchase page instead of committing.
                    curveEditTab.commitRegionOp()
                }
                binding.rlRgb -> {
                    // Channel rows go through selectColorType, which updates both the highlight
                    // and the tab's color type.
                    panel.selectColorType(0)
                }
                binding.rlRed -> {
                    panel.selectColorType(1)
                }
                binding.rlGreen -> {
                    panel.selectColorType(2)
                }
                binding.rlBlue -> {
                    panel.selectColorType(3)
                }
                binding.regionTabLayout.btnTabRegionAll -> {
                    // The region buttons only delegate. Their selected state is repainted later by
                    // handleEvent.
                    curveEditTab.selectAllRegions()
                }
                binding.regionTabLayout.btnTabRegionFront -> {
                    curveEditTab.selectSubjectRegion()
                }
                binding.regionTabLayout.btnTabRegionBack -> {
                    curveEditTab.selectBackRegion()
                }
                binding.regionTabLayout.btnTabRegionSky -> {
                    curveEditTab.selectSkyRegion()
                }
                else -> {

                }
            }
        }
    }

    /**
     * Does nothing before createView. Otherwise it removes the root from vg and clears binding, so
     * the next createView inflates a new view.
     */
    override fun attachTo(vg: ViewGroup) {
        val binding = this.binding ?: return
        vg.removeView(binding.getRoot())
        this.binding = null
    }

    override fun createView(container: FrameLayout): View {
        // Reuses the cached view, so neither inflation nor listener wiring runs twice.
        this.binding?.let {
            return it.getRoot()
        }

        val inflater = LayoutInflater.from(container.getContext())
        // attachToRoot is true, so the menu is added to container here.
        val binding = PageEditSecondLevelMenuTuneCurveBinding.inflate(inflater, container, true)
        this.binding = binding

        // Each listener is built with this panel and an int. They are set once per inflation and
        // survive while the cached binding is reused.
        binding.tvReset.setOnClickListener(PurchaseViewClickListener(this, 23))
        binding.ivCancel.setOnClickListener(ClickHandler(this, 22))
        binding.ivDone.setOnClickListener(AlbumPreviewClickListener(this, 21))
        binding.rlRgb.setOnClickListener(AlbumPreviewItemClickListener(this, 21))
        binding.rlRed.setOnClickListener(ClickCallback(this, 19))
        binding.rlGreen.setOnClickListener(AlbumPreviewActionListener(this, 23))
        binding.rlBlue.setOnClickListener(ViewActionClickListener(this, 16))

        binding.regionTabLayout.btnTabRegionAll.setOnClickListener(ClickRelay(this, 25))
        binding.regionTabLayout.btnTabRegionFront.setOnClickListener(PurchaseViewActionListener(this, 23))
        binding.regionTabLayout.btnTabRegionBack.setOnClickListener(NewYearClickListener(this, 29))
        binding.regionTabLayout.btnTabRegionSky.setOnClickListener(EventClickListener(this, 18))

        return binding.getRoot()
    }

    /**
     * state is cast to CurveEditTab without a check. Curve points come from state, while the
     * region tabs come from page. Returns early when no view exists.
     */
    override fun handleEvent(event: Event, state: PanelState) {
        val curveState = state as CurveEditTab
        val binding = this.binding ?: return

        val tab = page as CurveEditTab?

        if (tab != null) {
            // Region tabs show only when canShowGuide is true, and each tab's selection follows
            // the tab's region predicates. If page is not a CurveEditTab, the tab row keeps its
            // previous visibility.
            if (tab.canShowGuide()) {
                binding.regionTabLayout.getRoot().setVisibility(android.view.View.VISIBLE)
                binding.regionTabLayout.btnTabRegionAll.setSelected(tab.isRegionNone())
                binding.regionTabLayout.btnTabRegionFront.setSelected(tab.isRegionSubject())
                binding.regionTabLayout.btnTabRegionBack.setSelected(tab.isRegionBack())
                binding.regionTabLayout.btnTabRegionSky.setSelected(tab.isRegionSky())
            } else {
                binding.regionTabLayout.getRoot().setVisibility(android.view.View.GONE)
            }
        }

        val curvePoints = curveState.getCurvePoints()

        // Each channel's dot is VISIBLE when its curve differs from the default. Otherwise it is
        // INVISIBLE, which keeps its layout space.
        if (!curvePoints.getRgbValue().isDefaultValue()) {
            binding.vRgbChange.setVisibility(android.view.View.VISIBLE)
        } else {
            binding.vRgbChange.setVisibility(android.view.View.INVISIBLE)
        }

        if (!curvePoints.getRedValue().isDefaultValue()) {
            binding.vRedChange.setVisibility(android.view.View.VISIBLE)
        } else {
            binding.vRedChange.setVisibility(android.view.View.INVISIBLE)
        }

        if (!curvePoints.getGreenValue().isDefaultValue()) {
            binding.vGreenChange.setVisibility(android.view.View.VISIBLE)
        } else {
            binding.vGreenChange.setVisibility(android.view.View.INVISIBLE)
        }

        if (!curvePoints.getBlueValue().isDefaultValue()) {
            binding.vBlueChange.setVisibility(android.view.View.VISIBLE)
        } else {
            binding.vBlueChange.setVisibility(android.view.View.INVISIBLE)
        }

        val colorType = curvePoints.getColorType()
        // Clears all four rows before selecting one. A color type outside 0 to 3 leaves no row
        // selected.
        resetColorSelection()

        when (colorType) {
            0 -> {
                binding.rlRgb.setSelected(true)
            }
            1 -> {
                binding.rlRed.setSelected(true)
            }
            2 -> {
                binding.rlGreen.setSelected(true)
            }
            3 -> {
                binding.rlBlue.setSelected(true)
            }
        }

        val context = binding.getRoot().context

        // The reset button follows only the active channel. A default curve gets no background and
        // one text; a changed curve gets a background resource and the other text. For example, a
        // modified red curve with RGB active still shows the plain look.
        when (curvePoints.getColorType()) {
            0 -> {
                if (curvePoints.getRgbValue().isDefaultValue()) {
                    binding.tvReset.setBackground(null)
                    binding.tvReset.setText(context.getString(2131889033))
                } else {
                    binding.tvReset.setBackgroundResource(2131233528)
                    binding.tvReset.setText(context.getString(2131889022))
                }
            }
            1 -> {
                if (curvePoints.getRedValue().isDefaultValue()) {
                    binding.tvReset.setBackground(null)
                    binding.tvReset.setText(context.getString(2131889033))
                } else {
                    binding.tvReset.setBackgroundResource(2131233528)
                    binding.tvReset.setText(context.getString(2131889022))
                }
            }
            2 -> {
                if (curvePoints.getGreenValue().isDefaultValue()) {
                    binding.tvReset.setBackground(null)
                    binding.tvReset.setText(context.getString(2131889033))
                } else {
                    binding.tvReset.setBackgroundResource(2131233528)
                    binding.tvReset.setText(context.getString(2131889022))
                }
            }
            3 -> {
                if (curvePoints.getBlueValue().isDefaultValue()) {
                    binding.tvReset.setBackground(null)
                    binding.tvReset.setText(context.getString(2131889033))
                } else {
                    binding.tvReset.setBackgroundResource(2131233528)
                    binding.tvReset.setText(context.getString(2131889022))
                }
            }
        }

        // Visibility 8 is View.GONE, so the icon is set gone on every event unless it already is.
        if (binding.ivVipIcon.getVisibility() != 8) {
            binding.ivVipIcon.setVisibility(android.view.View.GONE)
        }
    }

    /**
     * Requires a created view; the !! throws otherwise.
     */
    fun resetColorSelection() {
        val binding = this.binding!!
        binding.rlRgb.setSelected(false)
        binding.rlRed.setSelected(false)
        binding.rlGreen.setSelected(false)
        binding.rlBlue.setSelected(false)
    }

    /**
     * Does nothing, not even clearing highlights, when page is not a CurveEditTab. Values outside
     * 0 to 3 clear every highlight and leave the tab's color type unchanged. setColorType itself
     * is a no-op when the type is already current.
     */
    fun selectColorType(colorType: Int) {
        val tab = page as CurveEditTab? ?: return
        resetColorSelection()

        val binding = this.binding!!
        when (colorType) {
            0 -> {
                binding.rlRgb.setSelected(true)
                tab.setColorType(0)
            }
            1 -> {
                binding.rlRed.setSelected(true)
                tab.setColorType(1)
            }
            2 -> {
                binding.rlGreen.setSelected(true)
                tab.setColorType(2)
            }
            3 -> {
                binding.rlBlue.setSelected(true)
                tab.setColorType(3)
            }
        }
    }
}
