package album;

import com.weltetec.depthEditor.app.page.album.AlbumPageContext;

import kotlin.jvm.functions.Function1;

public final class AlbumCloseCallback implements Function1 {
    public final AlbumPageContext context;

    public AlbumCloseCallback(AlbumPageContext context) {
        this.context = context;
    }

    @Override
    public final Object invoke(Object editPageJumpCbData) {
        context.purchaseHandler.hide();
        context.loadingFlag.set(false);
        return null;
    }
}
