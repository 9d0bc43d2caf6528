/*
 * Turns a transform's data into per-property keyframe animations and combines their current values
 * into an android.graphics.Matrix. The constructor creates an animation for each property that has
 * data and leaves the rest null. addAnimations and setListeners hook those animations into a layer
 * and a listener, and applyValueCallback lets callers drive single properties, creating
 * fixed-value animations for some missing ones. getMatrix composes anchor, rotation, skew, scale
 * and position, while getMatrixForRatio builds a partial transform scaled by a ratio. Both reset
 * and return the same matrix field.
 */
package animation.keyframe;

import property.AnimatableProperties;

import layer.AnimationLayer;

import app.page.home.HomePageBridge;
import app.page.home.Keyframe;
import app.page.home.ScaleFactor;

import model.AnchorData;
import model.FloatData;
import model.IntegerData;
import model.PositionData;
import model.ScaleData;
import model.TransformData;

import android.graphics.Matrix;
import android.graphics.PointF;

import java.util.Collections;

public final class TransformAnimation {
    /**
     * One instance is reset and returned by both getMatrix and getMatrixForRatio, so a caller that
     * keeps the result must copy it before the next call.
     */
    public final Matrix matrix = new Matrix();
    public KeyframeAnimation<PointF, PointF> position;
    public KeyframeAnimation<?, PointF> anchorPoint;
    public KeyframeAnimation<ScaleFactor, ScaleFactor> scale;
    public KeyframeAnimation<Float, Float> rotation;
    public ScalarAnimation skew;
    /**
     * These three matrices and matrixValues are allocated only when skew data exists at
     * construction, and only the skew branch of getMatrix uses them.
     */
    public final Matrix rotationMatrix;
    public final Matrix skewMatrix;
    public final Matrix skewPerpendicularMatrix;
    public final float[] matrixValues;
    public ScalarAnimation skewAngle;
    public KeyframeAnimation<Integer, Integer> opacity;
    public KeyframeAnimation<?, Float> startOpacity;
    public KeyframeAnimation<?, Float> endOpacity;

    public TransformAnimation(TransformData pulseTransform) {
        PositionData positionTransform = pulseTransform.position;
        // A property without data leaves its field null, and later methods check for null before
        // reading it.
        position = positionTransform == null ? null : positionTransform.createAnimation();
        AnchorData<PointF, PointF> anchorPointTransform = pulseTransform.anchorPoint;
        anchorPoint = anchorPointTransform == null ? null : anchorPointTransform.createAnimation();
        ScaleData scaleTransform = pulseTransform.scale;
        scale = scaleTransform == null ? null : scaleTransform.createAnimation();
        FloatData rotationTransform = pulseTransform.rotation;
        rotation = rotationTransform == null ? null : rotationTransform.createAnimation();
        FloatData skewTransform = pulseTransform.skew;
        // Cast to ScalarAnimation because getMatrix reads skew through getFloatValue.
        skew = skewTransform == null ? null : (ScalarAnimation) skewTransform.createAnimation();
        if (skew != null) {
            rotationMatrix = new Matrix();
            skewMatrix = new Matrix();
            skewPerpendicularMatrix = new Matrix();
            matrixValues = new float[9];
        } else {
            rotationMatrix = null;
            skewMatrix = null;
            skewPerpendicularMatrix = null;
            matrixValues = null;
        }
        FloatData skewAngleTransform = pulseTransform.skewAngle;
        skewAngle = skewAngleTransform == null ? null : (ScalarAnimation) skewAngleTransform.createAnimation();
        IntegerData opacityTransform = pulseTransform.opacity;
        if (opacityTransform != null) {
            opacity = opacityTransform.createAnimation();
        }
        FloatData startOpacityTransform = pulseTransform.startOpacity;
        if (startOpacityTransform != null) {
            startOpacity = startOpacityTransform.createAnimation();

        } else {
            startOpacity = null;
        }
        FloatData endOpacityTransform = pulseTransform.endOpacity;
        if (endOpacityTransform != null) {
            endOpacity = endOpacityTransform.createAnimation();
        } else {
            endOpacity = null;
        }
    }

    /**
     * Passes each of the nine fields to the layer as they are, nulls included.
     */
    public final void addAnimations(AnimationLayer layer) {
        layer.addAnimation(opacity);
        layer.addAnimation(startOpacity);
        layer.addAnimation(endOpacity);
        layer.addAnimation(position);
        layer.addAnimation(anchorPoint);
        layer.addAnimation(scale);
        layer.addAnimation(rotation);
        layer.addAnimation(skew);
        layer.addAnimation(skewAngle);
    }

