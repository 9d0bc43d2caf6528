/*
 * Feeds PhotoFrameConfig.fromJsonAssetsPath JSON written to temporary files and checks the bundle
 * it builds. From an array it keeps the first object's values, and a lone object is read too.
 * Content or paths it cannot read give an empty bundle instead of an exception.
 */
package com.weltetec.frame.res.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/** A photo frame's config: the first object of its JSON, or an empty config when it can't be read. */
@RunWith(RobolectricTestRunner.class)
public class PhotoFrameConfigTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes the JSON as UTF-8 to a new file, which the rule deletes after the test, and returns
     * its absolute path for the loader.
     */
    private String write(String json) throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        return file.getAbsolutePath();
    }

    @Test
    public void keepsTheFirstObject() throws Exception {
        PhotoFrameConfig config = PhotoFrameConfig.fromJsonAssetsPath(write(
                "[{\"defaultWall\":\"wall_1\",\"defaultColor\":\"#FFFFFF\",\"size\":\"{2000,2000}\"},"
                        + "{\"defaultWall\":\"wall_2\"}]"));
        assertEquals("wall_1", config.bundle.getString("defaultWall"));
        assertEquals("#FFFFFF", config.bundle.getString("defaultColor"));
        // The size value stays a string; it is not parsed into numbers.
        assertEquals("{2000,2000}", config.bundle.getString("size"));
    }

    @Test
    public void keepsTheFrameInsetNumbers() throws Exception {
        PhotoFrameConfig config = PhotoFrameConfig.fromJsonAssetsPath(write("{\"frameInset\":[50,40,50,40]}"));
        // A JSON array of whole numbers comes back as an integer list in the same order.
        assertEquals(Arrays.asList(50, 40, 50, 40), config.bundle.getIntegerArrayList("frameInset"));
    }

    @Test
    public void unreadableConfigIsEmpty() throws Exception {
        assertTrue(PhotoFrameConfig.fromJsonAssetsPath(write("[]")).bundle.isEmpty());
        assertTrue(PhotoFrameConfig.fromJsonAssetsPath(write("{not json")).bundle.isEmpty());
        // An empty array, broken JSON and a file that does not exist all end the same way.
        assertTrue(PhotoFrameConfig.fromJsonAssetsPath(folder.getRoot() + "/missing.json").bundle.isEmpty());
    }
}
