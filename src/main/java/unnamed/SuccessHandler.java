package unnamed;


import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Success steps of Play services tasks, by kind. Kind 25: the push token just fetched is stored as
 * DEVICE_TOKEN_CODE_KEY, the token the device registration sends with its location.
 */
public final class SuccessHandler implements SuccessContinuation<String, String> {
    public final int kind;

    public SuccessHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public Task<String> then(String result) {
        switch (kind) {
            case 25:
                PreferenceStore.getInstance().prefs.edit()
                        .putString("DEVICE_TOKEN_CODE_KEY", result).apply();
                return Tasks.forResult(result);
            default:
                return Tasks.forResult(result);
        }
    }
}
