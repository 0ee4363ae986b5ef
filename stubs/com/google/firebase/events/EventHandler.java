// Stand-in for the Firebase event handler: receives a published event.
package com.google.firebase.events;

public interface EventHandler<T> {
    void handle(Event<T> event);
}
