package com.prilaren.aecommon.text;

import app.context.TypefaceCache;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import java.util.HashMap;

import app.dispatch5.D_2;

/**
 * 字重 semiBold
 */
public class AppUISemiBoldTextView extends D_2 {

    public AppUISemiBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        HashMap<String, Typeface> cacheMap = TypefaceCache.assetCache;
        Typeface head = TypefaceCache.loadTypeface(context, "font/poppins_semibold.ttf");
        if (head != null) {
            setTypeface(head);
        }
    }
}
