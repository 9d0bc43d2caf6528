/*
 * Holds crop-frame state for an image drawn in GL: four vertices in vertex space, converted to and
 * from view pixels through halfWidth, halfHeight and pivot. init must run first, because every
 * conversion divides by or scales with those values. translateCrop and scaleToView read
 * displayPoints, the last committed copy, while scaleCrop reads cropPoints, and all three write
 * cropPoints. updateCropRect then copies cropPoints back into displayPoints and recomputes
 * cropRect in view pixels. getCropPoints returns a reordered copy for flips, and reset returns the
 * points to originalPoints.
 */
package crop2;

import app.gl2.GlBuffers;

import android.graphics.PointF;
import android.graphics.RectF;

public final class CropState {

    /** 剪裁缩放比例 */
    public float scale = 1f;

    /** 视图坐标与顶点坐标之间的原点偏移 */
    public final PointF pivot = new PointF();

    /** 四个有效顶点. (x0y0, x1y1, x2y2, x3y3) */
    public final float[] cropPoints = GlBuffers.defaultCoords.clone();

    /** 四个初始顶点. (x0y0, x1y1, x2y2, x3y3) */
    public final float[] originalPoints = GlBuffers.defaultCoords.clone();

    /** 当前顶点的副本, 用于平移和剪裁框计算 */
    public float[] displayPoints = GlBuffers.defaultCoords.clone();

    /** 顶点备份 */
    public float[] savedPoints = GlBuffers.defaultCoords.clone();

    /** 剪裁 ui */
    public final RectF cropRect = new RectF();

    /** 视窗宽高比例 */
    public float viewAspect;

    /** 图片宽高比例 */
    public float imageAspect;

    public int viewWidth;

    public int viewHeight;

    public int imageWidth;

    /**
     * The size in view pixels of the image fitted inside the view, set by setImageSize. For a
     * 1080x1920 view and a 4000x3000 image it is 1080x810.
     */
    public int cropWidth;

    public int cropHeight;

    /**
     * Half the view size. The coordinate conversions depend on these, so they are unusable until
     * init sets them.
     */
    public float halfWidth;

    public float halfHeight;

    /**
     * Set by init and cleared only by reset; while it is true, init ignores any new size.
     */
    public boolean initialized;

    /** 水平翻转 */
    public boolean flipX;

    /** 垂直翻转 */
    public boolean flipY;

    /** 翻转点顺序 以及坐标*/
    public float[] getCropPoints() {
        float[] pointsF = cropPoints.clone();

        // This swap runs before the flipX swap. With both flags set, the result is indices 6, 7,
        // 4, 5, 2, 3, 0, 1, which reverses the vertex order.
        if (flipY) {
            // 0, 1, 2, 3, 4, 5, 6, 7 --> 4, 5, 6, 7, 0, 1, 2, 3
            pointsF = new float[]{
                    pointsF[4], pointsF[5], pointsF[6], pointsF[7],
                    pointsF[0], pointsF[1], pointsF[2], pointsF[3]
            };
        }
        if (flipX) {
            // 0, 1, 2, 3, 4, 5, 6, 7 --> 2, 3, 0, 1, 6, 7, 4, 5
            pointsF = new float[]{
                    pointsF[2], pointsF[3], pointsF[0], pointsF[1],
                    pointsF[6], pointsF[7], pointsF[4], pointsF[5]
            };
        }

        return pointsF;
    }

    public void reset() {
        initialized = false;
        scale = 1f;
        flipX = flipY = false;
        // The points go back to originalPoints, but cropRect keeps its old value until the next
        // updateCropRect.
        restorePoints();
    }

    /** 点的数值平移处理 */
    public void translateCrop(float offsetX, float offsetY) {
        // The offsets are view pixels added to the committed displayPoints. Repeated calls
        // accumulate only because updateCropRect copies the result back into displayPoints.
        for (int i = 0; i < cropPoints.length; i +=2) {
            cropPoints[i] = toImageCoord(toViewCoord(displayPoints[i], true) + offsetX, true);
            cropPoints[i + 1] = toImageCoord(toViewCoord(displayPoints[i + 1], false) + offsetY, false);
        }

        updateCropRect();
    }

