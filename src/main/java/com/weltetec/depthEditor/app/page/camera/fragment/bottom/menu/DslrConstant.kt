package com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu

/**
 * The DSLR page's constants that DslrBottomAreaFragment names. The fade-out takes the app's page
 * fade-out length (the 250 ms alpha animation of res/anim/dismiss.xml).
 */
object DslrConstant {
    object Animation {
        const val EDIT_ACTIVITY_FADE_OUT_DURATION = 250L
    }
}
