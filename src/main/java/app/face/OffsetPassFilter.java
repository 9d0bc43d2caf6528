package app.face;

import com.weltetec.depthEditor.R;

import static android.opengl.GLES20.*;

import app.dispatch6.CommonUtils;
import app.gl5.ShaderProgram;
import app.gl6.TextureCache;
import egl.GlResources;

/**
 * A single full-frame pass that draws offsetTexture through the offset shader as a four-vertex
 * strip.
 */
public final class OffsetPassFilter {
    public final ShaderProgram shaderProgram;
    public OffsetPassFilter() {
        final String vertexShaderSource = GlResources.loadString( R.raw.vertex_shader_default );
        final String fragmentShaderSource = GlResources.loadString( R.raw.offset );
        shaderProgram = new ShaderProgram( vertexShaderSource,
            CommonUtils.injectShaderFunctions( fragmentShaderSource ) );
    }
    public void render( TextureCache.CachedTexture offsetTexture ) {
        glClearColor( 0.0f, 0.0f, 0.0f, 0.0f );
        glClear( GL_COLOR_BUFFER_BIT );
        
        shaderProgram.use();
        final int inputTextureIdentifier = offsetTexture.textureId;
        
        int activeTexture = 0;
        glActiveTexture( GL_TEXTURE0 + activeTexture );
        // The sampler uniform holds the unit number, not the texture id, and it must match the
        // unit activated above.
        glUniform1i( shaderProgram.getUniformLocation( "offsetTexture" ), activeTexture );
        glBindTexture(GL_TEXTURE_2D, inputTextureIdentifier);
        
        // Nearest filtering reads texel values without interpolation. The settings stay on
        // offsetTexture after this call.
        glTexParameteri( GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_NEAREST );
        glTexParameteri( GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_NEAREST );
        glTexParameterf( GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE );
        glTexParameterf( GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE );
        
        shaderProgram.setVertexAttribBuffer( "position", GlResources.positionBuffer );
        shaderProgram.setVertexAttribBuffer(
                "inputTextureCoordinate", GlResources.textureCoordBuffer );
     
        // Four strip vertices form two triangles. Both shared buffers must hold at least four
        // vertices.
        glDrawArrays( GL_TRIANGLE_STRIP, 0, 4 );
     
    }
}
