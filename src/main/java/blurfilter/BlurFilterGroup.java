/*
 * Builds a two-node filter chain where the BlurHorizontalFilter node's output feeds the
 * BlurVerticalFilter node. Chain input 0 is routed into the horizontal node, and the vertical node
 * is the chain's output. Both passes share one inline vertex shader and one texture bundle, and
 * each loads its fragment shader from assets through EncryptShaderUtil. setSize gives the chain,
 * both nodes and both filters' resolution arrays the same dimensions. Until it runs, both
 * resolution arrays hold {0, 0}, so the shaders receive a zero iResolution.
 */
package blurfilter;

import android.os.Bundle;
import android.util.SparseArray;
import android.util.SparseIntArray;
import com.prilaren.utils.EncryptShaderUtil;
import gl.pool.TexPool;
import render.filter.FilterChain;
import render.node.FilterNode;

public final class BlurFilterGroup extends FilterChain {

    public final FilterNode<BlurHorizontalFilter> horizontalPass;
    public final FilterNode<BlurVerticalFilter> verticalPass;

    public BlurFilterGroup(TexPool texPool) {
        super(texPool);
        // The same bundle is passed to both nodes; it binds the sampler inputImageTexture to
        // texture unit 0.
        Bundle resources = new Bundle();
        resources.putInt("inputImageTexture", 0);
        EncryptShaderUtil encryptShaderUtil = EncryptShaderUtil.instance;

        String vertexShader = "attribute vec4 position;\nattribute vec2 inputTextureCoordinate;\n\nuniform mat4 uVertexMatrix;\nuniform mat4 uTextureMatrix;\nvarying vec2 textureCoordinate;\n\nvoid main(){\n    gl_Position = uVertexMatrix*position;\n    textureCoordinate = (uTextureMatrix*vec4(inputTextureCoordinate,0,1)).xy;\n}";

        BlurHorizontalFilter blurHorizontalFilter = new BlurHorizontalFilter(vertexShader, encryptShaderUtil.getShaderStringFromAsset("shader/blur_h_fs.glsl"));
        // Starts at {0, 0}. setSize later writes width and height into this array, and stride 1.0
        // is sent unchanged on every draw.
        blurHorizontalFilter.resolution = new float[2];
        blurHorizontalFilter.stride = 1.0F;
        FilterNode<BlurHorizontalFilter> filterNode = new FilterNode<>(texPool, blurHorizontalFilter, resources);
        this.horizontalPass = filterNode;
        filterNode.enabled = true;

        BlurVerticalFilter blurVerticalFilter = new BlurVerticalFilter(vertexShader, encryptShaderUtil.getShaderStringFromAsset("shader/blur_v_fs.glsl"));
        blurVerticalFilter.resolution = new float[2];
        blurVerticalFilter.stride = 1.0F;
        FilterNode<BlurVerticalFilter> filterNode2 = new FilterNode<>(texPool, blurVerticalFilter, resources);
        this.verticalPass = filterNode2;
        filterNode2.enabled = true;

        // Only the horizontal node is registered as a start node; the vertical node is reached
        // through the horizontal node's targets list.
        this.nodes.add(this.horizontalPass);
        this.startNodes.add(this.horizontalPass);
        this.nodes.add(this.verticalPass);

        // Horizontal pass feeds the vertical pass
        FilterNode<BlurHorizontalFilter> filterNode3 = this.horizontalPass;
        filterNode3.targets.add(this.verticalPass);
        // The key size()-1 is the index of the target just added (0 here), and it maps to input
        // slot 0 of the vertical node.
        filterNode3.targetIndices.put(filterNode3.targets.size() - 1, 0);
        this.outputNode = this.verticalPass;
        // External input 0 of the chain goes to input 0 of the horizontal node.
        SparseArray<FilterChain.ChainLink> array = this.globalInputs;
        FilterChain.ChainLink link = new FilterChain.ChainLink();
        link.node = this.horizontalPass;
        link.index = 0;
        array.put(0, link);
        // Reuses an index array already registered for the horizontal node, or creates one if none
        // exists, then records the mapping chain input 0 → node input 0.
        SparseIntArray array2 = (FilterChain.InputIndexArray) this.globalInputIndices.get(this.horizontalPass);
        if (array2 == null) {
            array2 = new FilterChain.InputIndexArray();
        }
        array2.put(0, 0);
        this.globalInputIndices.put(this.horizontalPass, array2);
    }

    /**
     * Sizes the chain and both nodes alike, and fills each filter's resolution array in place for
     * beforeDraw to send as iResolution; for example, 1080x1920 gives (1080.0, 1920.0) in both
     * passes.
     */
    @Override public final void setSize(int width, int height) {
        this.width = width;
        this.height = height;

        FilterNode<BlurHorizontalFilter> filterNode = this.horizontalPass;
        filterNode.width = width;
        filterNode.height = height;

        FilterNode<BlurVerticalFilter> filterNode2 = this.verticalPass;
        filterNode2.width = width;
        filterNode2.height = height;

        float[] resolution = this.horizontalPass.filter.resolution;
        resolution[0] = width;
        resolution[1] = height;

        float[] verticalResolution = this.verticalPass.filter.resolution;
        verticalResolution[0] = width;
        verticalResolution[1] = height;
    }
}
