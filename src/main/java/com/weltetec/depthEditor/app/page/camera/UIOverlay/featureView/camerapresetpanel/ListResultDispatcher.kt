/*
 * Hands one asynchronous list result to a target object picked by caseId. Each branch casts target
 * to a concrete type, swaps that object's list or page data for result and, in most branches, then
 * refreshes it or posts an event. The casts run inside onResult, so a target that does not match
 * its caseId, or a null target, fails only when the result arrives.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel

import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.model.BraviNorGroupBean
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback
import app.edit.lens.Starburst1Preset
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop.FilterShopListModel
import app.branonia.BranoNiaSession
import guide2.GuideState

/**
 * caseId must match the runtime type of target; any value other than 0 to 3 falls to the
 * GuideState branch.
 */
class ListResultDispatcher(val target: Any?, val caseId: Int) : ResultCallback<Any?> {
    override fun onResult(result: Any?) {
        when (caseId){
            0 -> target.let {
                it as BraviNorPanelController
                it.presetList.clear()
                // Only the first group's items are used. An empty result list or a null
                // presetItems leaves the list empty.
                (result as List<BraviNorGroupBean>).firstOrNull()?.presetItems?.let { items -> it.presetList.addAll(items) }
                it.refresh()
            }
            1 -> target.let {
                it as Starburst1Preset
                // The target's own paramTabs are passed back in unchanged; only the list argument
                // is new.
                it.setParamTabs(it.paramTabs, result as List<Nothing>?)
            }
            2 -> target.let {
                it as FilterShopListModel
                val filterBeans = result as List<Nothing>?
                it.filterBeans.clear()
                if (filterBeans != null) {
                    it.filterBeans.addAll(filterBeans)
                }
                // This branch is otherwise the same as ListResultHandler case 8, except that it
                // sets sourceType to 1 instead of 0.
                it.sourceType = 1
                it.pageContext.dispatchEvent(Event.EventPresets.SCALE)
            }

            3 -> target.let {
                it as BranoNiaSession
                // pendingCount is reset before frameList is refilled, and postPageEvent runs only
                // after both steps. A null result fails the non-null cast on the next lines after
                // frameList has already been cleared.
                it.pendingCount = 0
                it.frameList.clear()
                it.frameList.addAll(result as List<Nothing>)
                it.postPageEvent()
            }
            else -> target.let{
                (it as GuideState).pages = result as List<Nothing>?
            }
        }
    }
}
