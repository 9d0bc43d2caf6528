package app.ui.pager;

import android.database.DataSetObservable;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewPagerAdapter {

    /**
     * Does nothing by default. Subclasses override it to react to a change at the given position.
     */
    public void onItemChanged(int position, Object footerData) {
    }

    public ViewPagerAdapter() {
        new DataSetObservable();
    }

    public abstract int getCount();

    public abstract Object instantiateItem(int position, ViewGroup container);

    public abstract void destroyItem(ViewGroup container, Object object);

    public abstract boolean isViewFromObject(View view, Object object);

}
