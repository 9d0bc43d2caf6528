/*
 * Gives the unlock level of an item id from a static set of ids filled at class load: 0 for ids in
 * the set and 50 for all others, with two ids forced back to 50.
 */
package app.config2;

import app.optional.Optional;

import java.util.HashSet;

public final class VipIdSet {
    public final static HashSet vipIds = new HashSet(5);

    public static int getUnlockLevel(long id) {
        int[] level = {50};
        // The long id is boxed to Long to match the Long entries, so 7 finds 7L and the level
        // becomes 0.
        Object isVip = Optional.ofNullable(vipIds.contains(id) ? Boolean.TRUE : null).value;
        if (isVip != null) {
            level[0] = 0;
        }
        // Ids 28 and 29 are in the set but still end at 50, because this check runs after the set
        // lookup.
        if (id == 28 || id == 29) {
            level[0] = 50;
        }
        return level[0];
    }

    static {
        HashSet set = new HashSet(2);
        set.add(18L);
        HashSet intSet = new HashSet(1);
        intSet.add(12);
        intSet.add(15);
        intSet.add(17);

        vipIds.add(7L);
        vipIds.add(12L);
        vipIds.add(15L);
        vipIds.add(16L);
        vipIds.add(22L);
        vipIds.add(4L);
        vipIds.add(24L);

        vipIds.add(23L);
        vipIds.add(25L);

        vipIds.add(26L);
        vipIds.add(27L);
        vipIds.add(28L);
        vipIds.add(29L);
        vipIds.add(36L);
        vipIds.add(3701L);
        vipIds.add(3702L);
        vipIds.add(38L);
        vipIds.add(3901L);
        vipIds.add(3902L);
        vipIds.add(3903L);
        vipIds.add(4001L);
        vipIds.add(4002L);
    }
}
