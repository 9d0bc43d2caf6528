/*
 * Resetter that empties each released List so lists come back from the pool empty; any other
 * object fails the cast.
 */
package app.pool;

import java.util.List;

public final class ListClearingResetter implements FactoryPools.Resetter {
   @Override
   public final void reset(Object list) {
      ((List) list).clear();
   }
}
