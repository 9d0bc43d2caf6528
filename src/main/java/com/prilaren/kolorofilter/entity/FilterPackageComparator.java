/*
 * Raw Comparator that casts both arguments to FilterPackage and orders them with
 * FilterPackage.compareBySort.
 */
package com.prilaren.kolorofilter.entity;

import java.util.Comparator;

public final class FilterPackageComparator implements Comparator {
   @Override
   public final int compare(Object o1, Object o2) {
      return FilterPackage.compareBySort((FilterPackage)o1, (FilterPackage)o2);
   }
}
