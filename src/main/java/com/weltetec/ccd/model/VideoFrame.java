/*
 * A Frame that adds a list of video layer render models, read from the JSON key
 * "videoLayerRenderModelList". Everything else, including the id used by getGaFrameId, comes from
 * Frame.
 */
package com.weltetec.ccd.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.weltetec.ccd.model.frame.VideoFrameLayerRenderModel;

import java.util.List;

/**
 * @Des 视频模板信息
 */
public class VideoFrame extends Frame {
    @JsonProperty("videoLayerRenderModelList")
    private List<VideoFrameLayerRenderModel> videoFrameLayerRenderModels;

    /**
     * Returns the last two characters of the frame id. For example, "video_frame_07" gives "07".
     * An id shorter than two characters throws StringIndexOutOfBoundsException, and a null id
     * throws NullPointerException.
     */
    public String getGaFrameId() {
        String frameId = super.getFrameId();
        return frameId.substring(frameId.length() - 2);
    }

    public List<VideoFrameLayerRenderModel> getVideoFrameLayerRenderModels() {
        return videoFrameLayerRenderModels;
    }

    public void setVideoFrameLayerRenderModels(List<VideoFrameLayerRenderModel> videoFrameLayerRenderModelList) {
        this.videoFrameLayerRenderModels = videoFrameLayerRenderModelList;
    }
}
