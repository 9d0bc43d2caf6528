/*
 * Feeds a curve, given as control points with a slope at each, into a GL program as uniform
 * arrays, together with a strength value and two textures. updateCurve blends curveY toward
 * targetCurveY and computes one tangent per point, and draw uploads the x values, y values,
 * tangents and strength before drawing a quad. Both methods share the public arrays, so
 * updateCurve must run before draw for the tangents to match the points; until then draw sends the
 * constructor's six default tangents for seven points. Every GL call needs the context that built
 * the program to be current.
 */
package app.gl.curve;

import static android.opengl.GLES20.*;

import com.prilaren.hotdl.R;

import java.nio.FloatBuffer;

public final class CurveProgram extends FilterProgram {

    /**
     * curveX and curveY must stay the same length as targetCurveY, because updateCurve walks all
     * three with one counter, and curveX must rise strictly, since a zero gap between x values
     * divides by zero in the slope step.
     */
    public float[] curveX;        // [0, 1, 2, 10, 92, 220, 255]
    public float[] curveY;        // [0, 1, 5, 10, 92, 220, 255]
    // curveX 映射到curveY 的x,y 坐标
    // 切点斜率
    public float[] curveTangents; // [1, 1, 1, 1, 1, 1]
    // 强度
    public float strength = 0;
    // 目标曲线
    public final float[] targetCurveY = {0,1,5,10,200,235,255};
    /**
     * Uniform locations are looked up once in the constructor; -1 means the linked shader has no
     * active uniform of that name, and GL ignores uploads to location -1.
     */
    public final int xsLocation;
    public final int ysLocation;
    public final int msLocation;
    public final int intensityLocation;

    public CurveProgram() {
        super(R.array.to_gray_vshader, R.array.to_gray_fshader);
        positionLocation = -1;
        textureLocation = -1;
        texCoordLocation = -1;

        // program takes the inherited programHandle, and every location below is queried on it.
        positionLocation = glGetAttribLocation(program = programHandle, "position");
        textureLocation = glGetUniformLocation(program, "inputImageTexture");
        texCoordLocation = glGetAttribLocation(program, "inputTextureCoordinate");
        texture2Location = glGetUniformLocation(program, "inputImageTexture2");

        xsLocation = glGetUniformLocation(program, "xs");
        ysLocation = glGetUniformLocation(program, "ys");
        msLocation = glGetUniformLocation(program, "ms");
        intensityLocation = glGetUniformLocation(program, "intensity");

        curveX = new float[]{0, 1, 2, 10, 92, 220, 255};
        curveY = new float[]{0, 1, 5, 10, 92, 220, 255};
        curveTangents = new float[]{1, 1, 1, 1, 1, 1};
    }

