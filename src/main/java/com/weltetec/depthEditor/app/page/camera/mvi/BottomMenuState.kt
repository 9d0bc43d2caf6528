package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Camera view state; its reducers copy it with new field values.
 */
data class BottomMenuState(
    val panelExpanded: Boolean = false,
    val isStabilizeChecked: Boolean = false,
    val showAbSplitInnerBlurReminderState: Boolean = false,
    val topMenuShow: Boolean = false,
    val showColorResourceRv: Boolean = false,
    val showAdLayout: Boolean = false,
    val showGallery: Boolean = false,
    val isExpanded: Boolean = false,
    val isSubMenuShown: Boolean = false,
    val isTipShown: Boolean = false,
    val extraFlag: Boolean = false,
    val menuType: Int = 0,
    val emitIsChangePipButtonEnable_boolean: Boolean = false,
    val bottomItemListShow: Boolean = false,
    val bottomMenuEnabled: Boolean = false,
    val showFocusTip: Boolean = false,
    val showFLabBottomEditPanel: Boolean = false,
    val requestType: Int = 0,
    val peopleAdjustViewState: Boolean = false,
    val isShowSticker: Boolean = false,
    val menuIndex: Int = 0,
    val isShowAd: Boolean = false,
    val expanded: Boolean = false,
    val selectedMenu: Int = 0,
    val show: Boolean = false,
    val shootMode: Int = 0,
    val selectedIndex: Int = 0,
    val mode: Int = 0,
    val colorCurve: Boolean = false,
)
