// Stand-in for the Play-services sign-in coordinator: inert, since there is no sign-in service to coordinate with.
package com.google.android.gms.common.api.internal;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.common.internal.c_2;

public class u_2 {
    /**
     * All arguments are ignored, unlike the library's sign-in coordinator, which keeps them.
     */
    public u_2(Context context, Handler handler, c_2 clientSettings) {
    }
}
