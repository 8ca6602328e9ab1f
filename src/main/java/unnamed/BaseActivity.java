package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the app's Java screens: an AppCompatActivity, as the Kotlin screens use directly.
 */
public class BaseActivity extends AppCompatActivity {
}
