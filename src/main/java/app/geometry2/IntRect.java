package app.geometry2;

/**
 * 整数矩形结构.
 */
public final class IntRect {

    /**
     * 左边界.
     */
    public int left;

    /**
     * 上边界.
     */
    public int top;

    /**
     * 右边界.
     */
    public int right;

    /**
     * 下边界.
     */
    public int bottom;
}
