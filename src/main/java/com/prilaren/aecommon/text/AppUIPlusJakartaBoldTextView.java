package com.prilaren.aecommon.text;

import app.context.TypefaceCache;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import java.util.HashMap;

import app.dispatch5.D_2;

public class AppUIPlusJakartaBoldTextView extends D_2 {

    public AppUIPlusJakartaBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        HashMap<String, Typeface> cacheMap = TypefaceCache.assetCache;
        Typeface head = TypefaceCache.loadTypeface(context, "font/PlusJakartaSans-Bold.ttf");
        if (head != null) {
            setTypeface(head);
        }
    }
}
