/*
 * Holds one parsed snapshot that Gson fills from a JSON object with keys "date", "all" and "sums".
 * The list under "all" nests AkdVolumeItem entries and "sums" nests one AkdVolumeSums block. The
 * date stays a raw string with no parsing.
 */
package com.belmenex.dumrul.rest.models.akdvolume;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AkdVolume implements Serializable{

    @SerializedName("date")
    private String date;
    /**
     * The JSON key "all" differs from the field name, so only the annotation fixes the mapping. A
     * missing "all" key leaves this null, while "all":[] gives an empty list.
     */
    @SerializedName("all")
    private List<AkdVolumeItem> akdVolumeItem = null;
    @SerializedName("sums")
    private AkdVolumeSums akdVolumeSums;

    public List<AkdVolumeItem> getAkdVolumeItem() {
        return akdVolumeItem;
    }

    public AkdVolumeSums getAkdVolumeSums() {
        return akdVolumeSums;
    }

    public String getDate() {
        return date;
    }

    public void setAkdVolumeItem(List<AkdVolumeItem> akdVolumeItem) {
        this.akdVolumeItem = akdVolumeItem;
    }

    public void setAkdVolumeSums(AkdVolumeSums akdVolumeSums) {
        this.akdVolumeSums = akdVolumeSums;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
