/*
 * Checks that the filter shop's tag pages give each tag its own category list. A TagPagerAdapter
 * gets a hot and a movie category and two tags: id 0, which names no category ids, and id 7, which
 * names both. A horizontal RecyclerView binds page 0, scrolls, then binds page 1. Each page's
 * category adapter is read back after its layout pass. Robolectric supplies the real views.
 */
package app.filter.shop;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterCategoryConfigModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterCategoryTagConfigModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The filter shop's tag pages: tag 0 lists every category but the hot one, the other tags list
 * their own categories.
 */
@RunWith(RobolectricTestRunner.class)
public class TagPagerAdapterTest {

    private static _2ndLMenuTuneFilterCategoryConfigModel category(int id) {
        _2ndLMenuTuneFilterCategoryConfigModel category = new _2ndLMenuTuneFilterCategoryConfigModel();
        category.categoryId = id;
        return category;
    }

    private static void layOut(RecyclerView pages) {
        // The pages get no height, so only the pages are bound, not their category rows
        pages.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY));
        // Laying out in the measured 300 x 0 box makes the RecyclerView bind holders for the
        // current positions, which findViewHolderForAdapterPosition then finds.
        pages.layout(0, 0, 300, 0);
    }

    @Test
    public void theHotTagStillListsTheHotCategoryAfterTheAllTagWasShown() {
        Context context = RuntimeEnvironment.getApplication();
        _2ndLMenuTuneFilterCategoryConfigModel hot = category(_2ndLMenuTuneFilterCategoryConfigModel.CATEGORY_HOT_ID);
        _2ndLMenuTuneFilterCategoryConfigModel movie = category(_2ndLMenuTuneFilterCategoryConfigModel.CATEGORY_MOVIE_ID);
        TagPagerAdapter adapter = new TagPagerAdapter();
        adapter.getCategories().addAll(Arrays.asList(hot, movie));
        // Tag 0 names no categories; its page lists every category but the hot one.
        adapter.getTags().add(new _2ndLMenuTuneFilterCategoryTagConfigModel(0, new HashMap<>(), Collections.emptyList()));
        adapter.getTags().add(new _2ndLMenuTuneFilterCategoryTagConfigModel(7, new HashMap<>(),
                Arrays.asList(hot.categoryId, movie.categoryId)));
        RecyclerView pages = new RecyclerView(context);
        pages.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        pages.setAdapter(adapter);

        layOut(pages);
        TagPagerAdapter.TagPageViewHolder all = (TagPagerAdapter.TagPageViewHolder) pages.findViewHolderForAdapterPosition(0);
        // Hot is left out of the all page; movie stays.
        assertEquals(Collections.singletonList(movie), all.getCategoryAdapter().getCategories());

        // Scrolling only requests a layout; the second layOut is what binds page 1.
        pages.scrollToPosition(1);
        layOut(pages);
        TagPagerAdapter.TagPageViewHolder hotTag = (TagPagerAdapter.TagPageViewHolder) pages.findViewHolderForAdapterPosition(1);
        // Page 1 must keep hot, in the tag's order, even though page 0 filtered it out first.
        assertEquals(Arrays.asList(hot, movie), hotTag.getCategoryAdapter().getCategories());
    }
}
