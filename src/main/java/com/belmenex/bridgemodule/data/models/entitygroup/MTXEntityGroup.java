/*
 * Forms the top of a three-level tree: a group of one EntityGroupType holds its subgroups, and
 * each subgroup holds its underlying symbols. These fields carry no Gson annotations, so Gson
 * would use the Java field names as keys.
 */
package com.belmenex.bridgemodule.data.models.entitygroup;

import java.io.Serializable;
import java.util.ArrayList;

public class MTXEntityGroup implements Serializable {

    private EntityGroupType entityGroupType;
    private ArrayList<MTXEntitySubGroup> mtxEntitySubGroups;

    public EntityGroupType getEntityGroupEnum() {
        return entityGroupType;
    }

    public ArrayList<MTXEntitySubGroup> getMtxEntitySubGroups() {
        return mtxEntitySubGroups;
    }

    public void setEntityGroupEnum(EntityGroupType entityGroupType) {
        this.entityGroupType = entityGroupType;
    }

    public void setMtxEntitySubGroups(ArrayList<MTXEntitySubGroup> mtxEntitySubGroups) {
        this.mtxEntitySubGroups = mtxEntitySubGroups;
    }

    /**
     * Printing the list calls each MTXEntitySubGroup's toString, which in turn prints its symbols,
     * so the whole tree comes out as one string; the label reads entityGroupEnum although the
     * field is entityGroupType.
     */
    @Override
    public String toString() {
        return "MTXEntityGroup{" +
                "entityGroupEnum=" + entityGroupType +
                ", mtxEntitySubGroups=" + mtxEntitySubGroups +
                '}';
    }
}
