/*
 * Task whose run launches the stored intent for a result on the stored activity with the stored
 * request code. A null intent makes run do nothing.
 */
package app.auth;

import android.app.Activity;
import android.content.Intent;

final  class StartActivityTask extends ActivityTask {
    private final int requestCode;
    private final Intent intent;
    private final Activity activity;

    StartActivityTask(Intent intent, Activity activity, int requestCode) {
        this.intent = intent;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void run() {
        if (this.intent != null) {
            this.activity.startActivityForResult(this.intent, this.requestCode);
        }
    }
}
