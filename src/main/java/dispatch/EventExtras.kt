package dispatch

import com.weltetec.depthEditor.app.page.Event

/** Marks the event with key: a reader finds a non-null extra under that name. */
fun Event.attachExtra(key: String) = putExtraInfo(key, true)
