/*
 * Turns a depth texture into a 224-by-224 grid mesh, a mask bitmap and a blurred copy of a shader
 * pass over the texture. The constructor runs GPU passes in a fixed order. First come two 512x512
 * filter passes, then a half-size pass and two full-size passes through a FilterChain, and the
 * result is read back as maskBitmap. Next it copies the texture into a bitmap and hands that to
 * createMesh, which samples maskBitmap, so maskBitmap must be set first. Last, it blurs a
 * StrengthShaderProgram render of the texture into blurredDepthBuffer. createMesh splits the grid
 * into solid and edge quads and fills flat vertex, texture-coordinate, index and solid-normal
 * arrays.
 */
package gl.filter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLES20;
import android.util.Log;

import app.gl.filter.ColorOverrideDrawer;
import app.gl4.FrameBuffer;
import gl.util.GlUtil;
import app.geometry4.Triangle;
import app.geometry4.Vector3;
import app.media3.GeometryUtils;

import blur.GaussianBlurGroup;

import com.prilaren.utils.EncryptShaderUtil;

import glfilter.GaussianBlurFilter;
import glfilter.GaussianBlurFilterCopy;

import gl2.ShaderProgram;
import gl2.Texture;
import gl2.Texture2D;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

public final class LayerDepthImage {
    /**
     * The solid arrays hold quads whose four mask corners all have alpha 0. Each quad is four
     * vertices laid out as 12 position floats, 8 texture floats and 6 indices.
     */
    public int[] solidIndices;
    public IntBuffer solidIndexBuffer;
    public float[] solidVertices;
    public FloatBuffer solidVertexBuffer;
    public float[] solidTexCoords;
    public FloatBuffer solidTexCoordBuffer;
    public float[] solidNormals;
    public FloatBuffer solidNormalBuffer;
    /**
     * The edge arrays hold quads with at least one mask corner of nonzero alpha. They are in the
     * order the quads were made, column by column, and are not sorted.
     */
    public int[] edgeIndices;
    public IntBuffer edgeIndexBuffer;
    public float[] edgeVertices;
    public FloatBuffer edgeVertexBuffer;
    public float[] edgeTexCoords;
    public FloatBuffer edgeTexCoordBuffer;
    /**
     * The all arrays hold every grid quad, 224 * 224 = 50176 of them, sorted with
     * PositionSumComparator, so allIndices has 301056 entries.
     */
    public int[] allIndices;
    public IntBuffer allIndexBuffer;
    public float[] allVertices;
    public FloatBuffer allVertexBuffer;
    public float[] allTexCoords;
    public FloatBuffer allTexCoordBuffer;
    /**
     * These are working lists filled by createMesh, and each quad object sits in allQuads and in
     * one of the other two lists. solidQuads is emptied once its arrays are built.
     */
    public final ArrayList<LayerQuad> solidQuads = new ArrayList<>();
    public final ArrayList<LayerQuad> edgeQuads = new ArrayList<>();
    public final ArrayList<LayerQuad> allQuads = new ArrayList<>();
    /**
     * These are pixel bounds in maskBitmap of the pixels with alpha above 128. Each keeps its
     * initial value when no such pixel exists.
     */
    public float maskLeft = Float.MAX_VALUE;
    public float maskRight = Float.MIN_VALUE;
    public float maskTop = Float.MAX_VALUE;
    public float maskBottom = Float.MIN_VALUE;
    /**
     * createMesh overwrites both with a range symmetric about zero that scales with the mesh size.
     */
    public float minDepth = Float.MAX_VALUE;
    public float maxDepth = Float.MIN_VALUE;
    public int renderMode = -1;
    /**
     * Sums face normals per vertex for the solid mesh. The keys are the Vector3 corners built in
     * createMesh.
     */
    public final HashMap<Vector3, Vector3> normalMap = new HashMap<>();
    public final int width;
    public final int height;
    public FilterChain filterChain;
    /**
     * The constructor sets this from the filter chain output before createMesh runs, and
     * createMesh reads its alpha channel.
     */
    public Bitmap maskBitmap;
    /**
     * Holds the blurred result after construction and, unlike the other framebuffers made in the
     * constructor, is kept rather than destroyed.
     */
    public gl2.FrameBuffer blurredDepthBuffer;

