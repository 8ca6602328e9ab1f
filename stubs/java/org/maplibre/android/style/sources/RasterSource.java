// Stand-in for MapLibre's RasterSource (served in the MapLibre 11.5.2 AAR; the real one lives in the
// native renderer that does not load on the JVM). It keeps the tile set and tile size; no tiles are
// fetched. It replaces the AAR's class of the same name in target/classes.
package org.maplibre.android.style.sources;

public final class RasterSource extends Source {
    private final TileSet tileSet;
    private final int tileSize;

    public RasterSource(String id, TileSet tileSet, int tileSize) {
        super(id);
        this.tileSet = tileSet;
        this.tileSize = tileSize;
    }

    /** Not in the served API: lets a test read the tile URL templates the app set. */
    public TileSet getTileSet() {
        return tileSet;
    }

    public int getTileSize() {
        return tileSize;
    }
}
