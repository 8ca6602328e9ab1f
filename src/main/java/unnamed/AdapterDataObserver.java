/*
 * Passes data-set notifications on to an ObservableAdapter; a change and an invalidation both end
 * in the same dataSetChanged call, so the adapter cannot tell them apart.
 */
package unnamed;

import android.database.DataSetObserver;

public final class AdapterDataObserver extends DataSetObserver {
   public final ObservableAdapter adapter;

   public AdapterDataObserver(ObservableAdapter adapter) {
      super();
      this.adapter = adapter;
   }

   @Override
   public final void onChanged() {
      this.adapter.dataSetChanged();
   }

   @Override
   public final void onInvalidated() {
      this.adapter.dataSetChanged();
   }
}
