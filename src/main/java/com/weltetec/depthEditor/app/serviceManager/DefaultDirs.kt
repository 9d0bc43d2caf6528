package com.weltetec.depthEditor.app.serviceManager

import com.weltetec.depthEditor.app.App
import java.io.File

/** The app's default directory, under its files dir; ends with a separator. */
object DefaultDirs {
    val rootPath = "${App.instance.filesDir.absolutePath}${File.separator}"
}
