/*
 * Two sort directions: ascending first (ordinal 0), then descending.
 */
package unnamed;

public enum SortOrder {
    ASCENDING,
    DESCENDING
}
