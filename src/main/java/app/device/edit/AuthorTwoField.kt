/*
 * Binds an editable name to authorName2 of the page's frame model, reading "" when there is none.
 */
package app.device.edit

import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.BasePageContext

class AuthorTwoField(pageContext: BasePageContext<*>) : FrameNameField(pageContext) {
    public override fun getHintResId(): Int = R.string.camera_frame_author_name_hint

    public override var value: String
        get() = getFrameModel()?.frameNameModel?.authorName2 ?: ""
        set(s) {
            getFrameModel()?.frameNameModel?.authorName2 = s
        }

    /**
     * Copies the stored name into cachedValue, which stays null without a frame model.
     */
    fun syncCache() {
        cachedValue = getFrameModel()?.frameNameModel?.authorName2
    }
}
