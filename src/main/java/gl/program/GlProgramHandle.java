/*
 * Holds a GL program id; -1 means no program is held.
 */
package gl.program;

public class GlProgramHandle {
    public int programId = -1;
}
