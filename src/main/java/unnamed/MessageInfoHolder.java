/*
 * Lets a provider also expose its message info through one accessor.
 */
package unnamed;

public interface MessageInfoHolder extends Provider {
    MessageInfo getInfo();
}
