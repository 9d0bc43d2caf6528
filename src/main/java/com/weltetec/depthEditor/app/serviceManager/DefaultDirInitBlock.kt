package com.weltetec.depthEditor.app.serviceManager

import java.io.File
import kotlinx.coroutines.CoroutineScope

/** Creates the default directory, with its parents, when it is absent. */
class DefaultDirInitBlock(completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        File(DefaultDirs.rootPath).mkdirs()
    }
}
