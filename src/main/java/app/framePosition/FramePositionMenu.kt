/*
 * Shows a three-button row for a frame's position and writes the chosen value into the frame
 * model. updateView builds the row lazily and tears it down while state.changed is false. A click
 * on a button whose value differs from the stored one changes the value inside a task, then sends
 * a page event.
 */
package app.framePosition

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuFramePositionEditViewBinding
import pageedit.BaseEditPage

class FramePositionMenu {


    var binding: PageEditSecondLevelMenuFramePositionEditViewBinding? = null

    /**
     * Must be assigned before updateView or a click, because lateinit throws otherwise.
     */
    lateinit var state: FramePositionState

    fun updateView(event: Event?, container: FrameLayout) {
        // Removing the view and nulling binding makes the next changed call inflate the row and
        // wire the buttons anew.
        if (!state.changed) {
            binding?.let { container.removeView(it.root) }
            binding = null
            return
        }
        if (binding == null) {
            // attachToParent is true, so the row is added to container here.
            binding = PageEditSecondLevelMenuFramePositionEditViewBinding.inflate(
                LayoutInflater.from(container.context),
                container,
                true
            )
            binding!!.vLeft.setOnClickListener { onViewClicked(it) }
            binding!!.vCenter.setOnClickListener { onViewClicked(it) }
            binding!!.vRight.setOnClickListener { onViewClicked(it) }
        }
        binding?.let {
            // Left, center and right map to position 1, 0 and 2; a missing value selects none of
            // them.
            it.vLeft.isSelected = (state.frameModel.getValue("position") as Int?) == 1
            it.vCenter.isSelected = (state.frameModel.getValue("position") as Int?) == 0
            it.vRight.isSelected = (state.frameModel.getValue("position") as Int?) == 2
        }
    }


    fun onViewClicked(v: View) {
        binding?.let {
            when (v) {
                it.vLeft -> {
                    // A null position differs from every choice, so any click sets it.
                    // sendPageEvent is reached only when setValue does not throw.
                    if ((state.frameModel.getValue("position") as Int?) != 1) {
                        state.startTask(2131888818)
                        try {
                            state.frameModel.setValue("position", 1)
                        } finally {
                            // cancelTask runs even if setValue throws, so startTask and cancelTask
                            // stay paired.
                            state.cancelTask()
                        }
                        BaseEditPage.sendPageEvent()
                    }
                }
                it.vCenter -> {
                    if ((state.frameModel.getValue("position") as Int?) != 0) {
                        state.startTask(2131888818)
                        try {
                            state.frameModel.setValue("position", 0)
                        } finally {
                            state.cancelTask()
                        }
                        BaseEditPage.sendPageEvent()
                    }
                }
                it.vRight -> {
                    if ((state.frameModel.getValue("position") as Int?) != 2) {
                        state.startTask(2131888818)
                        try {
                            state.frameModel.setValue("position", 2)
                        } finally {
                            state.cancelTask()
                        }
                        BaseEditPage.sendPageEvent()
                    }
                }
            }
        }
    }
}
