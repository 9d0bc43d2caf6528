/*
 * Maps the named tune parameters of one point onto fixed Long keys of a mutable Double map, and
 * reads or writes them. The map is not owned here: PrinoNexPresenter.getAdjustValues assigns the
 * selected point's map to adjustValues before each use, so writes land directly in that point's
 * data. The three companion checks accept the same ten names and throw for anything else,
 * including null. Only nine of the names can be read or written; "Range" passes the checks but
 * getValue and setValue reject it.
 */
package app.prinonex

import android.text.TextUtils

class AdjustValueStore {
    companion object {
        /**
         * Returns silently for the ten accepted names; any other key, null included, throws a
         * RuntimeException.
         */
        fun validateParamKey(clz: Class<*>, paramKey: String?) {
            if (TextUtils.equals(paramKey, "Brightness")
                || TextUtils.equals(paramKey, "Exposure")
                || TextUtils.equals(paramKey, "Contrast")
                || TextUtils.equals(paramKey, "Highlights")
                || TextUtils.equals(paramKey, "Shadows")
                || TextUtils.equals(paramKey, "Structure")
                || TextUtils.equals(paramKey, "Vibrance")
                || TextUtils.equals(paramKey, "Temp")
                || TextUtils.equals(paramKey, "Tint")
                || TextUtils.equals(paramKey, "Range")
            ) {
                //ok
            } else {
                throw RuntimeException("should not reach here.")
            }
        }

        /**
         * Accepts the same ten names and throws the same way as validateParamKey.
         */
        fun checkParamKey(clz: Class<*>, paramKey: String?) {
            if (TextUtils.equals(paramKey, "Brightness")
                || TextUtils.equals(paramKey, "Exposure")
                || TextUtils.equals(paramKey, "Contrast")
                || TextUtils.equals(paramKey, "Highlights")
                || TextUtils.equals(paramKey, "Shadows")
                || TextUtils.equals(paramKey, "Structure")
                || TextUtils.equals(paramKey, "Vibrance")
                || TextUtils.equals(paramKey, "Temp")
                || TextUtils.equals(paramKey, "Tint")
                || TextUtils.equals(paramKey, "Range")
            ) {
                //ok
            } else {
                throw RuntimeException("should not reach here.")
            }
        }

        /**
         * Accepts the same ten names and throws the same way as the two checks above.
         */
        fun verifyParamKey(clz: Class<*>, paramKey: String?) {
            if (TextUtils.equals(paramKey, "Brightness")
                || TextUtils.equals(paramKey, "Exposure")
                || TextUtils.equals(paramKey, "Contrast")
                || TextUtils.equals(paramKey, "Highlights")
                || TextUtils.equals(paramKey, "Shadows")
                || TextUtils.equals(paramKey, "Structure")
                || TextUtils.equals(paramKey, "Vibrance")
                || TextUtils.equals(paramKey, "Temp")
                || TextUtils.equals(paramKey, "Tint")
                || TextUtils.equals(paramKey, "Range")
            ) {
                //ok
            } else {
                throw RuntimeException("should not reach here.")
            }
        }

    }

    /**
     * Null until the presenter assigns a point's map; getValue and setValue dereference it with
     * !!, so calling either while it is null throws.
     */
    var adjustValues: MutableMap<Long, Double>? = null

    /**
     * Picks the Long key for the name and reads that entry. A key with no entry yields 50.0, which
     * getProgress turns into 0 (50 * 2 - 100). For example, an empty map and "Contrast" read key
     * 1, find nothing and return 50.0. "Range" and unknown names throw before the map is read.
     */
    fun getValue(clz: Class<*>, paramKey: String?): Double {
        val value = if (TextUtils.equals(paramKey, "Brightness")) {
            adjustValues!![0]
        } else if (TextUtils.equals(paramKey, "Exposure")) {
            adjustValues!![5]
        } else if (TextUtils.equals(paramKey, "Contrast")) {
            adjustValues!![1]
        } else if (TextUtils.equals(paramKey, "Highlights")) {
            adjustValues!![9]
        } else if (TextUtils.equals(paramKey, "Shadows")) {
            adjustValues!![8]
        } else if (TextUtils.equals(paramKey, "Structure")) {
            adjustValues!![18]
        } else if (TextUtils.equals(paramKey, "Vibrance")) {
            adjustValues!![19]
        } else if (TextUtils.equals(paramKey, "Temp")) {
            adjustValues!![10]
        } else if (TextUtils.equals(paramKey, "Tint")) {
            adjustValues!![2]
        } else {
            throw RuntimeException("should not reach here.")
        }
        return value ?: 50.0
    }

    /**
     * Uses the same name-to-key table as getValue, so a value written under a name is read back
     * under that name, replacing any earlier entry. "Range" and unknown names throw without
     * writing.
     */
    fun setValue(paramKey: String?, progress: Double) {
        if (TextUtils.equals(paramKey, "Brightness")) {
            adjustValues!![0] = progress
        } else if (TextUtils.equals(paramKey, "Exposure")) {
            adjustValues!![5] = progress
        } else if (TextUtils.equals(paramKey, "Contrast")) {
            adjustValues!![1] = progress
        } else if (TextUtils.equals(paramKey, "Highlights")) {
            adjustValues!![9] = progress
        } else if (TextUtils.equals(paramKey, "Shadows")) {
            adjustValues!![8] = progress
        } else if (TextUtils.equals(paramKey, "Structure")) {
            adjustValues!![18] = progress
        } else if (TextUtils.equals(paramKey, "Vibrance")) {
            adjustValues!![19] = progress
        } else if (TextUtils.equals(paramKey, "Temp")) {
            adjustValues!![10] = progress
        } else if (TextUtils.equals(paramKey, "Tint")) {
            adjustValues!![2] = progress
        } else {
            throw RuntimeException("should not reach here.")
        }
    }

}
