package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.changeShootModeView

/** One shooting mode of the mode picker: its id, the name on its tab and the tip shown for it. */
class ShootMode(@JvmField val id: String, @JvmField val modeName: String, @JvmField val modeTip: String)
