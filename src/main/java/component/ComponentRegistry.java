package component;

import action.CanvasAction;
import app.messaging.EventAggregator;
import binding.ComponentBinding;
import chart.surface.ChartSurface;
import resource.Resource;

import java.util.ArrayList;

// Subscribes to component events and, when one arrives, applies the surface's
//    annotations to this host.

public class ComponentRegistry implements ComponentHost {
    private final ChartSurface container;
    public ComponentRegistry(ChartSurface cs){
        this.container = cs;        // The registry is associated with the surface of said container

        // Every ComponentEvent published on the surface's aggregator rebinds all of the surface's
        // annotations to this host.
        cs.getServices().get(EventAggregator.class).subscribe(ComponentEvent.class, new CanvasAction() {
            @Override
            public void invoke(Object o) {
                processAnnotations(((ComponentEvent) o).getComponent());
            }
        }, true);


    }
    private void processAnnotations(Component componentsToBind){

        // The surface resource is held for the whole pass and released in finally, even if a
        // binding throws.
        Resource lock = container.acquireResource();

        try{

            ArrayList annotationContainer = container.getAnnotations();
            // A null list means there is nothing to bind. Each entry must be a ComponentBinding,
            // or the cast throws.
            if(annotationContainer != null){
                int len = annotationContainer.size();
                for(int i = 0; i < len; i++){
                    ComponentBinding currentAnnotation = (ComponentBinding)annotationContainer.get(i);
                    currentAnnotation.bind(this);
                }
            }

        } finally {
            lock.release();
        }

    }

}