    /**
     * Every step issues GLES20 calls, so this must run on a thread with a current GL context.
     * width and height size the mesh and the chain's full-size passes, while the depth copy and
     * blur buffers use the texture's own size.
     */
    public LayerDepthImage(int width, int height, Texture texture) {
        super();

        this.width = width;
        this.height = height;
        float currentVideoWidth = width;
        float currentVideoHeight = height;

        // The first pass samples the input texture. Its program is compiled from an asset shader
        // and deleted again once the mask has been read back.
        SizeRadiusFilter sizeRadiusFilter = new SizeRadiusFilter();
        EncryptShaderUtil encryptShaderUtil = EncryptShaderUtil.instance;

        String vertexShader = BaseGlFilter.VERTEX_SHADER_3D;
        String fragmentShader = encryptShaderUtil.getShaderStringFromAsset("d3d/d3d_edge_detect_fs.glsl");
        sizeRadiusFilter.program = GlUtil.createProgram(vertexShader, fragmentShader);
        sizeRadiusFilter.init();

        SingleStepSizeRadiusFilter singleStepSizeRadiusFilter = new SingleStepSizeRadiusFilter();
        EncryptShaderUtil encryptShaderUtil2 = EncryptShaderUtil.instance;
        String vertexShader2 = BaseGlFilter.VERTEX_SHADER_3D;
        String fragmentShader2 = encryptShaderUtil2.getShaderStringFromAsset("d3d/d3d_fg_dilate_fs.glsl");
        singleStepSizeRadiusFilter.program = GlUtil.createProgram(vertexShader2, fragmentShader2);
        singleStepSizeRadiusFilter.init();

        // There are two 512x512 targets: the first pass renders into frameBuffer, and the second
        // reads that result and renders into frameBuffer2.
        FrameBuffer frameBuffer = new FrameBuffer();
        FrameBuffer frameBuffer2 = new FrameBuffer();

        // filterChain is still null at this point in a new object, so a fresh chain is always
        // made.
        if (this.filterChain == null) {
            this.filterChain = new FilterChain();
        }
        FilterChain filterChain = this.filterChain;
        // Math.max(1, 1) gives 1, so the chain and any resolution and stride filters present start
        // with a stride of 1 during the 512 passes.
        float strength = Math.max(1.0f, 1.0f);
        filterChain.strength = strength;
        ResolutionStrideFilter resolutionFilter = filterChain.resolutionFilter;
        if (resolutionFilter != null) {
            resolutionFilter.strideValue = strength;
        }
        StrideFilter strideFilter = filterChain.strideFilter;
        if (strideFilter != null) {
            strideFilter.stride = strength;
        }

        // Each pass clears its target to transparent black before drawing, so earlier contents do
        // not carry into the result.
        frameBuffer.bind(512, 512, false);
        GLES20.glViewport(0, 0, 512, 512);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        sizeRadiusFilter.radius = 3.0f;
        sizeRadiusFilter.width = 512;
        sizeRadiusFilter.height = 512;
        sizeRadiusFilter.draw(new int[]{texture.id()});
        frameBuffer.unbind();

        // The texture from pass one is the input to pass two.
        int textureId = frameBuffer.getTextureId();

        frameBuffer2.bind(512, 512, false);
        GLES20.glViewport(0, 0, 512, 512);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        singleStepSizeRadiusFilter.radius = 3;
        singleStepSizeRadiusFilter.width = 512;
        singleStepSizeRadiusFilter.height = 512;
        singleStepSizeRadiusFilter.draw(new int[]{textureId});
        frameBuffer2.unbind();

        int textureId2 = frameBuffer2.getTextureId();
        FilterChain filterChain2 = this.filterChain;
        // The stride is now 2, so filters[0] is bound at width/2 by height/2. For example,
        // 1080x1920 gives 540x960, and odd sizes truncate, so 1081 gives 540.
        float strength2 = Math.max(2.0f, 1.0f);
        filterChain2.strength = strength2;
        ResolutionStrideFilter resolutionFilter2 = filterChain2.resolutionFilter;
        if (resolutionFilter2 != null) {
            resolutionFilter2.strideValue = strength2;
        }
        StrideFilter strideFilter2 = filterChain2.strideFilter;
        if (strideFilter2 != null) {
            strideFilter2.stride = strength2;
        }

        filterChain2.filters[0].bind((int) (currentVideoWidth / filterChain2.strength), (int) (currentVideoHeight / filterChain2.strength), false);

        GLES20.glViewport(0, 0, (int) (currentVideoWidth / filterChain2.strength), (int) (currentVideoHeight / filterChain2.strength));
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        filterChain2.baseFilter.width = (int) (currentVideoWidth / filterChain2.strength);
        filterChain2.baseFilter.height = (int) (currentVideoHeight / filterChain2.strength);
        filterChain2.baseFilter.drawTexture(textureId2);

        filterChain2.filters[0].unbind();

        int textureId3 = filterChain2.filters[0].getTextureId();
        // Back to full size: filters[1] is width x height, and resolutionFilter draws the
        // half-size texture textureId3 into it.
        filterChain2.filters[1].bind(width, height, false);
        GLES20.glViewport(0, 0, width, height);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        filterChain2.resolutionFilter.width = width;
        filterChain2.resolutionFilter.height = height;
        filterChain2.resolutionFilter.resolutionWidth = width;
        filterChain2.resolutionFilter.resolutionHeight = height;
        filterChain2.resolutionFilter.drawTexture(textureId3);
        filterChain2.filters[1].unbind();

        int textureId4 = filterChain2.filters[1].getTextureId();
        // There is no glViewport call here because the viewport set for filters[1] is already
        // width x height, which matches this target.
        filterChain2.filters[2].bind(width, height, false);
        filterChain2.strideFilter.width = width;
        filterChain2.strideFilter.height = height;
        filterChain2.strideFilter.vertexMatrix = GlUtil.flipYMatrix;
        filterChain2.strideFilter.drawTexture(textureId4);
        filterChain2.filters[2].unbind();

        int textureId5 = filterChain2.filters[2].getTextureId();
        // Reads the final chain texture back through a temporary framebuffer. The previously bound
        // framebuffer is saved and rebound afterwards, so the caller's binding is unchanged.
        int[] fboIds = new int[1];
        GLES20.glGenFramebuffers(1, fboIds, 0);
        int[] prevFbo = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, prevFbo, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fboIds[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textureId5, 0);
        Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // This needs 4 bytes per pixel in RGBA order, the byte layout copyPixelsFromBuffer takes
        // for ARGB_8888. For example, 1080x1920 needs 8294400 bytes.
        ByteBuffer byteBufferAllocateDirect = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, byteBufferAllocateDirect);
        createBitmap.copyPixelsFromBuffer(byteBufferAllocateDirect);
        // The texture is detached before the temporary framebuffer is deleted.
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, 0, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, prevFbo[0]);
        GLES20.glDeleteFramebuffers(1, fboIds, 0);
        // maskBitmap must be assigned before the createMesh call below, which samples it.
        this.maskBitmap = createBitmap;
        // The 512 buffers and the two pass programs are freed once the mask is in memory, and each
        // program id is reset to -1 after deletion.
        frameBuffer.release();
        frameBuffer2.release();

        int nProgram = sizeRadiusFilter.program;
        if (nProgram != -1) {
            GLES20.glDeleteProgram(nProgram);
            sizeRadiusFilter.program = -1;
        }

        int nProgram2 = singleStepSizeRadiusFilter.program;
        if (nProgram2 != -1) {
            GLES20.glDeleteProgram(nProgram2);
            singleStepSizeRadiusFilter.program = -1;
        }

        // Copies the input texture into an offscreen buffer of the texture's own size so it can be
        // read back as a bitmap for createMesh.
        gl2.FrameBuffer fb = gl2.FrameBuffer.createWithColorTexture(texture.getWidth(), texture.getHeight());
        ColorOverrideDrawer colorOverrideDrawer = new ColorOverrideDrawer();
        colorOverrideDrawer.prepare();
        colorOverrideDrawer.use();
        fb.bind2();
        Bitmap depthBitmap;
        try {
            colorOverrideDrawer.setViewport(0, 0, fb.getWidth(), fb.getHeight());
            colorOverrideDrawer.enabled = true;
            colorOverrideDrawer.counter = 0;
            colorOverrideDrawer.bindTexture("inputImageTexture", texture);
            colorOverrideDrawer.vertexBuffer.reset();
            colorOverrideDrawer.vertexBuffer.flipY();
            colorOverrideDrawer.render(fb);
            depthBitmap = fb.readBitmap();
        } finally {
            fb.unbind();
            GLES20.glUseProgram(0);
            colorOverrideDrawer.release();
            gl2.FrameBuffer.destroyFrameBuffer(fb);
        }
        // depthBitmap is recycled even if createMesh throws, and createMesh stores no reference to
        // it.
        try {
            createMesh(depthBitmap);
        } finally {
            depthBitmap.recycle();
        }

        // The second output is the StrengthShaderProgram render of the texture, blurred and then
        // copied into blurredDepthBuffer at the texture's size.
        int videoWidth = texture.getWidth();
        int videoHeight = texture.getHeight();
        gl2.FrameBuffer fb2 = gl2.FrameBuffer.createWithColorTexture(videoWidth, videoHeight);
        this.blurredDepthBuffer = gl2.FrameBuffer.createWithColorTexture(videoWidth, videoHeight);
        StrengthShaderProgram strengthShaderProgram = new StrengthShaderProgram();
        GaussianBlurGroup gaussianBlurGroup = new GaussianBlurGroup();
        try {
            // The inner finally unbinds fb2 even when the draw throws, before the outer finally
            // destroys it.
            try {
                fb2.bind2();
                GLES20.glViewport(0, 0, videoWidth, videoHeight);
                strengthShaderProgram.draw(texture.id(), videoWidth, videoHeight);
            } finally {
                fb2.unbind();
            }
            // Sigma 10 is set on both blur filters only when both are present; otherwise the group
            // keeps its own settings.
            GaussianBlurFilterCopy gaussianBlurFilterCopy = (GaussianBlurFilterCopy) gaussianBlurGroup.alphaBlur;
            if (gaussianBlurFilterCopy != null) {
                GaussianBlurFilter gaussianBlurFilter = (GaussianBlurFilter) gaussianBlurGroup.smallHorizontalBlur;
                if (gaussianBlurFilter != null) {
                    gaussianBlurFilterCopy.sigma = 10.0f;
                    gaussianBlurFilter.sigma = 10.0f;
                }
            }
            // The blurred texture id is copied into blurredDepthBuffer here, before
            // gaussianBlurGroup.release() runs in the outer finally.
            int textureId6 = gaussianBlurGroup.blur(fb2.colorAttachment.id(), videoWidth, videoHeight);
            ShaderProgram shaderProgram = new ColorOverrideDrawer();
            try {
                shaderProgram.prepare();
                shaderProgram.use();
                shaderProgram.setViewport(0, 0, videoWidth, videoHeight);
                shaderProgram.enabled = true;
                shaderProgram.counter = 0;
                shaderProgram.bindTexture("inputImageTexture", Texture2D.wrap(textureId6, videoWidth, videoHeight));
                shaderProgram.render(this.blurredDepthBuffer);
                GLES20.glUseProgram(0);
            } finally {
                shaderProgram.release();
            }
        } finally {
            gaussianBlurGroup.release();
            int strengthProgram = strengthShaderProgram.program;
            if (strengthProgram != -1) {
                GLES20.glDeleteProgram(strengthProgram);
                strengthShaderProgram.program = -1;
            }
            gl2.FrameBuffer.destroyFrameBuffer(fb2);
        }
    }

    /**
     * Builds grid quads from the bitmap's red channel and maskBitmap's alpha, then flattens them
     * into the solid, all and edge arrays and computes the solid normals. maskBitmap must already
     * be set. Both bitmaps may have any positive size, since samples are taken at fractional
     * positions.
     */
    public final void createMesh(Bitmap bitmap) {
        System.currentTimeMillis();
        float meshWidth = this.width;
        float meshHeight = this.height;
        float halfWidth = meshWidth / 2.0f;
        float halfHeight = meshHeight / 2.0f;
        // For example, width 1080 and height 1920 give halves of 540 and 960, so minDepth is -1125
        // and maxDepth is 1125.
        this.minDepth = -(halfWidth + halfHeight) * 0.75f;
        this.maxDepth = Math.abs(this.minDepth);
        // depthSum, minZ and maxZ only feed the log line below, and depthSum is a total over all
        // corners that is never divided by a count.
        float depthSum = 0.0f;
        float minZ = Float.MAX_VALUE;
        float maxZ = Float.MIN_VALUE;
        // The grid is 224 x 224 cells, visited column by column, for 50176 quads.
        for (int column = 0; column < 224; column++) {
            for (int row = 0; row < 224; row++) {
                // Sampling divides by 225 while positions divide by 224. Since (column + 1) / 225
                // is at most 224/225, the sample index stays below the bitmap size. For example,
                // width 1080 at column 223 gives (int) 1075.2 = 1075.
                float left = column / 225.0f;
                float right = (column + 1) / 225.0f;
                float top = row / 225.0f;
                float bottom = (row + 1) / 225.0f;
                int depthLeft = (int) (bitmap.getWidth() * left);
                int depthRight = (int) (bitmap.getWidth() * right);
                int depthTop = (int) (bitmap.getHeight() * top);
                int depthBottom = (int) (bitmap.getHeight() * bottom);
                // Depth is the red channel scaled to 0..1.
                float depthTopLeft = Color.red(bitmap.getPixel(depthLeft, depthTop)) / 255.0f;
                float depthTopRight = Color.red(bitmap.getPixel(depthRight, depthTop)) / 255.0f;
                float depthBottomLeft = Color.red(bitmap.getPixel(depthLeft, depthBottom)) / 255.0f;
                float depthBottomRight = Color.red(bitmap.getPixel(depthRight, depthBottom)) / 255.0f;
                // Lift zero depth samples by one colour step
                if (depthTopLeft <= 0.003921569f) {
                    // 0.003921569 is 1/255, so red 1 also passes the test and becomes 2/255, while
                    // red 0 becomes 1/255.
                    depthTopLeft += 0.003921569f;
                }
                if (depthTopRight <= 0.003921569f) {
                    depthTopRight += 0.003921569f;
                }
                if (depthBottomLeft <= 0.003921569f) {
                    depthBottomLeft += 0.003921569f;
                }
                if (depthBottomRight <= 0.003921569f) {
                    depthBottomRight += 0.003921569f;
                }
                // Mask samples use the same fractions, scaled to maskBitmap's own size.
                int maskLeftX = (int) (this.maskBitmap.getWidth() * left);
                int maskRightX = (int) (this.maskBitmap.getWidth() * right);
                int maskTopY = (int) (this.maskBitmap.getHeight() * top);
                int maskBottomY = (int) (this.maskBitmap.getHeight() * bottom);
                // A corner counts as edge for any alpha above 0, unlike the bounds scan below,
                // which needs alpha above 128.
                int edgeTopLeft = Color.alpha(this.maskBitmap.getPixel(maskLeftX, maskTopY)) > 0 ? 1 : 0;
                int edgeTopRight = Color.alpha(this.maskBitmap.getPixel(maskRightX, maskTopY)) > 0 ? 1 : 0;
                int edgeBottomLeft = Color.alpha(this.maskBitmap.getPixel(maskLeftX, maskBottomY)) > 0 ? 1 : 0;
                int edgeBottomRight = Color.alpha(this.maskBitmap.getPixel(maskRightX, maskBottomY)) > 0 ? 1 : 0;
                LayerQuad layerQuad = new LayerQuad();
                float[] positions = new float[12];
                layerQuad.positions = positions;
                float u0 = column / 224.0f;
                // x spans -halfWidth to halfWidth across the columns. Row 0 maps to y =
                // +halfHeight and row 224 to -halfHeight, so rows run top to bottom. Corners are
                // stored top-left, top-right, bottom-left, bottom-right, with 3 floats each.
                positions[0] = (u0 * 2.0f - 1.0f) * halfWidth;
                float v0 = 1.0f - row / 224.0f;
                positions[1] = v0 * meshHeight - halfHeight;
                // z is GeometryUtils.lerp between minDepth and maxDepth by the lifted depth
                // sample.
                positions[2] = GeometryUtils.lerp(this.minDepth, this.maxDepth, depthTopLeft);
                minZ = Math.min(minZ, positions[2]);
                maxZ = Math.max(maxZ, positions[2]);
                float u1 = (column + 1) / 224.0f;
                positions[3] = (u1 * 2.0f - 1.0f) * halfWidth;
                positions[4] = positions[1];
                positions[5] = GeometryUtils.lerp(this.minDepth, this.maxDepth, depthTopRight);
                minZ = Math.min(minZ, positions[5]);
                maxZ = Math.max(maxZ, positions[5]);
                positions[6] = positions[0];
                float v1 = 1.0f - (row + 1) / 224.0f;
                positions[7] = v1 * meshHeight - halfHeight;
                positions[8] = GeometryUtils.lerp(this.minDepth, this.maxDepth, depthBottomLeft);
                minZ = Math.min(minZ, positions[8]);
                maxZ = Math.max(maxZ, positions[8]);
                positions[9] = positions[3];
                positions[10] = positions[7];
                positions[11] = GeometryUtils.lerp(this.minDepth, this.maxDepth, depthBottomRight);
                depthSum = depthSum + positions[2] + positions[5] + positions[8] + positions[11];
                minZ = Math.min(minZ, positions[11]);
                maxZ = Math.max(maxZ, positions[11]);
                // Texture coordinates use the same u and flipped v as the positions, in the same
                // corner order.
                layerQuad.texCoords = new float[8];
                layerQuad.texCoords[0] = u0;
                layerQuad.texCoords[1] = v0;
                layerQuad.texCoords[2] = u1;
                layerQuad.texCoords[3] = v0;
                layerQuad.texCoords[4] = u0;
                layerQuad.texCoords[5] = v1;
                layerQuad.texCoords[6] = u1;
                layerQuad.texCoords[7] = v1;
                // A quad is solid only when all four corners have mask alpha 0, and one nonzero
                // corner makes it an edge quad. Every quad also goes into allQuads.
                if (edgeTopLeft == 0 && edgeTopRight == 0 && edgeBottomLeft == 0 && edgeBottomRight == 0) {
                    this.solidQuads.add(layerQuad);
                } else {
                    this.edgeQuads.add(layerQuad);
                }
                this.allQuads.add(layerQuad);
            }
        }
        // Finds the mask's bounding box in maskBitmap pixels. Left scans columns from 0 and right
        // from the last column, while top and bottom scan rows. Each scan stops at the first pixel
        // with alpha above 128.
        int maskWidth = this.maskBitmap.getWidth();
        int maskHeight = this.maskBitmap.getHeight();
        boolean foundLeft = false;
        for (int x = 0; !foundLeft && x < maskWidth; x++) {
            for (int y = 0; !foundLeft && y < maskHeight; y++) {
                if (Color.alpha(this.maskBitmap.getPixel(x, y)) > 128) {
                    this.maskLeft = x;
                    foundLeft = true;
                }
            }
        }
        boolean foundRight = false;
        for (int x = maskWidth - 1; !foundRight && x >= 0; x--) {
            for (int y = 0; !foundRight && y < maskHeight; y++) {
                if (Color.alpha(this.maskBitmap.getPixel(x, y)) > 128) {
                    this.maskRight = x;
                    foundRight = true;
                }
            }
        }
        boolean foundTop = false;
        for (int y = 0; !foundTop && y < maskHeight; y++) {
            for (int x = 0; !foundTop && x < maskWidth; x++) {
                if (Color.alpha(this.maskBitmap.getPixel(x, y)) > 128) {
                    this.maskTop = y;
                    foundTop = true;
                }
            }
        }
        boolean foundBottom = false;
        for (int y = maskHeight - 1; !foundBottom && y >= 0; y--) {
            for (int x = 0; !foundBottom && x < maskWidth; x++) {
                if (Color.alpha(this.maskBitmap.getPixel(x, y)) > 128) {
                    this.maskBottom = y;
                    foundBottom = true;
                }
            }
        }
        Log.e("LayerDepthImage", "createMesh: " + minZ + "  " + maxZ + " avgZ: " + depthSum);
        StringBuilder sb = new StringBuilder();
        sb.append("createMesh: ");
        sb.append(this.maskLeft);
        sb.append(" ");
        sb.append(this.maskRight);
        Log.e("LayerDepthImage", sb.toString());
        Log.e("LayerDepthImage", "createMesh: " + this.maskTop + " " + this.maskBottom);
        // Sorting happens before flattening, so the vertex, texture and index arrays follow the
        // comparator's order.
        Collections.sort(this.solidQuads, new PositionSumComparator());
        this.solidVertices = new float[this.solidQuads.size() * 12];
        this.solidTexCoords = new float[this.solidQuads.size() * 8];
        this.solidIndices = new int[this.solidQuads.size() * 6];
        for (int quad = 0; quad < this.solidQuads.size(); quad++) {
            for (int k = 0; k < 12; k++) {
                this.solidVertices[(quad * 12) + k] = this.solidQuads.get(quad).positions[k];
                if (k < 8) {
                    this.solidTexCoords[(quad * 8) + k] = this.solidQuads.get(quad).texCoords[k];
                }
            }
            // Each quad adds two triangles over its four vertices: (0,1,2) and (1,3,2), offset by
            // quad * 4.
            this.solidIndices[quad * 6] = quad * 4;
            this.solidIndices[(quad * 6) + 1] = (quad * 4) + 1;
            this.solidIndices[(quad * 6) + 2] = (quad * 4) + 2;
            this.solidIndices[(quad * 6) + 3] = (quad * 4) + 1;
            this.solidIndices[(quad * 6) + 4] = (quad * 4) + 3;
            this.solidIndices[(quad * 6) + 5] = (quad * 4) + 2;
        }
        // Each group of 3 floats becomes its own Vector3, so the list has 4 entries per solid
        // quad, in array order.
        float[] vertexArray = this.solidVertices;
        ArrayList<Vector3> vertices = new ArrayList<>();
        for (int v = 0; v < vertexArray.length / 3; v++) {
            vertices.add(new Vector3(vertexArray[v * 3], vertexArray[(v * 3) + 1], vertexArray[(v * 3) + 2]));
        }
        int[] indexArray = this.solidIndices;
        ArrayList<Triangle> triangles = new ArrayList<>();
        // The triangles refer to those Vector3 objects through the solid indices, two per quad.
        for (int t = 0; t < indexArray.length / 3; t++) {
            Triangle triangle = new Triangle();
            triangle.vertexA = vertices.get(indexArray[t * 3]);
            triangle.vertexB = vertices.get(indexArray[(t * 3) + 1]);
            triangle.vertexC = vertices.get(indexArray[(t * 3) + 2]);
            triangles.add(triangle);
        }
        ArrayList<Vector3> normals = new ArrayList<>();
        for (Triangle triangle : triangles) {
            Vector3 edge1 = Triangle.subtract(triangle.vertexB, triangle.vertexA);
            Vector3 edge2 = Triangle.subtract(triangle.vertexC, triangle.vertexA);
            // Face normal: edge1 x edge2
            Vector3 normal = new Vector3();
            normal.values[0] = (edge1.values[1] * edge2.values[2]) - (edge2.values[1] * edge1.values[2]);
            normal.values[1] = (edge1.values[2] * edge2.values[0]) - (edge2.values[2] * edge1.values[0]);
            normal.values[2] = (edge1.values[0] * edge2.values[1]) - (edge2.values[0] * edge1.values[1]);
            // The first face to touch a vertex stores a copy of its unnormalised face normal as the
            // map entry, and later faces call add on it. Whether equal positions share an entry
            // depends on Vector3's equals and hashCode.
            if (this.normalMap.get(triangle.vertexA) != null) {
                this.normalMap.get(triangle.vertexA).add(normal);
            } else {
                this.normalMap.put(triangle.vertexA, new Vector3(normal.values[0], normal.values[1], normal.values[2]));
            }
            if (this.normalMap.get(triangle.vertexB) != null) {
                this.normalMap.get(triangle.vertexB).add(normal);
            } else {
                this.normalMap.put(triangle.vertexB, new Vector3(normal.values[0], normal.values[1], normal.values[2]));
            }
            if (this.normalMap.get(triangle.vertexC) != null) {
                this.normalMap.get(triangle.vertexC).add(normal);
            } else {
                this.normalMap.put(triangle.vertexC, new Vector3(normal.values[0], normal.values[1], normal.values[2]));
            }
        }
        // normals gets one map entry per vertex, in vertex order, so solidNormals has the same
        // layout as solidVertices. If an OutOfMemoryError is caught, only the entries added so far
        // are kept.
        try {
            Iterator<Vector3> it = vertices.iterator();
            while (it.hasNext()) {
                normals.add(this.normalMap.get(it.next()));
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        float[] normalArray = new float[normals.size() * 3];
        for (int n = 0; n < normals.size(); n++) {
            normalArray[n * 3] = normals.get(n).values[0];
            normalArray[(n * 3) + 1] = normals.get(n).values[1];
            normalArray[(n * 3) + 2] = normals.get(n).values[2];
        }
        this.solidNormals = normalArray;
        // The solid quad objects are dropped from this list once flattened, but allQuads still
        // holds them.
        this.solidQuads.clear();
        Log.e("LayerDepthImage", "fgIndexArray: ");
        // allQuads is sorted in the same depth order as the solid quads.
        Collections.sort(this.allQuads, new PositionSumComparator());
        // The layout matches the solid arrays, so 50176 quads give 602112 vertex floats.
        this.allVertices = new float[this.allQuads.size() * 12];
        this.allTexCoords = new float[this.allQuads.size() * 8];
        this.allIndices = new int[this.allQuads.size() * 6];
        for (int quad = 0; quad < this.allQuads.size(); quad++) {
            for (int k = 0; k < 12; k++) {
                this.allVertices[(quad * 12) + k] = this.allQuads.get(quad).positions[k];
                if (k < 8) {
                    this.allTexCoords[(quad * 8) + k] = this.allQuads.get(quad).texCoords[k];
                }
            }
            this.allIndices[quad * 6] = quad * 4;
            this.allIndices[(quad * 6) + 1] = (quad * 4) + 1;
            this.allIndices[(quad * 6) + 2] = (quad * 4) + 2;
            // The second triangle here is (1,2,3), while the solid indices use (1,3,2).
            this.allIndices[(quad * 6) + 3] = (quad * 4) + 1;
            this.allIndices[(quad * 6) + 4] = (quad * 4) + 2;
            this.allIndices[(quad * 6) + 5] = (quad * 4) + 3;
        }
        // Edge quads keep their column-major creation order because this list is never sorted.
        this.edgeVertices = new float[this.edgeQuads.size() * 12];
        this.edgeTexCoords = new float[this.edgeQuads.size() * 8];
        this.edgeIndices = new int[this.edgeQuads.size() * 6];
        for (int quad = 0; quad < this.edgeQuads.size(); quad++) {
            for (int k = 0; k < 12; k++) {
                this.edgeVertices[(quad * 12) + k] = this.edgeQuads.get(quad).positions[k];
                if (k < 8) {
                    this.edgeTexCoords[(quad * 8) + k] = this.edgeQuads.get(quad).texCoords[k];
                }
            }
            this.edgeIndices[quad * 6] = quad * 4;
            this.edgeIndices[(quad * 6) + 1] = (quad * 4) + 1;
            this.edgeIndices[(quad * 6) + 2] = (quad * 4) + 2;
            this.edgeIndices[(quad * 6) + 3] = (quad * 4) + 1;
            this.edgeIndices[(quad * 6) + 4] = (quad * 4) + 2;
            this.edgeIndices[(quad * 6) + 5] = (quad * 4) + 3;
        }
    }
}
