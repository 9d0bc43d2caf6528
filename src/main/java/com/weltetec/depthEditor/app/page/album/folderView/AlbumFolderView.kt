/*
 * Shows an album folder list that slides down from above the screen or back up, and reports which
 * folder the user picks. bindPageContext takes the folder controller from whichever supported page
 * context it is given, then compares the controller's isShowing with the view's visibility to
 * choose a slide-in or slide-out. The animating flag blocks a second slide from starting while it
 * is set, and the animator listeners are given this view. setAlbumDataToRecyclerView fills the
 * list, and each tap writes the folder into the bound page context and notifies the controller, so
 * bindPageContext has to run before the user can tap a folder.
 */
package com.weltetec.depthEditor.app.page.album.folderView

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.album.BaseAlbumPageContext
import com.weltetec.depthEditor.app.page.home.bean.LocalAlbumFolder
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext
import com.weltetec.depthEditor.databinding.PageAlbumTopFolderViewBinding
import folder.FolderController
import app.album.folder.FolderFlagListener
import app.album.folder.FolderHideListener
import app.listeners.FolderListAdapter
import adapter.BaseListAdapter
import app.context.ScreenUtil

class AlbumFolderView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs, 0) {

    @JvmField
    val binding: PageAlbumTopFolderViewBinding = PageAlbumTopFolderViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Set only in bindPageContext, from the album page's stateChecker or the portfolio page's
     * albumPopState. A context of any other type leaves the previous controller in place.
     */
    @JvmField
    var folderController: FolderController? = null
    /**
     * Set to true when a slide starts, and never cleared in this class. While it is true,
     * bindPageContext starts no new animation, even if visibility and isShowing disagree.
     */
    @JvmField
    var animating = false
    @JvmField
    var pageContext: BasePageContext<*>? = null


    fun bindPageContext(pageContext: BasePageContext<*>?) {
        this.pageContext = pageContext
        if (pageContext is BaseAlbumPageContext) {
            folderController = pageContext.stateChecker
        } else if (pageContext is PortfolioPageContext) {
            folderController = pageContext.albumPopState
        }
        // With no controller there is no state to match, so the view keeps its current visibility
        // and position.
        folderController ?: return
        if (folderController!!.isShowing) {
            // Slides in only when the view is not already visible and no slide is running, so
            // calling this again while shown does nothing.
            if (visibility != VISIBLE) {
                if (!animating) {
                    animating = true
                    visibility = VISIBLE
                    // 从屏幕上方滑入
                    val offset = ScreenUtil.getRealScreenHeight()
                    AnimatorSet().apply {
                        addListener(FolderFlagListener(this@AlbumFolderView))
                        // Using the full real screen height as the offset puts the root fully off
                        // the top edge. For example, with a height of 2400 it moves from -2400 to
                        // 0 over 300 ms.
                        playTogether(ObjectAnimator.ofFloat(binding.root, "translationY", -offset.toFloat(), 0f))
                        duration = 300
                    }.start()
                }
            }
        } else {
            // The hide branch never sets visibility itself. It only moves the root from 0 up to
            // minus the screen height.
            if (visibility != GONE) {
                if (!animating) {
                    animating = true
                    AnimatorSet().apply {
                        // 向屏幕上方滑出
                        val offset = ScreenUtil.getRealScreenHeight()
                        playTogether(ObjectAnimator.ofFloat(binding.root, "translationY", 0f, -offset.toFloat()))
                        duration = 300
                        start()
                        addListener(FolderHideListener(this@AlbumFolderView))
                    }
                }
            }
        }
    }

    /**
     * A null or empty list returns at once and keeps whatever adapter the RecyclerView already
     * had. Otherwise a new layout manager and adapter are created on every call.
     */
    fun setAlbumDataToRecyclerView(list:List<LocalAlbumFolder>?){
        if(list != null && list.isNotEmpty()){
            val manager = LinearLayoutManager(context)
            val albumAdapter = FolderListAdapter(list)
            albumAdapter.listener = object : BaseListAdapter.FilterViewListener<Any?> {
                override fun onItemClick(positionSelected: Int, filter: Any?) {
                    // The cast assumes the adapter passes the LocalAlbumFolder at the tapped
                    // position as the filter argument.
                    val f: LocalAlbumFolder = filter as LocalAlbumFolder

                    // If the bound context is neither type, no folder is stored and no event is
                    // sent, but the controller is still notified.
                    when(pageContext){
                        is BaseAlbumPageContext -> {
                            (pageContext as BaseAlbumPageContext).currentFolder = f
                            val event = Event (5)
                            event.putExtraInfo("EVENT_EXTRA_INFO_KEY_ALBUM_CHANGE_FOLDER", "")
                            (pageContext as BaseAlbumPageContext).dispatchEvent(event)
                        }
                        is PortfolioPageContext -> {
                            (pageContext as PortfolioPageContext).currentFolder = f
                            val event = Event (5)
                            event.putExtraInfo("EVENT_EXTRA_INFO_KEY_ALBUM_CHANGE_FOLDER", "")
                            (pageContext as PortfolioPageContext).dispatchEvent(event)
                        }
                    }

                    folderController!!.notifyChanged()
                }
            }

            binding.rvFolder.layoutManager = manager
            binding.rvFolder.adapter = albumAdapter
        }
    }
}
