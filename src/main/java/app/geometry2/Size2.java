package app.geometry2;

import java.util.Arrays;

/**
 * Integer width and height with value equality, ordered by area.
 */
public class Size2 implements Comparable {

		/**
		 * 宽度.
		 */
		public int width;

		/**
		 * 高度.
		 */
		public int height;

		public Size2() {
		}

		public Size2(int width, int height) {
				this.width = width;
				this.height = height;
		}

		@Override
		public final int compareTo(Object o) {
				// The cast throws ClassCastException for an argument that is not a Size2.
				Size2 s = (Size2) o;
				// Compares areas, so 2×8 and 4×4 order as equal while equals tells them apart. A
				// product past Integer.MAX_VALUE wraps before the comparison.
				return Integer.compare(this.width * this.height, s.width * s.height);
		}

		@Override
		public final boolean equals(Object o) {
				if (this == o) return true;
				if (o == null || getClass() != o.getClass()) return false;
				Size2 size = (Size2) o;
				return width == size.width &&
						height == size.height;
		}

		@Override
		public final int hashCode() {
				return Arrays.hashCode(new Object[]{width, height});
		}

		@Override
		public final String toString() {
				return "Size{" +
						"width=" + width +
						", height=" + height +
						'}';
		}
}
