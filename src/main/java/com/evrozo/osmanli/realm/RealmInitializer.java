/*
 * Sets up Realm for the app: the constructor initializes the library with a context and installs a
 * default configuration at schema version 15, whose migration upgrades databases stored at older
 * versions. The migration is a chain of blocks. Each block matches one stored version, changes the
 * schema or data, then increments oldVersion so the next block runs in the same call. A database
 * stored at version 3 therefore passes through every later step in one migration. The version-3
 * step also calls insertVadeliList to seed SymbolPage rows from DefaultApplication.vadeliList.
 */
package com.evrozo.osmanli.realm;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.be.models.SymbolListPageType;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public final class RealmInitializer
{

    /**
     * Schema version written to the configuration; a database stored at a lower version is handed
     * to the migration below with its stored number as oldVersion.
     */
    private final int REALM_VERSION = 15;

    public RealmInitializer(Context app) {

        // Must run before the builder below, because the configuration builder relies on the
        // library already being initialized with a context.
        Realm.init(app);
        RealmConfiguration config = new RealmConfiguration.Builder()
                .schemaVersion(REALM_VERSION)
                .migration(getRealmMigration())
                .build();
        // Only installs the configuration; the migration runs later, when a realm is first opened
        // with it, for example through Realm.getDefaultInstance().
        Realm.setDefaultConfiguration(config);
    }


    private RealmMigration getRealmMigration() {
        return new RealmMigration() {
            @Override
            public void migrate(@NonNull final DynamicRealm realm, long oldVersion, long newVersion) {

                RealmSchema schema = realm.getSchema();
                // Stored versions below 3 match no block, so no step runs for them.
                if (oldVersion == 3) {


                    // Drops every SymbolPage row with pageType 2 before the position field exists,
                    // so those rows get no position and are replaced by the rows insertVadeliList
                    // adds below.
                    realm.where("SymbolPage").equalTo("pageType", 2).findAll().deleteAllFromRealm();

                    RealmObjectSchema schemaSymbol = schema.get("SymbolPage");

                    // A one-element array serves as a counter the anonymous Function can change,
                    // since captured locals must be effectively final; with three remaining rows,
                    // they get positions 0, 1 and 2 in the order the transform visits them.
                    final int[] index = {0};
                    schemaSymbol.addField("position", Integer.class, FieldAttribute.REQUIRED).transform(new RealmObjectSchema.Function() {

                        @Override
                        public void apply(DynamicRealmObject obj) {

                            obj.setInt("position", index[0]++);
                        }
                    });

                    // Adds no field, so viopAmount must already exist on Settings; every existing
                    // row is set to 1.
                    schema.get("Settings").transform(new RealmObjectSchema.Function()
                    {
                        @Override
                        public void apply(DynamicRealmObject obj)
                        {
                            obj.setInt("viopAmount", 1);
                        }
                    });

                    // A required Boolean column is added, then every existing AppInfo row gets
                    // false, so upgraded installs are not treated as a first run.
                    schema.get("AppInfo").addField("firstRunning", Boolean.class, FieldAttribute.REQUIRED)
                            .transform(new RealmObjectSchema.Function()
                            {
                                @Override
                                public void apply(DynamicRealmObject obj)
                                {
                                    obj.setBoolean("firstRunning", false);
                                }
                            });

                    // Runs after position was added, since insertVadeliList writes that field; its
                    // rows are numbered from 0 on their own and are not touched by the transform
                    // above, which has already run.
                    insertVadeliList(realm);

                    schema.get("UserInfo").addField("userTutorial", Boolean.class, FieldAttribute.REQUIRED)
                            .transform(new RealmObjectSchema.Function()
                            {
                                @Override
                                public void apply(DynamicRealmObject obj)
                                {
                                    obj.setBoolean("userTutorial", false);
                                }
                            });


                    // Moving oldVersion on lets the version-4 block run next in this same call,
                    // and so on down the chain.
                    oldVersion++;
                }

                if (oldVersion == 4) {
                    schema.create("EftRecord")
                            .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                            .addField("recordName", String.class)
                            .addField("transferProcessType", String.class)
                            .addField("recipientName", String.class)
                            .addField("iban", String.class)
                            .addField("accountNo", String.class)
                            .addField("bankCode", String.class)
                            .addField("bankName", String.class)
                            .addField("branchCode", String.class)
                            .addField("branchName", String.class);

                    oldVersion++;
                }

                if (oldVersion == 5) {
                    schema.create("FXMarginRecordsDBList")
                            .addField("BankAccountNo", String.class, FieldAttribute.PRIMARY_KEY)
                            .addField("Iban", String.class)
                            .addField("BankId", int.class)
                            .addField("BranchId", int.class)
                            .addField("BranchCode", String.class)
                            .addField("RecordName", String.class);

                    oldVersion++;
                }

                if (oldVersion == 6) {
                    // Deletes the EftRecord class created in the version-4 step, together with all
                    // its rows.
                    schema.remove("EftRecord");

                    oldVersion++;
                }

                if (oldVersion == 7) {
                    schema.remove("FXMarginRecordsDBList");

                    oldVersion++;
                }

                if (oldVersion == 8) {

                    schema.create("BesFundItem")
                            .addField("code", String.class, FieldAttribute.PRIMARY_KEY)
                            .addField("founder", String.class)
                            .addField("name", String.class)
                            .addField("manager", String.class)
                            .addField("type", String.class)
                            .addField("price", double.class)
                            .addField("montly", double.class)
                            .addField("index", int.class)
                            .addField("isWatched", boolean.class);
                    oldVersion++;
                }

                if (oldVersion == 9) {

                    RealmObjectSchema schemaBesFund = schema.get("BesFundItem");

                    schemaBesFund.addField("daily", double.class);
                    schemaBesFund.addField("yearly", double.class);
                    schemaBesFund.addField("yearToday", double.class);

                    oldVersion++;
                }

                if (oldVersion == 10) {
                    schema.get("UserInfo").addField("userBorsaAgreementAccepted", Boolean.class, FieldAttribute.REQUIRED)
                            .transform(new RealmObjectSchema.Function() {
                                @Override
                                public void apply(DynamicRealmObject obj) {
                                    // The new flag starts as a copy of userAgreementAccepted, so a
                                    // user who had accepted that agreement is counted as having
                                    // accepted this one too.
                                    obj.setBoolean("userBorsaAgreementAccepted", obj.getBoolean("userAgreementAccepted"));
                                }
                            });
                    oldVersion++;

                }

                if (oldVersion == 11) {
                    schema.get("Settings")
                            .addField("newTraderTimeOut", int.class, FieldAttribute.REQUIRED)
                            .transform(new RealmObjectSchema.Function()
                            {
                                @Override
                                public void apply(DynamicRealmObject obj)
                                {
                                    int oldTime = obj.getInt("traderTimeOut");
                                    // An old timeout of 10 becomes 240, and any other value
                                    // carries over; for example, 30 stays 30.
                                    obj.setInt("newTraderTimeOut", oldTime == 10 ? 240: oldTime);
                                }
                            });

                    // Removed only after the transform, because the transform still reads
                    // traderTimeOut.
                    schema.get("Settings").removeField("traderTimeOut");
                    oldVersion++;

                }

                if (oldVersion == 12) {
                    RealmObjectSchema symbolSchema = schema.get("Symbol");
                    // schema.get returns null when the class is absent, so the field changes are
                    // skipped in that case but the version still advances.
                    if (symbolSchema != null) {
                        symbolSchema.removeField("hisseGrup");
                        symbolSchema.addField("marketCode", String.class);
                    }
                    oldVersion++;
                }

                if (oldVersion == 13) {
                    schema.get("Settings")
                            .addField("selectPortfolioT2", Boolean.class, FieldAttribute.REQUIRED)
                            .transform(new RealmObjectSchema.Function()
                            {
                                @Override
                                public void apply(DynamicRealmObject obj)
                                {
                                    obj.setBoolean("selectPortfolioT2", true);
                                }
                            });

                    oldVersion++;
                }

                // Last step, so oldVersion is not incremented; the values written here match the
                // defaults in the Settings constructor, so migrated and new rows start alike.
                if (oldVersion == 14) {
                    RealmObjectSchema settingsSchema = schema.get("Settings");

                    if (settingsSchema != null) {
                        // These String fields are added without REQUIRED and so are nullable; the
                        // transform fills each existing row at once.
                        settingsSchema.addField("fastBuySellIseExpireTypeKey", String.class).transform(obj -> obj.setString("fastBuySellIseExpireTypeKey", "1"));
                        settingsSchema.addField("fastBuySellViopExpireTypeKey", String.class).transform(obj -> obj.setString("fastBuySellViopExpireTypeKey", "2"));
                        settingsSchema.addField("fastBuySellViopAmount", int.class).transform(obj -> obj.setInt("fastBuySellViopAmount", 1));
                        settingsSchema.addField("fastBuySellIseAmount", int.class).transform(obj -> obj.setInt("fastBuySellIseAmount", 0));
                        settingsSchema.addField("fastBuySellViopPriceTypeKey", String.class).transform(obj -> obj.setString("fastBuySellViopPriceTypeKey", "0"));
                        settingsSchema.addField("fastBuySellIsePriceTypeKey", String.class).transform(obj -> obj.setString("fastBuySellIsePriceTypeKey", "0"));
                    }
                }
            }
        };
    }

    /**
     * Creates one SymbolPage per code in DefaultApplication.vadeliList, in list order, with
     * pageType set to SymbolListPageType.Vadeli; a list of two codes gives positions 0 and 1, and
     * an empty list adds nothing.
     */
    private void insertVadeliList(DynamicRealm realm) {

        int position = 0;
        for (String code : DefaultApplication.vadeliList) {

            DynamicRealmObject item = realm.createObject("SymbolPage");
            item.setInt("position", position);
            item.setString("stockName", code);
            item.setInt("pageType", SymbolListPageType.Vadeli.getValue());
            position++;
        }
    }
}
