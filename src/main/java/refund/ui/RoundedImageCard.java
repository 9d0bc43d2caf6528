/*
 * A CardView with 6 dp rounded corners and no shadow that wraps one full-size, center-cropped
 * ImageView. setImgPath loads an image from a path into it with Glide.
 */
package refund.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;

import depth.util.DepthUtils;

/**
 * 圆角 ImageView，挂在 CardView 里
 */
public final class RoundedImageCard extends CardView {
    public final ImageView imageView;

    public RoundedImageCard(Context context) {
        super(context, null, 0);
        setRadius(DepthUtils.dpToPx(6.0F));
        setCardElevation(0);

        imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView);
    }

    public void setImgPath(String path) {
        // Glide.with(imageView) ties the request to the view's lifecycle, and into() replaces any
        // earlier request on the same view.
        Glide.with(imageView).load(path).into(imageView);
    }
}
