/*
 * Message base that reports every construction through ErrorReporter's error channel, naming the
 * message class and the sender class.
 */
package app.messaging;

import d4.ErrorReporter;

public abstract class LoggedMessage extends MessageBase {

    protected LoggedMessage(Object sender) {
        super(sender);

        ErrorReporter.getInstance().error("LoggedMessage", "Publishing %s, Sender = %s", this.getClass().getName(), sender.getClass().getName());
    }
}
