/*
 * Keeps four values chosen from a longer constructor argument list. The context, options and other
 * strings are accepted but not kept.
 */
package unnamed;

import java.util.ArrayList;

public final class ParsedConfig {
    public final String label;
    public final ArrayList entries;
    public final ArrayList items;
    public final String summary;

    /**
     * Fields are filled out of argument order: items takes expected, entries takes values, and
     * summary takes the last argument, platform.
     */
    public ParsedConfig(String label, ParserContext provider, ParserOptions parserOptions, String mac, ArrayList values, ArrayList expected, String name, String offset, String platform) {
        this.label = label;
        this.items = expected;
        this.entries = values;
        this.summary = platform;
    }
}
