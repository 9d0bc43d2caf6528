/*
 * Holds one enhancement task as it moves through the ProcessState stages, together with its files,
 * per-stage progress and error code. The stages run from local preprocessing and upload, through
 * server queuing and processing, to download and local reprocessing. Most query methods read only
 * processState and errorCode. Several of them rely on the state constants being numbered in
 * pipeline order, so comparisons such as stateAtMost and stateAfterStage serve as range checks.
 * Jackson maps instances, and the @JsonIgnore members stay out of the JSON. The portrait and ultra
 * HD checks can consult a second task, looked up by bindTaskId through BelleDorManager.
 */
package com.weltetec.depthEditor.app.page.renvovo.bean;

import app.enhance.remote.BelleDorManager;

import androidx.annotation.IntDef;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.List;

public class BelleDor {

    public int id;
    public String serverId;
    public long timestamp;
    /**
     * task type, {@link TaskType}
     */
    public int type;

    /**
     * Source media; copyValueFrom shares this reference rather than cloning it.
     */
    public TaskMedia editMedia;
    /**
     * Each stage's local output path is checked by checkInvalid against the current state. It
     * expects preprocessFile for videos from upload to downloading, downloadFile once downloaded
     * or reprocessing, and reprocessFile once complete.
     */
    public String preprocessFile;
    public String downloadFile;
    public String reprocessFile;

    /**
     * enhance file urls
     */
    public String uploadFileUrl;
    public String enhancedFileUrl;

    /**
     * 0.0 ~ 1.0 progress
     */
    public float preprocessProgress;
    public float uploadProgress;
    public float processingProgress;
    public float downloadProgress;
    public float reprocessProgress;

    /**
     * @see ProcessState
     */
    public int processState = ProcessState.STATE_IDLE;
    /**
     * @see ErrorCode
     */
    public int errorCode = ErrorCode.NORMAL;

    public boolean trail;
    public int queuePos;
    public int queueWaitTime;

    /**
     * Starts at 1; resetStatus leaves it unchanged, and copyValueFrom carries it over.
     */
    public int consumeCard = 1;

    public int serverState;
    public boolean cancel;
    public boolean downloadedViewed;
    public boolean errorViewed;

    @JsonIgnore
    public boolean downloading;

    /**
     * Also kept out of JSON; it is read and written through the synchronized isLocked and
     * setLocked.
     */
    @JsonIgnore
    public boolean locked;


    /**
     * Decides which result reprocessFile holds: hasPortraitResult counts it only when true, and
     * hasUltraHdResult only when false.
     */
    public boolean usePortraitMode;

    /**
     * -1 means no bound task; any other value is an id that the result checks look up through
     * BelleDorManager.
     */
    public int bindTaskId = -1;

    /**
     * {@link BelleDorType}
     */
    public int enhanceType = 0;

    public String userImagePath;

    public BelleDor() {
    }

    public boolean canBeDelete() {
        return hasError() || stateAtLeastDownloaded() || !isComplete();
    }

    /**
     * Lists the three stage files in pipeline order; entries may be null, and Arrays.asList
     * returns a fixed-size list.
     */
    @JsonIgnore
    public List<String> getTaskFiles() {
        return Arrays.asList(preprocessFile, downloadFile, reprocessFile);
    }

    /**
     * Covers QUEUING through DOWNLOADING (4 to 7); SUBMIT is left out here, unlike in
     * isServerProcessing.
     */
    @JsonIgnore
    public boolean isServerStage() {
        return processState == ProcessState.STATE_QUEUING
                || processState == ProcessState.STATE_PROCESSING
                || processState == ProcessState.STATE_PROCESSED
                || processState == ProcessState.STATE_DOWNLOADING;
    }

    @JsonIgnore
    public boolean cancelable() {
        // Only the stages before submission (IDLE, PREPROCESS, UPLOAD) count as cancelable.
        return processState == ProcessState.STATE_IDLE
                || processState == ProcessState.STATE_PREPROCESS
                || processState == ProcessState.STATE_UPLOAD;
    }

    @JsonIgnore
    public boolean enforceable() {
        return processState == ProcessState.STATE_REPROCESS;
    }

