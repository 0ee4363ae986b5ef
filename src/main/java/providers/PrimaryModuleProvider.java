/*
 * Supplies the Clock from ModuleBindings.primary() to Dagger through one shared factory instance;
 * get() calls the binding again on every request, and a null result throws NullPointerException
 * with the message shown.
 */
package providers;

public final class PrimaryModuleProvider implements dagger.internal.Factory<Clock> {
    private static final PrimaryModuleProvider INSTANCE = new PrimaryModuleProvider();

    public static PrimaryModuleProvider getInstance() {
        return INSTANCE;
    }

    public static Clock provideModule() {
        return dagger.internal.Preconditions.checkNotNull(ModuleBindings.primary(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Clock get() {
        return provideModule();
    }
}
