package app.purchase.banner;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

public final class FrameDiffCallback extends DiffUtil.ItemCallback {

    @Override
    public final boolean a(Object oldItem, Object newItem) {
        FeatureBannerBean bean1 = (FeatureBannerBean) oldItem;
        FeatureBannerBean bean2 = (FeatureBannerBean) newItem;
        // a needs both featureName and featureUrl to match, while b matches on featureName alone.
        // TextUtils.equals treats two nulls as equal.
        return TextUtils.equals(bean1.featureName, bean2.featureName) && TextUtils.equals(bean1.featureUrl, bean2.featureUrl);
    }

    @Override
    public final boolean b(Object oldItem, Object newItem) {
        FeatureBannerBean bean1 = (FeatureBannerBean) oldItem;
        FeatureBannerBean bean2 = (FeatureBannerBean) newItem;
        return TextUtils.equals(bean1.featureName, bean2.featureName);
    }
}
