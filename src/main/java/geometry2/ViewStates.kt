package geometry2

import android.view.View

/**
 * The view-state helpers of GeometryUtils in the extension form their callers use, with the same
 * rules: a view is written only when its state changes, and a disabled view is dimmed to 0.2.
 */

fun View.setVisibleOrGone(visible: Boolean) = showOrHide(visible, View.GONE)

fun View.setVisibleOrInvisible(visible: Boolean) = showOrHide(visible, View.INVISIBLE)

fun View.setVisible(visible: Boolean) = showOrHide(visible, View.GONE)

fun View.setShown(visible: Boolean) = showOrHide(visible, View.GONE)

fun View.updateSelected(selected: Boolean) {
    if (isSelected != selected) {
        isSelected = selected
    }
}

fun View.setViewEnabled(enabled: Boolean) {
    isEnabled = enabled
    alpha = if (enabled) 1f else 0.2f
}

private fun View.showOrHide(visible: Boolean, hidden: Int) {
    val target = if (visible) View.VISIBLE else hidden
    if (visibility != target) {
        visibility = target
    }
}
