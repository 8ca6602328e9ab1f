/*
 * Wraps an Android LocaleList behind LocaleListInterface and forwards each query to it.
 */
package unnamed;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListWrapper implements LocaleListInterface {
    public final LocaleList localeList;

    /**
     * The argument must be a LocaleList; any other type fails the cast with ClassCastException.
     */
    public LocaleListWrapper(Object obj) {
        this.localeList = (LocaleList) obj;
    }

    /**
     * Compares the wrapped lists, so the other object must implement LocaleListInterface; other
     * types throw ClassCastException and null throws NullPointerException.
     */
    @Override
    public final boolean equals(Object obj) {
        return this.localeList.equals(((LocaleListInterface) obj).getWrapped());
    }

    @Override
    public final Locale get(int i) {
        return this.localeList.get(i);
    }

    @Override
    public final Object getWrapped() {
        return this.localeList;
    }

    @Override
    public final int hashCode() {
        return this.localeList.hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return this.localeList.isEmpty();
    }

    @Override
    public final int size() {
        return this.localeList.size();
    }

    @Override
    public final String toString() {
        return this.localeList.toString();
    }

    @Override
    public final String getLanguageTags() {
        return this.localeList.toLanguageTags();
    }
}
