/*
 * Thumbnail view that shows either a placeholder image or a result image loaded with Glide from a
 * path string. Both loading methods toggle the same two children: a null path shows ivResultNone
 * and hides clResultFront, any other path does the reverse and then loads the image into
 * ivResultFront.
 */
package com.weltetec.depthEditor.app.page.camera.view.camera

import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.databinding.PageCameraResultThumbnailViewBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.widget.RelativeLayout

class CameraResultThumbnailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RelativeLayout(context, attrs, 0) {

    /**
     * Inflated and attached to this layout at construction; it is nullable, so every access goes
     * through r?.
     */
    var r: PageCameraResultThumbnailViewBinding? = PageCameraResultThumbnailViewBinding.inflate(LayoutInflater.from(context), this, true)



    class ResultAnimationListener(private val thumbnailView: CameraResultThumbnailView) : Animation.AnimationListener{
        override fun onAnimationStart(animation: Animation?) {

        }

        override fun onAnimationEnd(animation: Animation?) {
            thumbnailView.r?.apply {
            }

        }

        override fun onAnimationRepeat(animation: Animation?) {
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    fun showResultFront(path: String?) {
        if (path == null) {
            r?.apply {
                ivResultNone.visibility = VISIBLE
                clResultFront.visibility = GONE
            }
            return
        }

        r?.apply {
            ivResultNone.visibility = GONE
            clResultFront.visibility = VISIBLE
            // Load once the view has been laid out
            ivResultFront.post {
                // Glide is bound to this whole view here, while loadResultImage binds it to the
                // image view.
                Glide
                    .with(this@CameraResultThumbnailView)
                    .load(path)
                    .into(ivResultFront)
            }
        }
    }


    fun loadResultImage(path: String?) {
        if (path == null) {
            r?.apply {
                ivResultNone.visibility = VISIBLE
                clResultFront.visibility = GONE
            }
            return
        }

        r?.apply {
            ivResultNone.visibility = GONE
            clResultFront.visibility = VISIBLE
            // Unlike showResultFront, this loads at once and requests a fixed 300 by 300 pixel
            // size.
            Glide
                .with(ivResultFront)
                .load(path)
                .apply(RequestOptions().override(300, 300))
                .into(ivResultFront)


        }
    }


    fun setImageRes(res:Int) {
        r?.apply {
            // Only changes the placeholder image, not which child is visible.
            ivResultNone?.setImageResource(res)
        }
    }
}
