/*
 * Stateless helpers for the camera MVI code: a LinearLayout with a set id, a fresh overlay state
 * from two flags, string joining, and a map slot holding a new list.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import android.content.Context
import android.widget.LinearLayout

import java.util.ArrayList

object CameraStateHelper {

    fun createLinearLayout(context: Context?, id: Int): LinearLayout? {
        val linearLayout = LinearLayout(context)
        linearLayout.id = id
        return linearLayout
    }

    /**
     * The state and paramName arguments are not read; the result is built only from the two flags,
     * so ResetStateLambda gets CameraOverlayState(false, false).
     */
    fun createState(state: CameraOverlayState, paramName: String, firstFlag: Boolean, secondFlag: Boolean): CameraOverlayState {
        return CameraOverlayState(firstFlag, secondFlag)
    }

    fun concatThree(s: String, s2: String, s3: String): String {
        return s + s2 + s3
    }

    fun buildFilterString(s: String, s2: String, s3: String, i: Int, s4: String): StringBuilder {
        return StringBuilder(s).append(s2).append(s3).append(i).append(s4)
    }

    /**
     * Replaces any existing value under key and returns the new empty list, so the caller fills it
     * in place.
     */
    fun putNewList(map: MutableMap<Any?, Any?>, key: Any?): ArrayList<Any?> {
        return ArrayList<Any?>().also {
            map[key] = it
        }
    }

}
