// Stand-in for firebase-config's ConfigUpdateListenerRegistration: removes its listener.
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListenerRegistration {
    void remove();
}
