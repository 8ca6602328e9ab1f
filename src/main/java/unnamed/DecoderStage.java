/*
 * Lists three decoder stages; declaration order fixes their ordinal values.
 */
package unnamed;

public enum DecoderStage {
    INITIALIZE,
    SWITCH_TO_SOURCE_SERVICE,
    DECODE_DATA
}
