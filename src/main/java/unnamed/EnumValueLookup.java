/*
 * Looks up the NumberedValue that belongs to a given number.
 */
package unnamed;

public interface EnumValueLookup {
   NumberedValue findValueByNumber(int number);
}
