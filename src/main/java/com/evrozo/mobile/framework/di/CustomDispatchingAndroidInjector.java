/*
 * Sends member injection to the factory bound for an object's exact runtime class. Factories are
 * looked up by class name in a map that merges class-keyed and string-keyed bindings at
 * construction. maybeInject creates an injector from the matching factory and runs it. Objects
 * that implement RetainIdProvider and return true from retain keep their injector in injectorMap
 * under their unique id, and later injections reuse it until removeFromInjectorMap drops the
 * entry. inject wraps maybeInject and throws IllegalArgumentException when no factory matches.
 */
package com.evrozo.mobile.framework.di;

import dagger.android.AndroidInjector;
import dagger.internal.DaggerCollections;
import dagger.internal.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

public final class CustomDispatchingAndroidInjector<T>
        implements AndroidInjector<T> {

    /**
     * Injectors for retained instances, keyed by provideUniqueId. This is the map object passed to
     * the constructor, so entries added here are visible to anything else holding that map.
     */
    private final Map<String, AndroidInjector<T>> injectorMap;

    /**
     * Factory providers keyed by class name. Lookups use the exact class of the instance, so a
     * binding for a superclass does not match a subclass.
     */
    private final Map<String, Provider<AndroidInjector.Factory<?>>> factoryProviders;

    @Inject
    CustomDispatchingAndroidInjector(
            Map<Class<?>, Provider<AndroidInjector.Factory<?>>> classFactoryProviders,
            Map<String, Provider<AndroidInjector.Factory<?>>> stringFactoryProviders,
            Map<String, AndroidInjector<T>> injectorMap) {
        this.injectorMap = injectorMap;
        this.factoryProviders =
                mergeFactories(classFactoryProviders, stringFactoryProviders);
    }


    /**
     * Walks from the instance's class up through every superclass, collecting each canonical name
     * that has a factory, so the message can point to bindings registered for a supertype.
     * Example: an instance of B, where B extends A and only A is bound, collects [A] and gets the
     * longer message naming A.
     */
    private String createErrorMessage(T instance) {
        List<String> listAvailableSuperKeys = new ArrayList<>();
        Class<?> cls = instance.getClass();
        while (cls != null) {
            if (factoryProviders.containsKey(cls.getCanonicalName())) {
                listAvailableSuperKeys.add(cls.getCanonicalName());
            }
            cls = cls.getSuperclass();
        }

        return listAvailableSuperKeys.isEmpty()
                ? String.format("No injector factory bound for Class<%s>",
                instance.getClass().getCanonicalName())
                : String.format(
                "No injector factory bound for Class<%1$s>. Injector factories were bound for "
                        + "supertypes of %1$s: %2$s. Did you mean to bind an injector factory for the subtype?",
                instance.getClass().getCanonicalName(),
                listAvailableSuperKeys);
    }

    /**
     * With no class-keyed bindings, the string map is returned as is through an unchecked cast.
     * Otherwise both maps are copied into a LinkedHashMap sized for their combined count: string
     * entries first, then class entries keyed by Class.getName. A class entry therefore replaces a
     * string entry with the same name, and the merged copy is wrapped as unmodifiable.
     */
    private static <C, V> Map<String, Provider<AndroidInjector.Factory<?>>>
    mergeFactories(
            Map<Class<? extends C>, V> classFactoryProviders,
            Map<String, V> stringFactoryProviders) {
        if (classFactoryProviders.isEmpty()) {
            @SuppressWarnings("unchecked")
            Map<String, Provider<AndroidInjector.Factory<?>>> uncheckedAndSafe =
                    ((Map<String, Provider<AndroidInjector.Factory<?>>>) (Map<String, ?>)
                            stringFactoryProviders);
            return uncheckedAndSafe;
        }
        int size =
                classFactoryProviders.size() + stringFactoryProviders.size();
        Map<String, Provider<AndroidInjector.Factory<?>>> mapOfFactories =
                DaggerCollections.newLinkedHashMapWithExpectedSize(size);

        mapOfFactories.putAll((Map) stringFactoryProviders);
        for (Map.Entry<Class<? extends C>, V> pair :
                classFactoryProviders.entrySet()) {
            mapOfFactories.put(pair.getKey().getName(), (Provider) pair.getValue());
        }
        return Collections.unmodifiableMap(mapOfFactories);
    }

    @Override
    public void inject(T instance) {
        // A false result means no factory is bound for the exact class; the error message is built
        // only on this path.
        if (!maybeInject(instance)) {
            throw new IllegalArgumentException(createErrorMessage(instance));
        }
    }


    public boolean maybeInject(T instance) {
        Provider<AndroidInjector.Factory<?>> factoryProvider =
                factoryProviders.get(instance.getClass().getName());
        if (factoryProvider == null) {
            return false;
        }
        @SuppressWarnings("unchecked")
        AndroidInjector.Factory<T> factory =
                (AndroidInjector.Factory<T>) factoryProvider.get();
        try {
            AndroidInjector<T> injector;
            // Retained instances reuse the injector stored under their unique id
            if (instance instanceof RetainIdProvider && ((RetainIdProvider) instance).retain()) {
                injector = injectorMap.get(((RetainIdProvider) instance).provideUniqueId());
                // On the first injection for an id, a new injector is created and stored.
                // provideUniqueId is called once for the lookup and again for the store, so it
                // must return the same value each time for later calls to find this entry.
                if (injector == null) {
                    injector = Preconditions.checkNotNull(factory.create(instance),
                            "%s.create(I) should not return null.", factory.getClass());
                    injectorMap.put(((RetainIdProvider) instance).provideUniqueId(), injector);
                }
            } else {
                injector =
                        Preconditions.checkNotNull(factory.create(instance),
                                "%s.create(I) should not return null.", factory.getClass());
            }
            // Only a ClassCastException from create or inject is rewrapped; any other exception
            // passes up unchanged.
            injector.inject(instance);
        } catch (ClassCastException e) {
            String factoryName = factory.getClass().getCanonicalName();
            throw new InvalidInjectorBindingException(
                    String.format(
                            "%s does not implement AndroidInjector.Factory<%s>",
                            factoryName, instance.getClass().getCanonicalName()),
                    e);
        }
        return true;
    }

    /**
     * Thrown by the {@link CustomDispatchingAndroidInjector} which uses runtime type checking of objects
     * passed to the generic {@link CustomDispatchingAndroidInjector#inject(Object)} API in order to provide a more useful error
     * message when {@link ClassCastException} gets thrown.
     */
    public static final class InvalidInjectorBindingException
            extends RuntimeException {
        InvalidInjectorBindingException(String message, ClassCastException cause) {
            super(message, cause);
        }
    }

    /**
     * Drops a retained injector so the next injection for that id builds a new one; removing an id
     * that is not present leaves the map unchanged.
     */
    public void removeFromInjectorMap(String id) {
        injectorMap.remove(id);
    }
}
