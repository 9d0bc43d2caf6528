/*
 * Integer ids for the data versions stored in CameraMediaBean.versionCode.
 */
package com.weltetec.ccd.model;

/**
 * @description CameraMediaBean 数据版本号
 */
public class CameraMediaBeanVersionConstant {
    public static int VERSION_0 = 0;
    public static int VERSION_1 = 1;

}
