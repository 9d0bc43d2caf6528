/*
 * Holds the depth-editing state of one edit page: nested models for the 3D preview, the magnifier,
 * the position transform and the depth visualizer, two ordered lists of RalriLioRecordModel
 * entries, the mode flag, server task ids and image paths. The copy constructor builds a separate
 * snapshot, copyValueFrom writes another model's values into this one while keeping its nested
 * instances, and isTheSameAsAno compares two models field by field, so all three must be kept in
 * step when a field is added. The mode chooses which record list isUsingSmartRepair reads. Fields
 * marked @JsonIgnore are left out when Jackson writes the model.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth;

import util.MathUtil;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public class DepthModel {

    /**
     * Opacity bounds for the original image overlay: the default 0.15 is the starting value of
     * tempDepthOrigOpacity, while depthOrigOpacity starts at the minimum 0.0. No setter here
     * clamps to the 0.0 to 0.5 range, so any limiting has to happen before setDepthOrigOpacity is
     * called.
     */
    public static final float DEPTH_ORIG_OPA_DEF = 0.15f;
    public static final float DEPTH_ORIG_OPA_MIN = 0.0f;
    public static final float DEPTH_ORIG_OPA_MAX = 0.5f;

    /**
     * 3d显示的model。
     */
    private DepthPreview3DModel depthPreview3DModel;

    /**
     * 调整深度的放大镜。
     */
    private RalriLioMagnifierModel ralriLioMagnifierModel;

    /**
     * 是否显示预览效果
     */
    @JsonIgnore
    private boolean showPreview;

    /**
     * 原图的透明度
     */
    private float depthOrigOpacity;

    /**
     * 手动微调深度的坐标信息
     */
    private PositionTransformModel ralriLioPosTransformModel;

    /**
     * 手动微调的记录
     */
    private List<RalriLioRecordModel> ralriLioRecordModelList;
    /**
     * 极致模式独有的记录
     */
    private List<RalriLioRecordModel> extremeModeRalriLioRecordModelList;
    /**
     * 当前选中的item index。
     */
    private int curRalriLioMaskIndex = -1;

    /**
     * 深度可视化
     */
    private DepthVisualizerModel depthVisualizerModel;

    /**
     * Server-side map image references that start as empty strings; they are public, so they can
     * be written directly as well as through their setters, and isTheSameAsAno compares them with
     * Objects.equals, which also treats two nulls as equal.
     */
    public String depthServerMapImage;
    public String subjectServerMapImage;

    /**
     * Values of mode: isExtremeMode is true only for MODEL_MODE_SERVER, and that same check routes
     * isUsingSmartRepair to extremeModeRalriLioRecordModelList.
     */
    public static final int MODEL_MODE_LOCAL = 0;
    public static final int MODEL_MODE_SERVER = 1;

    /**
     * 模式
     * 0为普通模式，1为极致图像模式
     */
    private int mode;

    /**
     * 深度图服务器编号
     */
    private int depthServerTaskId;

    /**
     * 原深度图服务器编号
     */
    private int origDepthServerTaskId;

    /**
     * 主体原图片上传后的服务器任务id
     */
    private int subjectSaveServerTaskId;

    private boolean isSubjectSave;

    /**
     * Starts at TRICK_VALUE in the no-arg constructor and is copied and compared like the other
     * scalar fields.
     */
    private int trickValue;

    /**
     * 主体图-本地用
     */
    private String localSubjectPath;

    /**
     * 主体图-服务器用
     */
    private String serverSubjectPath;

    /**
     * 深度临时透明度，非持久化
     */
    @JsonIgnore
    public float tempDepthOrigOpacity = DEPTH_ORIG_OPA_DEF;

    /**
     * Builds the defaults: fresh nested models, empty LinkedLists for both record lists, local
     * mode, -1 for all three server task ids and empty strings for the four path and image fields,
     * so a fresh model holds no null strings. depthOrigOpacity starts at DEPTH_ORIG_OPA_MIN, not
     * at DEPTH_ORIG_OPA_DEF.
     */
    public DepthModel() {
        this.depthPreview3DModel = new DepthPreview3DModel();
        this.ralriLioMagnifierModel = new RalriLioMagnifierModel();
        this.depthOrigOpacity = DEPTH_ORIG_OPA_MIN;
        this.ralriLioPosTransformModel = new PositionTransformModel();
        this.ralriLioRecordModelList = new LinkedList<>();
        this.extremeModeRalriLioRecordModelList = new LinkedList<>();
        this.depthVisualizerModel = new DepthVisualizerModel();
        this.mode = MODEL_MODE_LOCAL;
        this.depthServerTaskId = -1;
        this.origDepthServerTaskId = -1;
        this.subjectSaveServerTaskId = -1;
        this.isSubjectSave = false;
        // TRICK_VALUE is a static constant declared at the end of the class, so it already holds
        // 50 when any constructor runs.
        this.trickValue = TRICK_VALUE;

        this.localSubjectPath = "";
        this.serverSubjectPath = "";

        this.depthServerMapImage = "";
        this.subjectServerMapImage = "";
    }

    /**
     * Nested models go through their own copy constructors. The record lists are new ArrayLists
     * holding the same RalriLioRecordModel objects, so setIndex on a record shows in both models.
     * tempDepthOrigOpacity is not copied and restarts at DEPTH_ORIG_OPA_DEF.
     */
    public DepthModel(DepthModel from) {
        this.depthPreview3DModel = new DepthPreview3DModel(from.depthPreview3DModel);
        this.ralriLioMagnifierModel = new RalriLioMagnifierModel(from.ralriLioMagnifierModel);
        this.ralriLioPosTransformModel = new PositionTransformModel(from.ralriLioPosTransformModel);
        this.curRalriLioMaskIndex = from.curRalriLioMaskIndex;
        this.showPreview = from.showPreview;
        this.depthOrigOpacity = from.depthOrigOpacity;
        // The copy gets its own list containers, so adding or removing records on one model does
        // not change the other's list.
        this.ralriLioRecordModelList = new ArrayList<>(from.ralriLioRecordModelList);
        this.extremeModeRalriLioRecordModelList = new ArrayList<>(from.extremeModeRalriLioRecordModelList);
        this.curRalriLioMaskIndex = from.curRalriLioMaskIndex;
        this.depthVisualizerModel = new DepthVisualizerModel(from.depthVisualizerModel);
        this.mode = from.mode;
        this.depthServerTaskId = from.depthServerTaskId;
        this.origDepthServerTaskId = from.origDepthServerTaskId;
        this.subjectSaveServerTaskId = from.subjectSaveServerTaskId;
        this.isSubjectSave = from.isSubjectSave;
        this.trickValue = from.trickValue;

        this.localSubjectPath = from.localSubjectPath;
        this.serverSubjectPath = from.serverSubjectPath;

        this.depthServerMapImage = from.depthServerMapImage;
        this.subjectServerMapImage = from.subjectServerMapImage;
    }

    @JsonIgnore
    public boolean isExtremeMode() {
        return mode == MODEL_MODE_SERVER;
    }

    /**
     * Decides from the newest record backwards: the first ENABLE_SMART_REPAIR found gives true,
     * the first DISABLE_SMART_REPAIR or RESET gives false, and any other paint type is skipped.
     * For [ENABLE, BRUSH, BRUSH] the walk skips both brushes and returns true; for [ENABLE, BRUSH,
     * RESET] it stops at RESET and returns false; an empty list, or one with none of those three
     * types, returns false.
     */
    @JsonIgnore
    public boolean isUsingSmartRepair() {
        List<RalriLioRecordModel> ralriLioRecordModelList = isExtremeMode() ?
                this.extremeModeRalriLioRecordModelList : this.ralriLioRecordModelList;
        for (int i = ralriLioRecordModelList.size() - 1; i >= 0; i--) {
            RalriLioRecordModel ralriLioRecordModel = ralriLioRecordModelList.get(i);
            int paintType = ralriLioRecordModel.getPaintType();
            if (paintType == RalriLioRecordModel.PAINT_TYPE_ENABLE_SMART_REPAIR) {
                return true;
            }
            if (paintType == RalriLioRecordModel.PAINT_TYPE_DISABLE_SMART_REPAIR
                    || paintType == RalriLioRecordModel.PAINT_TYPE_RESET) {
                return false;
            }
        }
        return false;
    }

    /**
     * Returns false at the first differing field. Floats go through MathUtil.FloatCompare.isEqual,
     * each record list must have the same size and match element by element in the same order
     * through RalriLioRecordModel.isTheSameAsAno, and strings use Objects.equals.
     * tempDepthOrigOpacity is not compared, so two models that differ only there count as the
     * same. another must not be null, since its fields are read directly.
     */
    public boolean isTheSameAsAno(DepthModel another) {
        if (!depthPreview3DModel.isTheSameAsAno(another.depthPreview3DModel)) return false;
        if (!ralriLioMagnifierModel.isTheSameAsAno(another.ralriLioMagnifierModel)) return false;
        if (showPreview != another.showPreview) return false;
        if (!MathUtil.FloatCompare.isEqual(depthOrigOpacity, another.depthOrigOpacity)) return false;
        if (!ralriLioPosTransformModel.isTheSameAsAno(another.ralriLioPosTransformModel))
            return false;
        if (curRalriLioMaskIndex != another.curRalriLioMaskIndex) return false;
        if (ralriLioRecordModelList.size() != another.ralriLioRecordModelList.size())
            return false;
        final int size = ralriLioRecordModelList.size();
        for (int i = 0; i < size; i++) {
            if (!ralriLioRecordModelList.get(i).isTheSameAsAno(another.ralriLioRecordModelList.get(i)))
                return false;
        }
        if (extremeModeRalriLioRecordModelList.size() != another.extremeModeRalriLioRecordModelList.size())
            return false;
        final int size2 = extremeModeRalriLioRecordModelList.size();
        for (int i = 0; i < size2; i++) {
            if (!extremeModeRalriLioRecordModelList.get(i).isTheSameAsAno(another.extremeModeRalriLioRecordModelList.get(i)))
                return false;
        }
        if (!depthVisualizerModel.isTheSameAsAno(another.depthVisualizerModel)) return false;
        if (mode != another.mode) return false;
        if (trickValue != another.trickValue) return false;
        if (depthServerTaskId != another.depthServerTaskId) return false;
        if (origDepthServerTaskId != another.origDepthServerTaskId) return false;
        if (subjectSaveServerTaskId != another.subjectSaveServerTaskId) return false;
        if (isSubjectSave != another.isSubjectSave) return false;

        if (!Objects.equals(localSubjectPath, another.localSubjectPath)) return false;
        if (!Objects.equals(serverSubjectPath, another.serverSubjectPath)) return false;

        if (!Objects.equals(depthServerMapImage, another.depthServerMapImage)) return false;
        if (!Objects.equals(subjectServerMapImage, another.subjectServerMapImage)) return false;

        return true;
    }

    /**
     * Writes another's values into this model in place: the nested models keep their own instances
     * and take the values through their copy methods, so references to them held elsewhere see the
     * new values. The record lists keep their container objects but are refilled with another's
     * record instances, so the two models then share those records. tempDepthOrigOpacity is left
     * as it was.
     */
    public void copyValueFrom(DepthModel another) {
        this.depthPreview3DModel.copyValueFrom(another.depthPreview3DModel);
        this.ralriLioMagnifierModel.copyValueFromAno(another.ralriLioMagnifierModel);
        this.ralriLioPosTransformModel.copyValueFrom(another.ralriLioPosTransformModel);
        this.curRalriLioMaskIndex = another.curRalriLioMaskIndex;
        this.showPreview = another.showPreview;
        this.depthOrigOpacity = another.depthOrigOpacity;

        // Clearing before addAll replaces the contents; without it the old records would stay in
        // front of the copied ones.
        this.ralriLioRecordModelList.clear();
        this.ralriLioRecordModelList.addAll(another.ralriLioRecordModelList);
        this.extremeModeRalriLioRecordModelList.clear();
        this.extremeModeRalriLioRecordModelList.addAll(another.extremeModeRalriLioRecordModelList);
        this.curRalriLioMaskIndex = another.curRalriLioMaskIndex;
        this.depthVisualizerModel.copyValueFrom(another.depthVisualizerModel);
        this.mode = another.mode;
        this.depthServerTaskId = another.depthServerTaskId;
        this.origDepthServerTaskId = another.origDepthServerTaskId;
        this.subjectSaveServerTaskId = another.subjectSaveServerTaskId;
        this.isSubjectSave = another.isSubjectSave;
        this.trickValue = another.trickValue;

        this.localSubjectPath = another.localSubjectPath;
        this.serverSubjectPath = another.serverSubjectPath;

        this.depthServerMapImage = another.depthServerMapImage;
        this.subjectServerMapImage = another.subjectServerMapImage;
    }

    public int getCurRalriLioMaskIndex() {
        return curRalriLioMaskIndex;
    }

    public RalriLioMagnifierModel getRalriLioMagnifierModel() {
        return ralriLioMagnifierModel;
    }

    public PositionTransformModel getRalriLioPosTransformModel() {
        return ralriLioPosTransformModel;
    }

    /**
     * Returns the live list, not a copy; records added through it become part of this model's
     * history and are what isUsingSmartRepair reads outside extreme mode.
     */
    public List<RalriLioRecordModel> getRalriLioRecordModelList() {
        return ralriLioRecordModelList;
    }

    public float getDepthOrigOpacity() {
        return depthOrigOpacity;
    }

    public DepthPreview3DModel getDepthPreview3DModel() {
        return depthPreview3DModel;
    }

    public String getDepthServerMapImage() {
        return depthServerMapImage;
    }

    public int getDepthServerTaskId() {
        return depthServerTaskId;
    }

    public DepthVisualizerModel getDepthVisualizerModel() {
        return depthVisualizerModel;
    }

    /**
     * Also the live list; isUsingSmartRepair reads it only when mode is MODEL_MODE_SERVER.
     */
    public List<RalriLioRecordModel> getExtremeModeRalriLioRecordModelList() {
        return extremeModeRalriLioRecordModelList;
    }

    public String getLocalSubjectPath() {
        return localSubjectPath;
    }

    public int getMode() {
        return mode;
    }

    public int getOrigDepthServerTaskId() {
        return origDepthServerTaskId;
    }

    public String getServerSubjectPath() {
        return serverSubjectPath;
    }

    public int getSubjectSaveServerTaskId() {
        return subjectSaveServerTaskId;
    }

    public String getSubjectServerMapImage() {
        return subjectServerMapImage;
    }

    public int getTrickValue() {
        return trickValue;
    }

    public boolean isShowPreview() {
        return showPreview;
    }

    public boolean isSubjectSave() {
        return isSubjectSave;
    }

    public void setCurRalriLioMaskIndex(int curRalriLioMaskIndex) {
        this.curRalriLioMaskIndex = curRalriLioMaskIndex;
    }

    public void setRalriLioMagnifierModel(RalriLioMagnifierModel ralriLioMagnifierModel) {
        this.ralriLioMagnifierModel = ralriLioMagnifierModel;
    }

    public void setRalriLioPosTransformModel(PositionTransformModel ralriLioPosTransformModel) {
        this.ralriLioPosTransformModel = ralriLioPosTransformModel;
    }

    /**
     * Stores the given list object itself, so a later copyValueFrom, which clears and refills this
     * field's list, changes the caller's list too.
     */
    public void setRalriLioRecordModelList(List<RalriLioRecordModel> ralriLioRecordModelList) {
        this.ralriLioRecordModelList = ralriLioRecordModelList;
    }

    public void setDepthOrigOpacity(float depthOrigOpacity) {
        this.depthOrigOpacity = depthOrigOpacity;
    }

    /**
     * Replaces the instance outright, unlike copyValueFrom, which keeps the existing one; whoever
     * still holds the old DepthPreview3DModel no longer affects this model.
     */
    public void setDepthPreview3DModel(DepthPreview3DModel depthPreview3DModel) {
        this.depthPreview3DModel = depthPreview3DModel;
    }

    public void setDepthServerMapImage(String depthServerMapImage) {
        this.depthServerMapImage = depthServerMapImage;
    }

    public void setDepthServerTaskId(int depthServerTaskId) {
        this.depthServerTaskId = depthServerTaskId;
    }

    public void setDepthVisualizerModel(DepthVisualizerModel depthVisualizerModel) {
        this.depthVisualizerModel = depthVisualizerModel;
    }

    public void setExtremeModeRalriLioRecordModelList(List<RalriLioRecordModel> extremeModeRalriLioRecordModelList) {
        this.extremeModeRalriLioRecordModelList = extremeModeRalriLioRecordModelList;
    }

    public void setLocalSubjectPath(String localSubjectPath) {
        this.localSubjectPath = localSubjectPath;
    }

    /**
     * Any int is accepted; only MODEL_MODE_SERVER switches isExtremeMode and the list used by
     * isUsingSmartRepair, and every other value behaves like local mode.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOrigDepthServerTaskId(int origDepthServerTaskId) {
        this.origDepthServerTaskId = origDepthServerTaskId;
    }

    public void setServerSubjectPath(String serverSubjectPath) {
        this.serverSubjectPath = serverSubjectPath;
    }

    public void setShowPreview(boolean showPreview) {
        this.showPreview = showPreview;
    }

    public void setSubjectSave(boolean subjectSave) {
        isSubjectSave = subjectSave;
    }

    public void setSubjectSaveServerTaskId(int subjectSaveServerTaskId) {
        this.subjectSaveServerTaskId = subjectSaveServerTaskId;
    }

    public void setSubjectServerMapImage(String subjectServerMapImage) {
        this.subjectServerMapImage = subjectServerMapImage;
    }

    public void setTrickValue(int trickValue) {
        this.trickValue = trickValue;
    }

    /**
     * Default for trickValue, set by the no-arg constructor.
     */
    public static final int TRICK_VALUE = 50;
}
