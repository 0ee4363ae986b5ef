/*
 * Describes one API with three parts: a name, the builder that creates its clients, and the key
 * those clients are filed under. The builder makes a client from a context, looper, settings,
 * options and two listeners. The nested Options interfaces are the option types that expose an
 * account. Client says whether a client needs the service and its minimum version.
 */
package app.api;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Describes one API: its name, the builder that makes its clients, and the key its clients are
 * known by.
 */
public final class ApiDefinition<O>
{
    private final String name;
    private final AbstractClientBuilder<?, O> clientBuilder;
    private final ClientKey<?> clientKey;

    /**
     * The shared type parameter C makes the builder and the key agree on one client type; the
     * fields then store both with wildcards.
     */
    public <C extends Client> ApiDefinition(String name, AbstractClientBuilder<C, O> clientBuilder, ClientKey<C> clientKey)
    {
        this.name = name;
        this.clientBuilder = clientBuilder;
        this.clientKey = clientKey;
    }

    public AbstractClientBuilder<?, O> getClientBuilder()
    {
        return clientBuilder;
    }

    /**
     * Marks the options an API's clients are built with.
     */
    public interface Options
    {
        interface HasSignInAccount extends Options
        {
            GoogleSignInAccount getSignInAccount();
        }

        interface HasAccount extends Options
        {
            Account getAccount();
        }
    }

    /**
     * A connection to an API: whether it needs the service, and from which version.
     */
    public interface Client
    {
        boolean requiresService();

        int getMinVersion();
    }

    /**
     * Subclasses make one client of type C from options of type O and the other arguments passed
     * in.
     */
    public abstract static class AbstractClientBuilder<C extends Client, O>
    {
        public abstract C buildClient(Context context, Looper looper, com.google.android.gms.common.internal.c_2 clientSettings, O options, ConnectionCallbacks connectedListener, ConnectionFailedListener connectionFailedListener);
    }

    /**
     * Identifies the clients of one API; each key is its own identity.
     */
    public static final class ClientKey<C extends Client>
    {
    }
}
