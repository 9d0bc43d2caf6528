package eventtag

import com.weltetec.depthEditor.app.page.Event

/**
 * Marks the event with key. Receivers test for the mark with getExtraInfoAs(Any::class.java, key).
 */
fun Event.setTag(key: String) {
    putExtraInfo(key, Any())
}
