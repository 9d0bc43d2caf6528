/*
 * Visibility flag that MaskOverlay.updateView reads to add or remove the mask.
 */
package solvovex

import com.weltetec.depthEditor.app.page.BasePageContext

class MaskState(val pageContext: BasePageContext<*>) {
    
    var visible = false

}
