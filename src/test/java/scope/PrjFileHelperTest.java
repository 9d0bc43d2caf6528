/*
 * Checks one step of the project upgrade. A version-15 project is built over a 40 x 30 JPEG.
 * Placeholder sky and back masks are written at the paths PointMath gives for its id, and
 * PrjFileHelper.Companion.upgrade2 is run. Afterwards the back mask's bytes must have changed
 * while the sky mask's stay as written. EncryptShaderUtil is initialized first with the
 * Robolectric application.
 */
package scope;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.prilaren.utils.EncryptShaderUtil;
import com.prilaren.vavcomposition.utils.file.FileLocation;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import geometry.PointMath;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The step-by-step upgrade an older project's file takes when it is opened. */
@RunWith(RobolectricTestRunner.class)
public class PrjFileHelperTest {

    @Test
    public void version15UpgradeWritesTheSubjectMaskOverTheBackMaskNotTheSkyMask() throws Exception {
        // As the splash does before the segmenter reads its model.
        EncryptShaderUtil.instance.init(RuntimeEnvironment.getApplication());
        // A blank bitmap saved as JPEG in the cache directory is the project's source image.
        File orig = new File(RuntimeEnvironment.getApplication().getCacheDir(), "orig.jpg");
        try (FileOutputStream out = new FileOutputStream(orig)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        PrjFileModel project = new PrjFileModel("p15", new FileLocation(orig.getPath(), 0));
        // Version 15 selects the upgrade step under test.
        project.version = 15;
        File sky = new File(PointMath.getSkyMaskPath("p15"));
        File back = new File(PointMath.getBackMaskPath("p15"));
        sky.getParentFile().mkdirs();
        // The two files hold different known contents, so each assertion can tell whether its own
        // file was rewritten.
        Files.write(sky.toPath(), "sky".getBytes());
        Files.write(back.toPath(), "back".getBytes());

        PrjFileHelper.Companion.upgrade2(project);

        // No sky model ships, so only the subject segmentation is written.
        assertTrue("the sky mask is kept", Arrays.equals("sky".getBytes(), Files.readAllBytes(sky.toPath())));
        // Only checks that the back mask no longer holds its placeholder, not what the
        // segmentation wrote.
        assertFalse("the back mask is rewritten", Arrays.equals("back".getBytes(), Files.readAllBytes(back.toPath())));
    }
}
