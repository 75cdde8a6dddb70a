/*
 * Named provider with a lazily created partner list; equality and hash combine the name with that
 * list.
 */
package app.pelrefen.dto;

import java.util.ArrayList;
import java.util.List;

public abstract class ProviderDto<T extends PartnerDto> {

    public String name;
    public List<T> partners;

    public ProviderDto(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Uses instanceof, so instances of two different subclasses with equal name and partners
        // compare equal; name is dereferenced, so a null name throws NullPointerException here and
        // in hashCode.
        if (!(o instanceof ProviderDto)) {
            return false;
        }

        final ProviderDto that = (ProviderDto) o;

        return name.equals(that.name) && ((partners != null) ? partners.equals(that.partners) : (that.partners == null));
    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        result = (31 * result) + ((partners != null) ? partners.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "NftaProviderDto{" + "name='" + name + '\'' + ", partners=" + partners + '}';
    }

    public List<T> getPartners() {
        return partners;
    }

    public boolean addPartner(T partner) {
        // partners stays null until the first add, so getPartners may return null.
        if (partners == null) {
            partners = new ArrayList<>();
        }
        return partners.add(partner);
    }
}
