package viewext

import android.view.View

/** Shows the view when visible is true; otherwise hides it and keeps its layout space. */
fun View.setVisibleOrInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}
