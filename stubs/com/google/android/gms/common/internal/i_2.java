// Stand-in for a Play-services certificate-callback argument type; nothing here creates one.
package com.google.android.gms.common.internal;

public final class i_2 {
}
