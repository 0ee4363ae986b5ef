// Stand-in for a Play-services certificate-data argument type; nothing here creates one.
package com.google.android.gms.common.internal;

public final class e_2 {
}
