/*
 * Text view that, when inflated, loads the light Poppins font from assets through TypefaceCache
 * and applies it, keeping the inherited typeface if loading returns null.
 */
package com.prilaren.aecommon.text;

import app.context.TypefaceCache;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import java.util.HashMap;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 字重 light
 */
public class AppUILightTextView extends AppCompatTextView {

    public AppUILightTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        HashMap<String, Typeface> cacheMap = TypefaceCache.assetCache;
        Typeface head = TypefaceCache.loadTypeface(context, "font/poppins_light.ttf");
        if (head != null) {
            setTypeface(head);
        }
    }
}
