/*
 * Builds connection settings from the options and the context, then uses them to create clients.
 * buildClientSettings picks an account and scopes from the options. createClient and buildClient
 * each call it afresh and finish the builder with b(). buildClient hands the api's client builder
 * the context, looper, settings, options and the callbacks. getId and getApiKey return the
 * constructor values unchanged.
 */
package app.api;

import android.accounts.Account;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.internal.c0_2;
import com.google.android.gms.common.api.internal.u_2;

import java.util.Collections;
import java.util.Set;

public class ApiClient<O extends ApiDefinition.Options>
{
    private Context context;
    private ApiDefinition<O> api;
    private O options;
    private c0_2<O> key;
    private int id;

    public ApiClient(Context context, ApiDefinition<O> api, O options, c0_2<O> key, int id)
    {
        this.context = context;
        this.api = api;
        this.options = options;
        this.key = key;
        this.id = id;
    }

    /**
     * The account comes from a non-null sign-in account first, then from getAccount when the
     * options implement HasAccount, and otherwise stays null. Options that implement
     * HasSignInAccount but return null fall through to the HasAccount check.
     */
    protected com.google.android.gms.common.internal.c_2.a_2 buildClientSettings()
    {
        GoogleSignInAccount signInAccount;

        Account account = null;

        if (this.options instanceof ApiDefinition.Options.HasSignInAccount &&
            (signInAccount = ((ApiDefinition.Options.HasSignInAccount) this.options).getSignInAccount()) != null) {
            account = signInAccount.e();
        }
        else if (this.options instanceof ApiDefinition.Options.HasAccount) {
            account = ((ApiDefinition.Options.HasAccount) this.options).getAccount();
        }

        com.google.android.gms.common.internal.c_2.a_2 settings = new com.google.android.gms.common.internal.c_2.a_2().c(account);

        Set<Scope> scopes;

        // The scopes use the same sign-in test. They are an empty set whenever there is no sign-in
        // account, even if an account came from HasAccount.
        if (this.options instanceof ApiDefinition.Options.HasSignInAccount &&
           (signInAccount = ((ApiDefinition.Options.HasSignInAccount) this.options).getSignInAccount()) != null) {
            scopes = signInAccount.m();
        }
        else {
            scopes = Collections.emptySet();
        }

        return settings.a(scopes).d(context.getClass().getName()).e(context.getPackageName());
    }

    public final int getId() {
        return id;
    }

    public u_2 createClient(Context context, Handler handler) {
        return new u_2(context, handler, buildClientSettings().b());
    }

    public ApiDefinition.Client buildClient(Looper looper, com.google.android.gms.common.api.internal.b_2.a_2<O> callbacks) {
        com.google.android.gms.common.internal.c_2 settings = buildClientSettings().b();
        // The same callbacks object fills both of the builder's last two parameters.
        return this.api.getClientBuilder().buildClient(this.context, looper, settings, this.options, callbacks, callbacks);
    }

    /**
     * Returns the API key associated with the current instance.
     */
    public final c0_2<O> getApiKey() {
        return this.key;
    }
}
