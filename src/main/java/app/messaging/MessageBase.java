/*
 * Message base that holds its sender only weakly; getSender can return null once the sender has
 * been garbage-collected.
 */
package app.messaging;

import app.common.Preconditions;

import java.lang.ref.WeakReference;

public abstract class MessageBase implements Message {
    private final WeakReference<Object> sender;

    protected MessageBase(Object sender) {
        Preconditions.checkNotNull(sender, "sender is null");
        this.sender = new WeakReference<Object>(sender);
    }

    public final Object getSender() {
        return sender.get();
    }
}