    /**
     * 该任务出现失败，需要整个任务的重来
     */
    @JsonIgnore
    public boolean checkInvalid() {
        // A task counts as invalid when the path its current stage depends on is null; only the
        // field is checked, not the disk. Example: a VIDEO task in STATE_QUEUING with a null
        // preprocessFile returns true, while an IMAGE task in the same state returns false.
        switch (processState) {
            case ProcessState.STATE_UPLOAD:
            case ProcessState.STATE_SUBMIT:
            case ProcessState.STATE_QUEUING:
            case ProcessState.STATE_PROCESSING:
            case ProcessState.STATE_PROCESSED:
            case ProcessState.STATE_DOWNLOADING:
                if (type == TaskType.IMAGE) {
                    return false;
                } else if (type == TaskType.VIDEO) {
                    return preprocessFile == null;
                }
                // Types other than IMAGE and VIDEO are never invalid in these stages.
                return false;

            case ProcessState.STATE_DOWNLOADED:
            case ProcessState.STATE_REPROCESS:
                return downloadFile == null;

            case ProcessState.STATE_COMPLETE:
                return reprocessFile == null;

            case ProcessState.STATE_IDLE:
            case ProcessState.STATE_PREPROCESS:
                return false;

            default:
                break;
        }
        return false;
    }

    /**
     * Copies every field, including the JSON-ignored downloading and locked flags; object fields
     * such as editMedia end up shared, not duplicated.
     */
    public void copyValueFrom(BelleDor that) {
        this.id = that.id;
        this.serverId = that.serverId;
        this.timestamp = that.timestamp;
        this.type = that.type;
        this.editMedia = that.editMedia;
        this.preprocessFile = that.preprocessFile;
        this.downloadFile = that.downloadFile;
        this.reprocessFile = that.reprocessFile;
        this.uploadFileUrl = that.uploadFileUrl;
        this.enhancedFileUrl = that.enhancedFileUrl;
        this.preprocessProgress = that.preprocessProgress;
        this.uploadProgress = that.uploadProgress;
        this.processingProgress = that.processingProgress;
        this.downloadProgress = that.downloadProgress;
        this.reprocessProgress = that.reprocessProgress;
        this.processState = that.processState;
        this.errorCode = that.errorCode;
        this.trail = that.trail;
        this.queuePos = that.queuePos;
        this.queueWaitTime = that.queueWaitTime;
        this.consumeCard = that.consumeCard;
        this.serverState = that.serverState;
        this.cancel = that.cancel;
        this.downloadedViewed = that.downloadedViewed;
        this.errorViewed = that.errorViewed;
        this.locked = that.locked;
        this.downloading = that.downloading;
        this.userImagePath = that.userImagePath;

        this.usePortraitMode = that.usePortraitMode;
        this.bindTaskId = that.bindTaskId;
        this.enhanceType = that.enhanceType;
    }

    @JsonIgnore
    public boolean hasError() {
        // All failure codes are negative, so any value other than NORMAL (0) counts as an error.
        return errorCode != ErrorCode.NORMAL;
    }

    public boolean hasErrorNotDueToNetwork() {
        return hasError() && !hasNetWorkError();
    }

    @JsonIgnore
    public boolean isDownloaded() {
        return processState == ProcessState.STATE_DOWNLOADED;
    }

    @JsonIgnore
    public boolean hasCodecError() {
        return errorCode == ErrorCode.ENCODE_FAILED;
    }

    public boolean hasNetWorkError() {
        return errorCode == ErrorCode.NETWORK_ERROR;
    }

    @JsonIgnore
    public boolean isServerError() {
        return errorCode == ErrorCode.GPU_SERVER_REJECT
                || errorCode == ErrorCode.BUSINESS_SERVER_ERROR;
    }

    public boolean isUploading() {
        // Because this uses stateAtMost, IDLE and PREPROCESS also count as uploading, not only
        // STATE_UPLOAD.
        return stateAtMost(ProcessState.STATE_UPLOAD);
    }

