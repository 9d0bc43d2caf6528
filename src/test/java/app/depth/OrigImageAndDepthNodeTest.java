package app.depth;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.prilaren.focus.HighlightExtractor;
import com.prilaren.focus.bean.childParams.ConnectInfo;
import com.weltetec.depthEditor.app.host.ShadowHighlightExtractor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The highlight search that an imported photo's flare position comes from. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrigImageAndDepthNodeTest {

    /** A detector that starts, as on a phone, and notes the brightness threshold it is asked for. */
    @Implements(HighlightExtractor.class)
    public static class ShadowStartedHighlightExtractor extends ShadowHighlightExtractor {
        static float asked = -1f;

        @Implementation
        @Override
        protected long nativeInit() {
            return 1;
        }

        @Implementation
        @Override
        protected ConnectInfo[] nativeDetectHighlight(long handle, float contrast) {
            asked = contrast;
            return new ConnectInfo[0];
        }
    }

    @Test
    @Config(shadows = ShadowStartedHighlightExtractor.class)
    public void theDetectorIsAskedForThePhotosOwnBrightnessThreshold() {
        // a dark photo with a white top half: the brightest samples are white
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(40, 40, 40));
        for (int y = 0; y < 50; y++) {
            for (int x = 0; x < 100; x++) {
                photo.setPixel(x, y, Color.WHITE);
            }
        }
        OrigImageAndDepthNode.findHighlightPoint(photo);
        // the walk down from 255 stops after the white bin, one below it; the detector's own
        // default would be 220
        assertEquals(254f, ShadowStartedHighlightExtractor.asked, 0f);
    }
}
