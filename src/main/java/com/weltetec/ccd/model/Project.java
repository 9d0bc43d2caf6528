/*
 * Holds an ordered list of CameraMediaBean items. It starts as an empty ArrayList. The list
 * constructor and setPhotoList store the given list itself, which may be null. The getter returns
 * the live list.
 */
package com.weltetec.ccd.model;

import java.util.ArrayList;
import java.util.List;

public class Project {
    
    private List<CameraMediaBean> cameraMediaBeanList = new ArrayList<>();

    public Project() {
    }

    public Project(List<CameraMediaBean> cameraMediaBeanList) {
        this.cameraMediaBeanList = cameraMediaBeanList;
    }

    public List<CameraMediaBean> getCameraMediaBeanList() {
        return cameraMediaBeanList;
    }

    public void setPhotoList(List<CameraMediaBean> photoList) {
        this.cameraMediaBeanList = photoList;
    }
}
