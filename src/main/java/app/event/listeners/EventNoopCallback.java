/*
 * An EventSelectList callback that has no fields or methods of its own.
 */
package app.event.listeners;

import adapters.EventSelectList;

public final class EventNoopCallback implements EventSelectList.Callback {
}
