package A2

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * A Glide request listener reduced to the two outcomes the callers handle: the image is ready, or
 * the load ended without one. Glide still puts the image into its target either way.
 */
interface ImageLoadCallback<T : Any> : RequestListener<T> {
    fun onResourceReady(resource: T)

    fun onLoadCleared()

    override fun onResourceReady(
        resource: T,
        model: Any,
        target: Target<T>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        onResourceReady(resource)
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>, isFirstResource: Boolean): Boolean {
        onLoadCleared()
        return false
    }
}
