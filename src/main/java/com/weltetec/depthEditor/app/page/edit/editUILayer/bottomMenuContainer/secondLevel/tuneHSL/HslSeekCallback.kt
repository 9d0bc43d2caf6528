/*
 * Connects a GradientSeekBar's drag to hue edits on the HslTuneMenu's TuneHslPage, and does
 * nothing when the panel's page is not one. onSeekStart opens an edit, onSeeking applies and
 * previews each value, and onSeekEnd applies the last value and saves it through applyPendingEdit.
 * beginEdit and applyPendingEdit therefore bracket one drag.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL

import com.weltetec.depthEditor.app.page.Event
import app.page.panel.PanelState

class HslSeekCallback(val panel: HslTuneMenu) : GradientSeekBarCallback {
        override fun onSeeking(progress: Int) {
            val page = panel.page as TuneHslPage? ?: return
            val value = progress.toFloat()
            page.applyHue(value)
            //刷新画面
            PanelState.refreshPreview()
            page.notifyHslChanged(15)
            //重置遮罩显示
            page.resetRegionMask()

            // Shows progress mapped from 0..100 to -100..100: 75 gives 75/100*200 - 100 = 50.
            val hueValue = ((value / 100f * 200 - 100).toInt()).toString()
            panel.binding?.tvHProgress?.text = hueValue
        }


        override fun onSeekStart() {
            val page = panel.page as TuneHslPage? ?: return
            page.pageContext.serviceManager.overlayModule.hide()

            //刷新画面
            PanelState.refreshPreview()

            // Needs a selected colour tab; its paramKey picks the id passed to beginEdit, with a
            // fallback id for "pick_color" and any other key.
            val configModel = page.selectedColorModel!!
            val messageId = when (configModel.paramKey) {
                "HSL Red" -> 2131888790
                "HSL Orange" -> 2131888784
                "HSL Yellow" -> 2131888794
                "HSL Green" -> 2131888778
                "HSL Cyan" -> 2131888775
                "HSL Blue" -> 2131888772
                "HSL Purple" -> 2131888787
                "HSL Magenta" -> 2131888781
                else -> 2131888639
            }

            page.beginEdit(messageId)
        }

        override fun onSeekEnd(progress: Int) {
            val page = panel.page as TuneHslPage? ?: return
            page.applyHue(progress.toFloat())
            //刷新画面
            PanelState.refreshPreview()
            //保存
            page.applyPendingEdit()
            // The undo/redo buttons (the canvas tool buttons) update on the page's next event.
            page.pageContext.dispatchEvent(Event.EventPresets.SCALE)
        }
    }
