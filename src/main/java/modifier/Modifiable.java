/*
 * Adds a render lock to a service-aware object, so its owner can guard rendering and changes.
 */
package modifier;

import app.chart.Resource;
import services.ServiceAware;

public interface Modifiable extends ServiceAware {
    /**
     * Held while the surface is rendered or changed; dispose releases it.
     */
    Resource obtainRenderLock();
}
