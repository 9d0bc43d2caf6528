/*
 * A Glide target for one picture holder. When a bitmap arrives, it shows the bitmap and sizes the
 * image view to 200 dp tall, with the width scaled by the bitmap's aspect ratio. It also reapplies
 * the 3 dp left margin that fill sets. Cleared and failed loads leave the view untouched.
 */
package app.lens2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.context.ScreenUtil;
import com.weltetec.depthEditor.databinding.ItemPageEditFilterIntroduceImageBinding;

import target.ImageTarget;

public final class PictureTarget extends ImageTarget<Bitmap> {
    public final IntroduceView.PicturesAdapter.PictureHolder holder;

    public PictureTarget(IntroduceView.PicturesAdapter.PictureHolder holder, int position) {
        this.holder = holder;
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {

    }

    @Override
    public final void onResourceReady(Bitmap o) {
        Bitmap resource = o;
        IntroduceView.PicturesAdapter.PictureHolder holder = this.holder;
        holder.binding.ivPic.setImageBitmap(resource);
        ItemPageEditFilterIntroduceImageBinding binding = holder.binding;

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.ivPic.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ConstraintLayout.LayoutParams(-1, -2);
        }
        // Example: a 1200x800 bitmap gives a ratio of 1.5. If 200 dp is 400 px, the view becomes
        // 600 px wide and 400 px tall.
        float textureRatio = 1f * resource.getWidth() / resource.getHeight();
        layoutParams.width = (int) (textureRatio * ScreenUtil.dpToPx(200));
        layoutParams.height = ScreenUtil.dpToPx(200);
        binding.ivPic.setLayoutParams(layoutParams);

        // This reads back the params that were just set and reapplies the 3 dp left margin, so the
        // resize does not lose the spacing set in fill.
        ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) binding.ivPic.getLayoutParams();
        if (layoutParams1 == null) {
            layoutParams1 = new ConstraintLayout.LayoutParams(-1, -2);
        }
        layoutParams1.leftMargin = ScreenUtil.dpToPx(3);
        binding.ivPic.setLayoutParams(layoutParams1);
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
    }
}
