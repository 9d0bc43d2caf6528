/*
 * Keeps two parallel copies of the same items so one list can be edited while the other serves
 * reads, with an id map for each list and one shared id-to-position index. setItems fills both
 * lists and builds the output; an edit goes beginEdit, then updateItems or updateItem, then
 * endEdit. An update that asks for a rebuild clears cacheValid, and the next getItems then swaps
 * the lists and rebuilds output from the list just edited. currentIndex names the front (editable)
 * list, and the other list backs getItemAt, getItemCount and output.
 */
package app.doublebuffer;

import app.func.Mapper;
import app.func.Utils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DoubleBufferList<ID_TYPE, ITEM_TYPE extends BufferItem<ID_TYPE, ITEM_TYPE>> {
    public int currentIndex = 0;
    public boolean cacheValid; // cache output valid
    public boolean editing = false;

    public final ArrayList<ITEM_TYPE> firstList = new ArrayList<>();
    public final ArrayList<ITEM_TYPE> secondList = new ArrayList<>();
    public final List<List<ITEM_TYPE>> lists = Arrays.asList(firstList, secondList);
    public final HashMap<ID_TYPE, ITEM_TYPE> firstMap = new HashMap<>();
    public final HashMap<ID_TYPE, ITEM_TYPE> secondMap = new HashMap<>();
    public final List<Map<ID_TYPE, ITEM_TYPE>> maps = Arrays.asList(firstMap, secondMap);
    public final HashMap<ID_TYPE, Integer> indexById = new HashMap<>();

    /**
     * Each rebuildOutput makes a new list, so a list returned earlier keeps its old contents.
     */
    public ArrayList<ITEM_TYPE> output;
    public Mapper<ITEM_TYPE, ITEM_TYPE> mapper;

    public ArrayList<ITEM_TYPE> getItems() {
        if (!cacheValid) {
            // The swap comes first: with currentIndex 0 it becomes 1, and rebuildOutput then reads
            // lists.get(0), the list that was just edited.
            currentIndex = (currentIndex + 1) % 2;
            cacheValid = true;
            rebuildOutput();
        }
        return output;
    }

    public void rebuildOutput() {
        int otherIndex = (currentIndex + 1) % 2;
        List<ITEM_TYPE> list = lists.get(otherIndex);
        output = new ArrayList<>();
        for (ITEM_TYPE s : list) {
            output.add(mapper.apply(s));
        }
    }

    /**
     * Copies each back item into the front item at the same position, so edits start from the
     * shown values; this needs the front list to be at least as long as the back one, which
     * setItems ensures by making both the same size.
     */
    public void beginEdit() {
        if (editing) {
            throw new IllegalStateException("???");
        }
        editing = true;
        int otherIndex = (currentIndex + 1) % 2;
        List<ITEM_TYPE> back = lists.get(otherIndex);
        List<ITEM_TYPE> front = lists.get(currentIndex);
        int size = back.size();
        for (int i = 0; i < size; i++) {
            ITEM_TYPE b = back.get(i);
            ITEM_TYPE f = front.get(i);
            f.copyValueFromAnoUtilItem(b);
        }
    }

    public ITEM_TYPE getItemAt(int index) {
        int otherIndex = (currentIndex + 1) % 2;
        List<ITEM_TYPE> back = lists.get(otherIndex);
        if (index < 0 || index >= back.size()) {
            return null;
        }
        return back.get(index);
    }

    public int getItemCount() {
        int otherIndex = (currentIndex + 1) % 2;
        List<ITEM_TYPE> back = lists.get(otherIndex);
        return back.size();
    }

    public int indexOf(ID_TYPE id) {
        if (id == null) {
            return -1;
        }
        Integer index = indexById.get(id);
        return index == null ? -1 : index;
    }

    /**
     * Resets all state and calls mapper separately for each list, so both lists follow the source
     * order; with duplicate ids the later item wins in the maps and in indexById.
     */
    public void setItems(List<ITEM_TYPE> srcList, Mapper<ITEM_TYPE, ITEM_TYPE> mapper) {
        for (List<ITEM_TYPE> list : lists) {
            list.clear();
        }
        for (Map<ID_TYPE, ITEM_TYPE> map : maps) {
            map.clear();
        }
        indexById.clear();
        currentIndex = 0;
        cacheValid = true;
        editing = false;
        this.mapper = mapper;
        for (ITEM_TYPE item : srcList) {
            firstList.add(mapper.apply(item));
            secondList.add(mapper.apply(item));
        }

        Utils2.forEach(firstList, i -> firstMap.put(i.getUtilItemId(), i));
        Utils2.forEach(secondList, i -> secondMap.put(i.getUtilItemId(), i));
        Utils2.repeat(firstList.size(), i -> indexById.put(firstList.get(i).getUtilItemId(), i));

        // currentIndex is 0 here, so the output is built from secondList right away.
        rebuildOutput();
    }

    public interface ItemUpdater<ITEM_TYPE> {

        /**
         * @param index   item index in both src and dst list.
         * @param srcItem  the item
         * @param dstItem same effect item in another list
         * @return if need to rebuild result list?
         */
        boolean update(int index, BufferItem srcItem, BufferItem dstItem);
    }

    /**
     * Applies the updater to every item of the front list together with
     * the item of the same id in the other list.
     *
     * @see #getItems()
     */
    public void updateItems(ItemUpdater<ITEM_TYPE> updater) {
        int startIndex = currentIndex;
        int size = lists.get(startIndex).size();
        if (!editing) {
            throw new IllegalStateException("???");
        }
        List<ITEM_TYPE> front = lists.get(currentIndex);
        if (size > front.size()) {
            throw new IllegalArgumentException("???");
        }
        boolean needsRebuild = false;
        // Pairs each front item with the other list's item of the same id; any true result marks
        // the cache stale, and an id missing from the other list throws.
        for (int i = 0; i < size; i++) {
            ITEM_TYPE f = front.get(i);
            Map<ID_TYPE, ITEM_TYPE> otherMap = maps.get((currentIndex + 1) % 2);
            ITEM_TYPE b = otherMap.get(f.getUtilItemId());
            if (b != null) {
                needsRebuild |= updater.update(i, f, b);
            } else {
                throw new RuntimeException("??? should not reach here.");
            }
        }
        // Once false, cacheValid stays false until getItems rebuilds the output.
        cacheValid = cacheValid && !needsRebuild;
    }

    /**
     * An id not in the front map is ignored, and an id with no indexById entry skips the updater
     * and leaves the cache unchanged.
     */
    public void updateItem(Object id, ItemUpdater<ITEM_TYPE> updater) {
        if (!editing) {
            throw new IllegalStateException("???");
        }
        Map<ID_TYPE, ITEM_TYPE> frontMap = maps.get(currentIndex);
        ITEM_TYPE f = frontMap.get(id);
        if (f == null) {
            return;
        }
        Map<ID_TYPE, ITEM_TYPE> otherMap = maps.get((currentIndex + 1) % 2);
        ITEM_TYPE b = otherMap.get(f.getUtilItemId());
        if (b != null) {
            Integer index = indexById.get(id);
            boolean needsRebuild = index != null && updater.update(index, f, b);
            cacheValid = cacheValid && !needsRebuild;
        } else {
            throw new RuntimeException("??? should not reach here.");
        }
    }

    /**
     * Only clears the flag; the list swap waits for the next getItems.
     */
    public void endEdit() {
        if (!editing) {
            throw new IllegalStateException("???");
        }
        editing = false;
    }
}
