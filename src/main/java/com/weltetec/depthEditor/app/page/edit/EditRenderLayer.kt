package com.weltetec.depthEditor.app.page.edit

/** The edit page's render layer, whose preview the manual beauty page restores once. */
class EditRenderLayer {
    @JvmField val previewView: PreviewView = PreviewView()

    class PreviewView {
        fun restore() {
            // Nothing in the program shows what the preview restores.
        }
    }
}
