package com.weltetec.depthEditor.app.page.vip;

import pool.Supplier2;

/**
 * Supplier that always yields Boolean false.
 */
public final class VipDisabledProvider implements Supplier2 {
    @Override
    public final Object get() {
        return false;
    }
}
