package component;

import app.messaging.LoggedMessage;

/**
 * Carries a Component payload. The base message is built with null.
 */
public class ComponentEvent extends LoggedMessage {
    private Component component;

    public final Component getComponent(){
        return this.component;  // Get the payload
    }

    protected ComponentEvent(){
        super(null);
    }

}
