/*
 * Describes a frame template that Jackson maps from JSON keys given by @JsonProperty. It holds an
 * id, name, pixel width and height, resource names, flags, layer render models and a location
 * model for the visible area. Methods marked @JsonIgnore derive values from locationModel: each
 * edge as a fraction of the frame size, and the visible width and height. isDownloading is runtime
 * state kept out of the JSON.
 */
package com.weltetec.ccd.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.weltetec.ccd.model.frame.FrameLayerRenderModel;

import java.util.List;

/**
 * frame parameter information model;  模板信息模型
 */
public class Frame {

    /**
     * The JSON key "id" fills this field. isOriginFrame compares it against "ORIGINAL".
     */
    @JsonProperty("id")
    private String frameId;
    @JsonProperty("name")
    private String frameName;
    @JsonProperty("height")
    private int height;
    @JsonProperty("width")
    private int width;
    @JsonProperty("thumbName")
    private String thumbName;
    @JsonProperty("resName")
    private String resName;
    @JsonProperty("isPro")
    private boolean isPro;
    @JsonProperty("needShowTimeStamp")
    private boolean needShowTimeStamp;
    @JsonProperty("minUseVersion")
    private int minUseVersion;
    @JsonProperty("layerRenderModelList")
    private List<FrameLayerRenderModel> layerRenderModelList;
    /**
     * Every ratio and show-area method reads from this object, so they all throw
     * NullPointerException if it was not set.
     */
    @JsonProperty("locationModel")
    private FrameLocationModel locationModel;
    @JsonProperty("needFitRotate")
    private boolean needFitRotate;
    @JsonProperty("specialBottomColor")
    private float[] specialBottomColor;
    @JsonProperty("isFitDirectionClockWise")
    private boolean isFitDirectionClockWise;
    @JsonProperty("orderNum")
    private int orderNum;

    /**
     * Ignored by Jackson, so it is never read from JSON and resets to false on a newly parsed
     * object.
     */
    @JsonIgnore
    private boolean isDownloading;

    /**
     * 计算下边距的比例
     */
    @JsonIgnore
    public float getBottomRatio() {
        // Divides the bottom edge by the frame height. Top and bottom use height, while left and
        // right use width.
        return locationModel.getBottom() / height;
    }

    public String getFrameId() {
        return frameId;
    }

    public String getFrameName() {
        return frameName;
    }

    public int getHeight() {
        return height;
    }

    public List<FrameLayerRenderModel> getLayerRenderModelList() {
        return layerRenderModelList;
    }

    /**
     * 计算左边距的比例
     */
    @JsonIgnore
    public float getLeftRatio() {
        // Divides the left edge from locationModel by the frame width.
        return locationModel.getLeft() / width;
    }

    public FrameLocationModel getLocationModel() {
        return locationModel;
    }

    public int getMinUseVersion() {
        return minUseVersion;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public String getResName() {
        return resName;
    }

    /**
     * 计算右边侧边距的比例
     */
    @JsonIgnore
    public float getRightRatio() {
        // Divides the right edge by the frame width. It is the right edge's position from the left
        // side, not the margin measured from the right side.
        return locationModel.getRight() / width;
    }

    @JsonIgnore
    public float getShowAreaH() {
        // Height of the visible area. For example, top 100 and bottom 900 give 800.
        return locationModel.getBottom() - locationModel.getTop();
    }

    @JsonIgnore
    public float getShowAreaW() {
        // Width of the visible area. For example, left 50 and right 950 give 900.
        return locationModel.getRight() - locationModel.getLeft();
    }

    public float[] getSpecialBottomColor() {
        return specialBottomColor;
    }

    public String getThumbName() {
        return thumbName;
    }

    /**
     * 计算上边距的比例
     */
    @JsonIgnore
    public float getTopRatio() {
        return locationModel.getTop() / height;
    }

    public int getWidth() {
        return width;
    }

    public boolean isDownloading() {
        return isDownloading;
    }

    public boolean isFitDirectionClockWise() {
        return isFitDirectionClockWise;
    }

    public boolean isNeedFitRotate() {
        return needFitRotate;
    }

    public boolean isNeedShowTimeStamp() {
        return needShowTimeStamp;
    }

    /**
     * whether it is the original frame; 是否是原生模板
     */
    @JsonIgnore
    public boolean isOriginFrame() {
        // Calls equals on frameId, so frameId must be non-null or this throws
        // NullPointerException.
        return this.frameId.equals("ORIGINAL");
    }

    public boolean isPro() {
        return isPro;
    }

    public void setDownloading(boolean downloading) {
        isDownloading = downloading;
    }

    public void setFitDirectionClockWise(boolean fitDirectionClockWise) {
        isFitDirectionClockWise = fitDirectionClockWise;
    }

    public void setFrameId(String frameId) {
        this.frameId = frameId;
    }

    public void setFrameName(String frameName) {
        this.frameName = frameName;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLayerRenderModelList(List<FrameLayerRenderModel> layerRenderModelList) {
        this.layerRenderModelList = layerRenderModelList;
    }

    public void setLocationModel(FrameLocationModel locationModel) {
        this.locationModel = locationModel;
    }

    public void setMinUseVersion(int minUseVersion) {
        this.minUseVersion = minUseVersion;
    }

    public void setNeedFitRotate(boolean needFitRotate) {
        this.needFitRotate = needFitRotate;
    }

    public void setNeedShowTimeStamp(boolean needShowTimeStamp) {
        this.needShowTimeStamp = needShowTimeStamp;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setPro(boolean pro) {
        isPro = pro;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public void setSpecialBottomColor(float[] specialBottomColor) {
        this.specialBottomColor = specialBottomColor;
    }

    public void setThumbName(String thumbName) {
        this.thumbName = thumbName;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
