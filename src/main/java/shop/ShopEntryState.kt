package shop

import app.base.PageNavigator

/** Whether the shop entry shows on the top page; the edit page hides it before it opens a shop. */
class ShopEntryState(val navigator: PageNavigator) {
    var visible = false

    object InstanceHolder {
        @JvmField val INSTANCE = ShopEntryState(PageNavigator.Holder.instance)
    }
}
