/*
 * Answers whether real-time response images exist for a name, either bundled in the app assets
 * under realTimeResponseImage or as a file at the path FileUtils2 resolves for that folder. The
 * asset check needs the page context's application. The file check is static and, when the file is
 * missing, starts a download before returning false.
 */
package app.blur.settings;

import android.content.res.AssetManager;

import app.realtime.RealTimeResponseDownloader;
import app.surface.SurfaceRenderer;
import util2.FileUtils2;

import com.weltetec.depthEditor.app.page.BasePageContext;

import java.io.IOException;

public final class RealTimeResponseState {
    public final BasePageContext<?> pageContext;

    public RealTimeResponseState(BasePageContext<?> basePageContext) {
        pageContext = basePageContext;
    }

    /**
     * Returns true only when the asset directory lists at least one entry; a null name, an empty
     * listing or an IOException all give false.
     */
    public boolean hasImageAssets(String str) {
        if (str == null) {
            return false;
        }
        AssetManager assets = pageContext.pageManager.application.getAssets();
        try {
            String[] list = assets.list("realTimeResponseImage/" + str);
            if (list != null && list.length > 0) {
                return true;
            }
        } catch (IOException e) {
            return false;
        }
        return false;
    }

    public static boolean hasRealTimeImage(String str) {
        if (str == null) {
            return false;
        }
        if (SurfaceRenderer.fileExists(FileUtils2.getFilePath("realTimeResponseImage/" + str))) {
            return true;
        } else {
            // The download is only started here; the caller still gets false and must check again
            // later.
            RealTimeResponseDownloader.downloadRealTimeResponse();
            return false;
        }
    }
}
