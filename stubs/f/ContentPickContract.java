// Adapter: f.ContentPickContract is androidx.activity's ActivityResultContracts.StartActivityForResult
// (a final class) under the name the first commit calls it by; a contract that hands each step on to
// it (input: the Intent to start, result: the ActivityResult).
package f;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

public final class ContentPickContract extends ActivityResultContract<Object, Object> {
    private final ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();

    @Override
    public Intent createIntent(Context context, Object input) { return contract.createIntent(context, (Intent) input); }

    @Override
    public Object parseResult(int resultCode, Intent intent) { return contract.parseResult(resultCode, intent); }
}
