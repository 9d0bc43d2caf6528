package services;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide service locator: get returns the one instance of a service class, creating it through
 * its no-argument constructor the first time it is asked for.
 */
public final class ServiceRegistry {
    public static final ServiceRegistry instance = new ServiceRegistry();

    private final Map<Class<?>, Object> services = new HashMap<>();

    private ServiceRegistry() {
    }

    public synchronized Object get(Class<?> type) {
        Object service = services.get(type);
        if (service == null) {
            try {
                service = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create service " + type.getName(), e);
            }
            services.put(type, service);
        }
        return service;
    }
}
