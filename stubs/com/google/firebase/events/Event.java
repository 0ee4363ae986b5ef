// Stand-in for a Firebase event: carries its payload.
package com.google.firebase.events;

public interface Event<T> {
    T getPayload();
}
