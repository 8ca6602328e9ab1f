package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * The Activity Result contracts the screens register, picked by kind: 2 asks for one runtime
 * permission (input: the permission name, result: Boolean granted), 3 starts an activity for its
 * result (input: the Intent, result: ActivityResult), 0 opens a document (input: the MIME types,
 * result: the Uri).
 */
public final class ResultContract extends ActivityResultContract<Object, Object> {
    public final int kind;
    public final ActivityResultContract delegate;

    public ResultContract(int kind) {
        this.kind = kind;
        switch (kind) {
            case 2:
                delegate = new ActivityResultContracts.RequestPermission();
                break;
            case 3:
                delegate = new ActivityResultContracts.StartActivityForResult();
                break;
            case 0:
                // Opens a document (input: the MIME types, result: the Uri or null).
                delegate = new ActivityResultContracts.OpenDocument();
                break;
            default:
                throw new IllegalArgumentException("No result contract of kind " + kind);
        }
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        return delegate.createIntent(context, input);
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        return delegate.parseResult(resultCode, intent);
    }

    @Override
    public SynchronousResult<Object> getSynchronousResult(Context context, Object input) {
        // An already granted permission answers at once, without a system prompt.
        return delegate.getSynchronousResult(context, input);
    }
}
