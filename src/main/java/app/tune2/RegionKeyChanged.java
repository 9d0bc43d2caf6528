/*
 * Predicate for TuneZendaTiaNode that is true while the node is not analyzed or holds a different
 * key; TextUtils.equals treats two nulls as equal.
 */
package app.tune2;

import android.text.TextUtils;

import pool.Supplier2;

public final class RegionKeyChanged implements Supplier2<Boolean> {
    public final TuneZendaTiaNode node;
    public final boolean ready;
    public final String key;

    public RegionKeyChanged(TuneZendaTiaNode nodeAnalysis, String key) {
        this.node = nodeAnalysis;
        this.ready = true;
        this.key = key;
    }

    @Override
    public final Boolean get() {
        return node.analyzed != ready || !TextUtils.equals(key, node.key);
    }
}
