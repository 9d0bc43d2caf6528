/*
 * Runs one full-screen shader pass into whatever framebuffer and viewport the caller has bound.
 * render() clears the target to transparent black and samples inputTexture on unit 0 with nearest
 * filtering and edge clamping. It passes (stepX, stepY) as the blurStep uniform and draws the
 * shared four-vertex quad from GlResources as a triangle strip.
 */
package app.face;

import com.weltetec.depthEditor.R;

import static android.opengl.GLES20.*;

import app.dispatch6.CommonUtils;
import app.gl5.ShaderProgram;
import app.gl6.GlTexture;
import egl.GlResources;

public final class BlurPassFilter {
    public final ShaderProgram shaderProgram;
    public BlurPassFilter() {
        final String vertexShaderSource = GlResources.loadString( R.raw.bilateral_vert );
        final String fragmentShaderSource = GlResources.loadString( R.raw.bilateral_frag );
        // Only the fragment source goes through CommonUtils.injectShaderFunctions before
        // compiling; the vertex source is used as loaded.
        shaderProgram = new ShaderProgram( vertexShaderSource,
            CommonUtils.injectShaderFunctions( fragmentShaderSource ) );
    }
    public void render(
        GlTexture inputTexture,
        float stepX, float stepY)
    {
        glClearColor( 0.0f, 0.0f, 0.0f, 0.0f );
        glClear( GL_COLOR_BUFFER_BIT );
        
        shaderProgram.use();
        final int inputTextureIdentifier = inputTexture.textureId;
        
        int activeTexture = 0;
        glActiveTexture( GL_TEXTURE0 + activeTexture );
        glUniform1i( shaderProgram.getUniformLocation( "inputImageTexture" ), activeTexture );
        glBindTexture(GL_TEXTURE_2D, inputTextureIdentifier);
        
        // These parameters are stored on the texture object itself, so they stay set on
        // inputTexture after the pass.
        glTexParameteri( GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_NEAREST );
        glTexParameteri( GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_NEAREST );
        glTexParameterf( GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE );
        glTexParameterf( GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE );
        
        shaderProgram.setUniform2f( "blurStep", stepX, stepY );
        
        shaderProgram.setVertexAttribBuffer( "position", GlResources.positionBuffer );
        shaderProgram.setVertexAttribBuffer(
            "inputTextureCoordinate", GlResources.textureCoordBuffer );
     
        glDrawArrays( GL_TRIANGLE_STRIP, 0, 4 );
     
    }
}
