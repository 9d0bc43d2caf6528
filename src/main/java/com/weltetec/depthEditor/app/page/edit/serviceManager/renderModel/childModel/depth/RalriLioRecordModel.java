/*
 * One entry in DepthModel's manual adjustment history: a format version, a long index and a paint
 * type. DepthModel reads paintType in isUsingSmartRepair, where ENABLE_SMART_REPAIR,
 * DISABLE_SMART_REPAIR and RESET decide the result and BRUSH and RESTORE are skipped.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth;

public class RalriLioRecordModel {

    /**
     * 从google版本首版发布开始的版本号
     */
    public static final int V_SINCE_GP_1_0 = 0;

    /**
     * 从cn版本的1.2开始的版本号
     */
    public static final int V_SINCE_CN_1_2 = 1;

    /**
     * 版本号。
     */
    private int version;

    /**
     * Starts at -1 from the no-arg constructor; setIndex is the one setter here not marked
     * deprecated.
     */
    private long index;

    /**
     * 绘制参数，业务相关。
     */
    private int paintType;

    /**
     * Paint types in use start at 3; the deprecated 1 and 2 are still declared, and isTheSameAsAno
     * compares paintType as a plain int whatever its value.
     */
    public static final int PAINT_TYPE_BRUSH = 3;
    public static final int PAINT_TYPE_RESTORE = 4;
    public static final int PAINT_TYPE_RESET = 5;
    public static final int PAINT_TYPE_ENABLE_SMART_REPAIR = 6;
    public static final int PAINT_TYPE_DISABLE_SMART_REPAIR = 7;

    /**
     * 已经废掉
     */
    @Deprecated
    public static final int PAINT_TYPE_NEAR = 1;
    /**
     * 已经废掉
     */
    @Deprecated
    public static final int PAINT_TYPE_FAR = 2;

    /**
     * Defaults to V_SINCE_GP_1_0, while the two-argument constructor stamps V_SINCE_CN_1_2, so
     * entries built without arguments carry the older version number.
     */
    public RalriLioRecordModel() {
        this.version = V_SINCE_GP_1_0;
        this.index = -1;
        this.paintType = PAINT_TYPE_BRUSH;
    }

    public RalriLioRecordModel(RalriLioRecordModel another) {
        this.version = another.version;
        this.index = another.index;
        this.paintType = another.paintType;
    }

    public RalriLioRecordModel(long index, int paintType) {
        this(V_SINCE_CN_1_2, index, paintType);
    }

    public RalriLioRecordModel(int version, long index, int paintType) {
        this.version = version;
        this.index = index;
        this.paintType = paintType;
    }

    /**
     * Equal only when version, index and paintType all match.
     */
    public boolean isTheSameAsAno(RalriLioRecordModel another) {
        if (version != another.version) return false;
        if (index != another.index) return false;
        if (paintType != another.paintType) return false;
        return true;
    }

    public void copyValueFrom(RalriLioRecordModel another) {
        this.version = another.version;
        this.index = another.index;
        this.paintType = another.paintType;
    }

    public long getIndex() {
        return index;
    }

    public int getPaintType() {
        return paintType;
    }

    public int getVersion() {
        return version;
    }

    public void setIndex(long index) {
        this.index = index;
    }

    /**
     * 已经废掉
     */
    @Deprecated
    public void setPaintType(int paintType) {
        this.paintType = paintType;
    }

    /**
     * 已经废掉
     */
    @Deprecated
    public void setVersion(int version) {
        this.version = version;
    }
}
