/*
 * Subclasses MessageBase and adds only a constructor that passes the sender up.
 */
package chart.sync;

import app.messaging.MessageBase;

/**
 * Message handed to the surface's components as their modifier handler.
 */
public class ValueWrapper extends MessageBase {
    public ValueWrapper(Object sender) {
        super(sender);
    }
}
