package com.weltetec.depthEditor.app.page.purchase

/**
 * Adjust values (id to value) that PurchasePageContext caches per key in adjustCacheMap; entering
 * the page empties each one before clearing the map.
 */
class AdjustValuesWrapper {
    val values = HashMap<Long, Double>()

    fun clear() {
        values.clear()
    }
}
