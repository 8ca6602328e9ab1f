package unnamed;

/**
 * Callbacks for single feature changes, bulk data changes and stopping.
 */
public interface FeatureListener {

    public void onFeatureAdded(Feature feature);

    public void onFeatureRemoved(Feature feature);

    public void onDataChanged();

    public void onStop();

}
