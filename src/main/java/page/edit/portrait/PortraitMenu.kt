/*
 * Page tool behind the portrait face menu: it holds the parameter list and the selected id, and
 * turns a tapped id into an action. Construction registers an event listener with EventCenter.
 * showToast handles the makeup-brush id directly. For other ids it runs the apply action at once
 * when faces are counted, or first starts background detection behind a loading indicator.
 * getCurrentState supplies item spacing, and onShown shows a one-time disclaimer.
 */
package page.edit.portrait

import analytics2.Analytics
import android.text.TextUtils
import app.context.ScreenUtil
import app.context.ThreadUtil
import util.CommonUtils
import app.dispatch7.RunnableDispatcher
import app.editor.ListResultHandler
import app.editor.EditPageHost
import app.editor.EditStateSupplier
import app.event.EventCenter
import app.page.panel.BasePageContextWrapper
import app.toast.ToastUtils
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.portrait.bean.PortraitParamsListItemInfo
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import pagetool.PageToolBase

class PortraitMenu(private val pageContext: BaseEditPageContext) : PageToolBase(BasePageContextWrapper(pageContext, 2), EditStateSupplier(pageContext, 1)), EditPageHost {
    override fun getPageContext(): BaseEditPageContext {
        return pageContext
    }

    @JvmField val paramsList = arrayListOf<PortraitParamsListItemInfo>()
    var selectedParamsId: String? = null

    init {
        EventCenter.instance.addListener(ListResultHandler(this, 1))
    }

    /**
     * Returns spacing in pixels. With more than five items it is a fixed 20dp. Otherwise it is the
     * width left after a 10dp margin on each side and 48dp per item, split into count + 1 gaps
     * with integer division. Example at 3px per dp on a 1080px screen with 5 items: (1080 − 60 −
     * 720) / 6 = 50.
     */
    override fun getCurrentState(): Int {
        val buttonCount = paramsList.size
        if (buttonCount > 5) {
            return ScreenUtil.dpToPx(20f)
        }
        val internalSpace =
            (ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(10f) * 2 - ScreenUtil.dpToPx(48f) * buttonCount) / (buttonCount + 1)
        return internalSpace
    }

    override fun show2() {
        super<PageToolBase>.show2()
    }

    override fun showToast(paramsId: String?) {
        if (paramsId == null) {
            return
        }
        // The makeup brush id opens its pen panel instead of running the apply action. It also
        // logs the click and stores a per-id clicked flag under the prefix key.
        if (TextUtils.equals(paramsId, "makeup Brush")) {
            val makeupPenPanel = pageContext.serviceManager.makeupPenPanel
            if (!makeupPenPanel.visible) {
                makeupPenPanel.show2()
            }
            Analytics.onEvent("编辑页_美颜_美妆笔_点击")
            SpHelper.putValue(true, SP_KEY_HAS_CLICK_PORTRAIT_TAB_PREFIX + paramsId)
            return
        }
        // When no faces are counted, a finished detection leads to a no-people toast. Otherwise
        // detection runs on a background thread named VNNDetect and is handed the pending action.
        // A non-zero face count runs the action straight away.
        val applyAction = RunnableDispatcher(19, this, paramsId)
        val tuneBeautyModel = pageContext.renderModel.tuneModel.tuneBeautyModel
        if (tuneBeautyModel.faceCount == 0) {
            if (tuneBeautyModel.hasDetected) {
                ToastUtils.show(R.string.doesnt_contain_people_tip)
            } else {
                // 检测人脸
                pageContext.layerManager.loadingToggle.show()
                val bitmapLoadTask =
                    BitmapLoadTask(this, tuneBeautyModel, applyAction)
                ThreadUtil.runInBackground(bitmapLoadTask, "VNNDetect")
            }
        } else {
            applyAction.run()
        }
    }

    override fun onShown() {
        // The flag is written before the toast, so the disclaimer shows at most once for as long
        // as the stored preference lasts.
        if (!SpHelper.preferences.getBoolean(SP_KEY_HAS_SHOW_PORTRAIT_DISCLAIMER_TOAST, false)) {
            SpHelper.putValue(true, SP_KEY_HAS_SHOW_PORTRAIT_DISCLAIMER_TOAST)
            ToastUtils.showShort(CommonUtils.appContext.getString(R.string.beautify_disclaimers))
        }
    }

    override fun onReset() {

    }

    /**
     * Linear scan by id that returns -1 when nothing matches. TextUtils.equals treats two nulls as
     * equal, so a null selection matches an item whose paramsId is null.
     */
    fun findSelectedIndex(): Int {
        for (i in paramsList.indices) {
            if (TextUtils.equals(paramsList[i].paramsId, selectedParamsId)) {
                return i
            }
        }
        return -1
    }

    companion object {
        private const val SP_KEY_HAS_SHOW_PORTRAIT_DISCLAIMER_TOAST = "SP_KEY_HAS_SHOW_PORTRAIT_DISCLAIMER_TOAST"
        const val SP_KEY_HAS_CLICK_PORTRAIT_TAB_PREFIX = "SP_KEY_HAS_CLICK_PORTRAIT_TAB_PREFIX_"
    }
}
