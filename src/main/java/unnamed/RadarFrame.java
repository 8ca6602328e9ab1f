/*
 * Value object for one radar frame, with equality and hashing over its id, timestamp and path.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class RadarFrame {
    public final String frameId;
    public final String path;
    public final String timestamp;

    public RadarFrame(String frameId, String timestamp, String path) {
        this.frameId = frameId;
        this.timestamp = timestamp;
        this.path = path;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RadarFrame)) return false;
        RadarFrame that = (RadarFrame) o;
        // frameId and timestamp use plain equals, so they must be non-null on this side, while
        // path is compared in a null-tolerant way.
        return this.frameId.equals(that.frameId) && this.timestamp.equals(that.timestamp) &&
                Intrinsics.areEqual(this.path, that.path);
    }

    @Override
    public int hashCode() {
        // hashCode dereferences frameId and timestamp, so they must be non-null; path may be null.
        int hash = frameId.hashCode();
        hash = 31 * hash + timestamp.hashCode();
        // A null path contributes 0, which is consistent with equals treating two null paths as
        // equal.
        return 31 * hash + (path == null ? 0 : path.hashCode());
    }

    @Override
    public String toString() {
        return "RadarFrame(id=" + frameId + ", timestamp=" + timestamp + ", path=" + path + ")";
    }
}
