package component;

import app.functions.CanvasAction;
import app.messaging.EventAggregator;
import chart.surface.ChartSurface;
import app.chart.Resource;

import java.util.ArrayList;

// Subscribes to component events and, when one arrives, applies the surface's
//    annotations to this host.

public class ComponentRegistry implements ComponentHost {
    private final ChartSurface container;
    public ComponentRegistry(ChartSurface cs){
        this.container = cs;        // The registry is associated with the surface of said container

        // Every ComponentEvent published on the surface's aggregator rebinds all of the surface's
        // annotations to this host.
        cs.getServices().getService(EventAggregator.class).subscribe(ComponentEvent.class, new CanvasAction() {
            @Override
            public void invoke(Object o) {
                processAnnotations(((ComponentEvent) o).getComponent());
            }
        }, true);


    }
    private void processAnnotations(Component componentsToBind){

        // The surface resource is held for the whole pass and released in finally, even if a
        // binding throws.
        Resource lock = container.obtainRenderLock();

        try{

            ArrayList annotationContainer = container.getAnnotations();
            // A null list means there is nothing to bind. Each entry must be a ComponentAnnotation,
            // or the cast throws.
            if(annotationContainer != null){
                int len = annotationContainer.size();
                for(int i = 0; i < len; i++){
                    ComponentAnnotation currentAnnotation = (ComponentAnnotation)annotationContainer.get(i);
                    currentAnnotation.apply(this);
                }
            }

        } finally {
            lock.dispose();
        }

    }

}
