/*
 * Routes diagnostics to android.util.Log through one shared instance. Debug messages pass a
 * loggable check first, while warnings, errors and exceptions are always written. All formatting
 * goes through one helper that falls back to the raw format text.
 */
package d4;

import android.util.Log;

/**
 * One place for the library's diagnostics, over android.util.Log. Debug traces are written only
 * when their tag is loggable at DEBUG, and are formatted only then. It never throws.
 */
public final class ErrorReporter {

    private static final String TAG = "ErrorReporter";
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    private ErrorReporter() {
    }

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public void log(String tag, String format, Object... args) {
        // The check comes before format, so no String.format work is done when DEBUG is off for
        // the tag.
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, format(format, args));
        }
    }

    public void logException(Throwable t) {
        // String.valueOf turns a null throwable into "null", so the message line never fails.
        Log.e(TAG, String.valueOf(t), t);
    }

    public void logWarning(String tag, String message) {
        Log.w(tag, message);
    }

    public void logError(String tag, String message) {
        Log.e(tag, message);
    }

    public void error(String tag, String format, Object... args) {
        Log.e(tag, format(format, args));
    }

    private static String format(String format, Object... args) {
        try {
            // With no args the text is left untouched, so "50%" logs as is; with args, a bad
            // pattern such as "%d" with a String throws an IllegalFormatException, which the catch
            // turns back into the raw text.
            return args == null || args.length == 0 ? format : String.format(format, args);
        } catch (RuntimeException e) {
            return format;
        }
    }
}
