/*
 * Checks the promotion slide listener and the colour rows' diff callback with no activity
 * involved. The listener is driven by animators fixed at a chosen fraction, and it is handed the
 * national day dialog's binding, inflated from the application context.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.ColorDiffCallback
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.PromotionSlideAnimationListener
import com.weltetec.depthEditor.app.page.camera.mvi.ColorItem
import com.weltetec.depthEditor.databinding.PageHomeNationalDayPromotionDialogBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PromotionOverlayRulesTest {

    private fun nationalDayDialog() =
        PageHomeNationalDayPromotionDialogBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()))

    /**
     * A linear animator from 0 to 1 set to this fraction, so its animated fraction and its
     * animated value both equal the given number.
     */
    private fun animatorAt(fraction: Float) = ValueAnimator.ofFloat(0f, 1f).apply {
        interpolator = LinearInterpolator()
        setCurrentFraction(fraction)
    }

    @Test
    fun slideMovesTheContainerBetweenItsEndsAndShowsAHiddenDialog() {
        val dialog = nationalDayDialog()
        dialog.root.visibility = View.INVISIBLE
        // Slides from 400 to 0 with kind 0, the kind that accepts this national day binding.
        val listener = PromotionSlideAnimationListener(400f, 0f, dialog, 0)

        listener.onAnimationUpdate(animatorAt(0.25f))

        // 400 + (0 - 400) × 0.25 = 300: the container sits a quarter of the way from its start to
        // its end.
        assertEquals(300f, dialog.clContainer.translationY, 0.001f)
        assertEquals(View.VISIBLE, dialog.root.visibility)
    }

    @Test
    fun slideOfAnyOtherKindNeedsTheNewYearDialog() {
        val listener = PromotionSlideAnimationListener(0f, 1f, nationalDayDialog(), 1)

        // Kind 1 casts the binding to another binding type, so passing the national day binding
        // makes the update throw.
        assertThrows(ClassCastException::class.java) { listener.onAnimationUpdate(animatorAt(0.5f)) }
    }

    @Test
    fun colorRowsMatchBySelectionAndRebindWhenTheColorChanges() {
        val callback = ColorDiffCallback()
        val red = ColorItem(0xFFFF0000.toInt(), true)
        val blueSelected = ColorItem(0xFF0000FF.toInt(), true)

        // Items match by their selection flag: red and blue, both selected, count as the same row,
        // while red selected and red unselected do not.
        assertTrue(callback.areItemsTheSame(red, blueSelected))
        assertFalse(callback.areItemsTheSame(red, red.copy(selected = false)))
        // Contents compare the colour alone, so a change in selection with the same colour needs
        // no rebind.
        assertFalse(callback.areContentsTheSame(red, blueSelected))
        assertTrue(callback.areContentsTheSame(red, red.copy(selected = false)))
    }
}
