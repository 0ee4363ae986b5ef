/*
 * Collects the warnings and errors added during one frame, and the laid-out viewport size, in
 * thread-safe lists. On dispose it calls k() on each registered callback, then logs all warnings
 * joined into one message and all errors into another.
 */
package app.render2;

import com.scichart.charting.visuals.axes.q_2;

import app.chart.ChartRenderableBase;
import d4.ErrorReporter;
import z3.Size;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public final class RenderDiagnostics
        extends ChartRenderableBase {

    /**
     * Being a set, a callback added twice is still called only once. Copy-on-write lets iteration
     * proceed even while adds happen.
     */
    private final Set<q_2> axisCallbacks;

    private final List<String> warnings;
    private final List<String> errors;
    private final StringBuilder buffer;

    /**
     * Remains Size.EMPTY until setViewport is called.
     */
    private Size viewport;

    public RenderDiagnostics() {
        viewport = Size.EMPTY;

        axisCallbacks = new CopyOnWriteArraySet<q_2>();

        warnings = new CopyOnWriteArrayList<String>();
        errors = new CopyOnWriteArrayList<String>();

        buffer = new StringBuilder();
    }

    private void notifyAxes() {
        for (q_2 callback : axisCallbacks) {
            callback.k();
        }
    }

    /**
     * Both messages are logged even when no entries were added.
     */
    private void logDiagnostics() {
        String warning = joinLines(warnings);
        ErrorReporter.getInstance().logWarning("Render Warnings", warning);

        String error = joinLines(errors);
        ErrorReporter.getInstance().logError("Render Errors", error);
    }

    /**
     * Reuses one buffer and ends each message with a newline, so ["a","b"] becomes "a\nb\n".
     */
    private String joinLines(List<String> messages) {
        StringBuilder sb = buffer;

        sb.setLength(0);

        int count = messages.size();
        for (int i = 0; i < count; i++) {
            sb.append(messages.get(i)).append("\n");
        }

        return sb.toString();
    }

    public void addError(String message) {
        errors.add(message);
    }

    public void addWarning(String message) {
        warnings.add(message);
    }

    public void addAxisCallback(q_2 callback) {
        // Null callbacks are ignored.
        if (callback != null) {
            axisCallbacks.add(callback);
        }
    }

    public final void setViewport(Size viewport) {
        this.viewport = viewport;
    }

    public final Size getViewport() {
        return viewport;
    }

    @Override
    public void dispose() {
        notifyAxes();
        logDiagnostics();
    }
}
