/*
 * A FrameLayout that ShadowBitmapRenderer uses as the card canvas. Its background is drawn first,
 * then the blurred shadow from onDraw, then child views such as the label, since Android draws a
 * view's own content before its children. The renderer fills size, scale and hasLabel and calls
 * the setters before the layout is drawn.
 */
package app.shadow;

import android.app.Application;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.FrameLayout;
import app.geometry2.PointF2;

public final class ShadowLayout extends FrameLayout {
    public float bottomHeight;
    public final PointF2 size;

    public float scale;
    public boolean hasLabel;

    public final Paint paint;
    public final BlurMaskFilter blurFilter;

    public String sizeStr;
    public String exifStr;

    public RectF shadowRect;
    public int shapeType;

    public ShadowLayout(Application application) {
        super(application, null, 0);

        this.size = new PointF2(0.0f, 0.0f);
        this.paint = new Paint();
        // A 15-pixel blur radius, which softens the shadow's outline.
        this.blurFilter = new BlurMaskFilter(15.0f, BlurMaskFilter.Blur.NORMAL);

        this.sizeStr = "";
        this.exifStr = "";
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = this.paint;
        paint.setColor(-1973791);
        paint.setStyle(Paint.Style.FILL);
        paint.setMaskFilter(blurFilter);
        // shadowRect must be set for shapes 2 and 3, and other shape values draw no shadow. The
        // corner radius is 3% of the rect's width on both axes.
        if (shapeType == 3) {
            RectF rectF = shadowRect;
            canvas.drawRoundRect(rectF, rectF.width() * 0.03f, shadowRect.width() * 0.03f, paint);
        } else if (shapeType == 2) {
            canvas.drawRect(shadowRect, paint);
        }
    }

    public void setBottomHeight(float bottomHeight) {
        this.bottomHeight = bottomHeight;
    }

    public void setExifStr(String exifStr) {
        this.exifStr = exifStr;
    }

    public void setShadowPos(RectF shadowRect) {
        this.shadowRect = shadowRect;
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
    }

    public void setSizeStr(String sizeStr) {
        this.sizeStr = sizeStr;
    }
}
