package com.weltetec.ccd.model;

/**
 * @description 拍摄模式类型
 */
public interface CameraMediaType {
    // 普通模式
    int NormalMode = 0;
    // 人像模式
    int PortraitMode = 1;
    // 单反模式
    int DSLRMODE = 2;
}
