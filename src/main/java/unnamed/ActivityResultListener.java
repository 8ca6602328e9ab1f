package unnamed;

import androidx.activity.result.ActivityResultCallback;

/**
 * A result callback written with onResult: hands the Activity Result API's call on to it.
 */
public interface ActivityResultListener extends ActivityResultCallback<Object> {
    void onResult(Object result);

    @Override
    default void onActivityResult(Object result) {
        onResult(result);
    }
}
