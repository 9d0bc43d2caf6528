/*
 * Forwards gestures from one filter introduce item to the page's view model. A swipe sends a fixed
 * action, and a picture tap sends a preview action with the tapped position and the item's picture
 * paths.
 */
package app.lanlarex

import app.lens2.IntroduceView
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction2
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.baseIntroduceView.IntroduceViewBean
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterIntroduceView.bean.FilterIntroduceBean
import java.util.ArrayList

class FilterIntroduceListener(@JvmField val viewOwner: FilterIntroducePage) :
    IntroduceView.IntroduceListener<FilterIntroduceBean> {
    override fun onItemSwiped(introduceViewBean: FilterIntroduceBean?) {
        val bean = introduceViewBean
        viewOwner.viewModel.handleAction(CameraAction2.FilterIntroduceSwiped)
    }

    override fun onPictureSelected(position: Int, bean: IntroduceViewBean?) {
        // The cast throws if bean is another IntroduceViewBean type, and a null bean sends
        // nothing.
        val introduceBean = bean as FilterIntroduceBean?
        if (null != introduceBean) {
            viewOwner.viewModel.handleAction(CameraAction2.ShowFilterImagePreviewAction(position, ArrayList(introduceBean.pictureRelPathList)))
        }
    }
}
