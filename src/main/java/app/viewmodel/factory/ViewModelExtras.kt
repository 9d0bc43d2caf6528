/*
 * Extras that begin with every entry of another extras object and offer typed get and set by key.
 */
package app.viewmodel.factory

class ViewModelExtras(initialExtras: BaseExtras) : BaseExtras() {
    init {
        map.putAll(initialExtras.map)
    }

    operator fun <T : Any> get(key: Key<T>): T? {
        return map[key] as T?
    }

    operator fun <T : Any> set(key: Key<T>, value: T?) {
        map[key] = value
    }
}
