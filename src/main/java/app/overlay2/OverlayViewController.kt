/*
 * Keeps one overlay in a container by kind and adds or removes it. attachView adds the overlay
 * once, and onEvent later removes it or adds it again from the flag of the actions or trigger held
 * in secondary. syncDetectTip shows a separate tip from the state holder. The untyped fields carry
 * a different object for each use, so setters and calls must match how the instance is used.
 */
package app.overlay2

import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import com.weltetec.depthEditor.app.commonViews.CommonLoadingView
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.selneTro.SelneTroStateHolder
import com.weltetec.depthEditor.databinding.DetectTipViewBinding
import com.weltetec.depthEditor.databinding.PageEditTuneBeautyFaceDetectDialogBinding
import app.pageeditor.EditPageActions
import app.page.overlay.ToggleEventTrigger
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceEncoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import android.graphics.Bitmap
import java.io.File

/**
 * Serves several overlays through one instance: [kind] 2 drives a loading view, any other
 * kind the face detect dialog. Built from a bitmap pool and an encoder, it encodes bitmap drawables.
 */
class OverlayViewController(@JvmField val kind: Int) : ResourceEncoder<BitmapDrawable> {

    /**
     * Holds the attached loading view or dialog binding, the SelneTroStateHolder or the bitmap
     * pool. Each method casts it to the type it expects, and a mismatch throws ClassCastException.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Holds the EditPageActions, ToggleEventTrigger, detect tip binding or bitmap encoder, cast
     * per method in the same way.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * With kind 0, encode and getEncodeStrategy treat primary as the bitmap pool and secondary as
     * the encoder.
     */
    constructor(bitmapPool: BitmapPool, encoder: ResourceEncoder<Bitmap>) : this(0) {
        primary = bitmapPool
        secondary = encoder
    }

    fun attachView(container: ViewGroup) {
        when (kind) {
            2 -> {
                // A non-null primary means the loading view is already attached, so repeated calls
                // add nothing.
                if (primary as CommonLoadingView? == null) {
                    val view = CommonLoadingView(container.context, null)
                    primary = view
                    container.addView(view)
                }
            }
            else -> {
                if (primary as PageEditTuneBeautyFaceDetectDialogBinding? == null) {
                    // Passing true as the last argument adds the dialog to the container at once.
                    val dialogBinding = PageEditTuneBeautyFaceDetectDialogBinding.inflate(
                        LayoutInflater.from(container.context), container, true
                    )
                    // The animation starts here and is cancelled before removal in onEvent.
                    dialogBinding.lottieAnimView.playAnimation()
                    primary = dialogBinding
                }
            }
        }
    }

    fun syncDetectTip(container: ViewGroup) {
        // setSelneTroState must run first, or this throws.
        val state = primary as SelneTroStateHolder?
            ?: throw UninitializedPropertyAccessException("lateinit property state has not been initialized")
        // When enabled, the tip is inflated into the container once. When disabled, it is removed
        // and secondary is cleared, so a later enable inflates it again.
        if (state.enabled) {
            if (secondary as DetectTipViewBinding? == null) {
                secondary = DetectTipViewBinding.inflate(
                    LayoutInflater.from(container.context), container, true
                )
            }
        } else {
            (secondary as DetectTipViewBinding?)?.run {
                container.removeView(root)
                secondary = null
            }
        }
    }

    fun onEvent(
        event: Event?,
        container: ViewGroup
    ) {
        when (kind) {
            2 -> {
                // With no actions set, the event changes nothing.
                val actions = secondary as EditPageActions?
                if (actions != null) {
                    // With no reset pending, the loading view is removed and primary is cleared.
                    // Otherwise attachView adds it again, which does nothing if it is still
                    // attached.
                    if (!actions.pendingReset) {
                        (primary as CommonLoadingView?)?.run {
                            container.removeView(this)
                            primary = null
                        }
                    } else {
                        attachView(container)
                    }
                }
            }
            else -> {
                val trigger = secondary as ToggleEventTrigger?
                if (trigger != null) {
                    if (!trigger.active) {
                        (primary as PageEditTuneBeautyFaceDetectDialogBinding?)?.run {
                            // The animation is cancelled before the root leaves the container, and
                            // primary is cleared so the next active event inflates a new dialog.
                            lottieAnimView.cancelAnimation()
                            container.removeView(root)
                            primary = null
                        }
                    } else {
                        attachView(container)
                    }
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun encode(data: Resource<BitmapDrawable>, file: File, options: Options): Boolean {
        // Wraps the drawable's bitmap in a BitmapResource backed by the pool and lets the bitmap
        // encoder write it to the file.
        return (secondary as ResourceEncoder<Bitmap>).encode(
            BitmapResource(data.get().bitmap, primary as BitmapPool),
            file,
            options
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun getEncodeStrategy(options: Options): EncodeStrategy {
        // The strategy is whatever the wrapped bitmap encoder reports.
        return (secondary as ResourceEncoder<Bitmap>).getEncodeStrategy(options)
    }

    fun setEditActions(actions: EditPageActions?) {
        secondary = actions
    }

    fun setToggleTrigger(trigger: ToggleEventTrigger?) {
        secondary = trigger
    }

    fun setSelneTroState(state: SelneTroStateHolder) {
        primary = state
    }
}
