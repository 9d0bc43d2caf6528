package com.weltetec.depthEditor.app.page.edit

/** The edit page's render layer, whose preview the manual beauty page restores once. */
class EditRenderLayer {
    @JvmField val previewView: PreviewView = PreviewView()

    class PreviewView {
        /** Set when the curve tab opens (its preview differs from the saved one); nothing reads it yet. */
        @JvmField var changed: Boolean = false

        fun restore() {
            // Nothing in the program shows what the preview restores.
        }
    }
}
