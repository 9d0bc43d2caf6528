/*
 * Pairs a SizePreset with an android.util.Size. Both can be replaced through setters with no
 * validation, and either may be null.
 */
package com.weltetec.ccd.model;

import android.util.Size;

import preset.SizePreset;

/**
 * @Des 尺寸预置类型size结合
 */


public class SizeTypeSize {
    private SizePreset sizeType;
    private Size size;

    public SizeTypeSize(SizePreset sizeType, Size size) {
        this.sizeType = sizeType;
        this.size = size;
    }

    public Size getSize() {
        return size;
    }

    public SizePreset getSizeType() {
        return sizeType;
    }

    public void setSize(Size size) {
        this.size = size;
    }

    public void setSizeType(SizePreset sizeType) {
        this.sizeType = sizeType;
    }
}
