/*
 * Builds and drives the portrait-retouch tips page. bindView loads every section image through
 * Glide, attaches click and touch listeners to the controller state, and colours parts of
 * localized strings. dispatchState is called with a state. When that state is not visible, it
 * clears the tutorial bitmap, detaches the root view and drops the binding. Otherwise it inflates
 * and then calls refreshView, which shows or hides the detail overlay from state.pageState. The
 * gesture handlers swap images while a finger is down and restore them on release or cancel, and
 * pageTouchListener sets state.active so the next refresh reloads the overlay.
 */
package com.weltetec.depthEditor.app.page.home.portraitRetouchTips

import kotlinx.coroutines.launch
import android.animation.AnimatorInflater
import android.animation.ValueAnimator
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.viewholder.PageViewHolder
import app.context.AppInfo
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop.CancelClickListener
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop.FilterShopClickListener
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.ActionClickListener
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.UndoClickListener
import com.weltetec.depthEditor.app.page.home.PortraitRetouchResources.appFilesDirPrefix
import com.weltetec.depthEditor.app.page.home.PortraitRetouchResources.depth6Path
import com.weltetec.depthEditor.app.page.home.PortraitRetouchResources.filter5Path
import com.weltetec.depthEditor.app.page.home.PortraitRetouchResources.hd2Path
import com.weltetec.depthEditor.app.page.home.PortraitRetouchResources.introBannerPath
import com.weltetec.depthEditor.app.page.home.PortraitRetouchResources.knowledgeNumber1Path
import com.weltetec.depthEditor.app.page.home.PortraitRetouchResources.knowledgeNumber2Path
import com.weltetec.depthEditor.app.page.home.PortraitRetouchResources.knowledgeNumber3Path
import com.weltetec.depthEditor.app.page.home.PortraitRetouchResources.knowledgeNumber4Path
import com.weltetec.depthEditor.app.page.home.PortraitRetouchResources.knowledgeNumber5Path
import com.weltetec.depthEditor.app.page.home.PortraitRetouchResources.original1Path
import com.weltetec.depthEditor.app.page.home.PortraitRetouchResources.portrait3Path
import com.weltetec.depthEditor.app.page.home.PortraitRetouchResources.solvoVex4Path
import com.weltetec.depthEditor.databinding.PageHomePortraitRetouchBinding
import gesture.GestureAdapter
import kotlinx.coroutines.GlobalScope
import tallator.SwitchClickListener
import app.blur.settings.ClickRouter
import db.ClickDispatcher
import app.clicks.ClickDispatcher as StateClickListener
import app.clicks.ClickDispatcher2
import app.ixvatec.ClickDispatcher as ClickHandler
import valvovel.TouchDispatcher
import util.MainThread

/**
 * Every view access goes through requireBinding()?.run, so each step silently does nothing once
 * dispatchState has set the binding to null.
 */
class PortraitRetouchTipsPage : PageViewHolder<PageHomePortraitRetouchBinding, PortraitTipsController>(PageHomePortraitRetouchBinding::class.java) {

