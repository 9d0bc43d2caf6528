/*
 * Keeps one TrackingSession per product id string and creates it with argument 0 on first request;
 * a null id returns null and stores nothing.
 */
package app.reshape

import tracking2.TrackingSession

object InstanceCache {
    val instances = HashMap<String, TrackingSession>()

    fun getOrCreate(productIdString: String?): TrackingSession? {
        if (productIdString == null) {
            return null
        }
        if (instances[productIdString] == null) {
            instances[productIdString] = TrackingSession(0)
        }
        return instances[productIdString]
    }
}
