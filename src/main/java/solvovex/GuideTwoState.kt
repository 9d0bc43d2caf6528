/*
 * Visibility flag that GuideTwoOverlay.updateView reads to add or remove its view.
 */
package solvovex

import com.weltetec.depthEditor.app.page.BasePageContext

class GuideTwoState(val pageContext: BasePageContext<*>) {
    
    var visible = false
}
