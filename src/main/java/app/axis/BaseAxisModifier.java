/*
 * Template base for axis modifiers. The final invalidate, range-update and load entry points
 * return at once while the modifier is suspended. Otherwise each opens a try-with-resources
 * Session from the axis, marks it unsuspended and runs the matching abstract hook. Any exception
 * is logged to the ErrorReporter and not rethrown. Suspension is read through ChartHelper, while
 * attachment is a flag that attachTo sets and detach clears.
 */
package app.axis;

import app.chart.ChartHelper;
import app.chart.Session;
import d4.ErrorReporter;
import app.range.Range;
import services.ServiceProvider;

import chart.surface.ChartSurface;

import com.scichart.charting.visuals.axes.AutoRange;
import com.scichart.charting.visuals.axes.p_2;

public abstract class BaseAxisModifier implements AxisModifier {
    private ChartSurface chartService;
    /**
     * Set by attachTo and cleared by detach; onDetach does not touch it.
     */
    private boolean attached;

    @Override
    public final Session createSession() {
        return new ChartHelper(this);
    }

    @Override
    public void detach() {
        attached = false;
    }

    @Override
    public final void invalidateAxis(p_2 axis) {
        if(isSuspended()) return;
        try(Session helper = axis.H()) {
            helper.setSuspended(false);
            applyOnInvalidate(axis);
        } catch (Exception ex) {
            ErrorReporter.getInstance().logException(ex);
        }
    }

    @Override
    public final void updateAxisRange(p_2 axis) {
        if(isSuspended()) return;
        try(Session session = axis.H()) {
            session.setSuspended(false);
            AutoRange autoRange = axis.C2();
            // "Once" only applies while the axis' own conditions allow it
            boolean updateRange = autoRange == AutoRange.Always || autoRange == AutoRange.Once && (!axis.D2() || axis.z0());
            if(updateRange) {
                applyAutoRange(axis);
            }
        } catch (Exception ex) {
            ErrorReporter.getInstance().logException(ex);
        }
    }

    @Override
    public void onRangeChanged(p_2 axis, Range oldRange, Range newRange, boolean animate) {}

    /**
     * The suspension state is kept by ChartHelper under this instance, not in a field of this
     * class.
     */
    public final boolean isSuspended() { return ChartHelper.isSuspended(this); }

    @Override
    public void onSessionAttached(Session session) {}

    /**
     * The hooks are called only from the final entry points, inside an open session and after the
     * suspension check.
     */
    protected abstract void applyAutoRange(p_2 axis);
    protected abstract void applyOnLoad(p_2 axis);
    protected abstract void applyOnInvalidate(p_2 axis);

    @Override
    public void onDetach() {}

    @Override
    public void attachTo(ServiceProvider serviceProvider) {
        chartService = serviceProvider.getService(ChartSurface.class);
        attached = true;
    }

    @Override
    public boolean isAttached() {
        return attached;
    }

    @Override
    public final void loadAxis(p_2 axis) {
        if(isSuspended()) return;
        try(Session session = axis.H()) {
            session.setSuspended(false);
            applyOnLoad(axis);
        } catch (Exception ex) {
            ErrorReporter.getInstance().logException(ex);
        }
    }
}
