/*
 * Text view that draws its text in the light Poppins asset font with an italic style applied,
 * caching the styled typeface so later instances reuse it.
 */
package com.prilaren.aecommon.text;

import app.context.TypefaceCache;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import java.util.HashMap;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 字重 light 斜体
 */
public class AppUILightItalicTextView extends AppCompatTextView {

    public AppUILightItalicTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        HashMap<String, Typeface> cacheMap = TypefaceCache.assetCache;
        HashMap<String, Typeface> italicCache = TypefaceCache.fallbackCache;
        Typeface head;
        String tfName = "font/poppins_light.ttf";
        // The italic variant is built once per asset path and stored in
        // TypefaceCache.fallbackCache under that path, so later views skip loadTypeface.
        if (!italicCache.containsKey(tfName)) {
            Typeface typeface = TypefaceCache.loadTypeface(context, tfName);
            head = Typeface.create(typeface, Typeface.ITALIC);
            italicCache.put(tfName, head);
        } else {
            head = italicCache.get(tfName);
        }
        if (head != null) {
            setTypeface(head);
        }
    }
}