    /** 点的数值缩放处理 */
    public void zoomIn(float x, float y) {
        // Picks the factor that makes the fitted image fill the view's other side, plus 1 percent.
        // With cropHeight 810 in a 1920-high view it is 1920 * 1.01 / 810, about 2.39.
        float v = imageAspect > viewAspect ? (viewHeight * 1.01f / cropHeight) : (viewWidth * 1.01f / cropWidth);
        scaleCrop(v, x, y);
    }

    /** 使图片内容平移后居中 */
    public void centerCrop() {
        scaleToView();
        // This runs after scaleToView has committed its points. The halves use integer division,
        // so a 1080x810 frame in a 1080x1920 view moves by (0, 555).
        translateCrop(viewWidth / 2 - cropWidth / 2, viewHeight / 2 - cropHeight / 2);
    }

    /** 使图片内容尽可能的填满控件 */
    public void scaleToView() {
        // Multiplying view coordinates scales about the view's top-left corner, not about the
        // frame's center.
        float scaleX = cropWidth / (float) viewWidth;
        float scaleY = cropHeight / (float) viewHeight;

        for (int i = 0; i < cropPoints.length; i++) {
            if (i % 2 == 0)
                cropPoints[i] = toImageCoord(toViewCoord(displayPoints[i], true) * scaleX, true);
            else
                cropPoints[i] = toImageCoord(toViewCoord(displayPoints[i], false) * scaleY, false);
        }
        updateCropRect();
    }

    /** 顶点坐标转换为 view 坐标 */
    public float toViewCoord(float coordinate, boolean isX) {
        // With pivot (-halfWidth, halfHeight), x maps -1..1 to 0..width and y maps 1..-1 to
        // 0..height. For width 1080, x 0.5 gives 0.5 * 540 + 540 = 810.
        return isX ? coordinate * halfWidth - pivot.x : -(coordinate * halfHeight - pivot.y);
    }

    /** view 坐标转换为顶点坐标 */
    public float toImageCoord(float coordinate, boolean isX) {
        // The exact inverse of toViewCoord: for width 1080, view x 810 gives (810 - 540) / 540 =
        // 0.5.
        return isX ? (coordinate + pivot.x) / halfWidth : (-coordinate + pivot.y) / halfHeight;
    }

    /** 更新剪裁框方框界面 */
    public void updateCropRect() {
        for (int i = 0; i < displayPoints.length; i++) {
            displayPoints[i] = cropPoints[i];
        }

        // Left and top come from vertex 0, and right and bottom from vertex 3. RectF.set does not
        // reorder them, so if vertex 3 lies left of or above vertex 0 the rect has a negative
        // width or height.
        cropRect.set(
                toViewCoord(displayPoints[0], true), toViewCoord(displayPoints[1], false),
                toViewCoord(displayPoints[6], true), toViewCoord(displayPoints[7], false)
        );
    }

    public void backupPoints() {
        if (savedPoints == null) {
            savedPoints = new float[cropPoints.length];
        }

        // Copies the initial vertices, not the current cropPoints.
        for (int i = 0; i < originalPoints.length; i++) {
            savedPoints[i] = originalPoints[i];
        }
    }

    public void restorePoints() {
        if (originalPoints == null || cropPoints == null) return;

        if (displayPoints == null) {
            displayPoints = new float[originalPoints.length];
        }

        for (int i = 0; i < originalPoints.length; i++) {
            cropPoints[i] = originalPoints[i];
            displayPoints[i] = originalPoints[i];
        }
    }

