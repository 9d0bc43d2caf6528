/*
 * Opens the album page from the portrait tips in one of two ways chosen by action, then records
 * which route was used in LivePhotoTracker: each opening leaves exactly one of springCouponShown
 * and cameraCouponShown true.
 */
package com.weltetec.depthEditor.app.page.home.portraitRetouchTips

import analytics2.Analytics
import android.view.View
import com.weltetec.depthEditor.app.page.album.AlbumPageContext
import app.base.PageNavigator
import tracking.LivePhotoTracker

class AlbumEntryClickListener(val page: PortraitTipsController, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            // Unlike the other branch, this path opens through the shared PageNavigator instance
            // with no hasPage check.
            0 -> {
                AlbumPageContext(
                    PageNavigator.Holder.instance,
                    11
                ).showThisPage()
                LivePhotoTracker.cameraCouponShown = false
                LivePhotoTracker.springCouponShown = true
            }
            else -> {
                val pageManager = page.pageContext.pageManager
                // Skips the tracking call and the flag changes when this page manager already
                // holds an album page.
                if (!pageManager.hasPage(AlbumPageContext::class.java)) {
                    Analytics.track("\u9996\u9875_\u7f16\u8f91_\u8fdb\u5165")
                    AlbumPageContext(
                        pageManager
                    ).showThisPage()
                    LivePhotoTracker.springCouponShown = false
                    LivePhotoTracker.cameraCouponShown = true
                }
            }
        }

    }
}
