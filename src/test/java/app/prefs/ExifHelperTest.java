/*
 * Checks that a camera shot's time reaches the saved JPEG's EXIF. A real JPEG is written, then
 * ExifHelper builds default EXIF, fills it from a CameraMediaBean and writes it to the file.
 * ExifInterface reads TAG_DATETIME back.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import androidx.exifinterface.media.ExifInterface;
import com.weltetec.ccd.model.CameraMediaBean;
import com.weltetec.frame.params.watermark.ExifInfoBean;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.GregorianCalendar;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The EXIF a camera shot's saved photo gets. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExifHelperTest {

    /**
     * TemporaryFolder deletes the photo after each test.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void theShotsTimeIsWrittenAsThePhotosDateTime() throws Exception {
        File photo = dir.newFile("shot.jpg");
        // Native graphics mode makes compress produce real JPEG bytes that ExifInterface can open.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        long time = new GregorianCalendar(2026, Calendar.DECEMBER, 16, 10, 0, 0).getTimeInMillis();
        CameraMediaBean shot = new CameraMediaBean(photo.getPath(), "0", time, 0);

        ExifInfoBean exif = ExifHelper.newDefaultExif();
        ExifHelper.fillExifInfo(exif, shot);
        ExifHelper.writeExifInfoToFile(exif, photo.getPath());

        // The calendar's local time must come back unchanged in EXIF's colon-separated form.
        assertEquals("2026:12:16 10:00:00", new ExifInterface(photo.getPath()).getAttribute(ExifInterface.TAG_DATETIME));
    }
}
