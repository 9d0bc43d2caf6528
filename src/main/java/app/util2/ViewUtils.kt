/*
 * Acts as a ListenerSet event whose invoke only casts each listener to AnalyticsListener; the
 * constructor arguments are not stored. The companion has map and layout helpers: it can put a
 * fresh list under a key, build RelativeLayout params with one rule, store a value or a product,
 * and forward a click to the settings page.
 */
package app.util2

import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import ads.SettingPageActivity
import android.view.View
import android.widget.RelativeLayout

class ViewUtils(onDismiss: AnalyticsListener.EventTime, index: Int, start: Long, end: Long) :
    ListenerSet.Event<Any> {

    /**
     * This only casts. A listener that is not an AnalyticsListener throws ClassCastException, and nothing else
     * happens.
     */
    override fun invoke(listener: Any) {
        listener as AnalyticsListener
    }

    companion object {
        fun putNewList(map: LinkedHashMap<Any?, ArrayList<Any?>>, key: Any?): ArrayList<Any?> {
            val newList = arrayListOf<Any?>()
            // Any list already under key is replaced by the new empty one.
            map[key] = newList
            return newList
        }
        fun createRelativeParams(width: Int, height: Int, rule: Int): RelativeLayout.LayoutParams {
            val params = RelativeLayout.LayoutParams(width, height)
            params.addRule(rule)
            return params
        }
        fun putIntValue(value: Float, map: HashMap<Int?, Float>, key: Int, weight: Int): Int {
            map.put(key, value)
            // Returns weight unchanged after storing value.
            return weight
        }

        fun putProduct(a: Float, b: Float, map: HashMap<String, Float>, key: String) {
            // For example, 2 and 1.5 store 3.0 under key.
            map.put(key, a * b)
        }

        @JvmStatic fun attachView(page: SettingPageActivity, paramName: String, view: View, target: View) {
            page.onClick(target)
        }
    }
}
