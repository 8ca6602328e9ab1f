/*
 * Resolves a layout dimension once and then tells each dependent; its axis is horizontal only when
 * the widget is a HorizontalRun.
 */
package unnamed;

import java.util.ArrayList;

public class SizeDependency extends ResolutionNode {
    public int pendingCount;

    public SizeDependency(Layout widget) {
        super(widget);
        if (widget instanceof HorizontalRun) {
            this.type = DimensionKind.HORIZONTAL_DIMENSION;
        } else {
            this.type = DimensionKind.VERTICAL_DIMENSION;
        }
    }

    @Override // unnamed.ResolutionNode
    public final void resolve(int i) {
        // Only the first call counts: resolve(120) then resolve(80) leaves value at 120 and
        // notifies once.
        if (!this.resolved) {
            this.resolved = true;
            this.value = i;
            // Notify every dependent that this node now has a value.
            ArrayList dependents = this.dependents;
            // Size is read before the loop, so dependents added while notifying are not called
            // this round.
            int size = dependents.size();
            for (int index = 0; index < size; index++) {
                DependencyListener listener = (DependencyListener) dependents.get(index);
                listener.onResolved(listener);
            }
        }
    }
}
