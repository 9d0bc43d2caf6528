/*
 * Describes a preview of captured media, with its EXIF data, raw bytes, render model and a list of
 * string pairs, plus whether the preview is shown. The defaults give a hidden preview with an
 * empty media bean and no EXIF, bytes or render model.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import android.util.Pair
import androidx.exifinterface.media.ExifInterface
import app.dslr.render.AbstractRenderModel
import com.weltetec.ccd.model.CameraMediaBean

/**
 * As a data class, its generated equals and hashCode compare bytes by array reference, not by
 * content.
 */
data class CameraVipResourcePreviewState(
    val show: Boolean = false,
    val cameraMediaBean: CameraMediaBean = CameraMediaBean(),
    val exif: ExifInterface? = null,
    val bytes: ByteArray? = null,
    val cameraRenderModel: AbstractRenderModel? = null,
    val vipResourcePair: ArrayList<Pair<String, String>> = ArrayList()
) {
    
    /**
     * Clears only the show flag, so media, EXIF, bytes and pairs stay in the returned copy.
     */
    fun hide() = copy(show = false)
    
    companion object {
        // Unlike the constructor, this takes every field explicitly, with no defaults.
        fun create(
            show: Boolean,
            cameraMediaBean: CameraMediaBean,
            exif: ExifInterface?,
            bytes: ByteArray?,
            cameraRenderModel: AbstractRenderModel?,
            vipResourcePair: ArrayList<Pair<String, String>>
        ): CameraVipResourcePreviewState {
            return CameraVipResourcePreviewState(
                show = show,
                cameraMediaBean = cameraMediaBean,
                exif = exif,
                bytes = bytes,
                cameraRenderModel = cameraRenderModel,
                vipResourcePair = vipResourcePair
            )
        }
    }
}
