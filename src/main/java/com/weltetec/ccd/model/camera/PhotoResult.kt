package com.weltetec.ccd.model.camera

/**
 * One captured still: the encoded bytes, the rotation that turns the image upright, the display
 * rotation at capture time, whether the front camera took it, and the width-to-height aspect the
 * photo is cropped to.
 */
class PhotoResult(
    val bytes: ByteArray,
    val imageRotation: Int,
    val displayRotation: Int,
    val isFront: Boolean,
    val aspect: Float,
)
