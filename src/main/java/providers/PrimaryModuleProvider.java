package providers;

/**
 * Stateless: the one shared instance serves every caller, and each get() asks
 * ModuleBindings.primary() again.
 */
public final class PrimaryModuleProvider implements s4.b_2<ProvidedModule> {
    private static final PrimaryModuleProvider INSTANCE = new PrimaryModuleProvider();

    public static PrimaryModuleProvider getInstance() {
        return INSTANCE;
    }

    public static ProvidedModule provideModule() {
        return s4.d_2.c(ModuleBindings.primary(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ProvidedModule get() {
        return provideModule();
    }
}
