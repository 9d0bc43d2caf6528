/*
 * Shows the first-run splash: either a pager of video pages with a row of tab icons, or, when a
 * feature flag is unlocked, a single banner page with a button. onCreate gets the
 * FirstSplashPageContext from the navigator and may reorder its page and icon lists for new users.
 * It then builds the views and finally hands itself to the context through bindActivity.
 * PageAdapter binds each SplashPageView to one FirstSplashPageInfo and records it in pageViews,
 * and each view owns one ExoPlayer that loops its page video over a thumbnail. onDestroy releases
 * every recorded view's player before calling onEnterPage.
 */
package com.weltetec.depthEditor.app.page.firstTimeSplash

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import app.navbar.BasePageActivity
import app.valvovel.ui.ClickDispatcher
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.UndoClickListener
import com.weltetec.depthEditor.app.page.firstTimeSplash.bean.FirstSplashPageInfo
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.databinding.ActivityFirstSplashBinding
import com.weltetec.depthEditor.databinding.RecycleItemFirstSplashPageBinding
import files.FileHelper
import app.base.PageNavigator
import app.preference.PreferenceStore
import app.page.touch.PageTouchListener
import app.page.touch.SplashTabClickListener
import app.context.ScreenUtil
import java.io.File
import java.util.ArrayList
import java.util.HashMap

@SuppressLint("CustomSplashScreen")
class FirstSplashActivity : BasePageActivity() {

    companion object {
        const val DEFAULT_PAGE_INDEX = 0
        private const val DEFAULT_STATE = 0
    }

    var binding: ActivityFirstSplashBinding? = null
    var pageContext: FirstSplashPageContext? = null
    var currentPage = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a registered context there is nothing to show, so the process is killed and
        // onCreate returns before any view is inflated.
        pageContext = PageNavigator.Holder.instance.findPage(FirstSplashPageContext::class.java)
        if (pageContext == null) {
            App.killSelf()
            return
        }

        binding = ActivityFirstSplashBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        // For new users, reorder the splash pages and their icons by the cached options.
        pageContext?.run {
            if (!NewUserBenefitManager.isNewUser()) {
                return@run
            }
            // Each branch adds exactly four entries. pageInfos and iconResIds therefore need at
            // least four items, and at least five when only OPTION_TWO is cached, because that
            // branch reads index 4.
            val tempPage = ArrayList<FirstSplashPageInfo>(4)
            val tempIcon = ArrayList<Int>(4)
            val cachedUserIdsFromRemote = NewUserBenefitManager.cachedIds
            val hasOption2 = cachedUserIdsFromRemote.contains(NewUserBenefitManager.OPTION_TWO)
            val hasOption1 = cachedUserIdsFromRemote.contains(NewUserBenefitManager.OPTION_ONE)
            val iconResIds = iconResIds
            val pageInfos = pageInfos

            if (hasOption2 && hasOption1) {
                tempPage.add(pageInfos[0])
                tempPage.add(pageInfos[1])
                tempPage.add(pageInfos[2])
                tempPage.add(pageInfos[3])

                tempIcon.add(iconResIds[0])
                tempIcon.add(iconResIds[1])
                tempIcon.add(iconResIds[2])
                tempIcon.add(iconResIds[3])
            } else if (hasOption2) {
                // Example: with only OPTION_TWO cached, source pages 0 to 4 are ordered 3, 4, 0,
                // 1. Icons are reordered the same way, so icon i still matches page i.
                tempPage.add(pageInfos[3])
                tempPage.add(pageInfos[4])
                tempPage.add(pageInfos[0])
                tempPage.add(pageInfos[1])

                tempIcon.add(iconResIds[3])
                tempIcon.add(iconResIds[4])
                tempIcon.add(iconResIds[0])
                tempIcon.add(iconResIds[1])
            } else if (hasOption1) {
                tempPage.add(pageInfos[0])
                tempPage.add(pageInfos[1])
                tempPage.add(pageInfos[2])
                tempPage.add(pageInfos[3])

                tempIcon.add(iconResIds[0])
                tempIcon.add(iconResIds[1])
                tempIcon.add(iconResIds[2])
                tempIcon.add(iconResIds[3])
            } else {
                tempPage.add(pageInfos[0])
                tempPage.add(pageInfos[1])
                tempPage.add(pageInfos[2])
                tempPage.add(pageInfos[3])

                tempIcon.add(iconResIds[0])
                tempIcon.add(iconResIds[1])
                tempIcon.add(iconResIds[2])
                tempIcon.add(iconResIds[3])
            }
            // Both lists are rewritten in place, so every later reader of the context, including
            // the adapter and the icon row, sees the new order and size.
            pageInfos.clear()
            pageInfos.addAll(tempPage)
            iconResIds.clear()
            iconResIds.addAll(tempIcon)
        }

