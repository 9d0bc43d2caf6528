/*
 * Yields Boolean true when the owner node's current format or output path differs from the pair
 * captured at construction; TextUtils.equals treats two nulls as equal, so null against null
 * counts as unchanged, while owner format PNG against candidate JPEG gives true.
 */
package export;

import android.text.TextUtils;

import pool.Supplier2;

public final class ChangedFieldsSupplier implements Supplier2 {

    public final ExportNode owner;
    public final String format2;
    public final String outputPath2;

    public ChangedFieldsSupplier(final ExportNode owner, final String format2, final String outputPath2) {
        this.owner = owner;
        this.format2 = format2;
        this.outputPath2 = outputPath2;
    }

    @Override
    public Object get() {
        return !TextUtils.equals(this.owner.format, this.format2)
                || !TextUtils.equals(this.owner.outputPath, this.outputPath2);
    }
}
