/*
 * Supplies the ordered banner list that the pager adapter, the page-change listener and each
 * banner view read by position modulo its size. The list is picked once, when the object is first
 * initialized, from a device-capability check.
 */
package com.weltetec.depthEditor.app.page.purchase

import device.DeviceCapability

object BannerList {
    /**
     * Low-end or tablet devices get five banners, including camera presets; other devices get
     * four, without it. Position 7 with five banners maps to index 2. Since banners is a var
     * holding a mutable list, changing it changes every modulo lookup, and an empty list makes
     * those divisions throw.
     */
    var banners = if (DeviceCapability.instance
            .isLowEndDevice || DeviceCapability.instance
            .isTabletDevice) arrayListOf<BannerData>(
        BannerData(
            "DSLR-level Blur Edit",
            "purchase/video/purchase_video_bokeh.mp4",
            2131232659,
            2131889898
        ),
        BannerData(
            "AI Color Correction",
            "purchase/video/purchase_video_smart_retouch.mp4",
            2131232667,
            2131889899
        ),
        BannerData(
            "Pro Camera Presets",
            "purchase/video/purchase_video_camera_preset.mp4",
            2131232661,
            2131889896
        ),
        BannerData(
            "Beauty",
            "purchase/video/purchase_video_camera_beauty.mp4",
            2131232660,
            2131889893
        ),
        BannerData(
            "Pro Camera Ultra HD",
            "purchase/video/purchase_video_hd.mp4",
            2131232662,
            2131889900
        )
    )
    else arrayListOf<BannerData>(
        BannerData(
            "DSLR-level Blur Edit",
            "purchase/video/purchase_video_bokeh.mp4",
            2131232659,
            2131889898
        ),
        BannerData(
            "AI Color Correction",
            "purchase/video/purchase_video_smart_retouch.mp4",
            2131232667,
            2131889899
        ),
        BannerData(
            "Beauty",
            "purchase/video/purchase_video_camera_beauty.mp4",
            2131232660,
            2131889893
        ),
        BannerData(
            "Pro Camera Ultra HD",
            "purchase/video/purchase_video_hd.mp4",
            2131232662,
            2131889900
        )
    )
}
