/*
 * Deferred work for a ListPopup, picked by kind: kind 0 hides the drop-down list's selection and
 * relayouts it, while any other kind re-shows the popup when the list has room to grow.
 */
package unnamed;

import android.view.View;

public final class DeferredListRunnable implements Runnable {
    public final int kind;
    public final ListPopup owner;
    public DeferredListRunnable(ListPopup owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DropDownListView popupListView = this.owner.dropDownList;
                if (popupListView != null) {
                    popupListView.setListSelectionHidden(true);
                    popupListView.requestLayout();
                    return;
                }
                return;
            default:
                ListPopup listPopup = this.owner;
                View view = listPopup.dropDownList;
                // Re-shows only while attached, when the adapter holds more items than rows on
                // screen and the row count is within listItemExpandMaximum.
                if (view != null && view.isAttachedToWindow()) {
                    if (listPopup.dropDownList.getCount() > listPopup.dropDownList.getChildCount() && listPopup.dropDownList.getChildCount() <= listPopup.listItemExpandMaximum) {
                        listPopup.popup.setInputMethodMode(2);
                        listPopup.show();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
