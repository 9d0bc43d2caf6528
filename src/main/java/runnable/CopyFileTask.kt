package runnable

import files.FileUtils

/**
 * Background file copy (kind 16: the ElvoLia preset result copied over the project thumbnail on
 * leaving the edit page).
 */
class CopyFileTask(private val kind: Int, private val src: String, private val dest: String) : Runnable {
    override fun run() {
        when (kind) {
            16 -> FileUtils.copyFileByPath(src, dest)
        }
    }
}
