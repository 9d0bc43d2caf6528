/*
 * Keeps the camera's captured media, persisted as project.json in the internal projects directory.
 * load reads that file, or first copies the external copy into place when only that exists. It
 * then purges items flagged as deleted and builds two views from the rest: visibleProject, and
 * projectsByCameraId grouped by camera id. addMedia and deleteMedia keep these collections in
 * step, and the synchronized methods all share the one instance lock. As a VipStateListener it
 * clears the VIP-remaining flag on items that used VIP resources once VIP or the camera benefit is
 * active.
 */
package com.weltetec.depthEditor.app.page.camera.manager;

import android.text.TextUtils;

import app.entitlement.PayRecordManager;
import app.events.PayManager;
import app.util3.MediaUtil;
import app.util3.ProjectLoader;
import app.dispatch7.RunnableDispatcher;
import app.dispatch6.CommonUtils;
import app.dispatch6.TaskRunnable5;
import analytics.ThreadUtils;
import util2.FileUtils2;
import util2.JsonUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.weltetec.ccd.model.CameraMediaBean;
import com.weltetec.ccd.model.Project;
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class CameraMediaManager extends VipStateListener {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built object.
     */
    public static volatile CameraMediaManager instance;
    /**
     * Full persisted list. It still holds items that deleteMedia flagged, until the next load
     * removes them and their files.
     */
    public Project project;
    /**
     * Beans here are the same objects held in project and visibleProject, so a flag set through
     * one view shows in all of them.
     */
    public final HashMap<String, Project> projectsByCameraId = new HashMap<>();
    /**
     * Items not flagged as deleted, newest first after addMedia. getVisibleMediaList returns
     * copies of this list.
     */
    public Project visibleProject;
    /**
     * When false, onVipActivated does nothing.
     */
    public boolean vipRefreshEnabled = true;

    public CameraMediaManager() {
        PayManager.Holder.instance.register(this);
    }

    /**
     * Static and not synchronized. It replaces project and visibleProject outright but only
     * appends to projectsByCameraId and never clears it first.
     */
    public static void load(CameraMediaManager cameraMediaManager) {
        // The internal file wins when both exist. The external file is copied over the internal
        // path first, so the next saveProject writes to the internal location.
        if (new File(MediaUtil.PROJECTS_DIR + File.separator + "project.json").exists()) {
            cameraMediaManager.project = (Project) ProjectLoader.loadProject(MediaUtil.PROJECTS_DIR + File.separator, new ProjectTypeReference());
        } else if (new File(MediaUtil.EXTERNAL_PROJECTS_DIR + File.separator + "project.json").exists()) {
            FileUtils2.copyFileByPath(MediaUtil.EXTERNAL_PROJECTS_DIR + File.separator + "project.json", MediaUtil.PROJECTS_DIR + File.separator + "project.json");
            cameraMediaManager.project = (Project) ProjectLoader.loadProject(MediaUtil.PROJECTS_DIR + File.separator, new BackupProjectTypeReference());
        }
        // Covers the case where neither file exists and the case where loading returned null.
        if (cameraMediaManager.project == null) {
            cameraMediaManager.project = new Project();
        }
        cameraMediaManager.visibleProject = new Project();
        if (cameraMediaManager.project.getCameraMediaBeanList().size() > 0) {
            System.currentTimeMillis();
            Iterator<CameraMediaBean> it = cameraMediaManager.project.getCameraMediaBeanList().iterator();
            while (it.hasNext()) {
                CameraMediaBean next = it.next();
                // Beans that are null or lack a camera id or path stay in project but never reach
                // visibleProject or the per-camera map.
                if (next != null && !TextUtils.isEmpty(next.getCameraId()) && !TextUtils.isEmpty(next.getPath())) {
                    if (next.isDelete()) {
                        // Removing through the iterator avoids a ConcurrentModificationException
                        // while the list is being walked.
                        it.remove();
                        FileUtils2.deletePath(next.getPath());
                    } else {
                        cameraMediaManager.visibleProject.getCameraMediaBeanList().add(next);
                    }
                }
            }
        }
        // Saving right after the purge drops the purged entries from the file on disk.
        cameraMediaManager.saveProject();
        // Grouping keeps visible order. For example, beans with ids A, B, A give A mapped to the
        // first and third beans and B mapped to the second.
        for (CameraMediaBean cameraMediaBean : cameraMediaManager.visibleProject.getCameraMediaBeanList()) {
            if (cameraMediaBean != null && !TextUtils.isEmpty(cameraMediaBean.getCameraId())) {
                Project project = cameraMediaManager.projectsByCameraId.get(cameraMediaBean.getCameraId());
                if (project == null) {
                    project = new Project();
                    cameraMediaManager.projectsByCameraId.put(cameraMediaBean.getCameraId(), project);
                }
                project.getCameraMediaBeanList().add(cameraMediaBean);
            }
        }
    }

    public static CameraMediaManager getInstance() {
        if (instance == null) {
            synchronized (CameraMediaManager.class) {
                if (instance == null) {
                    instance = new CameraMediaManager();
                }
            }
        }
        return instance;
    }

    /**
     * Writes the whole project, including flagged items. If serializing fails, the exception is
     * only printed and nothing is written.
     */
    public final synchronized void saveProject() {
        try {
            String json = JsonUtils.objectMapper.writeValueAsString(this.project);
            CommonUtils.writeStringAtomically(MediaUtil.PROJECTS_DIR + File.separator + "project.json", json);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing for a null bean or before load has set project and visibleProject. Otherwise it
     * prepends the bean to all three lists, so the newest item comes first, and then saves.
     */
    public final synchronized void addMedia(CameraMediaBean cameraMediaBean) {
        if (cameraMediaBean != null) {
            Project project = this.project;
            if (project != null) {
                Project project2 = this.visibleProject;
                if (project2 == null) {
                    return;
                }
                project2.getCameraMediaBeanList().add(0, cameraMediaBean);
                this.project.getCameraMediaBeanList().add(0, cameraMediaBean);
                String cameraId = cameraMediaBean.getCameraId();
                Project project3 = this.projectsByCameraId.get(cameraMediaBean.getCameraId());
                if (project3 == null) {
                    project3 = new Project();
                    this.projectsByCameraId.put(cameraId, project3);
                }
                project3.getCameraMediaBeanList().add(0, cameraMediaBean);
                saveProject();
            }
        }
    }

    // Deletes every media item whose ten-minute retention period has run out.
    public final synchronized boolean removeExpiredMedia(ArrayList<CameraMediaBean> list) {
        boolean removed;
        removed = false;
        for (CameraMediaBean cameraMediaBean : list) {
            // The remaining time reaches zero once 600000 ms (ten minutes) have passed since
            // getTime. Taken 11 minutes ago: 600000 − 660000 < 0, clamped to 0, so it is deleted.
            // Taken 4 minutes ago: 360000 ms remain, so it is kept.
            if (Math.max(600000L - (System.currentTimeMillis() - cameraMediaBean.getTime()), 0L) == 0) {
                // deleteMedia takes the same lock again, which is allowed because the lock is
                // re-entrant. It changes the manager's own lists, not the caller's list being
                // looped over.
                deleteMedia(cameraMediaBean);
                removed = true;
            }
        }
        return removed;
    }

    /**
     * Runs only when the camera benefit is active or the "vip" record is valid. The list is a
     * copy, but the beans in it are shared, so the cleared flags stick.
     */
    public final void refreshVipResources() {
        NewUserBenefitManager benefitManager = NewUserBenefitManager.INSTANCE;
        if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
            for (CameraMediaBean cameraMediaBean : getVisibleMediaList()) {
                if (cameraMediaBean.isUseVipResource()) {
                    cameraMediaBean.setVipRemain(false);
                }
            }
            ThreadUtils.execute(new TaskRunnable5(this, 15), "");
        }
    }

    @Override // com.weltetec.depthEditor.app.page.camera.manager.VipStateListener
    public final void onVipActivated() {
        if (this.vipRefreshEnabled) {
            refreshVipResources();
        }
    }

    /** The visible media under the names the album and portfolio read. */
    public final ArrayList<CameraMediaBean> getUsefulPhotos() {
        return getVisibleMediaList();
    }

    public final ArrayList<CameraMediaBean> getMediaList() {
        return getVisibleMediaList();
    }

    /**
     * A fresh copy lets callers iterate or change the list while other threads add or delete
     * media. The beans inside are not copied.
     */
    public final synchronized ArrayList<CameraMediaBean> getVisibleMediaList() {
        ArrayList<CameraMediaBean> arrayList;
        Project project = this.visibleProject;
        if (project != null && project.getCameraMediaBeanList() != null) {
            arrayList = new ArrayList<>(this.visibleProject.getCameraMediaBeanList());
        } else {
            arrayList = new ArrayList<>();
        }
        return arrayList;
    }

    /**
     * Soft delete. The bean is flagged and timestamped, then dropped from the visible and
     * per-camera lists but left in project, so the next load deletes its file. Nothing happens for
     * a null bean, a null camera id, or before load has run.
     */
    public final synchronized void deleteMedia(CameraMediaBean cameraMediaBean) {
        if (cameraMediaBean != null && cameraMediaBean.getCameraId() != null) {
            if (this.visibleProject == null) {
                new ArrayList<>();
                return;
            }
            cameraMediaBean.setDelete(true);
            cameraMediaBean.setDeleteTime(System.currentTimeMillis());
            Project project = this.projectsByCameraId.get(cameraMediaBean.getCameraId());
            if (project != null) {
                project.getCameraMediaBeanList().remove(cameraMediaBean);
            }
            this.visibleProject.getCameraMediaBeanList().remove(cameraMediaBean);
            ThreadUtils.execute(new RunnableDispatcher(11, this, cameraMediaBean), "");
            if (project == null) {
                new ArrayList<>();
                return;
            }
            new ArrayList<>(this.visibleProject.getCameraMediaBeanList());
            return;
        }
        new ArrayList<>();
    }
}
