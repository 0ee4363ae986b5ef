/*
 * Binder glue for the descriptor com.google.android.gms.dynamic.IObjectWrapper. asInterface yields
 * null for a null binder, the local object when the binder belongs to this process and implements
 * ObjectWrapper, and an ObjectWrapperProxy around the binder otherwise. Stub and proxy declare no
 * methods beyond what BinderStub and BinderProxy give them.
 */
package app.dynamic;

import android.os.IBinder;
import android.os.IInterface;
import app.ipc.binder.BinderProxy;
import app.ipc.binder.BinderStub;

public interface ObjectWrapper extends IInterface {
    class ObjectWrapperStub extends BinderStub implements ObjectWrapper {
        public ObjectWrapperStub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        public static ObjectWrapper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }

            final IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (queryLocalInterface instanceof ObjectWrapper) {
                return (ObjectWrapper) queryLocalInterface;
            }
            return new ObjectWrapperProxy(binder);
        }

        public static final class ObjectWrapperProxy extends BinderProxy implements ObjectWrapper {
            ObjectWrapperProxy(final IBinder binder) {
                super(binder, "com.google.android.gms.dynamic.IObjectWrapper");
            }
        }
    }
}
