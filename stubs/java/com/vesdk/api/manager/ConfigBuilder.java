// Stands in for the video SDK's configuration builders: what every builder shares, the
// configuration it fills and returns.
package com.vesdk.api.manager;

public class ConfigBuilder<B extends ConfigBuilder<B, C>, C> {
    protected final C c;

    protected ConfigBuilder(C configuration) {
        c = configuration;
    }

    @SuppressWarnings("unchecked")
    protected B self() {
        return (B) this;
    }

    public C get() {
        return c;
    }
}
