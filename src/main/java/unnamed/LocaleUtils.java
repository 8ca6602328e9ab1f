/*
 * Converts locale lists between platform Configuration objects and LocaleListCompat by
 * round-tripping through comma-separated language tag strings. It also copies locales from one
 * configuration to another only when they differ.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.LocaleList;

import androidx.annotation.NonNull;
import androidx.core.os.LocaleListCompat;

public abstract class LocaleUtils {
    public static void copyLocales(@NonNull Configuration configuration, @NonNull Configuration configuration2, @NonNull Configuration configuration3) {
        LocaleList locales = configuration.getLocales();
        LocaleList locales2 = configuration2.getLocales();
        // When the first two configurations hold equal lists, configuration3 is left untouched.
        // Otherwise it takes configuration2's list and its legacy locale field. For example, en-US
        // against fr-FR sets configuration3 to fr-FR.
        if (!locales.equals(locales2)) {
            configuration3.setLocales(locales2);
            configuration3.locale = configuration2.locale;
        }
    }

    public static LocaleListCompat getAppLocales(Configuration configuration) {
        return LocaleListCompat.forLanguageTags(configuration.getLocales().toLanguageTags());
    }

    public static void setDefaultLocales(LocaleListCompat localeList) {
        // Replaces the process-wide default LocaleList, so later lookups of the default see these
        // locales.
        LocaleList.setDefault(LocaleList.forLanguageTags(localeList.toLanguageTags()));
    }

    public static void applyLocales(Configuration configuration, LocaleListCompat localeList) {
        configuration.setLocales(LocaleList.forLanguageTags(localeList.toLanguageTags()));
    }
}
