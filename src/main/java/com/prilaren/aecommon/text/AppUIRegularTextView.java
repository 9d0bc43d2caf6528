/*
 * Text view that loads the regular Poppins font from assets through TypefaceCache and applies it,
 * keeping the inherited typeface if loading returns null; the two-argument constructor delegates
 * to the three-argument one.
 */
package com.prilaren.aecommon.text;

import app.context.TypefaceCache;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import java.util.HashMap;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 字重 regular
 */
public class AppUIRegularTextView extends AppCompatTextView {
    public AppUIRegularTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppUIRegularTextView(Context context, AttributeSet attrs, int dfAttr) {
        // The superclass receives 0 as its default style attribute whatever dfAttr holds.
        super(context, attrs, 0);
        HashMap<String, Typeface> cacheMap = TypefaceCache.assetCache;
        Typeface head = TypefaceCache.loadTypeface(context, "font/poppins_regular.ttf");
        if (head != null) {
            setTypeface(head);
        }
    }
}
