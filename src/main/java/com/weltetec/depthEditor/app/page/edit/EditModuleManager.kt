package com.weltetec.depthEditor.app.page.edit

/** The edit page's modules beside the menu hub (the one-click preset guide reads the popup's state). */
class EditModuleManager {
    @JvmField val popupModule: PopupModule = PopupModule()

    class PopupModule {
        /** Whether a popup shows on the page; nothing in the program shows one here, so it stays false. */
        @JvmField var isShowing: Boolean = false
    }
}
