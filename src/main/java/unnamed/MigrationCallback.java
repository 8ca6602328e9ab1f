/*
 * Single-method callback that receives a MigratedDatabase through onPostMigrate.
 */
package unnamed;

public interface MigrationCallback {
   void onPostMigrate(MigratedDatabase db);
}
