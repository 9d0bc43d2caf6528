/*
 * Shows a loaded bitmap in one picture row and resizes that row's image view. The image area is
 * 140 dp tall, and its width follows the bitmap's aspect ratio; fixed padding is added on every
 * side. The holder passed to the constructor decides which view receives the result. Clearing the
 * load leaves the view unchanged.
 */
package drabero;

import app.context.ScreenUtil;
import target.ImageTarget;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class BitmapSizeTarget extends ImageTarget<Bitmap> {

    public final IntroduceAdapter.ItemViewHolder.PicturesAdapter.PictureViewHolder holder;

    public BitmapSizeTarget(IntroduceAdapter.ItemViewHolder.PicturesAdapter.PictureViewHolder holder) {
        super();
        this.holder = holder;
    }

    // Sizes the picture view to a fixed height, keeping the bitmap's aspect ratio.
    @Override
    public final void onResourceReady(Bitmap bitmap) {
        IntroduceAdapter.ItemViewHolder.PicturesAdapter.PictureViewHolder holder = this.holder;
        holder.imageView.setImageBitmap(bitmap);

        // Width over height. For example, a 300×200 bitmap gives 1.5, and a 200×300 bitmap gives
        // about 0.67. The 1.0f factor forces float division so the ratio is not truncated to an
        // integer.
        float ratio = 1.0f * bitmap.getWidth() / bitmap.getHeight();
        int h1 = ScreenUtil.dpToPx(140.0f);
        int horizontalPadding = ScreenUtil.dpToPx(5.0f);
        int verticalPadding = ScreenUtil.dpToPx(10.0f);
        {
            ImageView imageView = holder.imageView;
            imageView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            // The image height is fixed at h1 and the width is scaled by the ratio, then truncated
            // to whole pixels. With a ratio of 1.5, the view is 1.5×140 dp plus 10 dp wide and 140
            // dp plus 20 dp tall. Any aspect ratio gives the same height.
            int w = (int) (h1 * ratio) + horizontalPadding * 2;
            int h = h1 + verticalPadding * 2;
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // The image views are created in code with no layout params, so the first load builds
            // new ones. Later loads edit the existing params in place, which keeps whatever params
            // type the parent assigned.
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(w, h);
            } else {
                layoutParams.width = w;
                layoutParams.height = h;
            }
            imageView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Nothing is reset when the request is cleared, so the last bitmap and size stay on the view.
     */
    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }
}
