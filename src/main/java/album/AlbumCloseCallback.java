/*
 * Kotlin Function1 used as an edit-page jump callback that ignores its data: when invoked it hides
 * the purchase handler, clears the loading flag and returns Unit.
 */
package album;

import com.weltetec.depthEditor.app.page.album.AlbumPageContext;
import com.weltetec.depthEditor.app.page.edit.EditPageJumpCbData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AlbumCloseCallback implements Function1<EditPageJumpCbData, Unit> {
    public final AlbumPageContext context;

    public AlbumCloseCallback(AlbumPageContext context) {
        this.context = context;
    }

    @Override
    public final Unit invoke(EditPageJumpCbData editPageJumpCbData) {
        context.getPurchaseHandler().hide();
        context.getLoadingFlag().set(false);
        return Unit.INSTANCE;
    }
}
