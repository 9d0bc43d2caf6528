/*
 * Checks how fillParams writes one colour's hue, saturation and lightness sliders into a five-slot
 * parameter array. A named colour scales its sliders and fills its default band into slots 3 and
 * 4. Blue maps each slider onto a fixed range and leaves the band slots alone, and a null model or
 * an unknown key writes nothing.
 */
package color.filter;

import static org.junit.Assert.assertArrayEquals;

import com.prilaren.kolorofilter.egl.renderer.args.HSLSingleColorItemModel;

import org.junit.Test;

/** How one colour's HSL sliders become its shader parameters. */
public class HslPresetsTest {

    @Test
    public void namedColourScalesByItsGainsAndSendsItsDefaultBand() {
        float[] params = new float[5];
        HslPresets.fillParams(params, new HSLSingleColorItemModel("HSL Red", 0xffff0000, 0.5f, -1f, 1f));
        // Red's sliders 0.5, -1 and 1 become 23.5, -65 and 65 (0.5 times 47, then ±65), followed
        // by its band 30 to 360.
        assertArrayEquals(new float[]{23.5f, -65f, 65f, 30f, 360f}, params, 1e-3f);
    }

    @Test
    public void blueMapsEachSliderOntoItsFixedRangeAndLeavesTheBandSlots() {
        // Each slot starts at 9, so any slot the call writes shows up.
        float[] params = {9f, 9f, 9f, 9f, 9f};
        HslPresets.fillParams(params, new HSLSingleColorItemModel("HSL Blue", 0xff0000ff, -1f, 1f, 0f));
        // Slider values -1, 1 and 0 become -0.05, 1.6 and 1.0; the two band slots keep their 9.
        assertArrayEquals(new float[]{-0.05f, 1.6f, 1.0f, 9f, 9f}, params, 1e-5f);
    }

    @Test
    public void missingModelOrUnknownKeyWritesNothing() {
        // All slots are distinct non-zero values, so any write by either call would show.
        float[] params = {1f, 2f, 3f, 4f, 5f};
        HslPresets.fillParams(params, null);
        HSLSingleColorItemModel unknown = new HSLSingleColorItemModel();
        unknown.colorKey = "HSL Grey";
        HslPresets.fillParams(params, unknown);
        assertArrayEquals(new float[]{1f, 2f, 3f, 4f, 5f}, params, 0f);
    }
}