    /**
     * Attaches the same listener to each animation that exists and skips absent ones.
     */
    public final void setListeners(KeyframeAnimation.AnimationListener listener) {
        if (opacity != null) {
            opacity.addListener(listener);
        }

        if (startOpacity != null) {
            startOpacity.addListener(listener);
        }
        if (endOpacity != null) {
            endOpacity.addListener(listener);
        }
        if (position != null) {
            position.addListener(listener);
        }
        if (anchorPoint != null) {
            anchorPoint.addListener(listener);
        }
        if (scale != null) {
            scale.addListener(listener);
        }
        if (rotation != null) {
            rotation.addListener(listener);
        }
        if (this.skew != null) {
            skew.addListener(listener);
        }
        if (this.skewAngle != null) {
            skewAngle.addListener(listener);
        }
    }

    /**
     * Routes a value callback to the animation for the given property, compared by reference. For
     * position, anchor point, scale, rotation and the opacity branch, a missing animation is
     * replaced by a StaticKeyframeAnimation with a default value. For start opacity, end opacity,
     * skew and skew angle, a missing animation makes it return false. Unknown properties also
     * return false, and true means the callback was attached.
     */
    public final boolean applyValueCallback(HomePageBridge callback, Object property) {
        if (property == AnimatableProperties.POSITION) {
            if (position == null) {
                // A new PointF is the origin, which getMatrix treats as no translation.
                position = new StaticKeyframeAnimation<>(callback, new PointF());
            } else {
                position.setValueCallback(callback);
            }
        } else if (property == AnimatableProperties.ANCHOR_POINT) {
            if (anchorPoint == null) {
                anchorPoint = new StaticKeyframeAnimation<>(callback, new PointF());
            } else {
                anchorPoint.setValueCallback(callback);
            }
        } else if (property == AnimatableProperties.SCALE) {
            if (scale == null) {
                scale = new StaticKeyframeAnimation<>(callback, new ScaleFactor());
            } else {
                scale.setValueCallback(callback);
            }
        } else if (property == AnimatableProperties.ROTATION) {
            if (rotation == null) {
                // A rotation of 0 is skipped by getMatrix, so this default adds no rotation until
                // the callback supplies one.
                rotation = new StaticKeyframeAnimation<>(callback, 0f);
            } else {
                rotation.setValueCallback(callback);
            }
        } else if (property == Integer.valueOf(3)) {
            if (opacity == null) {
                opacity = new StaticKeyframeAnimation<>(callback, 100);
            } else {
                opacity.setValueCallback(callback);
            }
        } else if (property == AnimatableProperties.START_OPACITY) {
            if (startOpacity != null) {
                if (startOpacity == null) {
                    startOpacity = new StaticKeyframeAnimation<>(callback, 100f);
                } else {
                    startOpacity.setValueCallback(callback);
                }
            } else {
                return false;
            }
        } else if (property == AnimatableProperties.END_OPACITY) {
            if (endOpacity != null) {
                if (endOpacity == null) {
                    endOpacity = new StaticKeyframeAnimation<>(callback, 100f);
                } else {
                    endOpacity.setValueCallback(callback);
                }
            } else {
                return false;
            }
        } else if (property == AnimatableProperties.SKEW) {
            if (this.skew != null) {
                if (this.skew == null) {
                    this.skew = new ScalarAnimation(Collections.<Keyframe<Float>>singletonList(new Keyframe<>(0f)));
                }
                skew.setValueCallback(callback);
            } else {
                return false;
            }
        } else if (property == AnimatableProperties.SKEW_ANGLE) {
            if (this.skewAngle != null) {
                if (this.skewAngle == null) {
                    this.skewAngle = new ScalarAnimation(Collections.<Keyframe<Float>>singletonList(new Keyframe<>(0f)));
                }
                skewAngle.setValueCallback(callback);
            } else {
                return false;
            }
        } else {
            return false;
        }

        return true;
    }

    /**
     * Clears the shared 9-element array between the three matrices built in getMatrix, so entries
     * from one don't leak into the next. matrixValues exists only when skew data was present at
     * construction.
     */
    public final void resetMatrixValues() {
        for (int i = 0; i < 9; i++) {
            matrixValues[i] = 0;
        }
    }

