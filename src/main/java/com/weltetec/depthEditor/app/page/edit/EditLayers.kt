package com.weltetec.depthEditor.app.page.edit

/** The edit page's drawing layers (the project settings reset clears the mask layer). */
class EditLayers {
    @JvmField val valvoVelLayer: ValvoVelLayer = ValvoVelLayer()

    class ValvoVelLayer {
        fun clear() {
            // Nothing in the program shows what the mask layer holds to clear.
        }
    }
}
