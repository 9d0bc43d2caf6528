/*
 * Kotlin Function1 that forwards a selected tab index to the album page context's selectTab and
 * returns Unit.
 */
package album;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IndexSelectCallback implements Function1<Integer, Unit> {
    public final AlbumActivity2 context;

    public IndexSelectCallback(AlbumActivity2 context) {
        this.context = context;
    }

    @Override
    public final Unit invoke(Integer index) {
        context.pageContext.selectTab(index);
        return Unit.INSTANCE;
    }
}