    //更新曲线的顶点数，切线等
    public void updateCurve() {
        //与均匀变量intensity有关，曲线接近直线时为0.0，远离直线时为1.0
        strength = 1;
        // With strength fixed at 1, each curveY[i] becomes targetCurveY[i]; for i=4 this gives 92
        // + 1*(200-92) = 200. A strength of 0 would leave curveY equal to curveX.
        for (int i = 0; i < curveY.length; i++) {
            curveY[i] = curveX[i] + strength * (targetCurveY[i] - curveX[i]);
        }

        int length = curveX.length;
        //线段的斜率
        float[] deltas = new float[length];
        //计算每个过渡点的切点
        float[] tangents = new float[length];
        // deltas[i] is the slope of segment i, and each interior tangent averages the slopes on
        // its two sides; with the target curve, point 1 gets (1 + 4)/2 = 2.5.
        for (int i = 0; i < length - 1; i++) {
            deltas[i] = (curveY[i + 1] - curveY[i]) / (curveX[i + 1] - curveX[i]);
            if (i > 0)
                tangents[i] = (deltas[i - 1] + deltas[i]) / 2.0f;
        }
        // The end points have only one neighbouring segment, so each takes that segment's slope.
        tangents[0] = deltas[0];
        tangents[length - 1] = deltas[length - 2];

        //当前点的斜率是0，则其前后的切线的斜率也是0
        int[] zeroDeltas = new int[length];
        int zeroDeltasLength = 0;
        for (int i = 0; i < length; i++) {
            if (i < length - 1 && deltas[i] == 0) {
                zeroDeltas[zeroDeltasLength++] = i;
            }
        }
        // Flat segments force both end tangents to zero so the curve cannot overshoot a plateau;
        // those segments then give 0/0 = NaN in alphas below, and NaN > 9 is false, so the
        // rescaling step leaves them at zero.
        for (int i = 0; i < zeroDeltasLength; i++) {
            tangents[zeroDeltas[i] + 1] = tangents[zeroDeltas[i]] = 0;
        }
        float[] alphas = new float[length];
        float[] betas = new float[length];
        float[] checkIfInsuffcientForDetermining = new float[length];
        float[] taus = new float[length];
        // Fritsch–Carlson monotonicity check: alpha and beta compare each end tangent with the
        // segment slope, and when alpha² + beta² exceeds 9 both tangents are scaled by tau =
        // 3/sqrt(sum) so the segment stays monotone.
        for (int i = 0; i < length; i++) {
            if (i < length - 1) {
                alphas[i] = tangents[i] / deltas[i];
                betas[i] = tangents[1 + i] / deltas[i];
                checkIfInsuffcientForDetermining[i] = (float) Math.pow(alphas[i], 2.0f) + (float) Math.pow(betas[i], 2.0f);
                taus[i] = 3.0f / (float) Math.sqrt(checkIfInsuffcientForDetermining[i]);
            }
        }

        int[] nonInsuffcientDetermining = new int[length];
        int nonInsuffcientDeterminingLength = 0;
        for (int i = 0; i < length; i++) {
            if (i < length - 1 && checkIfInsuffcientForDetermining[i] > 9) {
                nonInsuffcientDetermining[nonInsuffcientDeterminingLength++] = i;
            }
        }
        // Worked with the target curve: segment 2 has slope 0.625 and tangents 2.3125 and 1.471,
        // so alpha≈3.7, beta≈2.35, sum≈19.2, tau≈0.68, and the tangents become ≈1.58 and ≈1.01.
        // Alphas and betas come from the tangents before any rescaling, and a point shared by two
        // rescaled segments keeps the later segment's value.
        for (int i = 0; i < nonInsuffcientDeterminingLength; i++) {
            tangents[nonInsuffcientDetermining[i]] =
                    taus[nonInsuffcientDetermining[i]] *
                            alphas[nonInsuffcientDetermining[i]] *
                            deltas[nonInsuffcientDetermining[i]];
            tangents[nonInsuffcientDetermining[i] + 1] =
                    taus[nonInsuffcientDetermining[i]] *
                            betas[nonInsuffcientDetermining[i]] *
                            deltas[nonInsuffcientDetermining[i]];
        }
        curveX = curveX;
        curveY = curveY;
        // The new tangent array has one entry per point, seven here, in place of the six-entry
        // default.
        curveTangents = tangents;
    }

    /**
     * Clears whatever target is bound, draws a four-vertex triangle strip with the curve uniforms
     * and two textures, then disables the attributes; both buffers need at least four vertices of
     * two floats each.
     */
    public void draw(int inputTexture, int intensityTexture, FloatBuffer vertex_buffer, FloatBuffer texcoord_buffer) {
        glClearColor(.0f, .0f, .0f, .0f);
        glClear(GL_COLOR_BUFFER_BIT);

        glUseProgram(program);

        //设置均匀变量的值之前要先用glUseProgram指定程序
        //这里传入的是曲线上的各种数据
        glUniform1fv(xsLocation, curveX.length, curveX, 0);
        glUniform1fv(ysLocation, curveY.length, curveY, 0);
        // The counts follow the array lengths, so curveTangents sends 6 values before updateCurve
        // and 7 after it.
        glUniform1fv(msLocation, curveTangents.length, curveTangents, 0);
        //曲线接近线性时，这个值为0
        glUniform1f(intensityLocation, strength);
        glVertexAttribPointer(positionLocation, 2, GL_FLOAT, false, 0, vertex_buffer);
        glEnableVertexAttribArray(positionLocation);

        glVertexAttribPointer(texCoordLocation, 2, GL_FLOAT, false, 0, texcoord_buffer);
        glEnableVertexAttribArray(texCoordLocation);

        //需要渲染两个图片，分别绑定到0号和1号纹理单位
        glActiveTexture(GL_TEXTURE0);
        glBindTexture(GL_TEXTURE_2D, inputTexture);
        glUniform1i(textureLocation, 0);

        glActiveTexture(GL_TEXTURE1);
        glBindTexture(GL_TEXTURE_2D, intensityTexture);
        glUniform1i(texture2Location, 1);

        glDrawArrays(GL_TRIANGLE_STRIP, 0, 4);

        glDisableVertexAttribArray(positionLocation);
        glDisableVertexAttribArray(texCoordLocation);
        // Only texture unit 1 is unbound here, because it is still the active unit; unit 0 keeps
        // inputTexture bound.
        glBindTexture(GL_TEXTURE_2D, 0);
    }
}
