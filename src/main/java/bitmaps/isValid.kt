package bitmaps

import android.graphics.Bitmap

/** Whether the bitmap is there and not yet recycled, so it can still be drawn or saved. */
fun Bitmap?.isValid(): Boolean = this != null && !isRecycled
