/*
 * Records whether the ultra-HD and portrait-HD modes were used; copy builds a fresh model through
 * copyValueFrom, so both share one field-by-field rule, and the model is default only when neither
 * mode was used.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune

class TuneRenvoVoModel(
    var ultraHDModeUsed: Boolean = false,
    var portraitHDModeUsed: Boolean = false
) {
    fun copy(): TuneRenvoVoModel {
        return TuneRenvoVoModel().also {
            it.copyValueFrom(this)
        }
    }

    fun isDefaultValue(): Boolean {
        return !ultraHDModeUsed && !portraitHDModeUsed
    }

    /**
     * A null source leaves this model unchanged, while isTheSameAsAno treats null as different.
     */
    fun copyValueFrom(ano: TuneRenvoVoModel?) {
        if (ano == null) {
            return
        }
        ultraHDModeUsed = ano.ultraHDModeUsed
        portraitHDModeUsed = ano.portraitHDModeUsed
    }

    fun isTheSameAsAno(ano: TuneRenvoVoModel?): Boolean {
        if (ano == null) {
            return false
        }
        return ultraHDModeUsed == ano.ultraHDModeUsed && portraitHDModeUsed == ano.portraitHDModeUsed
    }
}
