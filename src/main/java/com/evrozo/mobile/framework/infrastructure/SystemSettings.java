/*
 * Holds process-wide device and formatting settings and, when constructed, sets the default time
 * zone and resolves two persistent identifiers. The log id is a random UUID kept in persistent
 * key-value storage. The client id is read from an encrypted file on external storage when read
 * permission is granted, otherwise from encrypted preferences. Each stored value is a
 * pipe-separated payload that must match the current Android id, brand and model. When neither
 * source yields an id, a previously saved one is reused, or a new one is derived from the device
 * and saved.
 */
package com.evrozo.mobile.framework.infrastructure;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

import androidx.core.content.ContextCompat;

import com.evrozo.mobile.framework.data.storage.FileStorage;
import com.evrozo.mobile.framework.data.storage.KeyValueStorage;
import com.evrozo.mobile.framework.data.storage.StorageManager;
import com.evrozo.mobile.framework.util.AesGcmEncryption;

import java.security.GeneralSecurityException;
import java.util.TimeZone;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The constructor changes JVM-wide state through the default time zone, so every instance built
 * repeats that change.
 */
@Singleton
public class SystemSettings {

    /**
     * Stays null if persistent storage is unavailable at construction.
     */
    private String logId;
    /**
     * Derived ids are cut to 36 characters; ids loaded from storage are kept exactly as read.
     */
    private String clientId;
    private FileStorage fileStorage;
    private StorageManager storageManager;
    private String decimalSeparator;
    private String groupingSeparator;

    /**
     * The permission check and the Android id lookup read this during construction, so it must be
     * usable before initClientId runs.
     */
    private Context context;

    private boolean selectLanguageTr=true;

    private int roundToAbbreviationsFractionCount = -1;
    private boolean roundToAbbreviationsActive = true ;

    /**
     * Separators and context are set before the lookups run. initLogId and initClientId both read
     * the same persistent key-value storage.
     */
    @Inject
    public SystemSettings(Context context, StorageManager storageManager, FileStorage fileStorage) {
        this.storageManager = storageManager;
        this.fileStorage = fileStorage;
        this.decimalSeparator = ".";
        this.groupingSeparator = ",";
        this.context = context;
        // Etc/GMT-3 follows the POSIX sign convention, so it means three hours ahead of UTC.
        // TimeZone.setDefault changes the default for the whole JVM.
        setTimeZone("Etc/GMT-3");
        initLogId();
        initClientId();
    }

    /**
     * Only READ_EXTERNAL_STORAGE is checked. Without it the external file is never tried.
     */
    private boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this.context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns the text before the first pipe. A payload without a pipe comes back whole.
     */
    private String extractClientId(String payload) {
        return payload.split("\\|")[0];
    }

    /**
     * A loaded id is copied to SystemSettings_KEY_CLIENT_ID so later launches can fall back to it.
     * With no loaded id, the saved value is used, and a new id is derived only when that value is
     * empty.
     */
    private void initClientId() {
        loadClientId();
        KeyValueStorage keyValueStorage = this.storageManager.getPersistentKeyValueStorage();
        if (this.clientId != null && !this.clientId.isEmpty())
            keyValueStorage.setString("SystemSettings_KEY_CLIENT_ID", this.clientId);
        else {
            this.clientId = keyValueStorage.getString("SystemSettings_KEY_CLIENT_ID", "");
            if (this.clientId.equals("")) {
                this.clientId = getAndroidId();
                // Example: a 16-character Android id plus a 40-character Base64 text gives 56
                // characters, which the next check cuts to the first 36.
                this.clientId = this.clientId + new String(Base64.encode((getBrand() + getModel()).getBytes(), 3));
                if (this.clientId.length() > 36)
                    this.clientId = this.clientId.substring(0, 36);
                keyValueStorage.setString("SystemSettings_KEY_CLIENT_ID", this.clientId);
            }
        }
    }

    /**
     * An empty stored value counts as absent and is replaced by a fresh UUID, so the id stays
     * fixed across launches once it is saved.
     */
    private void initLogId() {
        KeyValueStorage keyValueStorage = this.storageManager.getPersistentKeyValueStorage();
        if (keyValueStorage != null) {
            this.logId = keyValueStorage.getString("CryptoKeyId", "");
            if (this.logId.equals("")) {
                this.logId = UUID.randomUUID().toString();
                keyValueStorage.setString("CryptoKeyId", this.logId);
            }
        }
    }

    private String generateRandomId() {
        return UUID.randomUUID().toString();
    }

    /**
     * When the setting is missing, each call returns a different random UUID.
     */
    private String getAndroidId() {
        String androidId = Settings.Secure.getString(this.context.getContentResolver(), "android_id");
        return (androidId == null) ? generateRandomId() : androidId;
    }

    private String getBrand() {
        String brand = Build.BRAND;
        return (brand == null) ? "EMPTY_BRAND" : brand;
    }

    private String getModel() {
        String model = Build.MODEL;
        return (model == null) ? "EMPTY_MODEL" : model;
    }

    /**
     * Builds the four-field payload clientId|androidId|brand|model that isValidPayload and
     * extractClientId read back.
     */
    private String composeClientIdPayload(String clientId) {
        return clientId + "|" + getAndroidId() + "|" + getBrand() + "|" + getModel();
    }

