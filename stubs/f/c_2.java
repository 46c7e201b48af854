// Adapter: f.c_2(0) is androidx.activity's ActivityResultContracts.RequestPermission (a final class)
// under the name the first commit calls it by; a contract that hands each step on to it (input: the
// permission's name, result: whether it is granted). The int is the kind the first commit passes.
package f;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

public final class c_2 extends ActivityResultContract<Object, Object> {
    private final ActivityResultContracts.RequestPermission contract = new ActivityResultContracts.RequestPermission();
    public final int kind;

    public c_2(int kind) { this.kind = kind; }

    @Override
    public Intent createIntent(Context context, Object input) { return contract.createIntent(context, (String) input); }

    @Override
    public Object parseResult(int resultCode, Intent intent) { return contract.parseResult(resultCode, intent); }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public SynchronousResult<Object> getSynchronousResult(Context context, Object input) { return (SynchronousResult) contract.getSynchronousResult(context, (String) input); }
}
