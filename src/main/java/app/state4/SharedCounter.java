/*
 * A single static int shared by every user of the class, starting at 0.
 */
package app.state4;

public final class SharedCounter {
   public static int count;
}
