/*
 * Draws two textures into the current framebuffer in one quad pass, through a shader pair loaded
 * from assets, so the fragment shader can compare them. The constructor hands both shader sources
 * to GlProgram. getLocations caches the attribute and uniform handles. drawCompare binds the
 * textures to units 0 and 1, pushes separateValue and draws. drawCompare needs getLocations to
 * have run first, and callers set separateValue before each draw.
 */
package app.render4;

import android.opengl.GLES20;

import app.gl.filter5.GlProgram;

import com.prilaren.utils.EncryptShaderUtil;

import java.nio.Buffer;

public final class CompareRenderer extends GlProgram {
	public int inputTextureLoc;
	public int inputTexture1Loc;
	public int separateLoc;
	/**
	 * Uploaded as the separate uniform on every draw; it starts at 0.
	 */
	public float separateValue = 0f;

	public CompareRenderer() {
		super(getVS(), getFS());
	}

	private static String getVS() {
		return EncryptShaderUtil.instance.getShaderStringFromAsset("shader/compare_vs.glsl");
	}

	private static String getFS() {
		return EncryptShaderUtil.instance.getShaderStringFromAsset("shader/compare_fs.glsl");
	}

	@Override
	public final void getLocations() {
		positionLocation = GLES20.glGetAttribLocation(program, "position");
		textureCoordLocation = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
		inputTextureLoc = GLES20.glGetUniformLocation(program, "inputImageTexture");
		inputTexture1Loc = GLES20.glGetUniformLocation(program, "inputImageTexture1");
		separateLoc = GLES20.glGetUniformLocation(program, "separate");
	}

	public void drawCompare(int texture, int texture1) {
		GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

		GLES20.glUseProgram(this.program);
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
		GLES20.glUniform1i(inputTextureLoc, 0);

		GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture1);
		GLES20.glUniform1i(inputTexture1Loc, 1);
		GLES20.glUniform1f(separateLoc, separateValue);

		GLES20.glEnableVertexAttribArray(positionLocation);
		GLES20.glEnableVertexAttribArray(textureCoordLocation);
		((Buffer) vertexCoordBuffer).position(0);
		// Each vertex is two floats, so the stride is 2 * 4 = 8 bytes; four vertices form the quad
		// as a triangle strip.
		GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 2 * 4, vertexCoordBuffer);
		((Buffer) textureCoordBuffer).position(0);
		GLES20.glVertexAttribPointer(textureCoordLocation, 2, GLES20.GL_FLOAT, false, 2 * 4, textureCoordBuffer);
		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
		GLES20.glDisableVertexAttribArray(positionLocation);
		GLES20.glDisableVertexAttribArray(textureCoordLocation);

		// Only unit 1 is active at this point, so only that binding is cleared; unit 0 still holds
		// texture after the call.
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
		GLES20.glUseProgram(0);
	}

}
