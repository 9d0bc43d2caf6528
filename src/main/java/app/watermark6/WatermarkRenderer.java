/*
 * Adds a white watermark strip to a texture. A new WatermarkView is laid out with the device name
 * and either EXIF or size text and rendered to a pooled framebuffer. That strip is then drawn over
 * a full copy of the input in a second pooled framebuffer of the input's size. The strip's
 * framebuffer goes back to the pool, and glFinish runs before the result is returned.
 */
package app.watermark6;

import android.graphics.Color;
import android.opengl.GLES20;
import android.util.TypedValue;
import android.widget.FrameLayout;

import com.weltetec.depthEditor.app.App;
import app.geometry2.PointF2;
import app.gl.filter.TransformDrawer;
import app.watermark5.BaseWatermarkRenderer;

import com.weltetec.frame.params.watermark.ExifInfoBean;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import gl.pool.TexPool;
import gl2.Framebuffer;
import gl2.Texture;
import util.MessageHelper;

public final class WatermarkRenderer extends BaseWatermarkRenderer {

    @Override
    public Framebuffer renderFrame(final Texture texture, final TexPool pool) {
        final WatermarkView ww = new WatermarkView(App.instance);

        final float bitmapW = texture.getWidth();
        // The strip always spans the full width, and its height is a fixed fraction of the texture
        // height: a 3134 px high input gets a 1016 px strip.
        final float bitmapH = texture.getHeight() * 1016f / 3134f;
        final PointF2 size = ww.size;
        ww.size.x = bitmapW;
        ww.size.y = bitmapH;

        ww.setDeviceName(params.getDeviceInfoBean().value);

        /* exif: shown only when more than one value is known */
        if (params.getExifInfoBean() != null) {
            final ExifInfoBean e = params.getExifInfoBean();
            // m counts how many of the four EXIF getters return non-null. If only ISO is known, m
            // is 1, exifStr stays empty and the second line shows the size string instead.
            int m = 0;
            m += e.getMm() != null ? 1 : 0;
            m += e.getExposureTime() != null ? 1 : 0;
            m += e.getfNumber() != null ? 1 : 0;
            m += e.getISO() != null ? 1 : 0;
            if (m > 1) ww.setExifStr(params.getExifInfoBean().toString());
        }

        /* size */
        ww.setSizeStr(formatTextureSize(params.getSizeStrInfoBean()));

        /* layout subviews */
        if (ww.rendered) throw new IllegalStateException("???");
        // Every text size and offset is a multiple of scale, so the layout keeps its proportions
        // at any size. A 1016 px strip gives a scale of about 21.2, a device name of about 180 px
        // text centred about 423 px from the top, and a second line of about 106 px text centred
        // about 677 px down.
        ww.scale = size.y / 48f;
        {
            final FrameLayout.LayoutParams fl;
            fl = new FrameLayout.LayoutParams(Math.round(ww.size.x), Math.round(ww.size.y));
            fl.setMarginStart(0);
            fl.topMargin = 0;
            ww.setLayoutParams(fl);
        }
        {
            final AppUISemiBoldTextView text = new AppUISemiBoldTextView(ww.getContext(), null);
            text.setTextColor(0xff000000);
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, ww.scale * 8.5f);
            text.setText(ww.deviceName);
            // measure(0, 0) passes unspecified specs, so the view reports its natural text size,
            // which then becomes its exact layout size.
            text.measure(0, 0);

            final FrameLayout.LayoutParams fl;
            fl = new FrameLayout.LayoutParams(text.getMeasuredWidth(), text.getMeasuredHeight());
            // The start margin centres the text across the strip, and subtracting half the height
            // puts the line's centre, not its top, at scale * 20.
            fl.setMarginStart(Math.round(ww.getLayoutParams().width / 2f - fl.width / 2f));
            fl.topMargin = Math.round(ww.scale * 20 - fl.height / 2f);
            text.setLayoutParams(fl);
            ww.addView(text);
        }
        {
            final AppUIRegularTextView text = new AppUIRegularTextView(ww.getContext(), null);
            text.setTextColor(Color.parseColor("#9a9a9a"));
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, ww.scale * 5f);
            // The second line falls back to the size string when exifStr is null or empty.
            text.setText(ww.exifStr == null || ww.exifStr.length() <= 0 ? ww.sizeStr : ww.exifStr);
            text.measure(0, 0);

            final FrameLayout.LayoutParams fl;
            fl = new FrameLayout.LayoutParams(text.getMeasuredWidth(), text.getMeasuredHeight());
            fl.setMarginStart(Math.round(ww.getLayoutParams().width / 2f - fl.width / 2f));
            fl.topMargin = Math.round(ww.scale * 32 - fl.height / 2f);
            text.setLayoutParams(fl);
            ww.addView(text);
        }
        ww.setBackgroundColor(0xffffffff);


        /* render */
        ww.rendered = true;
        // The pool is passed to renderViewToTexture, and the framebuffer it returns is handed back
        // with recycleRes once it has been drawn.
        final Framebuffer logo = renderViewToTexture(pool, ww);

        /* compose to output */
        final String realTag = MessageHelper.concat(new StringBuilder(), logTag, "_renderCanvas");
        // The output has the same size as the input, and its tag is logTag followed by
        // "_renderCanvas".
        final Framebuffer output = pool.obtainSized(
                1,
                texture.getWidth(),
                texture.getHeight(),
                realTag
        );

        {
            /* blit to output */
            final TransformDrawer rd = new TransformDrawer();
            // One TransformDrawer draws both passes into the same output. The first pass copies
            // the input texture at full size.
            rd.prepare();
            rd.use();
            rd.setViewport(0, 0, texture.getWidth(), texture.getHeight());

            rd.enabled = true;
            rd.counter = -1;
            rd.setQuad(texture.getWidth(), texture.getHeight(), 0, 0, texture.getWidth(), texture.getHeight(), 0, 0, 0f);
            rd.setRect(0, 0, texture.getWidth(), texture.getHeight(), 0, 0, 0f);
            rd.bindTexture("inputImageTexture", texture);
            rd.render(output);

            /* draw watermark */
            rd.enabled = false;
            rd.counter = 0;
            rd.setQuad(logo.getWidth(), logo.getHeight(), 0, 0, logo.getWidth(), logo.getHeight(), 0, 0, 0f);
            // The second pass draws the strip at its own size at a vertical offset of texture
            // height minus strip height, so it covers the copied image only along that band.
            rd.setRect(0, texture.getHeight() - logo.getHeight(), logo.getWidth(), logo.getHeight(), 0, 0, 0f);
            rd.bindTexture("inputImageTexture", logo.getTexture());
            rd.render(output);

            // Program 0 is bound before the drawer is released, so no program stays in use
            // afterwards.
            GLES20.glUseProgram(0);
            rd.release();
        }

        /* release logo */
        pool.recycleRes(logo);
        // glFinish blocks until all queued GL commands, including both passes, have completed, so
        // the output is finished when it is returned.
        GLES20.glFinish();
        return output;
    }
}
