package com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu

/** The portrait sub-mode the DSLR bottom bar's portrait button picks; only the front video album one is named. */
enum class PortraitMode { FRONT_VIDEO_PHOTO_ALBUM }
