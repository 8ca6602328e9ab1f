package unnamed;

/** Told by LayerPickerBottomSheet which weather layer was picked. */
public interface LayerSelectionListener {
    void onLayerChanged(String layerKey);
}
