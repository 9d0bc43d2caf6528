package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * The DSLR page's shared state under the name its reducers use.
 */
typealias DslrSharedViewState = DSLRSharedViewState
