package app.util2

import F0.b_2
import ads.SettingPageActivity
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import com.lorradex.rk.zo
import util.timed.p_2

class ViewUtils(onDismiss: b_2.a_2, index: Int, start: Long, end: Long) :
    p_2.a_2<Any> {

    /**
     * This only casts. A listener that is not a b_2 throws ClassCastException, and nothing else
     * happens.
     */
    override fun invoke(listener: Any) {
        listener as b_2
    }

    companion object {
        /**
         * Always replaces any list already stored under key with a new empty one.
         */
        fun putNewList(map: LinkedHashMap<Any?, ArrayList<Any?>>, key: Any?): ArrayList<Any?> {
            val newList = arrayListOf<Any?>()
            map[key] = newList
            return newList
        }
        fun createRelativeParams(width: Int, height: Int, rule: Int): RelativeLayout.LayoutParams {
            val params = RelativeLayout.LayoutParams(width, height)
            params.addRule(rule)
            return params
        }
        /**
         * Stores value under key and returns weight unchanged.
         */
        fun putIntValue(value: Float, map: HashMap<Int?, Float>, key: Int, weight: Int): Int {
            map.put(key, value)
            return weight
        }

        /**
         * Stores the product, for example 2 and 1.5 store 3.0.
         */
        fun putProduct(a: Float, b: Float, map: HashMap<String, Float>, key: String) {
            map.put(key, a * b)
        }

        /**
         * Only target is used; paramName and view are ignored.
         */
        fun attachView(page: SettingPageActivity, paramName: String, view: View, target: View) {
            page.handleClick(target)
        }

        fun isType(vip: zo, type: String): Boolean {
            return TextUtils.equals(vip.vk().type, type)
        }
    }
}
