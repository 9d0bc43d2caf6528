/*
 * Tells a DiffUtil-backed list when two FeatureBannerBean entries are the same banner and when
 * that banner's shown data is unchanged. Both arguments are cast to FeatureBannerBean.
 */
package app.purchase.banner;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

public final class FrameDiffCallback extends DiffUtil.ItemCallback {

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        FeatureBannerBean bean1 = (FeatureBannerBean) oldItem;
        FeatureBannerBean bean2 = (FeatureBannerBean) newItem;
        // Contents match only when both name and URL match. TextUtils.equals treats two nulls as
        // equal.
        return TextUtils.equals(bean1.getFeatureName(), bean2.getFeatureName()) && TextUtils.equals(bean1.getFeatureUrl(), bean2.getFeatureUrl());
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        FeatureBannerBean bean1 = (FeatureBannerBean) oldItem;
        FeatureBannerBean bean2 = (FeatureBannerBean) newItem;
        // Identity is the feature name alone, so a banner whose URL changes is rebound in place
        // instead of being removed and inserted.
        return TextUtils.equals(bean1.getFeatureName(), bean2.getFeatureName());
    }
}
