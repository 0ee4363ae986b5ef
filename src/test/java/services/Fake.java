/*
 * Builds test doubles without a mocking library. as() makes a dynamic proxy for an interface,
 * logging each call by method name and answering it from a table keyed the same way. services()
 * builds a ServiceProvider from type and instance pairs. Proxies made from one Fake share its log
 * and its answers.
 */
package services;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Test double for the interfaces a library caller hands in: answers by method name, records each
 * call's name and its last first argument.
 */
public final class Fake {
    public final List<String> calls = new ArrayList<>();
    public final Map<String, Object> last = new HashMap<>();
    private final Map<String, Object> answers = new HashMap<>();

    public Fake answer(String method, Object value) {
        answers.put(method, value);
        return this;
    }

    public <T> T as(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, m, args) -> {
            String name = m.getName();
            // Object methods are answered here and never logged, so proxies can sit in hash sets
            // and be printed without touching calls.
            if (name.equals("hashCode")) return System.identityHashCode(proxy);
            if (name.equals("equals")) return proxy == args[0];
            if (name.equals("toString")) return type.getSimpleName();
            calls.add(name);
            // Entries are keyed by name only, so overloads share one entry, and a call with no
            // arguments stores null.
            last.put(name, args == null ? null : args[0]);
            Object answer = answers.get(name);
            // Unanswered boolean and int methods get false and 0, because a null result for a
            // primitive return type makes the proxy throw NullPointerException. Other primitive
            // return types need an answer set.
            if (answer == null && m.getReturnType() == boolean.class) return false;
            if (answer == null && m.getReturnType() == int.class) return 0;
            return answer;
        }));
    }

    /** A ServiceProvider over a map of services. */
    public static ServiceProvider services(Object... typesAndServices) {
        Map<Class<?>, Object> map = new HashMap<>();
        // Arguments come in type and service pairs; an odd count throws, a repeated type keeps the
        // last service, and an unregistered type gives null.
        for (int i = 0; i < typesAndServices.length; i += 2) map.put((Class<?>) typesAndServices[i], typesAndServices[i + 1]);
        return new ServiceProvider() {
            @Override
            public <T> T getService(Class<T> type) {
                return type.cast(map.get(type));
            }
        };
    }
}
