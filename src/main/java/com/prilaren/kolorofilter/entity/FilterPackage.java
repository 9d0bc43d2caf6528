/*
 * Holds the data for one package of filters: names, cover and folder strings, a colors array, sale
 * fields (price, sku, proMode) and flags such as isShow, isVip, limitFree, followUnlock and
 * enableTryUse. Its only logic is sort ordering and cloning. packComparator is an instance of
 * FilterPackageComparator, kept apart from compareBySort.
 */
package com.prilaren.kolorofilter.entity;

import java.util.Comparator;

public class FilterPackage implements Cloneable {

    public static Comparator<FilterPackage> packComparator = new FilterPackageComparator();

    /**
     * Values for proMode; a new package starts at PRO_MODE_PURCHASE (1).
     */
    public static final int PRO_MODE_PURCHASE = 1;
    public static final int PRO_MODE_VIP = 2;

    /**
     * Stored and returned by reference; a clone shares the same array.
     */
    private String[] colors;
    private String coverName;
    private String desc;
    private boolean enableTryUse;
    private int filterCount;
    private boolean followUnlock;
    /**
     * Shown by default.
     */
    private boolean isShow = true;
    private boolean isVip;
    private boolean limitFree;
    private String packageCover;
    private String packageDir;
    private long packageId;
    private String packageName;
    private String pkConfig;
    private String price;
    /**
     * Defaults to PRO_MODE_PURCHASE; setProMode takes any int without checking it against the two
     * constants.
     */
    private int proMode = 1;
    private String shortName;
    private String sku;
    private int sort;
    private boolean useNewUi;

    /**
     * Ascending by sort, using comparisons rather than subtraction so large values cannot
     * overflow; if either side is null the result is 0, so a null compares equal to every package.
     */
    private static int compareBySortValues(FilterPackage fp1, FilterPackage fp2) {
        if (fp1 != null && fp2 != null) {
            if (fp1.getSort() > fp2.getSort()) {
                return 1;
            }
            if (fp1.getSort() < fp2.getSort()) {
                return -1;
            }
        }
        return 0;
    }

    public String[] getColors() {
        return this.colors;
    }

    public String getCoverName() {
        return this.coverName;
    }

    public String getDesc() {
        return this.desc;
    }

    public int getFilterCount() {
        return this.filterCount;
    }

    public String getPackageCover() {
        return this.packageCover;
    }

    public String getPackageDir() {
        return this.packageDir;
    }

    public long getPackageId() {
        return this.packageId;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getPkConfig() {
        return this.pkConfig;
    }

    public String getPrice() {
        return this.price;
    }

    public int getProMode() {
        return this.proMode;
    }

    public String getShortName() {
        return this.shortName;
    }

    public String getSku() {
        return this.sku;
    }

    public int getSort() {
        return this.sort;
    }

    /**
     * Getter for isVip under the name getVip; Overlay.isVip reads it through FilterPackageCache.
     */
    public boolean getVip() {
        return this.isVip;
    }

    public boolean isEnableTryUse() {
        return this.enableTryUse;
    }

    public boolean isFollowUnlock() {
        return this.followUnlock;
    }

    public boolean isLimitFree() {
        return this.limitFree;
    }

    public boolean isShow() {
        return this.isShow;
    }

    public boolean isUseNewUi() {
        return this.useNewUi;
    }

    public void setColors(String[] strArr) {
        this.colors = strArr;
    }

    public void setCoverName(String str) {
        this.coverName = str;
    }

    public void setDesc(String str) {
        this.desc = str;
    }

    public void setEnableTryUse(boolean z) {
        this.enableTryUse = z;
    }

    public void setFilterCount(int i) {
        this.filterCount = i;
    }

    public void setFollowUnlock(boolean z) {
        this.followUnlock = z;
    }

    public void setLimitFree(boolean z) {
        this.limitFree = z;
    }

    public void setPackageCover(String str) {
        this.packageCover = str;
    }

    public void setPackageDir(String str) {
        this.packageDir = str;
    }

    public void setPackageId(long j) {
        this.packageId = j;
    }

    public void setPackageName(String str) {
        this.packageName = str;
    }

    public void setPkConfig(String str) {
        this.pkConfig = str;
    }

    public void setPrice(String str) {
        this.price = str;
    }

    public void setProMode(int i) {
        this.proMode = i;
    }

    public void setShortName(String str) {
        this.shortName = str;
    }

    public void setShow(boolean show) {
        this.isShow = show;
    }

    public void setSku(String str) {
        this.sku = str;
    }

    public void setSort(int i) {
        this.sort = i;
    }

    public void setUseNewUi(boolean z) {
        this.useNewUi = z;
    }

    public void setVip(boolean z) {
        this.isVip = z;
    }

    /**
     * Same ordering as compareBySortValues, including its null handling.
     */
    public static int compareBySort(FilterPackage filterPackage, FilterPackage filterPackage2) {
        return compareBySortValues(filterPackage, filterPackage2);
    }


    /**
     * Shallow copy: strings and the colors array are shared with the source object. The class
     * implements Cloneable and extends Object directly, so Object.clone does not throw here
     * despite the declared exception.
     */
    @Override
    public FilterPackage clone() throws CloneNotSupportedException {
        return (FilterPackage) super.clone();
    }
}
