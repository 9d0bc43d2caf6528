/*
 * Describes one quick-access entry by string id, string-resource name and icon asset URL.
 */
package tune.quickaccess

import androidx.annotation.StringRes

data class TuneQuickAccessItem(
    val id: String,
    @StringRes val itemNameResId: Int,
    val iconAssetUrl: String
)
