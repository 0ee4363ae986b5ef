/*
 * Runs a version check on a new background thread each call. The thread fetches the version URL,
 * parses the body into ModelInfo, publishes it through volatile fields, and then posts a callback
 * to the listener on the main looper. One shared instance keeps the latest info, a finished flag
 * and a dialog-shown flag, so screens can read the result after the callback or on later visits.
 */
package app.versioncheck;

import android.os.Handler;
import android.os.Looper;

import com.jaldalia.forexcalendar.R;

import config.Urls;
import models.ApiResponse;
import models.ModelInfo;
import network.HttpFetcher;
import network.JsonUtils;
import versioncheck.AppVersionListener;

/**
 * Fetches the backend's model (the app versions it asks for) once per check and tells the
 * listener on the main thread.
 */
public class AppVersionChecker {
    private static final AppVersionChecker INSTANCE = new AppVersionChecker();

    /**
     * A plain field, read on the main thread only when the posted callback runs, so whichever
     * listener is set at that moment is the one told.
     */
    private AppVersionListener listener;
    private volatile ModelInfo versionInfo;
    /**
     * Set when a check ends and never cleared, so it stays true while a later check is still
     * running.
     */
    private volatile boolean checkFinished;
    private boolean updateDialogShown;

    private AppVersionChecker() {
    }

    public static AppVersionChecker getInstance() {
        return INSTANCE;
    }

    public void setListener(AppVersionListener listener) {
        this.listener = listener;
    }

    /**
     * Runs off the main thread. A failed fetch or an unreadable model leaves the version info as
     * it was; the check is finished either way.
     */
    public void checkVersion() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ApiResponse response = new HttpFetcher().fetchUrl(Urls.VERSION_URL);
                if (response.success) {
                    ModelInfo info = JsonUtils.parseModel(response.body);
                    if (info != null) {
                        // Written before checkFinished, so a thread whose volatile read sees
                        // checkFinished true also sees this info.
                        versionInfo = info;
                    }
                }
                checkFinished = true;
                // Posted whether or not the fetch succeeded, so the listener must read
                // getVersionInfo, which may still be null or left from an earlier check.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onVersionInfoReceived();
                        }
                    }
                });
            }
        }).start();
    }

    public ModelInfo getVersionInfo() {
        return versionInfo;
    }

    public boolean isCheckFinished() {
        return checkFinished;
    }

    public boolean isUpdateDialogShown() {
        return updateDialogShown;
    }

    public void setUpdateDialogShown(boolean shown) {
        this.updateDialogShown = shown;
    }

    public int getLogoResId() {
        return R.drawable.drawer_logo;
    }
}
