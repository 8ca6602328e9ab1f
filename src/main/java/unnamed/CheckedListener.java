package unnamed;

import android.widget.CompoundButton;

/**
 * Switch changes in the provider list. Kind 1: the automatic choice of the local model was
 * turned on or off; the adapter's callback gets the new state.
 */
public final class CheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public CheckedListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        ProviderAdapter adapter = (ProviderAdapter) this.target;
        adapter.onAutoLocalChanged.invoke(checked);
    }
}
