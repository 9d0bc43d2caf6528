// Stand-in for the low-light enhance library's com.example.lowlightenhance.ml.LLClassifyModel (an
// on-device image classifier), which no registry here serves: no model loads, so every image
// answers the first class, 0.
package com.example.lowlightenhance.ml;

import android.graphics.Bitmap;

public class LLClassifyModel {

    public LLClassifyModel() {
    }

    /** The class index of the image; without a model it is always 0. */
    public int classify(Bitmap bitmap) {
        return 0;
    }

    public void release() {
    }
}
