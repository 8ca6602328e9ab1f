/*
 * Handles the emoji metadata load result. On success it stores the repo on the shared CompatHolder
 * and builds an EmojiProcessor from the repo and the compat object's span factory and glyph
 * checker. It then marks the compat object as loaded and posts the pending init callbacks to
 * ListenerDispatcher on the main handler. On failure it forwards the error to the compat object.
 */
package unnamed;

import android.os.Build;

import java.util.ArrayList;
import java.util.concurrent.locks.ReadWriteLock;

public final class BannerStateListener extends ImageLoader {
    public final CompatHolder holder;

    public BannerStateListener(CompatHolder holder) {
        this.holder = holder;
    }

    @Override // unnamed.ImageLoader
    public final void onLoaded(MetadataRepo metadataRepo) {
        CompatHolder holder = this.holder;
        holder.metadataRepo = metadataRepo;
        // On API 34 and above the processor gets the platform exclusion set; on older versions it
        // gets an empty set.
        holder.processor = new EmojiProcessor((MetadataRepo) holder.metadataRepo, ((EmojiCompat) holder.compat).spanFactory, ((EmojiCompat) holder.compat).glyphChecker, Build.VERSION.SDK_INT >= 34 ? ExclusionsApi34.getExclusions() : EmptyCollections.emptySet());

        EmojiCompat compat = (EmojiCompat) holder.compat;
        ArrayList arrayList = new ArrayList();
        ((ReadWriteLock) compat.initLock).writeLock().lock();
        // The state change and the copy-and-clear of the callbacks happen together under the write
        // lock. Dispatch is posted only after unlocking, so no callback runs while the lock is
        // held.
        try {
            compat.loadState = 1;
            arrayList.addAll(compat.initCallbacks);
            compat.initCallbacks.clear();
        } finally {
            ((ReadWriteLock) compat.initLock).writeLock().unlock();
        }
        compat.mainHandler.post(new ListenerDispatcher(arrayList, compat.loadState, null));
    }

    @Override // unnamed.ImageLoader
    public final void onFailed(Throwable error) {
        ((EmojiCompat) this.holder.compat).onMetadataLoadFailed(error);
    }
}
