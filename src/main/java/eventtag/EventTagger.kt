package eventtag

import com.weltetec.depthEditor.app.page.Event

/**
 * Marks an event with a key, the way pages mark their events: an extra under that key, which
 * receivers test with getExtraInfoAs(Any::class.java, key) != null.
 */
object EventTagger {
    @JvmStatic
    fun tag(event: Event, key: String) {
        event.putExtraInfo(key, Any())
    }
}
