/*
 * Builds and animates a bottom panel listing app version updates, driven by an UpdateInfoState.
 * show runs on each page event. It slides the panel out once the state is no longer loading;
 * otherwise it inflates the panel once and, when the event carries EVENT_UPDATE_INFO_DATA,
 * rebuilds one row per version with text, optional pictures and spacers. Each row's title icon
 * goes into indicators in version order, so indicator i matches state.versions[i] and
 * selectedIndex. Dragging the panel clears loading and sends SCALE, so the next show call runs the
 * slide-out, and the view is detached only when that animation ends.
 */
package app.updateinfo

import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView

import app.context.ScreenUtil
import app.context.ShaderFilters
import app.dispatch6.MultiTaskRunnable
import app.editor.devicename.ClickListener
import gesture.GestureAdapter
import nordelio.AnimationUtil
import scope.PrjFileHelper
import com.google.android.material.shape.ShapeAppearanceModel
import util.ViewCallbacks

import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.DelegatingTouchListener
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop.FilterShopClickListener
import com.weltetec.depthEditor.databinding.PageHomeUpdateInfoViewBinding
import com.weltetec.depthEditor.databinding.RecycleItemHomeUpdateInfoBinding
import com.prilaren.aecommon.text.AppUIRegularTextView

class UpdateInfoView {

