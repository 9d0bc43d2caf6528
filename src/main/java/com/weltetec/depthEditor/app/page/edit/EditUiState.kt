package com.weltetec.depthEditor.app.page.edit

/** The edit page's UI flags that its runnables set (the scale guide tip, the account view after a restore). */
class EditUiState {
    @JvmField val scaleGuideTip: ScaleGuideTip = ScaleGuideTip()
    @JvmField val loginMenu: LoginMenu = LoginMenu()
    @JvmField val rootMenuClippedState: RootMenuClippedState = RootMenuClippedState()

    class ScaleGuideTip {
        /** Set once the scale hint is hidden again; nothing in the program reads it back. */
        @JvmField var dismissed: Boolean = false
    }

    class RootMenuClippedState {
        /** Whether the bottom root menu is clipped (the op tip then sits 40dp higher); nothing in the program sets it. */
        @JvmField var enabled: Boolean = false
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
