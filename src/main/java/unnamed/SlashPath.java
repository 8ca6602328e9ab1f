/*
 * Immutable path of string segments, parsed from and joined back to slash-separated text.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SlashPath extends SegmentedPath {
    public static final SlashPath EMPTY = new SlashPath(Collections.EMPTY_LIST);

    public SlashPath(List list) {
        super(list);
    }

    @Override
    public final String joinSegments() {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        // A slash is appended only before segments after the first, so ["a","b"] joins to "a/b"
        // with no leading or trailing slash.
        while (i < this.segments.size()) {
            if (i > 0) {
                sb.append("/");
            }
            sb.append((String) this.segments.get(i));
            i++;
        }
        return sb.toString();
    }

    public static SlashPath parse(String str) {
        // Text containing a double slash is rejected rather than parsed.
        if (!str.contains("//")) {
            String[] split = str.split("/");
            ArrayList arrayList = new ArrayList(split.length);
            for (String str2 : split) {
                // Empty pieces from a leading or trailing slash are dropped, e.g. "/a/b/" gives
                // ["a","b"], and "" gives an empty path.
                if (!str2.isEmpty()) {
                    arrayList.add(str2);
                }
            }
            return new SlashPath(arrayList);
        }
        ApiCompatHelper.throwIllegalArgument(StringConcatenator.concat("Invalid path (", str, "). Paths must not contain // in them."));
        return null;
    }

    @Override
    public final SegmentedPath withSegments(List list) {
        return new SlashPath(list);
    }
}
