package com.prilaren.jni.segment;

/** The pixel layout of an image handed to the native segmentation models, passed as its id. */
public enum PixelType {
    PIXEL_RGBA(0);

    private final int id;

    PixelType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
