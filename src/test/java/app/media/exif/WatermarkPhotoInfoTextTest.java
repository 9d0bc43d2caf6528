/*
 * Checks the text of ExposureInfo and CaptureDateTime, which a watermark prints. Exposure parts
 * get their units and are joined with " | ", and the capture time is rendered from its fields.
 */
package app.media.exif;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The exposure and capture-time lines that a watermark prints. */
@RunWith(RobolectricTestRunner.class)
public class WatermarkPhotoInfoTextTest {

    private static ExposureInfo exposure(String focal, String aperture, String shutter, String iso) {
        ExposureInfo info = new ExposureInfo();
        info.focalLength = focal;
        info.aperture = aperture;
        info.shutterSpeed = shutter;
        info.iso = iso;
        return info;
    }

    @Test
    public void exposureLineJoinsOnlyThePartsThatArePresent() {
        // Each raw value gains its unit or prefix: 50 becomes 50mm, 1.8 becomes f/1.8, 125 becomes
        // 1/125s and 100 becomes ISO100.
        assertEquals("50mm | f/1.8 | 1/125s | ISO100", exposure("50", "1.8", "125", "100").toString());
        // A missing first part leaves no leading separator.
        assertEquals("f/2.8 | ISO400", exposure(null, "2.8", "", "400").toString());
        // With every part null the text is empty.
        assertEquals("", exposure(null, null, null, null).toString());
    }

    @Test
    public void captureTimeUsesAZeroBasedMonthAndTwoSpacesBeforeTheTime() {
        CaptureDateTime time = new CaptureDateTime(0);
        time.year = 2024;
        // Month 0 prints as 01.
        time.month = 0;
        time.day = 5;
        time.hour = 9;
        time.minute = 7;
        time.second = 3;
        assertEquals("2024.01.05  09:07:03", time.toString());
        // The dd/MM pattern gives 05/01 from the same fields.
        assertEquals("05/01", time.formatDateTime("dd/MM"));
    }
}
