/*
 * Abstract contract for an action mode: subclasses supply title, subtitle, custom view, menu and
 * inflater handling, plus invalidate and finish. Two public fields sit beside the abstract
 * methods.
 */
package unnamed;

import android.view.MenuInflater;
import android.view.View;

/** Abstract base class for ActionMode. */
public abstract class ActionModeBase {

  /**
   * Free slot for caller data; nothing in this class reads or writes it.
   */
  public Object tag;
  public boolean titleOptional;

  public abstract void setTitle(CharSequence title);

  public abstract void setTitle(int resId);

  public abstract void setSubtitle(CharSequence subtitle);

  public abstract CharSequence getTitle();

  public abstract void setSubtitle(int resId);

  public abstract CharSequence getSubtitle();

  public abstract void setCustomView(View view);

  public abstract void invalidate();

  public abstract void finish();

  public abstract ActionMenu getMenu();

  public abstract View getCustomView();

  public abstract MenuInflater getMenuInflater();

  public abstract void setTitleOptional(boolean titleOptional);

  public abstract boolean isTitleOptional();
}