    /**
     * Pre-concatenation means the last call acts on points first. The result maps a point p to
     * anchor + rotate(skew(scale(p - position))). Each step is skipped when it would be identity
     * (zero offset, zero angle, scale 1), which leaves the result unchanged.
     */
    public final Matrix getMatrix() {
        Matrix matrix = this.matrix;
        matrix.reset();
        if (anchorPoint != null) {
            PointF anchorPoint = this.anchorPoint.getValue();
            if (anchorPoint.x != 0f || anchorPoint.y != 0f) {
                matrix.preTranslate(anchorPoint.x, anchorPoint.y);
            }
        }
        if (rotation != null) {
            float rotation;
            // Rotation must be a StaticKeyframeAnimation, read with getValue, or a
            // ScalarAnimation, read with getFloatValue through the cast.
            if (this.rotation instanceof StaticKeyframeAnimation) {
                rotation = this.rotation.getValue();
            } else {
                rotation = ((ScalarAnimation) this.rotation).getFloatValue();
            }
            if (rotation != 0f) {
                matrix.preRotate(rotation);
            }
        }
        if (skew != null) {
            float skewX;
            // skewX and skewY are the cosine and sine of (90 - skewAngle) degrees. With no skew
            // angle they take 0 and 1, the values for a 90-degree rotation. For example, skewAngle
            // 30 gives cos 60 = 0.5 and sin 60 ≈ 0.866.
            if (skewAngle == null) {
                skewX = 0;
            } else {
                skewX = (float) Math.cos(Math.toRadians(-skewAngle.getFloatValue() + 90));
            }
            float skewY;
            if (skewAngle == null) {
                skewY = 1;
            } else {
                skewY = (float) Math.sin(Math.toRadians(-skewAngle.getFloatValue() + 90));
            }
            // Skew is in degrees, and the shear factor is its tangent, for example 45 gives 1.
            float skew = (float) Math.tan(Math.toRadians(this.skew.getFloatValue()));
            resetMatrixValues();
            // setValues reads a row-major 3x3. Indices 0, 1, 3 and 4 form the 2x2 linear part, and
            // index 8 is the homogeneous 1.
            matrixValues[0] = skewX;
            matrixValues[1] = skewY;
            matrixValues[3] = -skewY;
            matrixValues[4] = skewX;
            matrixValues[8] = 1;
            this.rotationMatrix.setValues(matrixValues);
            resetMatrixValues();
            matrixValues[0] = 1;
            // Index 3 is row 1, column 0, so this matrix shears y by skew times x.
            matrixValues[3] = skew;
            matrixValues[4] = 1;
            matrixValues[8] = 1;
            skewMatrix.setValues(matrixValues);
            resetMatrixValues();
            matrixValues[0] = skewX;
            matrixValues[1] = -skewY;
            matrixValues[3] = skewY;
            matrixValues[4] = skewX;
            matrixValues[8] = 1;
            skewPerpendicularMatrix.setValues(matrixValues);
            // Rotate onto the skew axis, skew, then rotate back
            skewMatrix.preConcat(rotationMatrix);
            skewPerpendicularMatrix.preConcat(skewMatrix);
            // The combined block is pre-concatenated after rotation and before scale, so it acts
            // on points after they are scaled.
            matrix.preConcat(skewPerpendicularMatrix);
        }

        if (scale != null) {
            ScaleFactor scale = this.scale.getValue();
            if (scale.scaleX != 1f || scale.scaleY != 1f) {
                matrix.preScale(scale.scaleX, scale.scaleY);
            }
        }
        if (position != null) {
            PointF position = this.position.getValue();
            if (position.x != 0f || position.y != 0f) {
                matrix.preTranslate(-position.x, -position.y);
            }
        }
        return matrix;
    }

    /**
     * Return the matrix for a give ratio of the animations current transform.
     */
    public final Matrix getMatrixForRatio(float ratio) {
        // Anchor and scale are read once up front. Skew and position translation are not part of
        // this partial matrix.
        PointF anchorPoint = this.anchorPoint == null ? null : this.anchorPoint.getValue();
        ScaleFactor scale = this.scale == null ? null : this.scale.getValue();
        matrix.reset();
        if (anchorPoint != null) {
            // The anchor offset grows linearly with ratio: ratio 0.5 with anchor (20, 10)
            // translates by (10, 5).
            matrix.preTranslate(anchorPoint.x * ratio, anchorPoint.y * ratio);
        }
        if (scale != null) {
            // Scale is interpolated geometrically. Scale 4 at ratio 0.5 gives 2, ratio 0 gives 1
            // and ratio 1 gives the full scale.
            double scaleX = Math.pow(scale.scaleX, ratio);
            double scaleY = Math.pow(scale.scaleY, ratio);
            matrix.preScale((float) scaleX, (float) scaleY);
        }
        if (rotation != null) {
            // Unlike getMatrix, rotation is read with getValue for any animation type.
            float rotation = this.rotation.getValue();
            PointF position = this.position == null ? null : this.position.getValue();
            float px = position == null ? 0f : position.x;
            float py = position == null ? 0f : position.y;
            // The angle scales linearly with ratio and pivots on the position value, or on the
            // origin when there is no position.
            matrix.preRotate(rotation * ratio, px, py);
        }
        return matrix;
    }
}
