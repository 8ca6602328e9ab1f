/*
 * Shared base for menu popups. It keeps the background padding, measures list content width, and
 * sends item clicks back to the menu through the adapter's a field. Subclasses supply the menu,
 * anchor, offsets, width, modality, icon display and dismiss listener. The interface callbacks i,
 * c and h do nothing here, and c and h return false.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public abstract class MenuPopupBase implements ka3, g42, AdapterView.OnItemClickListener {
    public Rect backgroundPadding;

    public abstract void setMenu(o32 menu);

    // Widest measured item, capped at maxAllowedWidth.
    public static int measureContentWidth(ListAdapter adapter, Context context, int maxAllowedWidth) {
        // Mode 0 with size 0 is UNSPECIFIED, so each item measures at its natural size.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int count = adapter.getCount();
        int maxWidth = 0;
        int itemType = 0;
        FrameLayout parent = null;
        View itemView = null;

        for (int position = 0; position < count; position++) {
            int positionType = adapter.getItemViewType(position);
            // A view can be reused only for an item of the same view type, so a change of type
            // drops the cached view and getView builds a new one.
            if (positionType != itemType) {
                itemView = null;
                itemType = positionType;
            }

            // One FrameLayout is created lazily as the parent for getView and reused; an empty
            // adapter creates none and returns 0.
            if (parent == null) {
                parent = new FrameLayout(context);
            }

            itemView = adapter.getView(position, itemView, parent);
            itemView.measure(widthMeasureSpec, heightMeasureSpec);
            int itemWidth = itemView.getMeasuredWidth();
            // Stops early at the cap: with a cap of 300, an item 320 wide returns 300 without
            // measuring the remaining items.
            if (itemWidth >= maxAllowedWidth) {
                return maxAllowedWidth;
            }

            if (itemWidth > maxWidth) {
                maxWidth = itemWidth;
            }
        }

        return maxWidth;
    }

    @Override
    public void i(Context context, o32 menu) {
    }

    @Override
    public boolean c(t32 item) {
        return false;
    }

    @Override
    public boolean h(t32 item) {
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ListAdapter adapter = (ListAdapter) parent.getAdapter();
        l32 menuAdapter;
        // When the list has header or footer views, the real adapter is wrapped, so it is
        // unwrapped to reach the l32 and its a field.
        if (adapter instanceof HeaderViewListAdapter) {
            menuAdapter = (l32) ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        } else {
            menuAdapter = (l32) adapter;
        }

        int flags;
        // Instances of os pass flag 4; all other popups pass 0.
        if (this instanceof os) {
            flags = 4;
        } else {
            flags = 0;
        }

        // The item comes from the outer adapter, so position counts any header rows, as the
        // ListView reports it.
        menuAdapter.a.q((MenuItem) adapter.getItem(position), this, flags);
    }

    public abstract void setAnchorView(View anchor);

    public abstract void setForceShowIcon(boolean forceShowIcon);

    public abstract void setHorizontalOffset(int offset);

    public abstract void setVerticalOffset(int offset);

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener listener);

    public abstract void setContentWidth(int width);

    public abstract void setModal(boolean modal);
}
