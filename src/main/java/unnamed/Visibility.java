/*
 * Four visibility levels; $ENTRIES holds values() as an EnumEntryList.
 */
package unnamed;

public enum Visibility {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE;

    private static final EnumEntryList $ENTRIES = new ArrayEnumEntryList(values());
}
