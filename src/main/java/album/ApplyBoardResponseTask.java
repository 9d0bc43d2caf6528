/*
 * Starts analysis of one file item after a board response arrives; BoardResponseCallback posts it
 * to the UI thread. The file's location, the openAfter flag and the item's extend-watermark flag
 * are handed to whichever loader the response selects.
 */
package album;

import com.weltetec.depthEditor.app.page.album.AlbumPageContext;
import com.weltetec.depthEditor.app.page.home.bean.FileItem;
import com.weltetec.depthEditor.app.serviceManager.network.response.BoardResponse;
import com.prilaren.vavcomposition.utils.file.FileLocation;

public final class ApplyBoardResponseTask implements Runnable {
    public final AlbumPageContext context;
    public final BoardResponse response;
    public final FileItem fileItem;
    public final boolean openAfter;

    public ApplyBoardResponseTask(AlbumPageContext context, FileItem fileItem, BoardResponse boardResponse, boolean openAfter) {
        this.context = context;
        this.response = boardResponse;
        this.fileItem = fileItem;
        this.openAfter = openAfter;
    }

    @Override
    public final void run() {
        // A null response or getCnDepthApi() equal to 1 goes to the depth analysis loader; any other value
        // uses the media loader (DepthAnalysisController), as the portfolio page does.
        if (response != null && response.getCnDepthApi() != 1) {
            FileLocation fileLocation = fileItem.fileLocation;
            boolean useExtendWatermark = fileItem.useExtendWatermark;
            // Only this path passes the page's editCallback, so the media loader reports back
            // through it, while the sync helper path gets no callback.
            context.getMediaLoader().analyzeImage(fileLocation, openAfter, useExtendWatermark, context.editCallback);
        } else {
            FileLocation fileLocation = fileItem.fileLocation;
            boolean useExtendWatermark = fileItem.useExtendWatermark;
            // A null response also lands here, so analysis still starts when the board lookup
            // yields nothing.
            context.getSyncHelper().startAnalysis(fileLocation, openAfter, useExtendWatermark);
        }
    }
}
