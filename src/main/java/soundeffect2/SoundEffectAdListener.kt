package soundeffect2

import android.view.View

import app.ads.ViewActionListener

import com.weltetec.depthEditor.app.page.soundeffect.SoundEffectActivity

/**
 * Adds the banner ad view to the sound effect page's ad container and clears it on close.
 */
class SoundEffectAdListener(val activity: SoundEffectActivity) : ViewActionListener {
    override fun onAction(view: View?) {
        // A null view or a missing binding drops the ad without error.
        if (view == null) return
        val bind = activity.binding ?: return
        bind.rlAdBanner?.addView(view)
    }

    override fun onClose() {
        // This removes every child of the container, not only the view added in onAction.
        activity.binding?.rlAdBanner?.removeAllViews()
    }
}
