/*
 * Draws a full-screen quad through one of two RenderPass programs that share a vertex shader asset
 * and differ in their fragment shader. Each program is created lazily on first use and then
 * reused. The isNewLut flag of the LUT texture picks the program, and every call binds through a
 * new LutBindAction.
 */
package app.filter5

import app.shader.asset.EncryptedAssetLoader

class LutPassRenderer() {

    var program: RenderPass? = null
    var lutProgram: RenderPass? = null

    /**
     * Each texture corner pairs with the vertex at the same index below, so the vertex (-1, 1)
     * samples (0, 1) and the image is not mirrored.
     */
    var texCoords: FloatArray = floatArrayOf(
        0.0f, 1.0f,
        1.0f, 1.0f,
        0.0f, 0.0f,
        1.0f, 0.0f
    )

    var vertices: FloatArray = floatArrayOf(
        -1.0f, 1.0f,
        1.0f, 1.0f,
        -1.0f, -1.0f,
        1.0f, -1.0f
    )


    fun render(textureId: Int, lutTexture: GLLutTexture) {
        val program: RenderPass? = if (lutTexture.isNewLut) {
            lutProgram = lutProgram ?: RenderPass(
                EncryptedAssetLoader.loadShaderAsset("cb3b3d23ff71598d6dac1ebb19df09b9"),
                EncryptedAssetLoader.loadShaderAsset("4f48e72821976ff2b4736ab613ed0fb1"))
            lutProgram
        } else {
            this.program = this.program ?: RenderPass(
                EncryptedAssetLoader.loadShaderAsset("cb3b3d23ff71598d6dac1ebb19df09b9"),
                EncryptedAssetLoader.loadShaderAsset("08118ede28aa4136ef24b0c5ccd3c67d"))
            this.program
        }

        lutProgram = lutProgram ?: RenderPass(
            EncryptedAssetLoader.loadShaderAsset("cb3b3d23ff71598d6dac1ebb19df09b9"),
            EncryptedAssetLoader.loadShaderAsset("4f48e72821976ff2b4736ab613ed0fb1"))

        program?.setCoords(vertices, texCoords)
        // The drawer carries this call's texture id and LUT, so nothing from an earlier render is
        // reused.
        program?.draw(LutBindAction(textureId, lutTexture))
    }

}
