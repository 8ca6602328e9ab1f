package unnamed;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;

public abstract class SelectableScrollView extends HorizontalScrollView implements AdapterView.OnItemSelectedListener {
    /**
     * The superclass gets the subclass's Context; HorizontalScrollView reads its configuration from it.
     */
    protected SelectableScrollView(Context context) {
        super(context);
    }
}
