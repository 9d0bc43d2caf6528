/*
 * Builds and refreshes a preview page for one captured album item. The page is inflated into a
 * RelativeLayout passed in by the caller and is driven by the AlbumPreviewController2 held in
 * state. updateView is the single entry point. When state is inactive, it detaches the page and
 * drops the binding. Otherwise it inflates the layout once, wires the click handlers and fills the
 * fixed media metadata, then on every call rebinds the images and rebuilds the VIP resource strip.
 * The isShowVipResource flag chooses between the processed view and the unprocessed view with a
 * watermark, and the method writes pendingWatermark back to state for the Get Pro click to read.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview

import android.content.Context
import app.base.PageNavigator
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import tracking.PageInfo
import android.graphics.Color
import android.graphics.RectF
import android.media.ExifInterface
import android.text.TextUtils
import android.text.format.Formatter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import billing.BillingManager
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.vipResourcePreviewView.VipResourceItemView
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.vipResourcePreviewView.VipResourceItemView2
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.databinding.PageCameraAlbumVipResourcePreviewBinding
import com.prilaren.aecommon.text.AppUIRegularTextView
import app.context.AppInfo
import app.context.DateUtils2 as DateUtils
import app.context.ThreadUtil
import util.DensityUtils
import util.MessageHelper
import java.io.File
import java.io.IOException
import java.util.Date

class CameraAlbumVipPreview {
    /**
     * Must be assigned before the first updateView call. It is read on every call and inside every
     * click listener, so using this object earlier throws UninitializedPropertyAccessException.
     */
    lateinit var state: AlbumPreviewController2

    /**
     * Non-null exactly while the page is attached to the parent. A null value is what makes
     * updateView inflate, wire and fill the layout again.
     */
    var binding: PageCameraAlbumVipResourcePreviewBinding? = null

    /**
     * Meant to be called again whenever state changes. The setup block runs only while binding is
     * null, and the rebind block after it runs on every active call, so repeated calls do not
     * stack listeners or metadata labels.
     */
    fun updateView(event: Event, parent: RelativeLayout) {
        // An inactive state tears the page down, so the next active call starts from a fresh
        // inflation with fresh listeners and a fresh metadata row.
        if (!state.active) {
            binding?.let {
                parent.removeView(it.root)
            }
            binding = null
            return
        }
        // 1.inflate binding
        if (binding == null) {
            // attachToParent is true, so the root is added to parent here, and the removeView in
            // the inactive path relies on that.
            binding = PageCameraAlbumVipResourcePreviewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                true
            ).apply {
                rlUseMibeTro.setOnClickListener {
                    state.takePendingWaterMark()
                }
                ivBack.setOnClickListener {
                    state.close()
                }
                ivWatermark.setOnClickListener {
                    binding?.let {
                        // Goes to full opacity only when the watermark sits exactly at 0.5 and VIP
                        // resources are shown. Any other value, including a mid-animation one,
                        // fades it back to 0.5.
                        if (it.ivWatermark.alpha == 0.5f && state.isShowVipResource) {
                            it.ivWatermark.animate().apply {
                                alpha(1f)
                            }.start()
                        } else {
                            it.ivWatermark.animate().apply {
                                alpha(0.5f)
                            }.start()
                        }
                    }
                }
                tvGetPro.setOnClickListener {
                    // pendingWatermark was set at the end of the last rebind: true after the
                    // unprocessed branch and false after the VIP branch. The tracked event
                    // therefore matches what the user was looking at, while both paths open the
                    // same purchase page.
                    if (state.pendingWatermark) {
                        state.exposeVipSubPage("camera_phote_deletewatermark_get_pro_btn_click")
                        PurchasePageContext(PageNavigator.Holder.instance, PageInfo("相机页_付费保存页")).showThisPage()
                    } else {
                        state.exposeVipSubPage("camera_phote_resources_get_pro_btn_click")
                        PurchasePageContext(PageNavigator.Holder.instance, PageInfo("相机页_付费保存页")).showThisPage()
                    }
                }
                // Metadata is filled only while inflating. A different mediaBean on a later call
                // keeps the old resolution, date, size and labels until the page is torn down and
                // inflated again.
                state.mediaBean?.let { mediaBean ->
                    tvResolution.text = mediaBean.width.toString() + "x" + mediaBean.height
                    // mediaBean.time goes straight into java.util.Date, so it is treated as epoch
                    // milliseconds.
                    tvDate.text = DateUtils.formatDate("yyyy.MM.dd", Date(mediaBean.time))
                    // The file length is read off the main thread, and the text is posted back
                    // through root.post because view text must be set on the UI thread. A missing
                    // file reports length 0, which formats as a zero size.
                    ThreadUtil.runInBackground({
                        // 获取媒体文件大小
                        val fileSize = Formatter.formatFileSize(root.context, File(mediaBean.path).length()).replace(" ", "")
                        // The size string has its spaces stripped, so a formatted "2.35 MB" shows
                        // as "2.35MB".
                        root.post {
                            tvSize.text = fileSize
                        }
                    }, "readFileSize")
                    // 读取图片的拍摄参数
                    for (i in 0..3) {
                        // Each of the four slots builds its own label before the when, and i fixes
                        // the order: 0 focal length, 1 aperture, 2 exposure time, 3 ISO. A slot
                        // that reaches continue is never added, so the row then holds three
                        // labels.
                        val textView = AppUIRegularTextView(parent.context, null).apply {
                            val lParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            // The fixed 60x20 dp size replaces the WRAP_CONTENT values passed to
                            // the constructor, and rightMargin spaces the labels apart.
                            lParams.width = DensityUtils.dp2px(60f)
                            lParams.height = DensityUtils.dp2px(20f)
                            lParams.rightMargin = DensityUtils.dp2px(2f)
                            layoutParams = lParams
                            gravity = Gravity.CENTER
                            textSize = 10f
                            setTextColor(Color.parseColor("#9a9a9a"))
                            setPadding(0, DensityUtils.dp2px(2f), 0, 0)
                            setBackgroundResource(R.drawable.bg_media_info_label)
                        }
                        when (i) {
                            1 -> {
                                // 拍摄参数中的FNumber
                                try {
                                    // EXIF is read synchronously from the file path. An
                                    // IOException only drops the aperture label and does not stop
                                    // the other labels.
                                    val exifInterface = ExifInterface(mediaBean.path)
                                    var fNumber = exifInterface.getAttribute(ExifInterface.TAG_F_NUMBER)
                                    // A missing aperture tag means no label. A present value gets
                                    // an f prefix, so a stored "1.8" shows as f1.8.
                                    if (fNumber == null) {
                                        continue
                                    } else {
                                        fNumber = "f$fNumber"
                                    }
                                    textView.text = fNumber
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                    continue
                                }
                            }

                            0 -> {
                                // 根据变焦倍数显示等效焦距
                                if (mediaBean.zoomValue <= 2f) {
                                    textView.text = "26mm"
                                } else {
                                    textView.text = "78mm"
                                }
                            }

                            2 -> {
                                // 拍摄参数中的曝光时间
                                textView.text = mediaBean.ssValueString
                            }

                            3 -> {
                                // 拍摄参数中的ISO
                                textView.text = "ISO " + mediaBean.isoValueString.toString()
                            }
                        }
                        llMediaInfo.addView(textView)
                    }
                }
            }
        }

        // Runs on every active call, including the first. Images and the resource strip are
        // rebound each time, and nothing here happens while state.mediaBean is null.
        binding?.apply {
            state.mediaBean?.let { mediaBean ->
                Glide.with(root.context).load(mediaBean.path).into(iv)
                // iv holds the image at path and ivNoEffect the image at noEffectPath. Both are
                // loaded on each call, and the branch below decides which one is visible.
                Glide.with(root.context).load(mediaBean.noEffectPath).into(ivNoEffect)
                // rlUseMibeTro is hidden for premium video captures, and no later step in this
                // method shows it again.
                if (mediaBean.isPremiumVideoCapture) {
                    rlUseMibeTro.visibility = View.GONE
                }
                // Reset to INVISIBLE on every rebind, so the benefit count appears only when the
                // VIP branch finds a positive freeQuota.
                tvNewUserBenifitCount.visibility = View.INVISIBLE
                if (state.isShowVipResource) {
                    ivNoEffect.visibility = View.INVISIBLE
                    iv.visibility = View.VISIBLE
                    rlUseMibeTroNor.visibility = View.GONE
                    rlUseMibeTroSel.visibility = View.VISIBLE
                    // freeQuota only decides whether the count shows. The number itself comes from
                    // NewUserBenefitManager.getCameraBenefitTimes.
                    if (state.freeQuota > 0) {
                        tvNewUserBenifitCount.visibility = View.VISIBLE
                        tvNewUserBenifitCount.text =
                            String.format(App.context.getString(R.string.camera_album_vip_resource_new_user_benefit_text), NewUserBenefitManager.getCameraBenefitTimes().toString())
                        tvGetPro.text = App.context.getString(R.string.camera_album_vip_resource_new_user_benefit_btn)
                    }
                    llVipResource.removeAllViews()
                    binding!!.llVipResource.removeAllViews()
                    // In each vipPairs entry, first is compared against asset thumbnail URIs and
                    // second against a localized name. An entry whose name equals
                    // camera_page_quenching is left out once vip_dewatermark is a valid purchase.
                    state.vipPairs.forEach {
                        if (TextUtils.equals(
                                it.second,
                                binding!!.root.context.getString(R.string.camera_page_quenching)
                            )
                            && BillingManager.Holder.instance.isItemValid("vip_dewatermark")) {
                            return@forEach
                        }
                        // The four portrait-mode thumbnails each come in cn and en variants. Each
                        // maps to VipResourceItemView with its matching camera thumbnail as the
                        // third argument, so the xr_en thumbnail binds with xr_camera. Any other
                        // pair falls through to VipResourceItemView2.
                        if (TextUtils.equals(it.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_pocket_cn.webp")
                            || TextUtils.equals(it.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_pocket_en.webp")) {
                            VipResourceItemView(binding!!.root.context).apply {
                                bindResource(it.second, it.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_pocket_camera.webp")
                            }.also { vip ->
                                binding!!.llVipResource.addView(vip)
                            }
                        } else if (TextUtils.equals(it.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_xr_cn.webp")
                            || TextUtils.equals(it.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_xr_en.webp")
                        ) {
                            VipResourceItemView(binding!!.root.context).apply {
                                bindResource(it.second, it.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_xr_camera.webp")
                            }.also { vip ->
                                binding!!.llVipResource.addView(vip)
                            }
                        } else if (TextUtils.equals(it.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_clear_cn.webp")
                            || TextUtils.equals(it.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_clear_en.webp")
                        ) {
                            VipResourceItemView(binding!!.root.context).apply {
                                bindResource(it.second, it.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_clear_camera.webp")
                            }.also { vip ->
                                binding!!.llVipResource.addView(vip)
                            }
                        } else if (TextUtils.equals(it.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_natural_cn.webp")
                            || TextUtils.equals(it.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_natural_en.webp")
                        ) {
                            VipResourceItemView(binding!!.root.context).apply {
                                bindResource(it.second, it.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_natural_camera.webp")
                            }.also { vip ->
                                binding!!.llVipResource.addView(vip)
                            }
                        } else {
                            VipResourceItemView2(binding!!.root.context).apply {
                                setItemData(it)
                            }.also { vip ->
                                binding!!.llVipResource.addView(vip)
                            }
                        }
                    }
                    // In the VIP view, the watermark is hidden and the button offers Pro. Setting
                    // pendingWatermark to false makes the Get Pro click log the resources event.
                    ivWatermark.visibility = View.GONE
                    tvGetPro.setBackgroundResource(R.drawable.shape_camera_album_vip_resource_pro)
                    tvGetPro.setText(R.string.text_get_pro)
                    state.pendingWatermark = false
                } else {
                    // Shows the unprocessed image in place of the processed one and swaps the
                    // selected option row for the normal one.
                    ivNoEffect.visibility = View.VISIBLE
                    iv.visibility = View.INVISIBLE
                    rlUseMibeTroNor.visibility = View.VISIBLE
                    rlUseMibeTroSel.visibility = View.GONE
                    llVipResource.removeAllViews()
                    binding!!.llVipResource.removeAllViews()
                    state.vipPairs.forEach {
                        // The same strip is rebuilt here with every item at half alpha, except the
                        // camera_page_quenching entry. That entry stays at full alpha and is
                        // always a VipResourceItemView2, whatever its thumbnail.
                        if (TextUtils.equals(it.second, binding!!.root.context.getString(R.string.camera_page_quenching))) {
                            VipResourceItemView2(binding!!.root.context).apply {
                                setItemData(it)
                            }.also { vip ->
                                binding!!.llVipResource.addView(vip)
                            }
                        } else if (TextUtils.equals(it.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_pocket_cn.webp")
                            || TextUtils.equals(it.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_pocket_en.webp")) {
                            VipResourceItemView(binding!!.root.context).apply {
                                alpha = 0.5f
                                bindResource(it.second, it.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_pocket_camera.webp")
                            }.also { vip ->
                                binding!!.llVipResource.addView(vip)
                            }
                        } else if (TextUtils.equals(it.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_xr_cn.webp")
                            || TextUtils.equals(it.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_xr_en.webp")
                        ) {
                            VipResourceItemView(binding!!.root.context).apply {
                                alpha = 0.5f
                                bindResource(it.second, it.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_xr_camera.webp")
                            }.also { vip ->
                                binding!!.llVipResource.addView(vip)
                            }
                        } else if (TextUtils.equals(it.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_clear_cn.webp")
                            || TextUtils.equals(it.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_clear_en.webp")
                        ) {
                            VipResourceItemView(binding!!.root.context).apply {
                                alpha = 0.5f
                                bindResource(it.second, it.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_clear_camera.webp")
                            }.also { vip ->
                                binding!!.llVipResource.addView(vip)
                            }
                        } else if (TextUtils.equals(it.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_natural_cn.webp")
                            || TextUtils.equals(it.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_natural_en.webp")
                        ) {
                            VipResourceItemView(binding!!.root.context).apply {
                                alpha = 0.5f
                                bindResource(it.second, it.first, "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_natural_camera.webp")
                            }.also { vip ->
                                binding!!.llVipResource.addView(vip)
                            }
                        } else {
                            VipResourceItemView2(binding!!.root.context).apply {
                                alpha = 0.5f
                                setItemData(it)
                            }.also { vip ->
                                binding!!.llVipResource.addView(vip)
                            }
                        }
                    }
                    tvGetPro.setBackgroundResource(R.drawable.shape_camera_album_vip_resource_sub_pro)
                    // With vip_dewatermark purchased, no watermark is shown. Otherwise it is
                    // placed only when MessageHelper.isConfigEnabled returns true.
                    if (BillingManager.Holder.instance.isItemValid("vip_dewatermark")) {
                        tvGetPro.setText(R.string.text_remove_watermark2)
                        ivWatermark.visibility = View.GONE
                    } else {
                        tvGetPro.setText(R.string.text_non_watermark_pro)
                        state.mediaBean?.let {
                            val mediaWidth = it.width
                            val mediaHeight = it.height
                            if (MessageHelper.isConfigEnabled()) {
                                binding?.apply {
                                    // Kept GONE until the post below has positioned it, so it
                                    // never appears at stale margins.
                                    ivWatermark.visibility = View.GONE
                                    val layoutParams = ivWatermark.layoutParams as RelativeLayout.LayoutParams
                                    val appContext: Context = AppInfo.appContext
                                    ivWatermark.setImageResource(R.drawable.watermark_f)
                                    // The 140x23 dp size must be set before the post, because the
                                    // post reads p.width from this same params object to center
                                    // the watermark.
                                    layoutParams.height = DensityUtils.dp2px(23f)
                                    layoutParams.width = DensityUtils.dp2px(140f)
                                    // 等布局完成后按图片实际显示区域摆放水印
                                    rlContainer.post {
                                        val imageView: ImageView = ivWatermark
                                        val p = imageView.layoutParams as RelativeLayout.LayoutParams
                                        // mapRect maps the media bounds through ivNoEffect's image
                                        // matrix, so r.left and r.top become the letterbox offsets
                                        // inside the view. With a fit-center matrix, a 4000x3000
                                        // photo in a 1080x1920 view scales by 0.27 to 1080x810,
                                        // giving r.left 0 and r.top 555.
                                        val matrix = ivNoEffect.imageMatrix
                                        val r = RectF(0f, 0f, mediaWidth.toFloat(), mediaHeight.toFloat())
                                        matrix.mapRect(r)
                                        // top and left add ivNoEffect's position and the image
                                        // offset to whatever margins p already holds.
                                        val top = p.topMargin + ivNoEffect.y + r.top
                                        val left = p.leftMargin + ivNoEffect.x + r.left
                                        val maxTop = ivNoEffect.measuredHeight + ivNoEffect.y + r.top - ivWatermark.measuredHeight - DensityUtils.dp2px(10f)
                                        // When r.left is 0, the image spans the width, so the
                                        // watermark is centered horizontally 10 dp below the image
                                        // top. For a 1080 px view and a 420 px watermark, that
                                        // adds 330 to left. Otherwise it goes 10 dp in from the
                                        // image's left edge at maxTop, which is 10 dp plus its own
                                        // height above ivNoEffect's height offset by r.top.
                                        if (r.left.toInt() == 0) {
                                            p.setMargins((left + ((ivNoEffect.measuredWidth - p.width) / 2.0f)).toInt(), (top + DensityUtils.dp2px(10f)).toInt(), 0, 0)
                                        } else {
                                            p.setMargins((left + DensityUtils.dp2px(10f)).toInt(), maxTop.toInt(), 0, 0)
                                        }

                                        // Both views become visible only after the margins are
                                        // computed. Reassigning layoutParams requests the relayout
                                        // that applies them.
                                        ivNoEffect.visibility = View.VISIBLE
                                        ivWatermark.visibility = View.VISIBLE
                                        ivWatermark.layoutParams = p
                                    }
                                }
                            }
                        }
                    }
                    // Set on the unprocessed path whether or not a watermark is drawn, so the next
                    // Get Pro click logs the delete-watermark event.
                    state.pendingWatermark = true
                }
            }
        }
    }
}
