package font

import android.graphics.Typeface

/** Font loading: a Callback is told the loaded Typeface (null when loading failed), CallbackTask kind 2 hands it on. */
object FontLoader {
    interface Callback {
        fun onFontLoaded(typeface: Typeface?)
    }
}
