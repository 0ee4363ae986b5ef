// Stand-in for the Firebase app: there is no Firebase app here, so it is not the default app and has no data-collection default.
package com.google.firebase;

public class c_2 {
    public boolean q() {
        return false;
    }

    public boolean p() {
        return false;
    }
}
