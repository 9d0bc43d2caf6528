/*
 * Drives the spring festival overlay through show, hide and show again, with the second show
 * arriving before the hide has had any main-looper time. After 500 ms more of looper time, the
 * overlay must still hold its binding, and the container must have exactly one child, that
 * binding's root. So the late slide-out neither removes the dialog nor leaves a second copy.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.mmkv.MMKV;
import com.weltetec.depthEditor.app.page.camera.mvi.PromotionServiceState;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SpringFestivalPromotionOverlayTest {

    @Test
    public void showDuringTheSlideOutLeavesTheDialogShown() {
        // MMKV must be initialized with a context before any store is opened.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        ConstraintLayout container = new ConstraintLayout(RuntimeEnvironment.getApplication());
        SpringFestivalPromotionOverlay overlay = new SpringFestivalPromotionOverlay();

        overlay.update(container, new PromotionServiceState(true, false));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The next update follows straight after this one, with no looper time in between.
        overlay.update(container, new PromotionServiceState(false, false));
        overlay.update(container, new PromotionServiceState(true, false));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertNotNull(overlay.getBinding());
        assertEquals(1, container.getChildCount());
        assertSame(overlay.getBinding().getRoot(), container.getChildAt(0));
    }
}
