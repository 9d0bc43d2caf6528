/*
 * Renders the demo-selection overlay over a host page and handles its buttons. On each event,
 * dispatchState runs. For type 1 events, it first decides whether the DemoSelectFeature should be
 * shown. It then either removes the binding from the container or inflates it and refreshes the
 * loading overlay. bindView loads the two demo images and routes their clicks to onViewClicked.
 * onViewClicked opens a demo project behind the feature's demoHelper or asks the host page for
 * storage access.
 */
package com.weltetec.depthEditor.app.page.demoSelectPage

import analytics2.Analytics
import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import app.base.PageNavigator
import app.navbar.BasePageActivity
import app.page.overlay.EditPageLoadingOverlay
import app.task4.DemoEntryTask
import app.viewholder.PageViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.album.AlbumPageContext
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.EditPageContext
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.databinding.ActivityDemoSelectBinding
import util.MainThread

class DemoSelectView<T : BasePageActivity> : PageViewHolder<ActivityDemoSelectBinding, Any>(ActivityDemoSelectBinding::class.java) {

    val overlay = EditPageLoadingOverlay()

    override fun bindView(event: Event, viewGroup: ViewGroup) {
        // Nothing is bound while the overlay is not inflated.
        menuItemCache?.also { binding ->
            val cacheStrategy = DiskCacheStrategy.AUTOMATIC

            // Bitmaps are decoded from assets on the calling thread and then given to Glide. The
            // second image shows a fixed asset, while clicking it opens DEMO_SCENE_IMAGE_PATH.
            var resource = App.instance.assets.open(NewUserBenefitManager.DEMO_IMAGE_PATH).use { BitmapFactory.decodeStream(it) }
            Glide.with(binding.ivDemo1).load(resource).apply(RequestOptions().diskCacheStrategy(cacheStrategy)).into(binding.ivDemo1)

            resource = App.instance.assets.open("home/demo/demo风景.jpg").use { BitmapFactory.decodeStream(it) }
            Glide.with(binding.ivDemo2).load(resource).apply(RequestOptions().diskCacheStrategy(cacheStrategy)).into(binding.ivDemo2)

            binding.ivDemo1.setOnClickListener {
                onViewClicked(it)
            }
            binding.ivDemo2.setOnClickListener {
                onViewClicked(it)
            }
            // consumes clicks so they don't reach the views underneath
            binding.clContainer.setOnClickListener {
            }
            binding.cvGoToAlbum.setOnClickListener {
                onViewClicked(it)
            }
            binding.ivBack.setOnClickListener {
                onViewClicked(it)
            }
        }
    }

    override fun refreshView(event: Event, viewGroup: ViewGroup) {
        (state as DemoSelectFeature<*>?)?.also { feature ->
            overlay.state = feature.demoHelper
            // Pointing the overlay at the feature's demoHelper lets show and hide calls from
            // onViewClicked appear on the loading view.
            val binding = menuItemCache as ActivityDemoSelectBinding
            overlay.updateLoadingView(binding.root)
        }
    }

    override fun dispatchState(event: Event, viewGroup: ViewGroup) {
        val feature = state ?: return
        // Visibility is recomputed only on type 1 events. It is true only for a new user whose
        // stored shown flag is false, whose intention is INTENTION_A, with ALWAYS_FREE off and no
        // purchase-mode album host. For example, a returning user always gets false.
        if (event.type == 1) {
            (feature as DemoSelectFeature<*>).also { demoFeature ->
                if (demoFeature.cachedShown == null)
                    // Read once from the store with a default of false; later events use the
                    // cached value.
                    demoFeature.cachedShown = SpHelper.spStore.getBoolean("SP_KEY_DEMO_SELECTED_PAGE_SHOWED", false)
                if (!(demoFeature.pageContext is AlbumPageContext && demoFeature.pageContext.isPurchaseMode)) {
                    if (NewUserBenefitManager.isNewUser()) {
                        if (!demoFeature.cachedShown!!) {
                            if (NewUserBenefitManager.userIntention == null)
                                // The intention is read once, defaulting to INTENTION_A, and then
                                // kept on the manager.
                                NewUserBenefitManager.userIntention = SpHelper.spStore.getInt("SP_KEY_NEW_USER_ACTIVATION_USER_INTENTION", NewUserBenefitManager.INTENTION_A)
                            if (NewUserBenefitManager.userIntention!! == NewUserBenefitManager.INTENTION_A && !NewUserBenefitManager.ALWAYS_FREE) {
                                demoFeature.setShown(true)
                                Analytics.sendEvent("首页_demo相册_进入")
                            } else demoFeature.setShown(false)
                        } else demoFeature.setShown(false)
                    } else demoFeature.setShown(false)
                } else demoFeature.setShown(false)
            }
        }
        // visible
        if (!(state as DemoSelectFeature<*>).isShown()) {
            // When hidden, the view is removed and the cache cleared, so bindView and
            // onViewClicked do nothing until it is inflated again.
            menuItemCache.also {
                viewGroup.removeView(it?.root)
            }
            menuItemCache = null
        } else {
            inflateView(event, viewGroup)
            refreshView(event, viewGroup)
        }
    }

    fun onViewClicked(v: View) {
        // Clicks are ignored once the overlay has been removed or has no feature.
        val binding = menuItemCache ?: return
        val feature = state as DemoSelectFeature<*>? ?: return
        val demoHelper = feature.demoHelper
        when (v) {
            binding.ivDemo1 -> {
                demoHelper.show()
                // The result is posted to the main thread as a DemoEntryTask that receives the
                // feature.
                NewUserBenefitManager.openDemoProject(NewUserBenefitManager.DEMO_IMAGE_PATH) { isEdit ->
                    MainThread.post(DemoEntryTask(1, feature, isEdit))
                }
            }
            binding.ivDemo2 -> {
                demoHelper.show()
                // The callback's work is posted to the main thread. The loading indicator hides on
                // both outcomes, and only success opens the edit page for demoProject at the last
                // touch position.
                NewUserBenefitManager.openDemoProject(NewUserBenefitManager.DEMO_SCENE_IMAGE_PATH) { success ->
                    MainThread.post {
                        demoHelper.hide()
                        if (success) {
                            Analytics.sendEvent("首页_demo相册_demo编辑页_进入")
                            NewUserBenefitManager.checkDemoFreeUsage()
                            val navigator = PageNavigator.Holder.instance
                            val context: BaseEditPageContext = EditPageContext(navigator, NewUserBenefitManager.demoProject!!, true, NewUserBenefitManager.lastTouchX, NewUserBenefitManager.lastTouchY)
                            navigator.openPage(context, false)
                            context.isDemo = true
                        }
                    }
                }
            }
            binding.cvGoToAlbum -> {
                // Album hosts request storage permission, and portfolio hosts may show a dialog
                // instead; other hosts do nothing.
                if (feature.pageContext is AlbumPageContext) {
                    feature.pageContext.requestStoragePermission()
                } else if (feature.pageContext is PortfolioPageContext) {
                    feature.pageContext.requestPermissionOrShowDialog()
                }
            }
            binding.ivBack -> {
                // Back closes the whole host page, not only the overlay.
                feature.pageContext.finish()
            }
        }
    }
}