    /**
     * Filled only inside show and kept between calls, so the selection can be refreshed without
     * rebuilding the rows.
     */
    val indicators: ArrayList<ImageView> = ArrayList()
    /**
     * Null while the panel is detached; createView sets it and the slide-out callback clears it.
     */
    var binding: PageHomeUpdateInfoViewBinding? = null
    /**
     * True from the start of a slide-out until createView runs again, so repeated hide requests
     * start only one animation.
     */
    var dismissing: Boolean = false
    /**
     * Must be assigned before show runs or any touch reaches swipeListener, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var state: UpdateInfoState

    // Closes the panel once the accumulated vertical drag exceeds 10dp.
    val swipeListener = object : GestureAdapter() {
        // Running sum of dy since the last touch down, in the same pixel units as dpToPx.
        var distanceY: Float = 0f

        override fun onTouchDown(x: Float, y: Float, event: MotionEvent, view: View) {
            distanceY = 0f
        }

        override fun onTouchMove(view: View, event: MotionEvent, x: Float, y: Float, dx: Float, dy: Float) {
            distanceY += dy
            // Example: if 10 dp is 30 px, moves of 12, 12 and 9 px reach 33 px, so the third move
            // triggers. The loading check then lets SCALE go out only once until loading is set
            // again, even as the drag continues.
            if (distanceY > ScreenUtil.dpToPx(10f)) {
                val s = state
                if (s.loading) {
                    s.loading = false
                    s.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                }
            }
        }
    }

    fun show(evt: Event, parent: ViewGroup) {
        // A cleared loading flag means the panel should close, so this event hides it instead of
        // filling it.
        if (!state.loading) {
            removeView(parent)
            return
        }

        if (this.binding == null) {
            createView(parent)
        }

        // Without this extra, rows from the last build stay and only the selection below is
        // refreshed.
        val info = evt.getExtraInfoAs(
            Any::class.java,
            "EVENT_UPDATE_INFO_DATA"
        )
        // Despite its name, this is the indicators list, not the version data.
        val versions = indicators
        if (info != null) {
            val b = this.binding
            if (b != null) {
                val container = b.llContainer

                if (container != null) {
                    // Rows and indicators are rebuilt from scratch to keep that index match.
                    container.removeAllViews()
                    versions.clear()
                    val b1List = state.versions

                    for (v in b1List) {
                        val recvB = RecycleItemHomeUpdateInfoBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        )
                        container.addView(recvB.root)
                        recvB.tvVersionName.text = v.versionTitle

                        val updateLL = recvB.llContainer
                        updateLL.removeAllViews()

                        for (item in v.updateInfoList) {
                            val title = AppUIRegularTextView(
                                updateLL.context,
                                null as android.util.AttributeSet?
                            )
                            // Titles are white and descriptions light grey, both at 12sp.
                            title.setTextColor(Color.parseColor("#FFFFFF"))
                            title.setTextSize(12f)
                            title.text =
                                PrjFileHelper.getLocalizedString(item.title)
                            updateLL.addView(title)

                            val desc = item.describe
                            if (desc != null) {
                                val descV = AppUIRegularTextView(
                                    updateLL.context,
                                    null as android.util.AttributeSet?
                                )
                                descV.setTextColor(Color.parseColor("#b8b8b8"))
                                descV.setTextSize(12f)
                                descV.text = PrjFileHelper.getLocalizedString(desc)
                                updateLL.addView(descV)
                            }

                            val pic = item.pictureUrl
                            if (pic != null) {
                                val img = ShapeableImageView(
                                    updateLL.context,
                                    null as android.util.AttributeSet?,
                                    0
                                )
                                img.shapeAppearanceModel = ShapeAppearanceModel.builder(
                                    updateLL.context,
                                    2131951999,
                                    0
                                )
                                    .build()
                                updateLL.addView(img)
                                // Posted after addView, so the runnable runs later on the main
                                // thread, once this image is in the layout.
                                img.post(MultiTaskRunnable(17, img, item))

                                // The stored URL goes through ShaderFilters.decryptString before
                                // Glide loads it, and a placeholder shows until the load finishes.
                                Glide.with(updateLL.context)
                                    .load(
                                        ShaderFilters.decryptString(pic)
                                    )
                                    .placeholder(2131234151)
                                    .into(img)
                            }

                            val spacer = View(updateLL.context)
                            // A width of -2 is WRAP_CONTENT; the height leaves a 10 dp gap after
                            // each update item.
                            spacer.layoutParams = ViewGroup.LayoutParams(
                                -2,
                                ScreenUtil.dpToPx(10f)
                            )
                            updateLL.addView(spacer)
                        }

                        val titleIcon = recvB.ivTitleIcon
                        versions.add(titleIcon)
                    }
                }
            }
        }

        // Example: with three versions and selectedIndex 1, only the second title icon is
        // selected; an index past the end selects none.
        val count = versions.size
        for (i in 0 until count) {
            val v = versions[i]
            v.isSelected = state.selectedIndex == i
        }
    }

    private fun createView(parent: ViewGroup) {
        // Inflated with attachToRoot true, so the root is already in parent and removeView later
        // detaches that same root.
        this.binding = PageHomeUpdateInfoViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            true
        )
        // Reset so that a panel created after an earlier dismissal can be dismissed again.
        this.dismissing = false

        this.binding?.let { b ->
            val swipe = DelegatingTouchListener(swipeListener, 7)
            b.clContainer.setOnTouchListener(swipe)

            val click = ClickListener(this, 14)
            b.root.setOnClickListener(click)

            val filter = FilterShopClickListener(this, 16)
            b.tvRate.setOnClickListener(filter)

            val scrollViewCallbacks = ViewCallbacks(b, this)
            b.scrollView.setOnScrollChangeListener(scrollViewCallbacks)

            val ivTitle = b.ivTitle
            ivTitle.visibility = View.GONE

            val llTitle = b.llTitle
            llTitle.visibility = View.VISIBLE

            val clContainer = b.clContainer

            val screenHeight = ScreenUtil.getRealScreenHeight()

            // Slides the container up from one screen height below its place over 300 ms;
            // fillAfter keeps it at the end position.
            val anim = TranslateAnimation(0f, 0f, screenHeight.toFloat(), 0f)
            anim.duration = 300L
            anim.fillAfter = true
            anim.setAnimationListener(null)
            clContainer.startAnimation(anim)
        }
    }

    private fun removeView(parent: ViewGroup) {
        this.binding?.let { b ->
            if (!dismissing) {
                dismissing = true
                val v = b.clContainer
                val realScreenHeight = ScreenUtil.getRealScreenHeight()
                val callback = object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}

                    override fun onAnimationRepeat(animation: Animation) {}

                    // Removal waits for the animation to end, and clearing binding lets the next
                    // show inflate a fresh panel.
                    override fun onAnimationEnd(animation: Animation) {
                        binding?.let { b2 ->
                            parent.removeView(b2.root)
                            binding = null
                        }
                    }
                }
                // The slide-out distance is the real screen height, mirroring the start of the
                // slide-in in createView.
                AnimationUtil.slideOut(
                    v,
                    realScreenHeight.toFloat(),
                    callback
                )
            }
        }
    }
}
