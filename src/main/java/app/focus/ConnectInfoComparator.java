/*
 * Uses mode to pick the rule. Mode 0 orders ConnectInfo by lum from high to low. Any other mode
 * orders FilterCache.FilterEntry by filterItem.sort from low to high.
 */
package app.focus;

import app.filter3.FilterCache;

import com.prilaren.focus.HighlightExtractor;
import com.prilaren.focus.bean.childParams.ConnectInfo;

import java.util.Comparator;

public final class ConnectInfoComparator implements Comparator {
    public final int mode;

    public ConnectInfoComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch(this.mode) {
            case 0:
                // If an argument is not of the type the mode expects, the cast throws
                // ClassCastException. Because the result of Double.compare is negated, a NaN lum
                // sorts first.
                ConnectInfo firstInfo = (ConnectInfo)first;
                ConnectInfo secondInfo = (ConnectInfo)second;
                int defaultMode = HighlightExtractor.DEFAULT_MODE;
                // brighter first
                return -Double.compare(firstInfo.lum, secondInfo.lum);
            default:
                FilterCache.FilterEntry firstEntry = (FilterCache.FilterEntry)first;
                FilterCache.FilterEntry secondEntry = (FilterCache.FilterEntry)second;
                int firstSort = firstEntry.filterItem.sort;
                int secondSort = secondEntry.filterItem.sort;
                // For example, sorts 3 and 5 give -1, so the entry with the lower sort comes
                // first.
                int result = firstSort > secondSort ? 1 : (firstSort < secondSort ? -1 : 0);
                return result;
        }
    }
}
