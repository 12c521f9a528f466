package unnamed;

import android.content.Intent;

/**
 * Turns an activity's result code and data into the caller's result object.
 */
public abstract class ResultContract {
    /**
     * Called with the finished activity's result code and its returned Intent.
     */
    public abstract Object parseResult(int resultCode, Intent intent);
}
