package unnamed;


/**
 * The native-ad arm of this user, as LanbeLorApp assigned and stored it (AB_NATIVE_VARIANT).
 * Before any assignment the user is in arm A.
 */
public final class AdExperiment {
    private AdExperiment() {
    }

    public static AdVariant getVariant() {
        String key = PreferenceStore.getInstance().prefs.getString("AB_NATIVE_VARIANT", "");
        AdVariant variant = AdVariantCompanion.fromKey(key);
        return variant != null ? variant : AdVariant.A;
    }
}
