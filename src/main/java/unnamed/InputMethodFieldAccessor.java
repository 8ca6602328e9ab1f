/*
 * Reads and clears InputMethodManager state through three reflective Field handles supplied by the
 * caller. Each method catches IllegalAccessException and reports failure as false or null instead
 * of throwing.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

public final class InputMethodFieldAccessor extends InputMethodAccessor {
    public final Field objectField;
    public final Field servedObjectField;
    public final Field servedViewField;

    /**
     * The arguments come in the order input object, served view, served object, which differs from
     * the order in which the fields are declared.
     */
    public InputMethodFieldAccessor(Field field, Field field2, Field field3) {
        this.objectField = field;
        this.servedViewField = field2;
        this.servedObjectField = field3;
    }

    @Override // unnamed.InputMethodAccessor
    public final boolean clearServedView(InputMethodManager inputMethodManager) {
        try {
            this.servedObjectField.set(inputMethodManager, null);
            return true;
        } catch (IllegalAccessException unused) {
            return false;
        }
    }

    @Override // unnamed.InputMethodAccessor
    public final Object getInputObject(InputMethodManager inputMethodManager) {
        try {
            return this.objectField.get(inputMethodManager);
        } catch (IllegalAccessException unused) {
            return null;
        }
    }

    @Override // unnamed.InputMethodAccessor
    public final View getServedView(InputMethodManager inputMethodManager) {
        try {
            return (View) this.servedViewField.get(inputMethodManager);
        } catch (IllegalAccessException | ClassCastException unused) {
            return null;
        }
    }
}
