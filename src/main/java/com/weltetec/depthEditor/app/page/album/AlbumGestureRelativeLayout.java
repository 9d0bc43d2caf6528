package com.weltetec.depthEditor.app.page.album;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.weltetec.depthEditor.app.page.BasePageContext;

/**
 * The album pages' photo container. The album, camera album and portfolio activities hand it
 * their page context.
 */
public class AlbumGestureRelativeLayout extends RelativeLayout {
    public BasePageContext<?> pageContext;

    public AlbumGestureRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageContext(BasePageContext<?> pageContext) {
        this.pageContext = pageContext;
    }
}