    @JsonIgnore
    public boolean submitted() {
        // Strictly greater than SUBMIT, so a task sitting in SUBMIT is not yet submitted; QUEUING
        // (4) is the first state that returns true.
        return processState > ProcessState.STATE_SUBMIT;
    }

    /**
     * These comparisons rely on ProcessState values rising in pipeline order, from IDLE 0 to
     * COMPLETE 10.
     */
    public boolean stateAtMost(int state) {
        return processState <= state;
    }

    public boolean stateAfterStage(int stage) {
        return processState >= stage;
    }

    public boolean stateAtLeastDownloaded() {
        // True for DOWNLOADED, REPROCESS and COMPLETE (8 to 10).
        return stateAfterStage(ProcessState.STATE_DOWNLOADED);
    }

    @JsonIgnore
    public boolean isComplete() {
        return processState == ProcessState.STATE_COMPLETE;
    }

    @JsonIgnore
    public boolean isReprocess() {
        return processState == ProcessState.STATE_REPROCESS;
    }

    public boolean hasPreprocessFinish() {
        // Needs exactly 1.0f; a progress of 0.999f still reads as unfinished.
        return this.preprocessProgress == 1.0f;
    }

    public boolean isServerProcessing() {
        // SUBMIT through PROCESSED (3 to 6), so DOWNLOADING is excluded.
        return stateAfterStage(ProcessState.STATE_SUBMIT)
                && stateAtMost(ProcessState.STATE_PROCESSED);
    }

    @JsonIgnore
    public boolean isBigV5() {
        return false;
    }

    @JsonIgnore
    public boolean noErrorAndServerStage() {
        return this.errorCode == ErrorCode.NORMAL && isServerStage();
    }

    public boolean hasPortraitResult() {
        // The task's own reprocessFile counts only in portrait mode, and only if the file exists
        // on disk. Otherwise the bound task's reprocessFile is checked, and that task's mode is
        // not looked at. Example: usePortraitMode false and bindTaskId 7 lead to findTask(7).
        if (usePortraitMode && reprocessFile != null) {
            File file = new File(reprocessFile);
            return file.exists();
        } else {
            if (bindTaskId != -1) {
                BelleDor task = BelleDorManager.Holder.INSTANCE.findTask(bindTaskId);
                if (task != null && task.reprocessFile != null) {
                    File file = new File(task.reprocessFile);
                    return file.exists();
                }
            }
        }
        return false;
    }

    public boolean hasUltraHdResult() {
        // Mirrors hasPortraitResult. The task's own file counts only outside portrait mode, and a
        // portrait task with a reprocessFile still falls through to the bound-task lookup.
        if (!usePortraitMode && reprocessFile != null) {
            File file = new File(reprocessFile);
            return file.exists();
        } else {
            if (bindTaskId != -1) {
                BelleDor task = BelleDorManager.Holder.INSTANCE.findTask(bindTaskId);
                if (task != null && task.reprocessFile != null) {
                    File file = new File(task.reprocessFile);
                    return file.exists();
                }
            }
        }
        return false;
    }

    public void resetStatus() {
        // Returns the task to IDLE with no error and all five progress values at zero. Files,
        // urls, serverId and queue fields are kept.
        this.processState = ProcessState.STATE_IDLE;
        this.errorCode = ErrorCode.NORMAL;

        this.preprocessProgress = 0;
        this.uploadProgress = 0;
        this.processingProgress = 0;
        this.downloadProgress = 0;
        this.reprocessProgress = 0;
    }

    @JsonIgnore
    public synchronized boolean isLocked() {
        return locked;
    }

