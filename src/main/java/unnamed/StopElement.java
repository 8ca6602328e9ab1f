/*
 * A leaf element tagged "stop". getChildren returns the shared immutable empty list and addChild
 * discards its argument, so no children are ever kept. weight is a nullable Float that this class
 * never sets.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

// SVG 的 stop 节点：没有子节点，添加子节点时忽略。
public final class StopElement extends SvgElement implements TextElementTag {
    public Float weight;

    @Override
    public final List getChildren() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public final void addChild(SvgNode child) {
    }

    @Override
    public final String getTagName() {
        return "stop";
    }
}
