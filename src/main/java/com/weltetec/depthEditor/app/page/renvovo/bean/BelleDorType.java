package com.weltetec.depthEditor.app.page.renvovo.bean;

/**
 * The kinds of enhance job, stored in BelleDor.enhanceType. A job records HD_ENHANCE unless it is
 * set otherwise.
 */
public final class BelleDorType {
    public static final int HD_ENHANCE = 0;
    public static final int MAGIC_ENHANCE = 1;

    private BelleDorType() {
    }
}
