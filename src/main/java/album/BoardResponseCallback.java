/*
 * Receives the board lookup result, casts it to BoardResponse and passes it, with the file item
 * and openAfter flag, to an ApplyBoardResponseTask run on the UI thread.
 */
package album;

import com.weltetec.depthEditor.app.page.album.AlbumPageContext;
import com.weltetec.depthEditor.app.page.home.bean.FileItem;
import com.weltetec.depthEditor.app.serviceManager.network.response.BoardResponse;

import pool.Consumer;
import app.context.ThreadUtil;

public final class BoardResponseCallback implements Consumer {
    public final AlbumPageContext context;
    public final FileItem fileItem;
    public final boolean openAfter;

    public BoardResponseCallback(AlbumPageContext context, FileItem fileItem, boolean openAfter) {
        this.context = context;
        this.fileItem = fileItem;
        this.openAfter = openAfter;
    }

    @Override
    public final void accept(Object result) {
        // The cast lets null through, which ApplyBoardResponseTask treats like a getCnDepthApi()
        // of 1; any other non-BoardResponse type throws ClassCastException here.
        BoardResponse boardResponse = (BoardResponse) result;
        ThreadUtil.runOnUiThread(new ApplyBoardResponseTask(context, fileItem, boardResponse, openAfter));
    }
}
