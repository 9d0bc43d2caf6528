/*
 * Pairs vertex and fragment shader source text with a reference count starting at 0 and a dirty
 * flag.
 */
package app.gl6;

public final class ProgramSource {
   public final String vertexSource;
   public final String fragmentSource;
   public int refCount;
   public boolean dirty;

   public ProgramSource(String vertexSource, String fragmentSource) {
      this.refCount = 0;
      this.vertexSource = vertexSource;
      this.fragmentSource = fragmentSource;
   }
}
