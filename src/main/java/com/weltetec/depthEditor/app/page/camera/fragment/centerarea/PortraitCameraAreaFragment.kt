package com.weltetec.depthEditor.app.page.camera.fragment.centerarea

/**
 * The portrait camera page's center area, the name NewCameraActivity and the page's handlers use
 * for CenterAreaFragment (it binds FragmentPortraitCameraAreaBinding and the portrait view model).
 */
typealias PortraitCameraAreaFragment = CenterAreaFragment
