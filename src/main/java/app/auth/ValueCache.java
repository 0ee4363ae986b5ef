package app.auth;

import android.content.Context;
import android.util.SparseIntArray;

import app.api.ApiDefinition;
import app.common.Preconditions;
import app.common.ServiceAvailability;

public class ValueCache {

    private final SparseIntArray cache= new SparseIntArray();
    private ServiceAvailability provider;

    public ValueCache(ServiceAvailability provider) {
        this.provider = Preconditions.checkNotNull(provider);
    }

    public void clear() {
        cache.clear();
    }

    /**
     * Returns 0 without caching when the client needs no service. Otherwise results are cached
     * per minimum version, and -1 marks a missing entry.
     */
    public int resolve(Context context, ApiDefinition.Client client) {
        int value = 0;
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(client);
        if (!client.requiresService()) {
            return 0;
        }
        int key = client.getMinVersion();
        int cached = cache.get(key, -1);
        if (cached != -1) {
            return cached;
        }
        // A higher key already cached as 0 means this key resolves to 0 as well.
        boolean found = false;
        int i = 0;
        while (true) {
            if (i < cache.size()) {
                int cachedKey = cache.keyAt(i);
                if (cachedKey > key && cache.get(cachedKey) == 0) {
                    found = true;
                    break;
                }
                i++;
            } else {
                break;
            }
        }
        // cached is always -1 here. With no higher key cached as 0, the provider is queried below;
        // with one, value stays 0.
        if (!found) {
            value = cached;
        }
        if (value == -1) {
            value = provider.getAvailability(context, key);
        }

        // Cached even when the cached higher key decided it, so the next call for this key returns
        // at once.
        cache.put(key, value);
        return value;
    }

}
