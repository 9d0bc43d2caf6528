/*
 * Pairs a LUT bitmap with a flag saying whether it is new.
 */
package app.ui2

import android.graphics.Bitmap

data class LutBitmap(val bitmap: Bitmap, val isNewLut: Boolean)
