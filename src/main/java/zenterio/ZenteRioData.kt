/*
 * Extends GuideState with a held CameraPageModules value and a fixed two-item list of page
 * resource pairs.
 */
package zenterio

import app.page.guide.GuideState
import app.camera.state.CameraPageModules

class ZenteRioData(val zenteRioViewServiceState: CameraPageModules) : GuideState() {
    val pages: List<GuideState.PageItem> = listOf(
        GuideState.PageItem(2131232527, 2131888905),
        GuideState.PageItem(2131232529, 2131888907)
    )
}
