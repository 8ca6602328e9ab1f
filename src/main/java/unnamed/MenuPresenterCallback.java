package unnamed;

/**
 * Receives notifications when menus or submenus open and close.
 */
public interface MenuPresenterCallback {

    void closeMenu(MenuModel menu, boolean allMenusAreClosing);

    boolean openMenu(MenuModel subMenu);
}
