/*
 * Holds one mole-detection result: the face count, a map from face index to the mole's rectangle,
 * the image size and the image it came from. Both hasMole checks need a rectangle and a non-empty
 * image path. copy gives an independent result whose rectangles can be changed without touching
 * this one.
 */
package com.prilaren.beautycam.entity.detect;

import android.graphics.RectF;
import android.text.TextUtils;

import annotation.KotlinMetadata;

import java.util.HashMap;
import java.util.Map;

/**
 * @description: 痦子检测结果
 **/
@KotlinMetadata
public class PTMoleSegment {
    // 人脸的个数
    public int faceCount; // 有为 > 0，没有为 0。

    // 有痦子的面index -> 痦子的位置
    public final HashMap<Integer, RectF> rectMap = new HashMap<>();

    // 图片大小
    public int imageHeight, imageWidth;
    // 图片路径
    public String imagePath;

    public boolean hasMole(int index) {
        // An index that has a rectangle still reports false while imagePath is null or empty.
        return rectMap.containsKey(index) && !TextUtils.isEmpty(imagePath);
    }

    public boolean hasMole() {
        return !rectMap.isEmpty() && !TextUtils.isEmpty(imagePath);
    }

    public static PTMoleSegment empty() {
        PTMoleSegment segment = new PTMoleSegment();
        segment.faceCount = 0;
        return segment;
    }

    public PTMoleSegment copy() {
        PTMoleSegment segment = PTMoleSegment.empty();
        segment.faceCount = this.faceCount;

        segment.imageHeight = this.imageHeight;
        segment.imageWidth = this.imageWidth;
        segment.imagePath = this.imagePath;

        // Each RectF is rebuilt with its copy constructor into a fresh map before being added to
        // the new result.
        HashMap<Integer, RectF> rectF = new HashMap<>();
        for (Map.Entry<Integer, RectF> entry : this.rectMap.entrySet()) {
            // 复制每个rect
            rectF.put(entry.getKey(), new RectF(entry.getValue()));
        }
        segment.rectMap.putAll(rectF);

        return segment;
    }
}
