/*
 * Wraps the raw result code and intent into an ActivityResult without changing either.
 */
package unnamed;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

public final class ActivityResultParser extends ResultContract {
    @Override
    public Object parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}