        binding?.run binding@{
            pageContext?.run {
                // When unlocked, only the banner page is set up; the pager gets no adapter,
                // callback or icons.
                if (PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked()) {
                    rlLowLevelPage.isVisible = true
                    Glide.with(ivLowLevelBanner)
                        .load("file:///android_asset/$aperturePath")
                        .into(ivLowLevelBanner)
                    btnGo.setOnClickListener(
                        UndoClickListener(
                            this,
                            6
                        )
                    )
                } else {
                    rlLowLevelPage.isVisible = false
                    viewPager.adapter = PageAdapter()
                    // A limit of 1 keeps one neighbour on each side bound, so their players are
                    // already built before the user swipes.
                    viewPager.offscreenPageLimit = 1
                    viewPager.registerOnPageChangeCallback(FirstSplashPagerCallback(this@binding, this@FirstSplashActivity))
                    scrollAdjustView.setOnTouchListener(PageTouchListener(DEFAULT_STATE))
                    // One icon is made per iconResIds entry, so icon index equals page index after
                    // the reordering above; SplashTabClickListener receives that index.
                    pageContext?.iconResIds?.forEachIndexed { index, icon ->
                        val iconView = ImageView(this@FirstSplashActivity).also {
                            it.setImageResource(icon)
                        }
                        llIcon.addView(iconView)
                        // The cast only works after addView, because LinearLayout assigns its own
                        // default LayoutParams to a child added without any.
                        val lp = iconView.layoutParams as LinearLayout.LayoutParams
                        lp.width = ScreenUtil.dpToPx(24f)
                        lp.height = ScreenUtil.dpToPx(24f)
                        lp.rightMargin = ScreenUtil.dpToPx(40f)
                        iconView.setOnClickListener(SplashTabClickListener(this@binding, index))
                    }
                    llIcon.translationX = -ScreenUtil.dpToPx(12f).toFloat()
                    // Page 0 is shown first, so its icon starts selected.
                    llIcon.getChildAt(0)?.isSelected = true
                }
            }
        }

