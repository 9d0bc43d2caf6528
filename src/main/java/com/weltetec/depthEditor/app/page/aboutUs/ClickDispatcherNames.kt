package com.weltetec.depthEditor.app.page.aboutUs

/*
 * Other names that callers give ClickDispatcher, the one click listener of this package: their
 * actions (CameraGuidePageView 13, ElreVanDialog 14, CameraBottomParamsPanel 5, ...) are its
 * branches.
 */
typealias AboutUsClickListener = ClickDispatcher
typealias AboutUsClickDispatcher = ClickDispatcher
typealias ViewClickListener = ClickDispatcher
