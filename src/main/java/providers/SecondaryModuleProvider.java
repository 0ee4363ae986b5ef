package providers;

/**
 * Stateless: the one shared instance serves every caller, and each get() asks
 * ModuleBindings.secondary() again rather than caching.
 */
public final class SecondaryModuleProvider implements s4.b_2<ProvidedModule> {
    private static final SecondaryModuleProvider INSTANCE = new SecondaryModuleProvider();

    public static SecondaryModuleProvider getInstance() {
        return INSTANCE;
    }

    public static ProvidedModule provideModule() {
        return s4.d_2.c(ModuleBindings.secondary(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ProvidedModule get() {
        return provideModule();
    }
}