        // Called last, once all views and listeners exist.
        pageContext?.bindActivity(this, savedInstanceState)
    }

    /**
     * Item count follows pageContext.pageInfos, so it is 0 if the context is gone; onReceiveEvent
     * rebinds every page through notifyDataSetChanged.
     */
    inner class PageAdapter : RecyclerView.Adapter<PageAdapter.PageViewHolder>() {

        inner class PageViewHolder(val pageView: SplashPageView) : RecyclerView.ViewHolder(pageView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
            return PageViewHolder(SplashPageView(parent.context).also {
                it.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            })
        }

        override fun getItemCount(): Int {
            return pageContext?.pageInfos?.size ?: 0
        }

        override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
            pageContext?.run {
                val pageInfo = pageInfos[position]
                holder.pageView.bindPage(pageInfo, position)
                // RecyclerView reuses views, so one SplashPageView can sit under several positions
                // here. The displaced view is released only if it is a different view and no other
                // position still refers to it; otherwise a player still in use would be torn down.
                val displaced = pageViews.put(position, holder.pageView)
                if (displaced != null && displaced !== holder.pageView && !pageViews.containsValue(displaced)) {
                    displaced.release()
                }
            }
        }
    }

    /**
     * Maps each position to its view so players can be released. In this code, entries are only
     * overwritten, never removed.
     */
    val pageViews = HashMap<Int, SplashPageView>()

    @SuppressLint("NotifyDataSetChanged")
    override fun onReceiveEvent(event: Event) {
        when (event.type) {
            5 -> {
                binding?.viewPager?.adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * A full-screen page holding the inflated item layout and at most one ExoPlayer at a time.
     */
    inner class SplashPageView(context: Context) : FrameLayout(context, null, 0) {

        var exoPlayer: ExoPlayer? = null
        val r = RecycleItemFirstSplashPageBinding.inflate(LayoutInflater.from(context), this, true)

        fun bindPage(pageInfo: FirstSplashPageInfo, index: Int) {
            r.run {
                tvTitle.text = pageInfo.realTitle
                tvTips.text = pageInfo.realTips
                ivThumb.isVisible = true
                pageContext?.run {
                    // thumbnailIndex picks an asset path from thumbPaths. The thumbnail stays
                    // visible until the video renders its first frame.
                    val path = thumbPaths[pageInfo.thumbnailIndex]
                    Glide.with(ivThumb).load("file:///android_asset/$path").into(ivThumb)
                }
                // The first page hides the left arrow, the last page hides the right arrow, and
                // middle pages show both. With only one page, index 0 takes the first branch, so
                // its right arrow is still shown.
                if (index == DEFAULT_PAGE_INDEX) {
                    ivSplashArrowLeft.isGone = true
                    ivSplashArrowRight.isVisible = true
                } else if (index == pageContext!!.pageInfos.size - 1) {
                    ivSplashArrowLeft.isVisible = true
                    ivSplashArrowRight.isGone = true
                } else {
                    ivSplashArrowLeft.isVisible = true
                    ivSplashArrowRight.isVisible = true
                }
                this@FirstSplashActivity.pageContext!!.run {
                    // A recycled view may still hold the previous page's player. It is stopped and
                    // released before a new one is built, so a view never owns two players.
                    exoPlayer?.run {
                        stop()
                        release()
                    }
                    exoPlayer = ExoPlayer.Builder(root.context).build().also {
                        it.repeatMode = Player.REPEAT_MODE_ONE
                        playerView.player = it
                        // The video is read from a file path built from splashVideoDir and
                        // realVideoAssetsPath, while the thumbnail comes from android_asset.
                        val videoUri = Uri.fromFile(File(FileHelper.concatStrings(BaseFirstSplashPageContext.splashVideoDir, pageInfo.realVideoAssetsPath)))
                        val mediaItem = MediaItem.fromUri(videoUri)
                        it.setMediaItem(mediaItem)
                        it.prepare()
                        // Hides the thumbnail only once real frames are on screen, so nothing
                        // blank shows while the player prepares.
                        it.addListener(object : Player.Listener {
                            override fun onRenderedFirstFrame() {
                                ivThumb.isGone = true
                            }
                        })
                        it.playWhenReady = true
                    }
                }
                ivSplashArrowLeft.setOnClickListener(ClickDispatcher(this@FirstSplashActivity, 4))
                ivSplashArrowRight.setOnClickListener(db.ClickDispatcher(this@FirstSplashActivity, 14))
            }
        }

        /**
         * Shows the thumbnail again so a later bindPage starts from the placeholder. It also nulls
         * the player, so repeated calls on the same view do nothing more.
         */
        fun release() {
            r.ivThumb.isVisible = true
            exoPlayer?.run {
                release()
            }
            exoPlayer = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A view stored under several keys is visited more than once; release tolerates that
        // because it nulls exoPlayer.
        pageViews.forEach {
            it.value.release()
        }
        // onEnterPage runs only after every player has been released.
        pageContext?.onEnterPage()
    }
}
