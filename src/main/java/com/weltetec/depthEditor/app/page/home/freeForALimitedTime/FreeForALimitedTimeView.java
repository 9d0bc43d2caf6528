/*
 * Root view of the offer page. Its constructor inflates the layout into itself, wires the button
 * to a ClickDispatcher, builds the top message with an inline emoji image and registers a surface
 * callback. The background video source is created separately by initVideoSource, and the page
 * context arrives later through setPageContext.
 */
package com.weltetec.depthEditor.app.page.home.freeForALimitedTime;

import app.dispatch6.CommonUtils;
import app.media5.MediaInfo;
import app.media5.MediaType2;
import app.media.ImageCache;
import util.StringConcatHelper;
import db.ClickDispatcher;
import dranenia.FreeSurfaceCallback;
import preview3.PreviewController;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.databinding.PageHomeFreeForALimitedTimeBinding;
import com.prilaren.vavcomposition.utils.file.FileLocation;

public class FreeForALimitedTimeView extends FrameLayout {
    public PreviewController videoSource;

    public final PageHomeFreeForALimitedTimeBinding binding;
    public FreeForALimitedTimePageContext pageContext;

    public FreeForALimitedTimeView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        binding = PageHomeFreeForALimitedTimeBinding.inflate(LayoutInflater.from(context), this, true);

        binding.btnGetItNow.setOnClickListener(new ClickDispatcher(this, 16));

        // No extra spacing and a 0.5 multiplier tighten the top message's line spacing to half.
        binding.tvTopMsg.setLineSpacing(0, 0.5f);
        // The "[emoji]" marker is appended to the end of the localized text. That text is passed
        // with the emoji asset path to replaceEmojiPlaceholder, which builds the spannable shown.
        String source = StringConcatHelper.concatStrings(context.getResources().getString(R.string.free_for_a_limited_time_splash_top_msg), "[emoji]");
        var sid = "home/freeForALimitedTime/splash_icon_emoji.png";
        SpannableString content = CommonUtils.replaceEmojiPlaceholder(this.getContext(), source, sid);
        binding.tvTopMsg.setText(content);

        binding.sv.getHolder().addCallback(new FreeSurfaceCallback(this));
    }

    // Lazily creates the background video source from the files directory.
    public static void initVideoSource(FreeForALimitedTimeView view) {
        // Runs only while videoSource is null, so later calls keep the first controller. The video
        // is read from the app's files directory, not from assets.
        if (view.videoSource == null) {
            String path = view.getContext().getFilesDir() + "/home/freeForALimitedTime/splash_lens_bg.mp4";
            FileLocation location = new FileLocation(path, 0);
            MediaInfo mediaInfo = ImageCache.Holder.INSTANCE.getMediaInfo(MediaType2.VIDEO, location, Long.MAX_VALUE);
            view.videoSource = new PreviewController(mediaInfo);
        }
    }

    public void setPageContext(FreeForALimitedTimePageContext pageContext) {
        this.pageContext = pageContext;
    }
}
