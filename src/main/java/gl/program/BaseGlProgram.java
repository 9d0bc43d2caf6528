/*
 * Subclass of GlProgramHandle that adds no members of its own.
 */
package gl.program;

public class BaseGlProgram extends GlProgramHandle {
}
