package com.lorradex.common;

import android.util.SparseArray;

import java.util.function.Function;

/** Handlers that stand in where a caller passes none. */
public final class DefaultCallbacks {
    /** Takes an event's parameters and does nothing with them. */
    public static final Function<SparseArray<Object>, Object> NO_OP_FUNC = params -> null;

    private DefaultCallbacks() {
    }
}
