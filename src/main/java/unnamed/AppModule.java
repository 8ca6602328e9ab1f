package unnamed;

import com.lanbelor.interior.LanbeLorApp;

/**
 * The AppComponent built for the application (ConfigTask kind 12).
 */
public final class AppModule implements AppComponent {
    public final LanbeLorApp app;

    public AppModule(LanbeLorApp app) {
        this.app = app;
    }
}
