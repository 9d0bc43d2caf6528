package com.weltetec.depthEditor.app.page.album.depthanalysisloading

/*
 * Other names that callers give DepthAnalysisLoadingClickListener; their actions are its branches
 * (the AWB panel 8, the sound effect panel 9, the album preview 22).
 */
typealias DepthAnalysisClickListener = DepthAnalysisLoadingClickListener
typealias LoadingClickListener = DepthAnalysisLoadingClickListener
