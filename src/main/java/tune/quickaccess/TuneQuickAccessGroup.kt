/*
 * Pairs a string-resource group name with its ordered list of quick-access items.
 */
package tune.quickaccess

import androidx.annotation.StringRes

data class TuneQuickAccessGroup(
    @StringRes val groupNameResId: Int,
    val itemList: ArrayList<TuneQuickAccessItem>
)
