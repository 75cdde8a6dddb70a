/*
 * Generic configuration holding a lazily created list of providers, with equality and hash based
 * only on that list.
 */
package app.pelrefen.dto;

import java.util.ArrayList;
import java.util.List;

public abstract class ProviderConfigDto<T extends ProviderDto> {

    public List<T> providers;

    public List<T> getProviders() {
        return providers;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Requires the exact same runtime class, so two different subclasses never compare equal
        // even with equal provider lists.
        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }

        final ProviderConfigDto that = (ProviderConfigDto) o;

        return (this.providers != null) ? this.providers.equals(that.providers) : (that.providers == null);
    }

    @Override
    public int hashCode() {
        return (this.providers != null) ? this.providers.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "NftaConfigDto{" + "providers=" + providers + '}';
    }

    public boolean addProvider(T provider) {
        // The list starts null and is created on first add, so getProviders returns null until
        // then.
        if (providers == null) {
            providers = new ArrayList<>();
        }
        return providers.add(provider);
    }

}
