/*
 * Paints a translucent dark fill over the whole layout except the area inside holePath, then draws
 * the children on top of that fill.
 */
package refund.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 在视图前景绘制半透明遮罩，holePath 区域留空
 */
public final class DimmedHoleLayout extends FrameLayout {

    public Path holePath;
    public View contentView;
    public View maskView;

    public DimmedHoleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // save and restore limit the DIFFERENCE clip to the dark fill, so super.dispatchDraw draws
        // the children without the hole cut out of them.
        canvas.save();
        canvas.clipPath(holePath, Region.Op.DIFFERENCE); // 裁剪出空洞
        canvas.drawColor(0xCC000000); // 前景色
        canvas.restore();
        super.dispatchDraw(canvas);
    }
}
