package com.weltetec.depthEditor.app.page.camera.mvi.dslr

/**
 * Download bookkeeping of the DSLR cameras' resources, by camera id: the cameras whose
 * download is running, and whether each finished one is ready.
 */
object DslrDownloadCache {
    val downloadingIds = HashSet<Int>()
    val readyStates = HashMap<Int, Boolean>()
}
