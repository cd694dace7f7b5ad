/*
 * Dagger factory whose get returns a new CompositeAnalytics on each call, served through one
 * shared static factory instance.
 */
package co.eltaria.recorder.data.analytics;

import dagger.internal.Factory;

public final class CompositeAnalyticsFactory implements Factory {

    private static final CompositeAnalyticsFactory INSTANCE = new CompositeAnalyticsFactory();

    @Override
    public Object get() {
        return create();
    }

    public CompositeAnalytics create() {
        return new CompositeAnalytics();
    }

    public static CompositeAnalyticsFactory getInstance() {
        return INSTANCE;
    }

}
