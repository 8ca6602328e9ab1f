/*
 * Two hooks: one called when a menu closes, one when a submenu opens.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

public interface MenuPresenterCallback {

    void closeMenu(MenuBuilder menu, boolean allMenusAreClosing);

    boolean openMenu(MenuBuilder subMenu);
}
