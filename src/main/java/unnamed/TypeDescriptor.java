/*
 * Read-only description of a type: its name, kind, flags, annotations, and indexed child elements
 * with their names and values.
 */
package unnamed;

import java.util.List;

public interface TypeDescriptor {

    boolean isRequired();

    int indexOfName(String name);

    DescriptorKind getType();

    int getCount();

    String getNameAt(int i);

    List getValuesAt(int i);

    List getAnnotations();

    TypeDescriptor getElement(int i);

    String getName();

    boolean isInline();

    boolean hasFlag(int flag);
}
