package app.logocrop;

import app.crop.CropTaskRunner;
import app.render.check.LogoCropPreviewNode;
import app.render.check.LogoOrigImageDecodeNode;
import app.render.graph.EglContextHolder;
import app.render.graph.GraphNode;
import process.BaseProcessContext;

/**
 * The logo crop page's render graph: inputNode decodes the picked image, cropNode crops it into
 * the preview, and cropController draws cropNode on the page's surface. PageNavigator holds one
 * while a LogoCropPageContext is open.
 */
public final class LogoCropContext extends BaseProcessContext {
    public final LogoOrigImageDecodeNode inputNode = new LogoOrigImageDecodeNode(this);
    public final LogoCropPreviewNode cropNode = new LogoCropPreviewNode(this);
    public final CropTaskRunner cropController = new CropTaskRunner();
    public final OutputNode outputNode = new OutputNode();
    /** The message code that cropController's draws run under. */
    public final int previewCode = nextCode();

    public LogoCropContext() {
        super("LogoCropContext", new EglContextHolder());
    }

    @Override
    public void initNodes() {
        registerNode(inputNode);
        registerNode(cropNode);
        // The decoded image's texture is the crop node's input.
        cropNode.linkFrom(inputNode, (GraphNode.NodeVisitor) (output, node) ->
                ((LogoCropPreviewNode) node).inputTexture = ((LogoOrigImageDecodeNode.ImageLoader) output).getOutputFrame());
        cropController.addNode(cropNode, previewCode);
    }

    /** The end of the graph: render() draws the crop node on the surface. */
    public final class OutputNode {
        public void render() {
            cropController.requestRender(cropNode.nodeId);
        }
    }
}
