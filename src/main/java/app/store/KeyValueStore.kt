package app.store

/**
 * A store of text values under text keys.
 */
interface KeyValueStore {
    fun put(key: String, value: String?)
}
