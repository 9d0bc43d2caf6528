/*
 * Checks FileNameMatcher.matches on glob patterns, where * matches any run and ? exactly one
 * character. Case sensitivity is chosen by a BottomMenuState value, and null counts as sensitive.
 * A null name or pattern matches only when both are null.
 */
package util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FileNameMatcherTest {

    @Test
    public void starMatchesAnyRunAndQuestionMarkOneCharacter() {
        assertTrue(FileNameMatcher.matches("photo.jpg", "*.jpg", BottomMenuState.SENSITIVE));
        // The ? needs exactly one character: "a1b" has one between a and b, and "ab" has none.
        assertTrue(FileNameMatcher.matches("a1b.png", "a?b.*", BottomMenuState.SENSITIVE));
        assertFalse(FileNameMatcher.matches("ab.png", "a?b.*", BottomMenuState.SENSITIVE));
        assertFalse(FileNameMatcher.matches("photo.jpeg", "*.jpg", BottomMenuState.SENSITIVE));
        // The star may take in a dot and an earlier extension, here "x.jpg".
        assertTrue(FileNameMatcher.matches("x.jpg.jpg", "*.jpg", BottomMenuState.SENSITIVE));
    }

    @Test
    public void caseCountsOnlyWhenSensitive() {
        assertFalse(FileNameMatcher.matches("PHOTO.JPG", "*.jpg", BottomMenuState.SENSITIVE));
        assertTrue(FileNameMatcher.matches("PHOTO.JPG", "*.jpg", BottomMenuState.INSENSITIVE));
        // Without wildcards, insensitive matching is plain case-blind equality.
        assertTrue(FileNameMatcher.matches("PHOTO.JPG", "photo.jpg", BottomMenuState.INSENSITIVE));
        // No case given means sensitive.
        assertFalse(FileNameMatcher.matches("PHOTO.JPG", "photo.jpg", null));
    }

    @Test
    public void nullNamesAndPatternsMatchOnlyEachOther() {
        assertTrue(FileNameMatcher.matches(null, null, BottomMenuState.SENSITIVE));
        assertFalse(FileNameMatcher.matches("a", null, BottomMenuState.SENSITIVE));
        assertFalse(FileNameMatcher.matches(null, "*", BottomMenuState.SENSITIVE));
    }
}
