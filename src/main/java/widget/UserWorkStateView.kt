package widget

import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.Event
import geometry.GeometryHolder

/**
 * The result page's user-work view. Its state (the page's user-work holder) holds no works and no
 * shown flag that anything in the app sets, so the view stays hidden: update adds nothing to the
 * container.
 */
class UserWorkStateView {
    var state: GeometryHolder? = null

    fun update(event: Event, container: ViewGroup) {
    }
}
