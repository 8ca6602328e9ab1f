package unnamed;

/**
 * The application's object graph, reached through LanbeLorApp.getAppComponent().
 */
public interface AppComponent {
}
