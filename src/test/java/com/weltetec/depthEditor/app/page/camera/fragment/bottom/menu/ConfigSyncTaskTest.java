/*
 * Writes the recipe config file directly and runs the reload task synchronously on the test
 * thread. A well-formed one-entry list loads one recipe, and a truncated file must then leave that
 * recipe loaded rather than empty the list.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu;

import static org.junit.Assert.assertEquals;

import com.weltetec.depthEditor.app.page.camera.manager.CameraRecipeManager;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The recipe reload from the recipe config file (ConfigSyncTask action 2). */
@RunWith(RobolectricTestRunner.class)
public class ConfigSyncTaskTest {

    @Test
    public void aBrokenRecipeFileKeepsTheLoadedRecipes() throws Exception {
        File file = new File(CameraRecipeManager.configPath);
        // FileWriter creates the file but not its folders, so the folders are made first.
        file.getParentFile().mkdirs();
        write(file, "[{\"id\":1,\"name\":\"Street\"}]");
        new ConfigSyncTask(2).run();
        assertEquals(1, CameraRecipeManager.recipes.size());

        // Cut off mid-object, so parsing this text fails.
        write(file, "[{\"id\":1,");
        new ConfigSyncTask(2).run();
        assertEquals(1, CameraRecipeManager.recipes.size());
    }

    private static void write(File file, String text) throws Exception {
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        }
    }
}
