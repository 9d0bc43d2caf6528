/*
 * Chooses one SourceEntry from a list. It first drops tracks whose name or priority sits in an
 * exclusion map with an unexpired time. Among the tracks with the smallest priority number, it
 * draws one at random in proportion to weight. The choice is remembered per group, keyed by the
 * group's (name, weight) pairs, so the same group keeps returning the same track.
 */
package chunk;

import android.os.SystemClock;
import android.util.Pair;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterators;

import lists.ListUtils;

import manifest.SourceEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public final class RandomTrackSelector {
    /**
     * Keys are ArrayLists of (name, weight) Pairs. ArrayList equality compares elements, so an
     * equal group built on a later call finds the cached choice.
     */
    public final HashMap selectedByKey;
    public final Random random;
    /**
     * Track name to expiry time, in the SystemClock.elapsedRealtime base.
     */
    public final HashMap excludedTracks;
    /**
     * Integer priority to expiry time, in the elapsedRealtime base.
     */
    public final HashMap excludedGroups;

    /**
     * Removes entries whose expiry is at or before nowMs. Keys are collected first because
     * removing while iterating entrySet would throw ConcurrentModificationException. For example,
     * {a:100, b:200} at now 150 keeps only b.
     */
    public static void removeExpired(HashMap map, long nowMs) {
        ArrayList expiredKeys = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            if (((Long) entry.getValue()).longValue() <= nowMs) {
                expiredKeys.add(entry.getKey());
            }
        }
        for (int i = 0; i < expiredKeys.size(); i++) {
            map.remove(expiredKeys.get(i));
        }
    }

    /**
     * Expired exclusions are purged on each call, so an exclusion lapses by itself once its time
     * passes.
     */
    public final ArrayList getAllowedTracks(ImmutableList tracks) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        HashMap excludedTracks = this.excludedTracks;
        removeExpired(excludedTracks, elapsedRealtime);
        HashMap excludedGroups = this.excludedGroups;
        removeExpired(excludedGroups, elapsedRealtime);
        ArrayList allowedTracks = new ArrayList();
        for (int i = 0; i < tracks.size(); i++) {
            SourceEntry track = (SourceEntry) tracks.get(i);
            if (!excludedTracks.containsKey(track.name) && !excludedGroups.containsKey(Integer.valueOf(track.priority))) {
                allowedTracks.add(track);
            }
        }
        return allowedTracks;
    }

    public final SourceEntry selectTrack(ImmutableList tracks) {
        ArrayList allowedTracks = getAllowedTracks(tracks);
        // With one allowed track it returns that track, and with none it returns null.
        if (allowedTracks.size() < 2) {
            return (SourceEntry) Iterators.getNext(allowedTracks.iterator(), null);
        }
        // Ascending priority, so the group with the smallest number comes first.
        Collections.sort(allowedTracks, (a, b) -> Integer.compare(((SourceEntry) a).priority, ((SourceEntry) b).priority));
        // Collect the tracks sharing the best priority, keyed by name and weight
        ArrayList selectionKey = new ArrayList();
        int priority = ((SourceEntry) allowedTracks.get(0)).priority;
        int index = 0;
        while (index < allowedTracks.size()) {
            SourceEntry track = (SourceEntry) allowedTracks.get(index);
            if (priority != track.priority) {
                // A best group of one track returns at once, with no draw and no caching.
                if (selectionKey.size() == 1) {
                    return (SourceEntry) allowedTracks.get(0);
                }
                break;
            }
            selectionKey.add(new Pair(track.name, Integer.valueOf(track.weight)));
            index++;
        }
        HashMap selectedByKey = this.selectedByKey;
        SourceEntry selected = (SourceEntry) selectedByKey.get(selectionKey);
        if (selected == null) {
            // The group is exactly the first selectionKey.size() sorted tracks.
            List candidates = allowedTracks.subList(0, selectionKey.size());
            int totalWeight = 0;
            for (int i = 0; i < candidates.size(); i++) {
                totalWeight += ((SourceEntry) candidates.get(i)).weight;
            }
            // Random.nextInt throws IllegalArgumentException when totalWeight is 0 or negative.
            int nextInt = this.random.nextInt(totalWeight);
            int cumulativeWeight = 0;
            int candidateIndex = 0;
            // Walks cumulative weights until they pass the draw. With weights 1 and 3 the total is
            // 4: a draw of 0 picks the first track, and 1 to 3 pick the second.
            while (true) {
                if (candidateIndex >= candidates.size()) {
                    selected = (SourceEntry) ListUtils.last(candidates);
                    break;
                }
                selected = (SourceEntry) candidates.get(candidateIndex);
                cumulativeWeight += selected.weight;
                if (nextInt < cumulativeWeight) {
                    break;
                }
                candidateIndex++;
            }
            // Cached so repeated calls for an equal group return the same track instead of drawing
            // again.
            selectedByKey.put(selectionKey, selected);
        }
        return selected;
    }

    public RandomTrackSelector() {
        Random random = new Random();
        this.selectedByKey = new HashMap();
        this.random = random;
        this.excludedTracks = new HashMap();
        this.excludedGroups = new HashMap();
    }
}
