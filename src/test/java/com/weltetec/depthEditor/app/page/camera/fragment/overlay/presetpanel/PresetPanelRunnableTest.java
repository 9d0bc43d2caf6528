/*
 * Runs the preset panel's task synchronously on an all-black bitmap and reads the histogram it
 * writes into the tone assist view.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.weltetec.depthEditor.app.page.camera.view.camera.ImageToneAssistView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PresetPanelRunnableTest {

    @Test
    public void lumaHistogramBinsBlackAtZero() {
        ImageToneAssistView view = new ImageToneAssistView(RuntimeEnvironment.getApplication(), null);
        // 20 × 20 = 400 pixels, each with a luma of 0.
        Bitmap black = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        black.eraseColor(Color.BLACK);

        new PresetPanelRunnable(view, black, 2, 1).run();

        // Every black pixel lands in bin 0, so bin 1 must stay empty.
        assertTrue(view.histogramData[0] > 0);
        assertEquals(0, view.histogramData[1]);
    }
}
