package collections

import androidx.collection.ArrayMap

/** A map kept in two small arrays, for few entries. */
typealias CompactMap<K, V> = ArrayMap<K, V>
