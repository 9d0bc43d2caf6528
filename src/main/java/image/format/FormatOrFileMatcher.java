/*
 * Predicate whose roles of target and candidate swap with kind. In kind 0 the candidate is an
 * ImageDecoderBase and the target a FormatSpec. In every other kind the target is a File and the
 * candidate a pattern String.
 */
package image.format;

import app.dalnoza.FormatSpec;
import app.dalnoza.ImageDecoderBase;
import util.BottomMenuState;
import util.FileNameMatcher;

import java.io.File;
import java.util.function.Predicate;

/**
 * Kind 0 accepts a decoder that supports the target format; any other kind
 * matches a wildcard pattern against the name of the target file.
 */
public final class FormatOrFileMatcher implements Predicate {
    public final int kind;
    public final Object target;

    public FormatOrFileMatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean test(Object candidate) {
        // Kind 1 and any unlisted kind share the file-name branch.
        switch(this.kind) {
            case 0:
                // A candidate of the wrong type fails here with ClassCastException rather than
                // returning false.
                ImageDecoderBase decoder = (ImageDecoderBase)candidate;
                FormatSpec format = (FormatSpec)this.target;
                FormatSpec[] formats = decoder.getFormats();
                int count = formats.length;
                int index = 0;

                // Linear scan using equals, returning on the first match; an empty formats array
                // returns false.
                while (index < count) {
                    FormatSpec supported = formats[index];
                    if (supported.equals(format)) {
                        return true;
                    }

                    ++index;
                }

                return false;
            case 1:
            default:
                File file = (File)this.target;
                String pattern = (String)candidate;
                // Only the file's name, not its path, is matched against the pattern.
                return FileNameMatcher.matches(file.getName(), pattern, BottomMenuState.SENSITIVE);
        }
    }
}
