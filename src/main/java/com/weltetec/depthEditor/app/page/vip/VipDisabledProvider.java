/*
 * A Supplier2 that returns false on every get call.
 */
package com.weltetec.depthEditor.app.page.vip;

import pool.Supplier2;

public final class VipDisabledProvider implements Supplier2<Boolean> {
    @Override
    public final Boolean get() {
        return false;
    }
}
