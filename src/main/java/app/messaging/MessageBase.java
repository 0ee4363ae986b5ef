package app.messaging;

import app.common.Preconditions;

import java.lang.ref.WeakReference;

public abstract class MessageBase implements Message {

    protected MessageBase(Object sender) {
        // Every message must have a non-null sender.
        Preconditions.checkNotNull(sender, "sender is null");
        new WeakReference<Object>(sender);
    }
}
