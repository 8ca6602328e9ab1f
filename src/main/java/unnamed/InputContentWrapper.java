/*
 * Adapts the platform InputContentInfo to InputContentSource by forwarding each method to the
 * single wrapped instance, which unwrap returns as a plain Object.
 */
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentWrapper implements InputContentSource {
    public final InputContentInfo info;

    /**
     * The cast happens at construction, so an argument of any other type throws ClassCastException
     * here rather than on first use.
     */
    public InputContentWrapper(Object inputContentInfo) {
        this.info = (InputContentInfo) inputContentInfo;
    }

    /**
     * Builds a fresh InputContentInfo from the content URI, its description and the link URI.
     */
    public InputContentWrapper(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.info = new InputContentInfo(contentUri, description, linkUri);
    }

    @Override // unnamed.InputContentSource
    public final Uri getContentUri() {
        return this.info.getContentUri();
    }

    @Override // unnamed.InputContentSource
    public final ClipDescription getDescription() {
        return this.info.getDescription();
    }

    @Override // unnamed.InputContentSource
    public final void requestPermission() {
        this.info.requestPermission();
    }

    @Override // unnamed.InputContentSource
    public final Uri getLinkUri() {
        return this.info.getLinkUri();
    }

    @Override // unnamed.InputContentSource
    public final Object unwrap() {
        return this.info;
    }
}
