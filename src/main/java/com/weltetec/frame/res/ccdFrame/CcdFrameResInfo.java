/*
 * Holds one frame resource's size, display flags, bottom color and placement. Derived getters turn
 * the placement's edges into fractions of the frame size or into the visible area. Jackson binds
 * instances through the no-argument constructor and the setters, and @JsonIgnore keeps the derived
 * values out of the written properties. The copy constructor and copyValueFrom move all eleven
 * fields the same way.
 */
package com.weltetec.frame.res.ccdFrame;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.weltetec.ccd.model.FrameLocationModel;
import com.weltetec.ccd.model.frame.FrameLayerRenderModel;

import java.util.List;

public class CcdFrameResInfo {
    private String id;
    private int orderNum;
    private String resName;
    private int width;
    private int height;
    private boolean needFitRotate;
    private boolean needShowTimeStamp;
    private boolean isFitDirectionClockWise;
    private float[] specialBottomColor;
    private FrameLocationModel locationModel;
    private List<FrameLayerRenderModel> layerRenderModelList;

    /**
     * Shallow copy: specialBottomColor, locationModel and layerRenderModelList are shared by
     * reference, so changing their contents affects both objects.
     */
    public CcdFrameResInfo(CcdFrameResInfo ccdFrameResInfo) {
        this.id = ccdFrameResInfo.id;
        this.orderNum = ccdFrameResInfo.orderNum;
        this.resName = ccdFrameResInfo.resName;
        this.width = ccdFrameResInfo.width;
        this.height = ccdFrameResInfo.height;
        this.needFitRotate = ccdFrameResInfo.needFitRotate;
        this.needShowTimeStamp = ccdFrameResInfo.needShowTimeStamp;
        this.isFitDirectionClockWise = ccdFrameResInfo.isFitDirectionClockWise;
        this.specialBottomColor = ccdFrameResInfo.specialBottomColor;
        this.locationModel = ccdFrameResInfo.locationModel;
        this.layerRenderModelList = ccdFrameResInfo.layerRenderModelList;
    }

    /**
     * Overwrites every field in place and keeps this object's identity. The array, the model and
     * the list are shared with the source, not duplicated.
     */
    public void copyValueFrom(CcdFrameResInfo ccdRatio) {
        this.id = ccdRatio.id;
        this.orderNum = ccdRatio.orderNum;
        this.resName = ccdRatio.resName;
        this.width = ccdRatio.width;
        this.height = ccdRatio.height;
        this.needFitRotate = ccdRatio.needFitRotate;
        this.needShowTimeStamp = ccdRatio.needShowTimeStamp;
        this.isFitDirectionClockWise = ccdRatio.isFitDirectionClockWise;
        this.specialBottomColor = ccdRatio.specialBottomColor;
        this.locationModel = ccdRatio.locationModel;
        this.layerRenderModelList = ccdRatio.layerRenderModelList;
    }

    /**
     * Leaves locationModel null, so every ratio and area getter throws NullPointerException until
     * setLocationModel supplies a model.
     */
    public CcdFrameResInfo() {
    }

    /**
     * Bottom edge divided by frame height, measured from the top: height 1200 and bottom 1080 give
     * 0.9. The division is in float, so height 0 yields infinity or NaN instead of throwing.
     */
    @JsonIgnore
    public float getBottomRatio() {
        return ((float) this.locationModel.getBottom()) / ((float) this.height);
    }

    public int getHeight() {
        return this.height;
    }

    public String getId() {
        return this.id;
    }

    public List<FrameLayerRenderModel> getLayerRenderModelList() {
        return this.layerRenderModelList;
    }

    /**
     * Left edge as a fraction of width: width 1000 and left 50 give 0.05.
     */
    @JsonIgnore
    public float getLeftRatio() {
        return ((float) this.locationModel.getLeft()) / ((float) this.width);
    }

    public FrameLocationModel getLocationModel() {
        return this.locationModel;
    }

    public String getResName() {
        return this.resName;
    }

    /**
     * Right edge as a fraction of width, so 1 minus this is the right margin's share: right 950 of
     * width 1000 gives 0.95.
     */
    @JsonIgnore
    public float getRightRatio() {
        return ((float) this.locationModel.getRight()) / ((float) this.width);
    }

    /**
     * Visible height in the placement's own units: top 120 and bottom 1080 give 960.
     */
    @JsonIgnore
    public float getShowAreaH() {
        return (float) (this.locationModel.getBottom() - this.locationModel.getTop());
    }

    /**
     * Visible width as right minus left: left 50 and right 950 give 900.
     */
    @JsonIgnore
    public float getShowAreaW() {
        return (float) (this.locationModel.getRight() - this.locationModel.getLeft());
    }

    public float[] getSpecialBottomColor() {
        return this.specialBottomColor;
    }

    /**
     * Top edge over height; together with getBottomRatio it bounds the vertical visible band.
     */
    @JsonIgnore
    public float getTopRatio() {
        return ((float) this.locationModel.getTop()) / ((float) this.height);
    }

    public int getWidth() {
        return this.width;
    }

    public boolean isFitDirectionClockWise() {
        return this.isFitDirectionClockWise;
    }

    public boolean isNeedFitRotate() {
        return this.needFitRotate;
    }

    public boolean isNeedShowTimeStamp() {
        return this.needShowTimeStamp;
    }

    public void setFitDirectionClockWise(boolean isFitDirectionClockWise) {
        this.isFitDirectionClockWise = isFitDirectionClockWise;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLayerRenderModelList(List<FrameLayerRenderModel> layerRenderModelList) {
        this.layerRenderModelList = layerRenderModelList;
    }

    public void setLocationModel(FrameLocationModel locationModel) {
        this.locationModel = locationModel;
    }

    public void setNeedFitRotate(boolean needFitRotate) {
        this.needFitRotate = needFitRotate;
    }

    public void setNeedShowTimeStamp(boolean needShowTimeStamp) {
        this.needShowTimeStamp = needShowTimeStamp;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public void setSpecialBottomColor(float[] specialBottomColor) {
        this.specialBottomColor = specialBottomColor;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
