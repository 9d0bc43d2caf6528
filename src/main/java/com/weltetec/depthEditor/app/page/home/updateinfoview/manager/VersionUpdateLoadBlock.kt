package com.weltetec.depthEditor.app.page.home.updateinfoview.manager

import com.weltetec.depthEditor.app.page.home.updateinfoview.bean.VersionUpdateInfo
import kotlinx.coroutines.CoroutineScope
import pool.Consumer

/** Loads the version update list through VersionUpdateInfoLoader, then hands it to the consumer. */
internal class VersionUpdateLoadBlock(
    private val consumer: Consumer<ArrayList<VersionUpdateInfo>>?,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        VersionUpdateInfoLoader(consumer).load()
    }
}
