package app.viewholder

import android.content.Context
import android.view.SubMenu
import androidx.core.internal.view.SupportSubMenu

/**
 * Presents a support-library submenu as a framework SubMenu; every call goes to the wrapped
 * submenu.
 */
class SubMenuWrapper(context: Context, subMenu: SupportSubMenu) : SubMenu by subMenu
