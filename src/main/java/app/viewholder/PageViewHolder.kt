/*
 * Base class for page overlay holders, with the mode fixed by the constructor used. In
 * binding-class mode, dispatchState reads state as a PageVisibility: while it is shown,
 * inflateView builds the binding on first use through the class's static inflate and then
 * refreshView runs; once hidden, the root is removed. In toggle mode, owner is a PageEventToggle:
 * while it is active, the event is stored, createView builds the view once and onUpdate runs on
 * every call. The Context constructor serves wrapMenuItem and wrapSubMenu, which cache one wrapper
 * per original item.
 */
package app.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.SubMenu
import android.view.ViewGroup
import androidx.appcompat.view.menu.MenuItemWrapperICS
import androidx.collection.SimpleArrayMap
import androidx.core.internal.view.SupportMenuItem
import androidx.core.internal.view.SupportSubMenu
import androidx.viewbinding.ViewBinding
import app.ui.PageEventToggle
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.PageVisibility
import java.io.IOException

/**
 * The fields serve more than one purpose. owner holds a binding Class, a Context, or a
 * PageEventToggle depending on mode. menuItemCache holds either the menu-item SimpleArrayMap or the
 * inflated ViewBinding. state holds the submenu SimpleArrayMap, a PageVisibility, or the last Event.
 */
@Suppress("UNCHECKED_CAST")
abstract class PageViewHolder<B, S> {
    /**
     * Set once by whichever constructor runs, to one of the companion constants.
     */
    val mode: Int
    @JvmField var owner: Any? = null
    @JvmField var state: S? = null
    @JvmField var menuItemCache: B? = null

    /**
     * Returns null before the first inflate and again after a hide clears the binding.
     */
    fun requireBinding(): B? = menuItemCache

    /** The inflated binding, the one menuItemCache holds. */
    var binding: B?
        get() = menuItemCache
        set(value) { menuItemCache = value }

    /**
     * owner: Class of ViewBinding type
     */
    constructor(layoutClazz: Class<*>) {
        // The class passed in must declare a static inflate(LayoutInflater, ViewGroup, boolean),
        // because inflateView calls it reflectively.
        this.mode = VIEW_BINDING_MODE
        this.owner = layoutClazz
    }

    /**
     * owner: Context
     */
    constructor(ctx: Context) {
        // wrapMenuItem and wrapSubMenu cast owner to Context, so they need this constructor.
        this.mode = PAGE_CONTEXT_MODE
        this.owner = ctx
    }

    constructor() {
        // owner starts null here, and dispatchState does nothing until owner is set to a
        // PageEventToggle.
        this.mode = PAGE_EVENT_TOGGLE_MODE
    }

    /**
     * Items that are not SupportMenuItem come back unchanged. A SupportMenuItem is wrapped once
     * and cached, so passing the same item twice returns the same MenuItemWrapperICS.
     */
    fun wrapMenuItem(originMenuItem: MenuItem): MenuItem {
        return if (originMenuItem !is SupportMenuItem) {
            originMenuItem
        } else {
            val origin = originMenuItem
            // The map is created lazily, and the unchecked cast lets it sit in the B-typed field.
            if (menuItemCache == null) menuItemCache = SimpleArrayMap<Any, Any>() as B
            val cache = menuItemCache as SimpleArrayMap<SupportMenuItem, MenuItem>
            cache.get(origin) ?: MenuItemWrapperICS(owner as Context, origin).also { cache.put(origin, it) }
        }
    }

    /**
     * Works like wrapMenuItem, but caches SubMenuWrapper instances in state instead of
     * menuItemCache.
     */
    fun wrapSubMenu(originSubMenu: SubMenu): SubMenu {
        return if (originSubMenu !is SupportSubMenu) {
            originSubMenu
        } else {
            val origin = originSubMenu
            if (state == null) state = SimpleArrayMap<Any, Any>() as S
            val cache = state as SimpleArrayMap<SupportSubMenu, SubMenu>
            cache.get(origin) ?: SubMenuWrapper(owner as Context, origin).also { cache.put(origin, it) }
        }
    }

    open fun onShow() {}

    open fun onHide() {}

    /**
     * Returns early when a binding already exists, so repeated shown dispatches inflate once and
     * bindView runs only after the first inflate. Passing true attaches the root to container.
     * invoke with a null receiver only works for a static method.
     */
    open fun inflateView(event: Event, container: ViewGroup) {
        if ((menuItemCache as ViewBinding?) != null) {
            return
        }
        menuItemCache = (owner as Class<*>).getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        ).invoke(
            null,
            LayoutInflater.from(container.context),
            container,
            true
        ) as B
        bindView(event, container)
    }

    open fun onUpdate() {}

    open fun isReady() {}

    /**
     * In binding mode a null state does nothing. A shown state inflates on first use and then
     * calls refreshView on every dispatch. A hidden state calls isReady, removes the root and
     * clears the binding.
     */
    open fun dispatchState(event: Event, container: ViewGroup) {
        when (mode) {
            VIEW_BINDING_MODE -> {
                val visibility = state as PageVisibility?
                if (visibility != null) {
                    if (visibility.isShown()) {
                        inflateView(event, container)
                        refreshView(event, container)
                    } else {
                        isReady()
                        container.removeView((menuItemCache as ViewBinding?)?.root)
                        menuItemCache = null
                    }
                }
            }
            else -> {
                val toggle = owner as PageEventToggle?
                if (toggle != null) {
                    if (toggle.active) {
                        // The event is stored before createView and onUpdate run, so both of them
                        // can read it from state.
                        state = event as S
                        if ((menuItemCache as ViewBinding?) == null) {
                            // createView runs only while no binding is held. Right after creation,
                            // onShow and then onHide each run once, and onUpdate runs on every
                            // active dispatch.
                            menuItemCache =
                                createView(LayoutInflater.from(container.context), container) as B?
                            onShow()
                            onHide()
                        }
                        onUpdate()
                    } else {
                        // Clearing the binding on deactivation means the next active dispatch
                        // creates a fresh view.
                        val binding = menuItemCache as ViewBinding?
                        if (binding != null) {
                            container.removeView(binding.root)
                            menuItemCache = null
                        }
                    }
                }
            }
        }
    }

    /** Toggle-mode holders inflate here; binding-class holders inflate through inflateView. */
    open fun createView(inflater: LayoutInflater, container: ViewGroup): ViewBinding? = null

    /**
     * inflateView does not catch this, so an IOException from bindView reaches whoever called
     * dispatchState.
     */
    @Throws(IOException::class)
    open fun bindView(event: Event, container: ViewGroup) {}

    open fun refreshView(event: Event, container: ViewGroup) {}
    /**
     * Stores the visibility that binding mode reads back in dispatchState.
     */
    fun setState(state: PageVisibility) {
        this.state = state as S
    }

    companion object {
        /**
         * ViewBinding模式
         */
        private const val VIEW_BINDING_MODE = 1

        /**
         * Context模式
         */
        private const val PAGE_CONTEXT_MODE = 0

        private const val PAGE_EVENT_TOGGLE_MODE = 2
    }
}
