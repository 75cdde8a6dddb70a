/*
 * Runs DefaultDbStorage under Robolectric on a "test.db" database built from entity classes. It
 * covers table creation, parameterized insert, select, update and delete, and insertOrUpdate keyed
 * on the sector id. It also covers batch rollback, bulk delete, an empty list field, and version
 * upgrades steered by a listener. The upgrade test reopens the same file at versions 1, 2 and 3.
 */
package com.evrozo.mobile.framework.data.storage.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;

import com.belmenex.dumrul.rest.models.Sector;
import com.belmenex.dumrul.rest.models.underlying.UnderlyingClassification;
import com.evrozo.mobile.framework.infrastructure.log.LoggerInstance;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DefaultDbStorageTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Opens the database for Sector only; a null listener means no event handler.
     */
    private DefaultDbStorage open(int version, DefaultDbStorage.DBEventListener listener) {
        return new DefaultDbStorage(new LoggerInstance(), context, version, "test.db", listener, Sector.class);
    }

    private static Sector sector(int id, String code, String description) {
        Sector sector = new Sector();
        sector.setSectorId(id);
        sector.setSectorCode(code);
        sector.setDescription(description);
        return sector;
    }

    @Test
    public void createsTheEntityTableAndInsertsSelectsUpdatesAndDeletesWithParameters() {
        DefaultDbStorage storage = open(1, null);
        Cursor columns = storage.execRawQuery("PRAGMA table_info(sectors)", null);
        assertEquals(4, columns.getCount());
        columns.close();

        storage.insert(sector(7, "BNK", "Banks"));
        storage.insert(Arrays.asList(sector(8, "IND", "Industry"), sector(9, "TEC", "Tech")));

        // The selection uses ? placeholders that are filled from the args array in order.
        List<Sector> found = storage.select(Sector.class, "sectorCode = ?", new String[]{"IND"});
        assertEquals(1, found.size());
        Sector industry = found.get(0);
        assertEquals(Integer.valueOf(8), industry.getSectorId());
        assertEquals("Industry", industry.getDescription());

        industry.setDescription("Industrials");
        storage.update(industry);
        assertEquals("Industrials", storage.get(Sector.class, "sectorId = ?", new String[]{"8"}).getDescription());

        storage.delete(industry);
        assertNull(storage.get(Sector.class, "sectorCode = ?", new String[]{"IND"}));
        // A null selection and null args select every row; the fourth argument orders them, so
        // "sectorId DESC" puts 9 ahead of 7.
        assertEquals(2, storage.select(Sector.class, null, null, "sectorId DESC").size());
        assertEquals(Integer.valueOf(9), storage.select(Sector.class, null, null, "sectorId DESC").get(0).getSectorId());
    }

    @Test
    public void insertOrUpdateMatchesOnThePrivateKeyAndRefusesStoredItemsAsAWholeBatch() {
        DefaultDbStorage storage = open(1, null);
        storage.insertOrUpdate(Sector.class, Arrays.asList(sector(7, "BNK", "Banks")));
        // Id 7 already exists, so it is updated to "Banking" rather than added again, and only id
        // 8 is new: two rows in total.
        storage.insertOrUpdate(Sector.class, Arrays.asList(sector(7, "BNK", "Banking"), sector(8, "IND", "Industry")));

        assertEquals(2, storage.select(Sector.class).size());
        assertEquals("Banking", storage.get(Sector.class, "sectorId = ?", new String[]{"7"}).getDescription());

        Sector stored = storage.get(Sector.class, "sectorId = ?", new String[]{"8"});
        try {
            storage.insertOrUpdate(Sector.class, Arrays.asList(sector(9, "TEC", "Tech"), stored));
            fail("a stored item must be refused");
        } catch (DefaultDbStorage.DBException expected) {
            // the whole batch is rolled back, the new sector included
        }
        assertNull(storage.get(Sector.class, "sectorId = ?", new String[]{"9"}));
    }

    @Test
    public void bulkDeleteMatchesANumericPrivateKeyAndUnstoredItemsCannotBeDeletedOneByOne() {
        DefaultDbStorage storage = open(1, null);
        storage.insert(Arrays.asList(sector(7, "BNK", "Banks"), sector(8, "IND", "Industry")));

        // The bulk delete matches on sectorId alone: an item with only id 7 set, and null code and
        // description, still removes row 7.
        storage.delete(Arrays.asList(sector(7, null, null)));
        List<Sector> left = storage.select(Sector.class);
        assertEquals(1, left.size());
        assertEquals("IND", left.get(0).getSectorCode());

        try {
            // Deleting a single item requires one that was loaded or inserted; a freshly built
            // sector 8 throws DBException.
            storage.delete(sector(8, "IND", "Industry"));
            fail("an item that was never loaded or inserted has no row id");
        } catch (DefaultDbStorage.DBException expected) {
        }
    }

    @Test
    public void anEmptyUnderlyingListIsReadBackEmpty() {
        // This constructor takes no listener.
        DefaultDbStorage storage = new DefaultDbStorage(new LoggerInstance(), context, 1, "test.db", UnderlyingClassification.class);
        UnderlyingClassification classification = new UnderlyingClassification();
        classification.setUid("Pay.V");
        // An empty list is stored and read back as an empty list, not as null.
        classification.setUnderlyingList(Arrays.asList());
        storage.insert(classification);

        assertTrue(storage.get(UnderlyingClassification.class, "uid = ?", new String[]{"Pay.V"}).getUnderlyingList().isEmpty());
    }

    @Test
    public void anUpgradeKeepsTheRowsOnlyWhenTheListenerMigratesThem() {
        open(1, null).insert(sector(7, "BNK", "Banks"));

        // The listener returns true only for DB_UPDATED, and with it the upgrade from 1 to 2 keeps
        // the row.
        DefaultDbStorage migrated = open(2, (event, args) -> event == DefaultDbStorage.DBEvent.DB_UPDATED);
        assertEquals(1, migrated.select(Sector.class).size());
        // The storage is closed so that the next open, at version 3, can upgrade the same file.
        migrated.close();

        // Without a listener, the upgrade to version 3 leaves the table empty.
        DefaultDbStorage recreated = open(3, null);
        assertTrue(recreated.select(Sector.class).isEmpty());
    }
}
