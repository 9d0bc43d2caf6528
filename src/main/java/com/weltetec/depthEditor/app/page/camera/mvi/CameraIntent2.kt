/*
 * Lists the user actions the camera screen sends in as one sealed type, so a handler's when can
 * cover every case. Objects are actions with no payload, while data classes carry the ids, items
 * or list needed to act on them.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.model.BraviNorListBean2
import com.weltetec.depthEditor.app.page.camera.model.CameraRecipeBean

sealed interface CameraIntent2 {

    object ClickCloseAction : CameraIntent2

    object ClickFlashAction : CameraIntent2

    object ClickSettingsAction : CameraIntent2

    object ClickSwitchCameraAction : CameraIntent2

    object ClickHelpAction : CameraIntent2

    object ClickRecordAction : CameraIntent2

    data class ClickGroupItemAction(val groupId: String) : CameraIntent2

    /**
     * groupId is sent along with the item, so the group stays known together with the chosen
     * preset.
     */
    data class ClickPresetItemAction(val item: BraviNorListBean2, val groupId: String) : CameraIntent2

    data class ClickRecipeItemAction(val item: CameraRecipeBean) : CameraIntent2

    data class ClickRecipeDeleteIconAction(val recipeId: Int) : CameraIntent2

    /**
     * data is nullable, so handlers must cope with an action that carries no item.
     */
    data class ClickCustomPresetItemAction(val index: Int, val data: BraviNorListBean2?) : CameraIntent2

    data class ChangePresetPanelVisibilityAction(val isVisible: Boolean, val groupId: String) : CameraIntent2

    data class ShowPresetListAction(val list: ArrayList<BraviNorListBean2>, val index: Int) : CameraIntent2

    object ClickExitFilterPreviewAction : CameraIntent2

    object CompleteShootModeGuideAction : CameraIntent2

    object CompleteShootGuideAction : CameraIntent2

    object CompleteLiveModeGuideAction : CameraIntent2
}
