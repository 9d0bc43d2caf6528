package pool;

import androidx.core.util.Pair;

/** androidx's Pair, with its value equality, under the name its callers use. */
public class Pair2<F, S> extends Pair<F, S> {
    public Pair2(F first, S second) {
        super(first, second);
    }
}