    /**
     * A GeneralSecurityException from the external read, including the one thrown for a payload
     * that does not match this device, falls back to preferences. A null from an unmounted or
     * empty file does not fall back and leaves clientId null. Exceptions from preferences are
     * swallowed and also leave null.
     */
    private void loadClientId() {
        if (hasStoragePermission()) {
            try {
                clientId = loadClientIdFromExternalStorage();
            } catch (GeneralSecurityException gee) {
                try {
                    clientId = loadClientIdFromPreferences();
                } catch (GeneralSecurityException gse) {
                }
            }
        } else {
            try {
                clientId = loadClientIdFromPreferences();
            } catch (GeneralSecurityException e1) {
            }
        }
    }

    /**
     * Returns null when storage is not mounted or the file is empty. Otherwise the file text is
     * decrypted and must pass isValidPayload, or GeneralSecurityException is thrown.
     */
    private String loadClientIdFromExternalStorage() throws GeneralSecurityException {
        if (fileStorage.isExternalStorageMounted()) {
            byte[] bytes = fileStorage.loadPermanentFile("belmenex", "");
            if (bytes.length != 0) {

                String decrypted = AesGcmEncryption.decrypt(new String(bytes), "ENCRYPTION_KEY_PLACEHOLDER");
                if (isValidPayload(decrypted)) {
                    return extractClientId(decrypted);
                } else
                    throw new GeneralSecurityException();
            }
        }
        return null;
    }

    /**
     * First migrates any legacy plain ClientId: it is wrapped in a device payload and encrypted
     * into ClientId_2, and the old key is blanked so this runs only once. ClientId_2 is then
     * decrypted and validated like the external file. Null means nothing is stored or storage is
     * absent.
     */
    private String loadClientIdFromPreferences() throws GeneralSecurityException {
        String settingsClientId;
        KeyValueStorage keyValueStorage = storageManager.getPersistentKeyValueStorage();
        if (keyValueStorage != null) {
            String legacyClientId = keyValueStorage.getString("ClientId", "");
            if (legacyClientId != null && !legacyClientId.isEmpty()) {
                keyValueStorage.setString("ClientId_2", AesGcmEncryption.encrypt(composeClientIdPayload(legacyClientId), "ENCRYPTION_KEY_PLACEHOLDER"));
                keyValueStorage.setString("ClientId", "");
            }

            settingsClientId = keyValueStorage.getString("ClientId_2", "");
            if (settingsClientId != null && !settingsClientId.isEmpty()) {
                settingsClientId = AesGcmEncryption.decrypt(settingsClientId, "ENCRYPTION_KEY_PLACEHOLDER");
                if (isValidPayload(settingsClientId)) {
                    return extractClientId(settingsClientId);
                }
                throw new GeneralSecurityException();
            }
        }

        return null;
    }

    /**
     * Requires exactly four fields whose last three equal the current Android id, brand and model.
     * A client id, brand or model containing a pipe yields more fields and fails. Example:
     * "id|a1|B|M" passes only where the Android id is a1, the brand B and the model M.
     */
    private boolean isValidPayload(String payload) {
        String[] parts = payload.split("\\|");

        if (parts.length != 4)
            return false;

        return parts[1].equals(getAndroidId()) && parts[2].equals(getBrand()) && parts[3].equals(getModel());
    }

    public int getAppVersion() {
        return BaseApplication.getAppVersion();
    }

    public String getAppVersionName() {
        return BaseApplication.getAppVersionName();
    }

    public String getClientId() {
        return clientId;
    }

    public Context getContext() {
        return this.context;
    }

    public String getDecimalSeparator() {
        return this.decimalSeparator;
    }

    public String getGroupingSeparator() {
        return this.groupingSeparator;
    }

    public String getLogId() {
        return logId;
    }

    public int getRoundToAbbreviationsFractionCount() {
        return this.roundToAbbreviationsFractionCount;
    }

    public boolean isRoundToAbbreviationsActive() {
        return this.roundToAbbreviationsActive;
    }

    public boolean isSelectLanguageTr() {
        return this.selectLanguageTr;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setDecimalSeperator(String decimalSeperator) {
        this.decimalSeparator = decimalSeperator;
    }

    public void setGroupingSepertor(String groupingSepertor) {
        this.groupingSeparator = groupingSepertor;
    }

    public void setRoundToAbbreviationsActive(boolean roundToAbbreviationsActive) {
        this.roundToAbbreviationsActive = roundToAbbreviationsActive;
    }

    public void setRoundToAbbreviationsFractionCount(int roundToAbbreviationsFractionCount) {
        this.roundToAbbreviationsFractionCount = roundToAbbreviationsFractionCount;
    }

    public void setSelectLanguageTr(boolean selectLanguageTr) {
        this.selectLanguageTr = selectLanguageTr;
    }

    /**
     * Changes the JVM-wide default. An unknown id makes TimeZone.getTimeZone return GMT.
     */
    public void setTimeZone(String id) {
        TimeZone.setDefault(TimeZone.getTimeZone(id));
    }
}
