/*
 * Shows a toast when a seek is refused, and maps slider values for certain type codes.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.flash

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL.NotAllowSeekCallback
import app.toast.ToastUtils

class HslTipListener : NotAllowSeekCallback {
    override fun showTip() {
        ToastUtils.show(2131889085)
    }

    companion object {
        @JvmStatic
        fun normalizeValue(type: Long, value: Double): Double {
            // Each listed type maps -100..100 onto 0..100, so -100 becomes 0, 0 becomes 50 and 60
            // becomes 80; every other type passes through unchanged at the final return.
            if (type == 0L || type == 1L || type == 5L || type == 8L || type == 9L || type == 11L || type == 42L || type == 43L) return (value + 100) / 2
            if (type == 19L) return (value + 100) / 2
            if (type == 3L || type == 7L || type == 10L) return (value + 100) / 2
            if (type == 2L || type == 18L) return (value + 100) / 2
            if (type == 6L) return (value + 100) / 2
            if (type == 28L || type == 29L) return (value + 100) / 2
            return value
        }
    }
}
