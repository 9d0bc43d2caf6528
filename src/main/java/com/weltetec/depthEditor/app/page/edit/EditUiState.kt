package com.weltetec.depthEditor.app.page.edit

/** The edit page's UI flags that its runnables set (the scale guide tip, the account view after a restore). */
class EditUiState {
    @JvmField val scaleGuideTip: ScaleGuideTip = ScaleGuideTip()
    @JvmField val loginMenu: LoginMenu = LoginMenu()

    class ScaleGuideTip {
        /** Set once the scale hint is hidden again; nothing in the program reads it back. */
        @JvmField var dismissed: Boolean = false
    }

    class LoginMenu {
        @JvmField val boundView: BoundView = BoundView()

        class BoundView {
            fun show() {
                // Nothing in the program shows what the bound-account view holds.
            }
        }
    }
}
