package util;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.regex.Pattern;

/**
 * 文件名称匹配类
 */
public final class FileNameMatcher {

    public static final String[] EMPTY_STRING_ARRAY = new String[0];

    static {
        Character.toString('.');
        // Class initialization fails unless the separator is '/' or '\\'.
        final char separatorChar = File.separatorChar;
        if (separatorChar != '/' && separatorChar != '\\') {
            throw new IllegalArgumentException(String.valueOf(separatorChar));
        }
        Pattern.compile("^(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})$");
        Pattern.compile("^[a-zA-Z0-9][a-zA-Z0-9-]*$");
    }

    /**
     * Checks a file name to see if it matches the specified wildcard matcher.
     * <p>
     * The text provided is matched against the pattern, with the following wildcards:
     * <ul>
     * <li>{@code ?} - matches one character exactly
     * <li>{@code *} - matches zero or more characters
     * </ul>
     *
     * @param filename  the filename to match on
     * @param wildcardMatcher  the wildcard string to match against
     * @param caseSensitivity whether the matching should be case sensitive
     * @return true if the filename matches the wildcard string
     * @see BottomMenuState
     */
    public static boolean matches(final String filename, final String wildcardMatcher,
                                  final BottomMenuState caseSensitivity) {
        if (filename == null && wildcardMatcher == null) {
            return true;
        }
        if (filename == null || wildcardMatcher == null) {
            return false;
        }

        final BottomMenuState ioCase = BottomMenuState.value(caseSensitivity, BottomMenuState.SENSITIVE);

        // split the wildcard string into text tokens and "?" / "*" tokens
        final String[] wcs;
        // Without '?' or '*', the whole pattern is one text token and must equal the whole name.
        if (wildcardMatcher.indexOf('?') == -1 && wildcardMatcher.indexOf('*') == -1) {
            wcs = new String[] {wildcardMatcher};
        } else {
            final char[] array = wildcardMatcher.toCharArray();
            final ArrayList<String> list = new ArrayList<>();
            final StringBuilder buffer = new StringBuilder();
            char prevChar = '\0';
            // For example, "a**b?c" becomes tokens a, *, b, ?, c.
            for (final char ch : array) {
                if (ch != '?' && ch != '*') {
                    buffer.append(ch);
                } else {
                    if (buffer.length() != 0) {
                        list.add(buffer.toString());
                        buffer.setLength(0);
                    }
                    if (ch == '?') {
                        list.add("?");
                    } else if (prevChar != '*') {
                        // consecutive "*" collapse into one token
                        list.add("*");
                    }
                }
                prevChar = ch;
            }
            if (buffer.length() != 0) {
                list.add(buffer.toString());
            }
            wcs = list.toArray(EMPTY_STRING_ARRAY);
        }

        boolean anyChars = false;
        int textIdx = 0;
        int wcsIdx = 0;
        // Each entry holds a token index and a later text position where that token also occurs,
        // to retry after a failed path.
        final Deque<int[]> backtrack = new ArrayDeque<>(wcs.length);

        // loop around a backtrack stack, to handle complex * matching
        do {
            if (!backtrack.isEmpty()) {
                final int[] next = backtrack.pop();
                wcsIdx = next[0];
                textIdx = next[1];
                anyChars = true;
            }

            // loop whilst tokens and text left to process
            while (wcsIdx < wcs.length) {

                if (wcs[wcsIdx].equals("?")) {
                    // ? so move to next text char
                    textIdx++;
                    // A '?' past the end of the name fails this path.
                    if (textIdx > filename.length()) {
                        break;
                    }
                    anyChars = false;

                } else if (wcs[wcsIdx].equals("*")) {
                    // set any chars status
                    anyChars = true;
                    if (wcsIdx == wcs.length - 1) {
                        // a trailing "*" matches the rest of the text
                        textIdx = filename.length();
                    }

                } else {
                    // matching text token
                    if (anyChars) {
                        // any chars then try to locate text token
                        textIdx = ioCase.checkIndexOf(filename, textIdx, wcs[wcsIdx]);
                        if (textIdx == -1) {
                            // token not found
                            break;
                        }
                        // For example, "*ab" against "abxab" first matches at 0 and saves 3. The
                        // ending fails at 2, so the retry from 3 reaches 5 and matches.
                        final int repeat = ioCase.checkIndexOf(filename, textIdx + 1, wcs[wcsIdx]);
                        if (repeat >= 0) {
                            backtrack.push(new int[] {wcsIdx, repeat});
                        }
                    } else {
                        // matching from current position
                        if (!ioCase.checkRegionMatches(filename, textIdx, wcs[wcsIdx])) {
                            // couldnt match token
                            break;
                        }
                    }

                    // matched text token, move text index to end of matched token
                    textIdx += wcs[wcsIdx].length();
                    anyChars = false;
                }

                wcsIdx++;
            }

            // full match
            if (wcsIdx == wcs.length && textIdx == filename.length()) {
                return true;
            }

            // if we get here then matching of this path failed, so we
            // loop again if a route is available within the saved backtrack
        } while (!backtrack.isEmpty());

        return false;
    }

}
