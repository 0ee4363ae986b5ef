package component;

import app.messaging.LoggedMessage;

/**
 * Carries a Component payload from its sender.
 */
public class ComponentEvent extends LoggedMessage {
    private Component component;

    public final Component getComponent(){
        return this.component;  // Get the payload
    }

    public ComponentEvent(Object sender, Component component){
        super(sender);
        this.component = component;
    }

}
