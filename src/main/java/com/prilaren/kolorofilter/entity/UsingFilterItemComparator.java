/*
 * Raw Comparator that casts both arguments to UsingFilterItem and delegates to compareBySort;
 * UsingFilterItem.COMPARATOR is an instance.
 */
package com.prilaren.kolorofilter.entity;

import java.util.Comparator;

public final class UsingFilterItemComparator implements Comparator {
   @Override
   public final int compare(Object o1, Object o2) {
      return UsingFilterItem.compareBySort((UsingFilterItem)o1, (UsingFilterItem)o2);
   }
}