    /**
     * Each section's "after" image is the next section's "before" (hd2, portrait3, solvoVex4,
     * filter5). The effect image and the last "after" are both depth6. Changing one path shifts
     * two adjacent sections.
     */
    override fun bindView(event: Event, parent: ViewGroup) {
        // Every path goes through assetUrl(), which prepends appFilesDirPrefix; the name icon on
        // the next line is the only path written as a literal here.
        requireBinding()?.run {
            Glide.with(root).load(introBannerPath.assetUrl()).into(ivTopBg)
            Glide.with(root).load("home/themePage/PortraitRetouch/banner_top_nameicon.webp".assetUrl()).into(ivTopIcon)
            // The effect picture starts on depth6, the same image EffectPicTouchHandler.onCancel
            // puts back.
            Glide.with(root).load(depth6Path.assetUrl()).into(ivEffectPic)
            Glide.with(root).load(knowledgeNumber1Path.assetUrl()).into(ivTag1)
            Glide.with(root).load(knowledgeNumber2Path.assetUrl()).into(ivTag2)
            Glide.with(root).load(knowledgeNumber3Path.assetUrl()).into(ivTag3)
            Glide.with(root).load(knowledgeNumber4Path.assetUrl()).into(ivTag4)
            Glide.with(root).load(knowledgeNumber5Path.assetUrl()).into(ivTag5)

            Glide.with(root).load(original1Path.assetUrl()).into(ivHdBefore)
            Glide.with(root).load(hd2Path.assetUrl()).into(ivHdAfter)

            Glide.with(root).load(hd2Path.assetUrl()).into(ivPortraitBefore)
            Glide.with(root).load(portrait3Path.assetUrl()).into(ivPortraitAfter)

            Glide.with(root).load(portrait3Path.assetUrl()).into(ivEnhanceBefore)
            Glide.with(root).load(solvoVex4Path.assetUrl()).into(ivEnhanceAfter)

            Glide.with(root).load(solvoVex4Path.assetUrl()).into(ivFilterBefore)
            Glide.with(root).load(filter5Path.assetUrl()).into(ivFilterAfter)

            Glide.with(root).load(filter5Path.assetUrl()).into(ivBlurBefore)
            Glide.with(root).load(depth6Path.assetUrl()).into(ivBlurAfter)
            // The sizes are read only when the block passed to MainThread.post runs; a view that
            // has not been measured yet reports width and height 0, which would put the pivot at
            // (0, 0).
            MainThread.post {
                // Pivot X is half of ivCompare's width, not the notch's own width, and pivot Y is
                // half a notch height above ivCompare's bottom; for example, ivCompare at 200x400
                // with a notch 40 high gives a pivot of (100, 380).
                ivCompareNotch.pivotX = ivCompare.width / 2F
                ivCompareNotch.pivotY = ivCompare.height - ivCompareNotch.height / 2F
                // The cast throws ClassCastException if the resource's root element inflates to an
                // AnimatorSet instead of a ValueAnimator or ObjectAnimator.
                val animation = AnimatorInflater.loadAnimator(App.instance, R.animator.portrait_retouch_notch) as ValueAnimator
                animation.setTarget(ivCompareNotch)
                animation.start()
            }
        }

        // Listeners are attached only when a state exists; inside state?.run, this is the
        // controller, so click listeners receive the controller while both TouchDispatcher calls
        // receive the page itself.
        requireBinding()?.run {
            state?.run {
               // The handler gets the original1 and depth6 URLs; its onUp loads effectPath, so
               // releasing a press shows depth6 just as a cancel does.
               val touchHandler = EffectPicTouchHandler(original1Path.assetUrl(), depth6Path.assetUrl())
               ivEffectPic.setOnTouchListener(EffectPicTouchListener(touchHandler))
                // Several listener classes recur with different integer arguments
                // (AlbumEntryClickListener with 0 and 1, PageStateClickListener, ExitClickListener
                // and StepClickListener with 1 and 0), so changing one argument affects only the
                // view it is attached to.
                tvHdTry.setOnClickListener(AlbumEntryClickListener(this, 0))
                tvPortraitTry.setOnClickListener(ClickDispatcher(this, 18))
                tvBlurTry.setOnClickListener(FilterShopClickListener(this, 14))
                tvFilterTry.setOnClickListener(ActionClickListener(this, 10))
                tvEnhanceTry.setOnClickListener(ClickRouter(this, 13))
                tvSelectPic.setOnClickListener(AlbumEntryClickListener(this, 1))
                ivCancel.setOnClickListener(PageStateClickListener(this, 1))
                ivTopCancel.setOnClickListener(ExitClickListener(this, 1))
                // ivCompare and ivPicDetail get equal TouchDispatcher arguments (the page and 4)
                // but separate instances, so neither shares touch state with the other.
                ivCompare.setOnTouchListener(TouchDispatcher(this@PortraitRetouchTipsPage, 4))
                ivHdBefore.setOnClickListener(StepClickListener(this, 1))
                ivHdAfter.setOnClickListener(PageStateClickListener(this, 0))
                ivPortraitBefore.setOnClickListener(ExitClickListener(this, 0))
                ivPortraitAfter.setOnClickListener(StateClickListener(this, 20))
                ivEnhanceAfter.setOnClickListener(StepClickListener(this, 0))
                ivEnhanceBefore.setOnClickListener(ClickHandler(this, 26))
                ivFilterAfter.setOnClickListener(ClickDispatcher2(this, 18))
                ivFilterBefore.setOnClickListener(SwitchClickListener(this, 25))
                ivBlurAfter.setOnClickListener(CancelClickListener(this, 14))
                ivBlurBefore.setOnClickListener(UndoClickListener(this, 11))
                ivPicDetail.setOnTouchListener(TouchDispatcher(this@PortraitRetouchTipsPage, 4))
                // The overlay container has its own listener separate from ivPicDetail's, so
                // touches on the container outside ivPicDetail reach
                // PortraitRetouchTipsTouchBlocker.
                clPicDetailContainer.setOnTouchListener(PortraitRetouchTipsTouchBlocker())
            }
        }

        // Highlights character ranges of localized strings in #EEA135 using fixed offsets per
        // language, so editing any of these strings means updating the offsets here. An end past
        // the string's length makes setSpan throw IndexOutOfBoundsException.
        requireBinding()?.run {
            // Chinese text gets its own offsets, and every other locale shares the else branch,
            // whose offsets must fit all non-Chinese translations.
            if (AppInfo.isChinese()) {
                val spannableString = SpannableString(App.instance.getString(R.string.home_feature_portrait_retouch_title))
                val colorSpan = ForegroundColorSpan(Color.parseColor("#EEA135"))
                // The end index is exclusive, so (0, 2) colours the first two characters;
                // SPAN_INCLUSIVE_INCLUSIVE only means text later inserted at either edge also
                // takes the colour.
                spannableString.setSpan(colorSpan, 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                tvTitle.text = spannableString

                val spannableString2 = SpannableString(App.instance.getString(R.string.home_feature_portrait_retouch_step1))
                val colorSpan2 = ForegroundColorSpan(Color.parseColor("#EEA135"))
                // (1, 8) colours seven characters, indices 1 through 7, skipping the first
                // character.
                spannableString2.setSpan(colorSpan2, 1, 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                tvStep1.text = spannableString2

                val spannableString3 = SpannableString(App.instance.getString(R.string.home_feature_portrait_retouch_step2))
                val colorSpan3 = ForegroundColorSpan(Color.parseColor("#EEA135"))
                spannableString3.setSpan(colorSpan3, 1, 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                tvStep2.text = spannableString3

                val spannableString4 = SpannableString(App.instance.getString(R.string.home_feature_portrait_retouch_step3))
                val colorSpan4 = ForegroundColorSpan(Color.parseColor("#EEA135"))
                spannableString4.setSpan(colorSpan4, 2, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                tvStep3.text = spannableString4

                val spannableString5 = SpannableString(App.instance.getString(R.string.home_feature_portrait_retouch_step4))
                val colorSpan5 = ForegroundColorSpan(Color.parseColor("#EEA135"))
                // (5, 7) is the shortest highlight in this branch, only indices 5 and 6.
                spannableString5.setSpan(colorSpan5, 5, 7, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                tvStep4.text = spannableString5

                val spannableString6 = SpannableString(App.instance.getString(R.string.home_feature_portrait_retouch_step5))
                val colorSpan6 = ForegroundColorSpan(Color.parseColor("#EEA135"))
                spannableString6.setSpan(colorSpan6, 2, 9, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                tvStep5.text = spannableString6

                // Each range gets a new ForegroundColorSpan, because setting the same span object
                // again moves it to the new range instead of adding a second one.
                val spannableString7 = SpannableString(App.instance.getString(R.string.home_feature_portrait_retouch_portrait2))
                spannableString7.setSpan(ForegroundColorSpan(Color.parseColor("#EEA135")), 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                // These four ranges require the portrait2 string to be at least 34 characters long
                // in Chinese.
                spannableString7.setSpan(ForegroundColorSpan(Color.parseColor("#EEA135")), 20, 22, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                spannableString7.setSpan(ForegroundColorSpan(Color.parseColor("#EEA135")), 23, 25, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                spannableString7.setSpan(ForegroundColorSpan(Color.parseColor("#EEA135")), 32, 34, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                tvPortrait2.text = spannableString7

                val spannableString8 = SpannableString(App.instance.getString(R.string.home_feature_portrait_retouch_blur2))
                spannableString8.setSpan(ForegroundColorSpan(Color.parseColor("#EEA135")), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                spannableString8.setSpan(ForegroundColorSpan(Color.parseColor("#EEA135")), 16, 23, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                tvBlur2.text = spannableString8
            } else {
                val spannableString = SpannableString(App.instance.getString(R.string.home_feature_portrait_retouch_title))
                val colorSpan = ForegroundColorSpan(Color.parseColor("#EEA135"))
                spannableString.setSpan(colorSpan, 0, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                tvTitle.text = spannableString

                val spannableString2 = SpannableString(App.instance.getString(R.string.home_feature_portrait_retouch_step1))
                val colorSpan2 = ForegroundColorSpan(Color.parseColor("#EEA135"))
                spannableString2.setSpan(colorSpan2, 2, 13, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                tvStep1.text = spannableString2

                val spannableString3 = SpannableString(App.instance.getString(R.string.home_feature_portrait_retouch_step2))
                val colorSpan3 = ForegroundColorSpan(Color.parseColor("#EEA135"))
                spannableString3.setSpan(colorSpan3, 10, 18, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                tvStep2.text = spannableString3

                val spannableString4 = SpannableString(App.instance.getString(R.string.home_feature_portrait_retouch_step3))
                val colorSpan4 = ForegroundColorSpan(Color.parseColor("#EEA135"))
                spannableString4.setSpan(colorSpan4, 2, 15, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                tvStep3.text = spannableString4

                val spannableString5 = SpannableString(App.instance.getString(R.string.home_feature_portrait_retouch_step4))
                val colorSpan5 = ForegroundColorSpan(Color.parseColor("#EEA135"))
                spannableString5.setSpan(colorSpan5, 11, 19, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                tvStep4.text = spannableString5

                // Unlike the Chinese branch, no tvStep5 text is set here, so in this branch
                // tvStep5 keeps whatever text it already has.
                val spannableString6 = SpannableString(App.instance.getString(R.string.home_feature_portrait_retouch_portrait2))
                val colorSpan6 = ForegroundColorSpan(Color.parseColor("#EEA135"))
                // (0, 16) colours the first sixteen characters of portrait2, where the Chinese
                // branch uses four separate short ranges.
                spannableString6.setSpan(colorSpan6, 0, 16, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                tvPortrait2.text = spannableString6

                val spannableString7 = SpannableString(App.instance.getString(R.string.home_feature_portrait_retouch_blur2))
                val colorSpan7 = ForegroundColorSpan(Color.parseColor("#EEA135"))
                spannableString7.setSpan(colorSpan7, 0, 23, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                // A second, separate span object is used so the first range (0, 23) stays in place
                // while this one covers 35 to 54.
                val colorSpan8 = ForegroundColorSpan(Color.parseColor("#EEA135"))
                spannableString7.setSpan(colorSpan8, 35, 55, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                tvBlur2.text = spannableString7
            }
        }
    }

    /**
     * A pageState of -1 hides the overlay. Any other value shows it, but reloads its number,
     * picture and name only when the overlay was hidden or state.active is set. For example,
     * pageState 3 with the overlay already visible and active false changes nothing, so repeated
     * refreshes do not restart the Glide loads.
     */
    override fun refreshView(event: Event, parent: ViewGroup) {
        requireBinding()?.run {
            val s = state ?: return@run
            if (s.pageState == -1) {
                // Visibility is written only when it actually changes.
                if (clPicDetailContainer.visibility != View.INVISIBLE) {
                    clPicDetailContainer.visibility = View.INVISIBLE
                }
            }
            else if (clPicDetailContainer.visibility == View.INVISIBLE || s.active) {
                clPicDetailContainer.visibility = View.VISIBLE
                s.active = false
                // A value outside 1 to 5 still makes the overlay visible but loads nothing into
                // it, leaving the previous images and text.
                when (s.pageState) {
                    1 -> {
                        // Each detail shows its section's "after" image from bindView: 1 hd, 2
                        // portrait, 3 enhance, 4 filter and 5 blur (depth6).
                        Glide.with(ivPicDetailNumber).load(knowledgeNumber1Path.assetUrl()).into(ivPicDetailNumber)
                        Glide.with(ivPicDetail).load(hd2Path.assetUrl()).into(ivPicDetail)
                        tvPicDetailName.setText(R.string.tips_1)
                    }
                    2 -> {
                        Glide.with(ivPicDetailNumber).load(knowledgeNumber2Path.assetUrl()).into(ivPicDetailNumber)
                        Glide.with(ivPicDetail).load(portrait3Path.assetUrl()).into(ivPicDetail)
                        tvPicDetailName.setText(R.string.tips_2)
                    }
                    3 -> {
                        Glide.with(ivPicDetailNumber).load(knowledgeNumber3Path.assetUrl()).into(ivPicDetailNumber)
                        Glide.with(ivPicDetail).load(solvoVex4Path.assetUrl()).into(ivPicDetail)
                        tvPicDetailName.setText(R.string.tips_3)
                    }
                    4 -> {
                        Glide.with(ivPicDetailNumber).load(knowledgeNumber4Path.assetUrl()).into(ivPicDetailNumber)
                        Glide.with(ivPicDetail).load(filter5Path.assetUrl()).into(ivPicDetail)
                        tvPicDetailName.setText(R.string.tips_4)
                    }
                    5 -> {
                        Glide.with(ivPicDetailNumber).load(knowledgeNumber5Path.assetUrl()).into(ivPicDetailNumber)
                        Glide.with(ivPicDetail).load(depth6Path.assetUrl()).into(ivPicDetail)
                        tvPicDetailName.setText(R.string.tips_5)
                    }
                }
            }
        }
    }

    /**
     * Clears llOpTutorial's bitmap; dispatchState calls this before detaching the root view.
     */
    override fun isReady() {
        requireBinding()?.run {
            llOpTutorial.bitmap = null
        }
    }

    /**
     * A hidden state tears down: the bitmap is cleared, the root is removed from parent and the
     * binding is set to null. After that, every requireBinding()?.run block is skipped until the
     * binding is set again. A missing state returns before either path.
     */
    override fun dispatchState(event: Event, parent: ViewGroup) {
        val state = state ?: return
        if (!state.visible) {
            isReady()
            parent.removeView(binding?.root)
            binding = null
            return
        }
        // inflateView must come before refreshView, which reads the binding; with no binding,
        // refreshView does nothing.
        inflateView(event, parent)
        refreshView(event, parent)
    }

    /**
     * Swaps ivEffectPic while it is touched. onDown passes its own timestamp and this handler to
     * DelayedRefreshCoroutine. onUp and onCancel then overwrite lastTouchTime, so the value the
     * coroutine finds later can differ from the one it was started with.
     */
    inner class EffectPicTouchHandler(val origPath: String, val effectPath: String) : GestureAdapter() {
        /**
         * Milliseconds from System.currentTimeMillis(); written on down, up and cancel.
         */
        var lastTouchTime = 0L

        /**
         * The timestamp is written only when a binding exists, so a cancel after teardown leaves
         * lastTouchTime unchanged.
         */
        override fun onCancel(p0: Float, p1: Float, event: MotionEvent, view: View) {
            requireBinding()?.run {
                lastTouchTime = System.currentTimeMillis()
                Glide.with(ivEffectPic).load(depth6Path.assetUrl()).into(ivEffectPic)
            }
        }

        override fun onDown(p0: Float, p1: Float, event: MotionEvent, view: View) {
            // The time is read once, so the field and the coroutine start with the same value.
            val touchTime = System.currentTimeMillis()
            lastTouchTime = touchTime
            // 3 is the default-arguments mask: no context and no start mode are given
            GlobalScope.launch { DelayedRefreshCoroutine(touchTime, this@EffectPicTouchHandler, this@PortraitRetouchTipsPage).run() }
        }

        /**
         * effectPath is the depth6 URL given in bindView, so this shows the same image as
         * onCancel.
         */
        override fun onUp(view: View, event: MotionEvent, p0: Float, p1: Float, p2: Boolean) {
            requireBinding()?.run {
                lastTouchTime = System.currentTimeMillis()
                Glide.with(ivEffectPic).load(effectPath).into(ivEffectPic)
            }
        }

        /**
         * Drag, second-pointer and transform gestures leave the image as it is.
         */
        override fun onDrag(view: View, event: MotionEvent, p0: Float, p1: Float, p2: Float, p3: Float) { }

        override fun onSecondDown(view: View, event: MotionEvent) { }

        override fun onSecondUp(view: View, event: MotionEvent) { }

        override fun onTransform(view: View, event: MotionEvent, p0: Float, p1: Float, p2: Float, p3: Float) {}
    }

    /**
     * While pressed, ivPicDetail shows original1 whatever pageState is. Release or cancel sets
     * active and dispatches EVENT_PAGE_STATE_UPD, so that a following refreshView reloads the
     * section's image even though the overlay is already visible.
     */
    val pageTouchListener = object : GestureAdapter() {
        override fun onDown(p0: Float, p1: Float, event: MotionEvent, view: View) {
            requireBinding()?.run {
                Glide.with(ivPicDetail).load(original1Path.assetUrl()).into(ivPicDetail)
            }
        }

        override fun onSecondDown(view: View, event: MotionEvent) { }

        override fun onDrag(view: View, event: MotionEvent, p0: Float, p1: Float, p2: Float, p3: Float) { }

        override fun onSecondUp(view: View, event: MotionEvent) { }

        override fun onTransform(view: View, event: MotionEvent, p0: Float, p1: Float, p2: Float, p3: Float) { }

        // onUp and onCancel are identical, so the reload is requested whether or not the gesture
        // completes.
        override fun onUp(view: View, event: MotionEvent, p0: Float, p1: Float, p2: Boolean) {
            state?.let {
                it.active = true
                it.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
            }
        }

        override fun onCancel(p0: Float, p1: Float, event: MotionEvent, view: View) {
            state?.let {
                it.active = true
                it.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
            }
        }
    }

    /**
     * While pressed, the detail image shows the pageState section's "before" image: 1 ->
     * original1, 2 -> hd2, 3 -> portrait3, 4 -> solvoVex4, 5 -> filter5.
     */
    val detailTouchListener = object : GestureAdapter() {
        // Unlike the other loads, this uses PortraitTipsController.localize on the path instead of
        // assetUrl(). A pageState outside 1 to 5 loads an empty string, and a null state skips the
        // load, since resId is null only then.
        override fun onDown(p0: Float, p1: Float, event: MotionEvent, view: View) {
            requireBinding()?.run {
                val resId = state?.let {
                    when (it.pageState) {
                        1 -> PortraitTipsController.localize(original1Path)
                        2 -> PortraitTipsController.localize(hd2Path)
                        3 -> PortraitTipsController.localize(portrait3Path)
                        4 -> PortraitTipsController.localize(solvoVex4Path)
                        5 -> PortraitTipsController.localize(filter5Path)
                        else -> ""
                    }
                }
                resId?.run { Glide.with(ivPicDetail).load(resId).into(ivPicDetail) }
            }
        }

        override fun onSecondDown(view: View, event: MotionEvent) { }

        override fun onDrag(view: View, event: MotionEvent, p0: Float, p1: Float, p2: Float, p3: Float) { }

        override fun onSecondUp(view: View, event: MotionEvent) { }

        override fun onTransform(view: View, event: MotionEvent, p0: Float, p1: Float, p2: Float, p3: Float) { }

        // Restores ivPicDetail by loading whatever state.getTipText() returns; onCancel does the
        // same, so an interrupted press also restores it.
        override fun onUp(view: View, event: MotionEvent, p0: Float, p1: Float, p2: Boolean) {
            requireBinding()?.run {
                state?.run {
                    Glide.with(ivPicDetail).load(getTipText()).into(ivPicDetail)
                }
            }
        }

        override fun onCancel(p0: Float, p1: Float, event: MotionEvent, view: View) {
            requireBinding()?.run {
                state?.run {
                    Glide.with(ivPicDetail).load(getTipText()).into(ivPicDetail)
                }
            }
        }
    }

    companion object {
        /**
         * Returns binding as it is, possibly null, which is why every caller guards with ?.run.
         */
        fun PortraitRetouchTipsPage.requireBinding() = binding
        /**
         * Plain concatenation with no separator added, so a prefix "p/" and "home/a.webp" give
         * "p/home/a.webp"; appFilesDirPrefix must end where the relative path begins.
         */
        fun String.assetUrl() = appFilesDirPrefix + this
    }
}
