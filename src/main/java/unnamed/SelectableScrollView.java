package unnamed;

import android.widget.AdapterView;
import android.widget.HorizontalScrollView;

public abstract class SelectableScrollView extends HorizontalScrollView implements AdapterView.OnItemSelectedListener {
    /**
     * The superclass gets a null Context, so getContext() on instances returns null.
     */
    protected SelectableScrollView() {
        super(null);
    }
}