    /** 以 (px, py) 为中心缩放顶点, 坐标为负时以剪裁框中心为准 */
    public void scaleCrop(float scale, float px, float py) {
        if (px < 0) {
            px = cropRect.centerX();
        }
        if (py < 0) {
            py = cropRect.centerY();
        }

        // This reads cropPoints, not displayPoints, and converts them to view pixels.
        float[] dst = new float[cropPoints.length];
        for (int i = 0; i < cropPoints.length; i++) {
            if (i % 2 == 0)
                dst[i] = toViewCoord(cropPoints[i], true);
            else
                dst[i] = toViewCoord(cropPoints[i], false);
        }

        // 0 1, 2 3    -  0 1 --> LeftTop.xy,  2 3 --> RightTop.xy
        // 0 距离 2 的边是否过小
        float dst0 = (float) Math.sqrt((dst[3] - dst[1]) * (dst[3] - dst[1]) + (dst[2] - dst[0]) * (dst[2] - dst[0]));
        // The length of the edge from vertex 0 to vertex 1 is measured before scaling. With a
        // positive this.scale, a shrink is refused only once that edge is already under 80 px, so
        // an edge of 100 scaled by 0.5 still drops to 50.
        if (this.scale * scale < this.scale && dst0 < 80) {
            // 控制剪裁框缩放下限
            return;
        }
        if (this.scale * scale > this.scale && dst0 > 10000) {
            // 控制剪裁框缩放上限
            return;
        }

        // scale keeps the product of accepted factors only.
        this.scale *= scale;

        // relative offset
        for (int i = 0; i < dst.length; i+=2) {
            // Subtracting the anchor, scaling, then adding it back keeps (px, py) fixed on screen.
            dst[i] -= px;
            dst[i + 1] -= py;
        }

        // scale
        for (int i = 0; i < cropPoints.length; i++) {
            dst[i] = dst[i] * scale;
        }

        // final offset
        for (int i = 0; i < dst.length; i++) {
            if (i % 2 == 0)
                dst[i] = dst[i] + px;
            else
                dst[i] = dst[i] + py;
        }

        for (int i = 0; i < cropPoints.length; i++) {
            if (i % 2 == 0)
                cropPoints[i] = toImageCoord(dst[i], true);
            else
                cropPoints[i] = toImageCoord(dst[i], false);
        }

        updateCropRect();
    }

    /** 根据图片宽高计算剪裁区域大小 */
    public void setImageSize(int width, int height) {
        // Needs viewAspect, viewWidth and viewHeight from init, and fits the image by its limiting
        // side. For example, 4000x3000 in 1080x1920 has aspect 1.33 > 0.5625, which gives width
        // 1080 and height (int) (1080 / 1.333) = 810.
        this.imageAspect = (float) width / height;
        if (this.imageAspect > viewAspect) {
            this.cropWidth = viewWidth;
            this.cropHeight = (int) (viewWidth / this.imageAspect);
        } else {
            this.cropHeight = viewHeight;
            this.cropWidth = (int) (viewHeight * imageAspect);
        }
    }

    /**
     * Copies into both cropPoints and savedPoints. A null array skips the copy but still refreshes
     * cropRect, and an array longer than cropPoints throws ArrayIndexOutOfBoundsException.
     */
    public void setCropPoints(float[] points) {
        if (points != null)
            for (int i = 0; i < points.length; i ++) {
                cropPoints[i] = points[i];
                savedPoints[i] = points[i];
            }
        updateCropRect();
    }

    public void init(int width, int height) {
        if (initialized) return;

        this.imageWidth = width;
        this.halfWidth = width / 2f;
        this.halfHeight = height / 2f;
        // This pivot puts vertex (-1, 1) at view pixel (0, 0). For a 1080x1920 view it is (-540,
        // 960).
        this.pivot.set(0 - halfWidth, -(0 - halfHeight));

        this.viewWidth = width;
        this.viewHeight = height;
        this.viewAspect = (float) width / height;
        if (this.displayPoints == null) this.displayPoints = this.cropPoints.clone();
        if (this.savedPoints == null) this.savedPoints = this.cropPoints.clone();
        this.initialized = true;
    }
}
