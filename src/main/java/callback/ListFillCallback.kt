package callback

import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback

/** Replaces the target list's content with each loaded config list; a null result empties it. */
class ListFillCallback<T>(val kind: Int, private val target: MutableList<T>) : ResultCallback<List<T>?> {
    override fun onResult(result: List<T>?) {
        target.clear()
        result?.let { target.addAll(it) }
    }
}
