/*
 * Builds threads through FragmentUtils.newNamedThread, picking the thread name from the type fixed
 * at construction.
 */
package com.weltetec.depthEditor.app.page.elvoLia.render.node;

import app.config.FragmentUtils;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final int type;

    public NamedThreadFactory(int threadType) {
        type = threadType;
    }

    @Override
    public Thread newThread(Runnable r) {

        switch (type) {
            case 0:
                return FragmentUtils.newNamedThread(r, "ElvoLiaMaskNode");
            case 1:
                return FragmentUtils.newNamedThread(r, "copy lut");
        }

        // Any type other than 0 or 1, negative values included, falls through to this name.
        return FragmentUtils.newNamedThread(r, "MmdManager");

    }
}
