/*
 * Supplies app-wide services to the Dagger graph: database storage, the logger and system settings
 * as @Singleton instances. It also supplies qualified values that are injected by annotation: two
 * storage directories, an encryption key string, the MQTT transport and a file size int. The key
 * needs SystemSettings, which in turn needs StorageManager and FileStorage from other modules.
 * Unscoped providers run again on each request.
 */
package com.evrozo.osmanli.di;

import android.content.Context;
import android.os.Environment;

import com.evrozo.mobile.framework.data.storage.DBStorage;
import com.evrozo.mobile.framework.data.storage.FileStorage;
import com.evrozo.mobile.framework.data.storage.StorageManager;
import com.evrozo.mobile.framework.data.storage.db.DefaultDbStorage;
import com.evrozo.mobile.framework.di.CryptoKey;
import com.evrozo.mobile.framework.di.FileSize;
import com.evrozo.mobile.framework.di.PermanentStorageDir;
import com.evrozo.mobile.framework.di.StorageDir;
import com.evrozo.mobile.framework.infrastructure.SystemSettings;
import com.evrozo.mobile.framework.infrastructure.log.Logger;
import com.evrozo.mobile.framework.infrastructure.log.LoggerInstance;
import com.evrozo.mobile.framework.infrastructure.log.impl.ConsoleLogMethod;
import com.evrozo.mobile.framework.infrastructure.log.impl.FileLogMethod;
import com.evrozo.mobile.framework.util.AesGcmEncryption;
import com.evrozo.osmanli.di.db.DbMigration;
import com.belmenex.dumrul.db.Configs;
import com.belmenex.dumrul.mqtt.MqttConnectionProtocol;
import com.belmenex.dumrul.mqtt.di.MqttProtocol;
import com.belmenex.dumrul.rest.models.Exchange;
import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.rest.models.Market;
import com.belmenex.dumrul.rest.models.MarketViop;
import com.belmenex.dumrul.rest.models.Member;
import com.belmenex.dumrul.rest.models.Sector;
import com.belmenex.dumrul.rest.models.underlying.UnderlyingClassification;

import dagger.Module;
import dagger.Provides;

import java.io.File;

import javax.inject.Singleton;

@Module
public class AppModule {
    @Provides
    @Singleton
    DBStorage createDBStorage(Context context, Logger logger,DbMigration migration) {
        // DefaultDbStorage receives the logger, the context, the value 2, the file name
        // osmanli_yatirim.db, the migration and eight model classes.
        DefaultDbStorage dbStorage = new DefaultDbStorage(logger, context, Integer.valueOf(2), "osmanli_yatirim.db",migration,MAKSymbol.class, Configs.class, Member.class, Exchange.class, Sector.class, Market.class, MarketViop.class, UnderlyingClassification.class);
        // MAKSymbol is already in the class list and is additionally marked through addLazyClass
        // before the storage is handed out.
        dbStorage.addLazyClass(MAKSymbol.class);
        return dbStorage;
    }

    @Provides
    @Singleton
    Logger createLogger(ConsoleLogMethod consoleLogMethod, FileLogMethod fileLogMethod) {
        // Console output is turned off on the injected method before LoggerInstance wraps it; only
        // the console method is passed in.
        consoleLogMethod.setEnabled(false);
        return new LoggerInstance(consoleLogMethod);
    }

    @Provides
    @Singleton
    SystemSettings createSystemSettings(Context context, StorageManager storageManager, FileStorage fileStorage) {
        return new SystemSettings(context, storageManager, fileStorage);
    }

    @StorageDir
    @Provides
    File createStorageDir(Context context) {
        // This provider is unscoped, so each request calls getFilesDir again; it resolves to the
        // app-private internal files directory.
        return context.getFilesDir();
    }

    @CryptoKey
    @Provides
    String createCryptKey(SystemSettings systemSettings) {
        String logId = systemSettings.getLogId();
        // The key is the AesGcmEncryption.sha256 hash of this fixed string followed by the log id,
        // so it stays the same only while getLogId returns the same value.
        String password = "STORAGE_PASSWORD_PLACEHOLDER";
        return AesGcmEncryption.sha256(password + logId);
    }

    @PermanentStorageDir
    @Provides
    File createPermanentStorageDir() {
        // This is the shared Documents directory on external storage, outside the app's private
        // files.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
    }

    @MqttProtocol
    @Provides
    MqttConnectionProtocol createMqttProtocol() {
        return MqttConnectionProtocol.TCP;
    }

    @FileSize
    @Provides
    int createFileSize() {
        return 4;
    }
}
