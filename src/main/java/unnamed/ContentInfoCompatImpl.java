/*
 * Adapts the platform ContentInfo API to the ContentInfoSource and ContentInfoBuilder interfaces.
 * An instance in builder form takes the setters and then build(). build() finishes the platform
 * builder and wraps the resulting ContentInfo in a new instance of the other form, which is itself
 * wrapped in a ContentPayload.
 */
package unnamed;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

// Wraps either a ContentInfo.Builder (kind 0) or a built ContentInfo (kind 1).
public final class ContentInfoCompatImpl implements ContentInfoSource, ContentInfoBuilder {

    public final int kind;

    public final Object info;

    public ContentInfoCompatImpl(ContentInfo contentInfo) {
        kind = 1;
        // rejects null
        contentInfo.getClass();
        info = contentInfo;
    }

    public ContentInfoCompatImpl(ClipData clip, int source) {
        kind = 0;
        info = ContentInfoBuilders.create(clip, source);
    }

    /**
     * The getters and getContentInfo cast info to ContentInfo, so call them only on an instance
     * made from a ContentInfo; on a builder-form instance the cast throws ClassCastException.
     */
    @Override
    public ClipData getClip() {
        return ((ContentInfo) info).getClip();
    }

    @Override
    public int getSource() {
        return ((ContentInfo) info).getSource();
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) info).getFlags();
    }

    /**
     * The setters cast info to ContentInfo.Builder, so they apply only to a builder-form instance.
     */
    @Override
    public void setLinkUri(Uri uri) {
        ((ContentInfo.Builder) info).setLinkUri(uri);
    }

    @Override
    public void setFlags(int i) {
        ((ContentInfo.Builder) info).setFlags(i);
    }

    @Override
    public void setExtras(Bundle bundle) {
        ((ContentInfo.Builder) info).setExtras(bundle);
    }

    @Override
    public ContentPayload build() {
        return new ContentPayload(new ContentInfoCompatImpl(((ContentInfo.Builder) info).build()));
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) info;
    }

    @Override
    public String toString() {
        // Only the wrapped-ContentInfo form prints its content; the builder form falls back to
        // Object's default text.
        switch (kind) {
            case 1:
                return "ContentInfoCompat{" + info + "}";
            default:
                return super.toString();
        }
    }
}
