/*
 * Supplies the Clock from ModuleBindings.secondary() to Dagger through one shared factory
 * instance; get() calls the binding again on every request, and a null result throws
 * NullPointerException with the message shown.
 */
package providers;

public final class SecondaryModuleProvider implements dagger.internal.Factory<Clock> {
    private static final SecondaryModuleProvider INSTANCE = new SecondaryModuleProvider();

    public static SecondaryModuleProvider getInstance() {
        return INSTANCE;
    }

    public static Clock provideModule() {
        return dagger.internal.Preconditions.checkNotNull(ModuleBindings.secondary(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Clock get() {
        return provideModule();
    }
}