    @JsonIgnore
    public synchronized void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * 任务执行阶段，0-100
     */
    @JsonIgnore
    public int getProcessProgress() {
        // The five weights sum to 1.0 in each branch, so a task with every stage done reaches
        // about 100. MAGIC_ENHANCE weighs server processing most (0.45).
        if (enhanceType == BelleDorType.MAGIC_ENHANCE) {
            float result = preprocessProgress * 0.15f
                    + uploadProgress * 0.1f
                    + processingProgress * 0.45f
                    + downloadProgress * 0.1f
                    + reprocessProgress * 0.2f;
            return (int) (result * 100);
        } else {
            // Any type other than IMAGE is weighted as video. Both cases use 0.1 for preprocess,
            // upload and download; only the processing and reprocess weights differ.
            boolean isVideo = type != TaskType.IMAGE;
            float result = preprocessProgress * (isVideo ? 0.1f : 0.1f)
                    + uploadProgress * (isVideo ? 0.1f : 0.1f)
                    + processingProgress * (isVideo ? 0.5f : 0.7f)
                    + downloadProgress * (isVideo ? 0.1f : 0.1f)
                    + reprocessProgress * (isVideo ? 0.2f : 0);
            // Example: a video with preprocess, upload and processing at 1.0 and the rest at 0
            // gives 0.1 + 0.1 + 0.5 = 0.7, about 70. The int cast truncates rather than rounds.
            return (int) (result * 100);
        }
    }

    @JsonIgnore
    public boolean needServer() {
        // True for IDLE through DOWNLOADING (0 to 7).
        return processState != ProcessState.STATE_DOWNLOADED
                && processState != ProcessState.STATE_REPROCESS
                && processState != ProcessState.STATE_COMPLETE;
    }

    /**
     * SOURCE retention means the IntDef only guides lint checks; at runtime the fields are plain
     * ints and accept any value.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TaskType.IMAGE, TaskType.VIDEO})
    public @interface TaskType {
        int IMAGE = 2;
        int VIDEO = 1;
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ErrorCode.NORMAL, ErrorCode.OTHER, ErrorCode.DAMAGE, ErrorCode.ENCODE_FAILED, ErrorCode.NETWORK_ERROR, ErrorCode.GPU_SERVER_REJECT, ErrorCode.BUSINESS_SERVER_ERROR, ErrorCode.STORAGE_INSUFFICIENT})
    public @interface ErrorCode {
        /**
         * 无错误
         */
        int NORMAL = 0;
        /**
         * 其他未知错误
         */
        int OTHER = -1;
        /**
         * 本地文件损坏
         */
        int DAMAGE = -2;
        /**
         * 预处理编码失败
         */
        int ENCODE_FAILED = -3;
        /**
         * 网络错误
         */
        int NETWORK_ERROR = -4;
        /**
         * GPU服务拒绝
         */
        int GPU_SERVER_REJECT = -5;
        /**
         * 自己的服务业务报错
         */
        int BUSINESS_SERVER_ERROR = -6;
        /**
         * 本地存储空间不足
         */
        int STORAGE_INSUFFICIENT = -7;
    }

    /**
     * Values run from 0 to 10 in pipeline order, and the range helpers such as stateAtMost and
     * stateAfterStage rely on that order. Inserting a state out of sequence would shift their
     * results.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ProcessState.STATE_IDLE, ProcessState.STATE_PREPROCESS, ProcessState.STATE_UPLOAD, ProcessState.STATE_SUBMIT, ProcessState.STATE_QUEUING, ProcessState.STATE_PROCESSING, ProcessState.STATE_PROCESSED, ProcessState.STATE_DOWNLOADING, ProcessState.STATE_DOWNLOADED, ProcessState.STATE_REPROCESS, ProcessState.STATE_COMPLETE})
    public @interface ProcessState {
        /**
         * 任务刚加入时
         */
        int STATE_IDLE = 0;
        /**
         * 本地预处理
         */
        int STATE_PREPROCESS = 1;
        /**
         * 上传
         */
        int STATE_UPLOAD = 2;
        /**
         * 服务器提交任务
         */
        int STATE_SUBMIT = 3;
        /**
         * 排队中
         */
        int STATE_QUEUING = 4;
        /**
         * 服务器处理中
         */
        int STATE_PROCESSING = 5;
        /**
         * 服务器处理完成
         */
        int STATE_PROCESSED = 6;
        /**
         * 下载结果中
         */
        int STATE_DOWNLOADING = 7;
        /**
         * 下载结果完成
         */
        int STATE_DOWNLOADED = 8;
        /**
         * 本地再处理中
         */
        int STATE_REPROCESS = 9;
        /**
         * 流程完成
         */
        int STATE_COMPLETE = 10;
    }
}
