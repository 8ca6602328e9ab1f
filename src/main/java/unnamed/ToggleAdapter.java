package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

/**
 * The base of a saved-location list with one selected row, as FaqToggleListener's location
 * mode drives it: a tap hands the location to callback and moves `selected`, unless the list is
 * locked. The rows themselves come from the subclass.
 */
public abstract class ToggleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public boolean locked;
    public int selected;
    public Function1 callback;
}
