package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * A row of the DSLR lens list under the name its adapter and diff callback use.
 */
typealias LensItem = DSLRLensItem
