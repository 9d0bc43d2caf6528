/*
 * Being sealed, a when over PersonalMode can be exhaustive; IntroductionAction carries no data,
 * and the other two carry the button's flags.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

/** Intents of the personal-mode button. */
sealed class PersonalMode {
    object IntroductionAction : PersonalMode()
    data class BtnSelectedAction(val isBtnSelected: Boolean) : PersonalMode()
    data class HintAction(
        val showBtnWorld: Boolean,
        val showBtnPerson: Boolean,
        val isBtnSelected: Boolean,
    ) : PersonalMode()
}
