/*
 * Abstract PagerAdapter whose subclasses implement a position-first instantiateItem and a
 * destroyItem without a position. onItemChanged is an empty hook that subclasses may override.
 */
package app.ui.pager;

import android.database.DataSetObservable;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewpager.widget.PagerAdapter;

/** A ViewPager's adapter; ViewPager's calls reach the position-first forms below. */
public abstract class ViewPagerAdapter extends PagerAdapter {

    public void onItemChanged(int position, Object footerData) {
    }

    public ViewPagerAdapter() {
        new DataSetObservable();
    }

    public abstract int getCount();

    public abstract Object instantiateItem(int position, ViewGroup container);

    public abstract void destroyItem(ViewGroup container, Object object);

    public abstract boolean isViewFromObject(View view, Object object);

    /**
     * The arguments are swapped into the subclass's order. The returned object is the key that
     * ViewPager later passes to isViewFromObject.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return instantiateItem(position, container);
    }

    /**
     * The position is dropped, so a subclass must identify the page to remove from object alone.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        destroyItem(container, object);
    }

}
