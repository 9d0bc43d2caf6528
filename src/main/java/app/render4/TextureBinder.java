/*
 * Groups small static GL and hashing helpers with an image listener that drains a camera reader.
 * The bind helpers make a texture unit active and bind a texture to it; all but bindToUnit switch
 * to the given program first.
 */
package app.render4;

import android.opengl.GLES20;
import android.util.Log;
import android.util.SparseArray;

import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.ImageReaderProxy;

public final class TextureBinder implements ImageReaderProxy.OnImageAvailableListener {
	@Override
	public void onImageAvailable(ImageReaderProxy imageReader) {
		// try-with-resources closes the acquired image at once, freeing its slot in the reader; a
		// null result is simply not closed.
		try (ImageProxy image = imageReader.acquireLatestImage()) {
			// Discard any image that was acquired unexpectedly.
			Log.d(
				"ImageCapture",
				"Discarding ImageProxy which was inadvertently acquired: " + image);
		} catch (IllegalStateException e) {
			Log.e("ImageCapture", "Failed to acquire latest image.", e);
		}
	}


	/**
	 * Example: key hash 10, typeHash 5, classHash 31 gives (10 + 5) * 31 = 465; int overflow wraps
	 * silently.
	 */
	public static int hashKey(String keyName, int typeHash, int classHash) {
		int hash = keyName.hashCode();
		hash = typeHash + hash;
		return hash * classHash;
	}

	public static String concat3(String prefix, String middle, String suffix) {
		StringBuilder sb = new StringBuilder(prefix);
		sb.append(middle);
		sb.append(suffix);
		return sb.toString();
	}

	public static void bindProgramAndTexture(int program, int textureUnit, int textureTarget, int texture) {
		// 使用着色器
		GLES20.glUseProgram(program);
		// 绑定纹理
		GLES20.glActiveTexture(textureUnit);
		// Order matters: glBindTexture binds to whichever unit glActiveTexture selected last.
		GLES20.glBindTexture(textureTarget, texture);
	}

	public static void putIntAndBool(int v, SparseArray index, int idx1, boolean b2, int idx2) {
		index.put(idx1, v);
		// If idx1 equals idx2, the boolean replaces the int.
		index.put(idx2, b2);
	}

	public static void bindTexture(int program, int textureUnit, int textureTarget, int texture) {
		bindProgramAndTexture(program, textureUnit, textureTarget, texture);
	}

	public static void bind(int program, int textureUnit, int textureTarget, int texture) {
		bindProgramAndTexture(program, textureUnit, textureTarget, texture);
	}

	/** Makes the unit (GL_TEXTURE0 + n) active and binds the texture there; the current program stays. */
	public static void bindToUnit(int program, int textureUnit, int textureTarget, int texture) {
		GLES20.glActiveTexture(textureUnit);
		GLES20.glBindTexture(textureTarget, texture);
	}

	/** Adds value's hash (0 for null) to the running hash and multiplies by factor. */
	public static int accumulateHash(Object value, int hash, int factor) {
		// Example: hash 3, value "a" (hashCode 97), factor 31 gives (3 + 97) * 31 = 3100.
		return (hash + (value == null ? 0 : value.hashCode())) * factor;
	}
}
