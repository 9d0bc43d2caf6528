/*
 * Tells the banner list's diff which entries are the same item (by featureName) and whether their
 * content changed (by name and URL). Both arguments are cast to FeatureBannerBean, so any other
 * element type throws.
 */
package app.purchase.banner

import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil

class BannerDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        oldItem as FeatureBannerBean
        newItem as FeatureBannerBean
        // Width, height and subtitle play no part here, so a change only in those gives no rebind.
        return TextUtils.equals(oldItem.featureName, newItem.featureName)
                && TextUtils.equals(oldItem.featureUrl, newItem.featureUrl)
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        oldItem as FeatureBannerBean
        newItem as FeatureBannerBean
        return TextUtils.equals(oldItem.featureName, newItem.featureName)
    }
}
