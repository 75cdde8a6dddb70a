package com.belmenex.bridgemodule.enums;

import com.belmenex.bridgemodule.MTXBridgeManager;

/**
 * <p>Emrin iptal, düzeltme işlemleri için izinli hali belirleyen değişken</p>
 * <p>Order cancel, modify allowed flag</p>
 */

public enum EnumModifyOption {
    /**
     * Unknown.
     */
    Unknown    ("-1"),
    None   ("0"),
    DeleteOnly  ("1"),
    DeleteModify ("2"),
    DeleteModifySuspend  ("3");

    private final String stringValue;
    private final String description;

    /**
     * Descriptions are built once, when the enum class is first initialised, from the language
     * MTXBridgeManager reports at that moment. Later language changes are not reflected, and the
     * manager instance must be reachable before this enum is first used.
     */
    EnumModifyOption(String value) {
        stringValue = value;
        switch (stringValue){
            case "0":
                this.description = MTXBridgeManager.getInstance().getLang().equals(EnumLangType.TR.getStringValue()) ? "İptal/Düzeltme Yok" : "None";
                break;
            case "1":
                this.description = MTXBridgeManager.getInstance().getLang().equals(EnumLangType.TR.getStringValue()) ? "Sadece İptal" : "Delete Only";
                break;
            case "2":
                this.description = MTXBridgeManager.getInstance().getLang().equals(EnumLangType.TR.getStringValue()) ? "İptal ve Düzeltme" : "Delete and Modify";
                break;
            case "3":
                this.description = MTXBridgeManager.getInstance().getLang().equals(EnumLangType.TR.getStringValue()) ? "İptal, Düzeltme ve Askıya Alma" : "Delete, Modify and Suspend";
                break;
            case "-1":
            default:
                this.description = MTXBridgeManager.getInstance().getLang().equals(EnumLangType.TR.getStringValue()) ? "Bilinmiyor" : "Unknown";
                break;
        }
    }

    /**
     * "-1" and any unmatched value give Unknown. A null value throws NullPointerException.
     */
    public static EnumModifyOption getEnum(String value) {
        switch (value) {
            case "0":
                return None;
            case "1":
                return DeleteOnly;
            case "2":
                return DeleteModify;
            case "3":
                return DeleteModifySuspend;
            case "-1":
                return Unknown;
            default:
                return Unknown;
        }
    }

    public String getDescription() {
        return description;
    }

    public String getStringValue() {
        return stringValue;
    }

    /**
     * <p>Send status modifyOption paramater to this method to get deletion status.</p>
     * @param modifyOption modifyOption
     * @return true if delete approved, otherwise false
     */
    public static boolean isDeleteApproved(EnumModifyOption modifyOption) {
        // Every option except None permits deletion, Unknown included. A null argument throws
        // NullPointerException.
        return modifyOption.equals(DeleteModify) || modifyOption.equals(DeleteOnly) || modifyOption.equals(DeleteModifySuspend) || modifyOption.equals(Unknown);
    }

    /**
     * <p>Send status modifyOption paramater to this method to get modification status.</p>
     *
     * @param modifyOption modifyOption
     * @return true if modification approved, otherwise false
     */
    public static boolean isModifyApproved(EnumModifyOption modifyOption) {
        // Only DeleteModify, DeleteModifySuspend and Unknown permit modification. DeleteOnly and
        // None do not.
        return modifyOption.equals(DeleteModify) || modifyOption.equals(DeleteModifySuspend) || modifyOption.equals(Unknown);
    }
}
