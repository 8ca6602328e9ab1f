/*
 * Text-holding node whose toString wraps the text in quotes and whose getParent always returns
 * null.
 */
package unnamed;

public final class TextChild extends NodeBase implements TextNode {
    public String text;

    @Override
    public final TextContainer getParent() {
        return null;
    }

    @Override
    public final String toString() {
        return "TextChild: '" + text + "'";
    }
}
