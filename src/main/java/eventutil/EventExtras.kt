package eventutil

import com.weltetec.depthEditor.app.page.Event

/**
 * Marks an event with a key, so that views that receive it can tell it apart through
 * getExtraInfoAs(key) != null.
 */
object EventExtras {
    @JvmStatic
    fun tag(event: Event, key: String) {
        event.putExtraInfo(key, true)
    }
}
