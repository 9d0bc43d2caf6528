package album;

import kotlin.jvm.functions.Function1;

public final class IndexSelectCallback implements Function1 {
    public final AlbumActivity2 context;

    public IndexSelectCallback(AlbumActivity2 context) {
        this.context = context;
    }

    @Override
    public final Object invoke(Object value) {
        // value must be an Integer; the cast fails for any other type.
        Integer index = (Integer) value;
        context.pageContext.selectTab(index);
        return null;
    }
}
