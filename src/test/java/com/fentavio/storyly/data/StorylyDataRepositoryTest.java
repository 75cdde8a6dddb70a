/*
 * Robolectric tests of StorylyDataRepository against the server that StandInServer.start() runs,
 * using a plain Application. repository builds a repository with a label filter and an empty
 * response cache, with no-op callbacks for the rest. load records each delivery in results: a
 * success is stored as groups plus whether they came from the network, a failure as its text
 * alone. awaitLast idles the main looper until a network delivery or a failure shows up. Together
 * the tests cover group filtering and order, per-user template stories, labels sent to the server,
 * failing instances, and the network queue.
 */
package com.fentavio.storyly.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.fentavio.storyly.StorylyInit;
import com.fentavio.storyly.StorylySegmentation;
import com.fentavio.storyly.analytics.Analytics;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
// the JDK's own TLS serves the stand-in and reaches it; Robolectric's Conscrypt provider breaks the JDK's TLS
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StorylyDataRepositoryTest {
    /**
     * The Robolectric application supplies the files directory, where the repository writes its
     * cache file.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /** Each delivery: the groups and whether they came from the network; or the failure text. */
    private final List<Object[]> results = new ArrayList<>();

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    private StorylyDataRepository repository(String token, Set<String> labels, boolean dynamic) {
        StorylyInit init = new StorylyInit(token, new StorylySegmentation(labels, dynamic,
                (groupLabels, userLabels) -> groupLabels == null || userLabels.containsAll(groupLabels)));
        // The static response cache is replaced with a new empty map, so a repository never starts
        // from entries an earlier test left behind.
        StorylyDataRepository.Companion.setResponseCache(new java.util.HashMap<>());
        // The two trailing callbacks do nothing and only return Unit.
        return new StorylyDataRepository(app, init, new Analytics(app, init), listener -> Unit.INSTANCE, (ad, external) -> Unit.INSTANCE);
    }

    private void load(StorylyDataRepository repository, boolean useCache) {
        // Clearing results first means awaitLast and results.get(0) only ever see deliveries from
        // this load.
        results.clear();
        repository.loadStories(useCache, (groups, network) -> {
            results.add(new Object[]{groups, network});
            return Unit.INSTANCE;
        }, error -> {
            results.add(new Object[]{error});
            return Unit.INSTANCE;
        });
    }

    /** Runs the main looper until the network's answer (or a failure) has been handed over. */
    private Object[] awaitLast() throws InterruptedException {
        // The deadline is 20 seconds of wall-clock time, after which the method throws.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            // A one-element entry is a failure. A two-element entry is returned only when its flag
            // is TRUE, meaning it came from the network. Deliveries read from disk are skipped.
            for (Object[] r : results)
                if (r.length == 1 || Boolean.TRUE.equals(r[1]))
                    return r;
            Thread.sleep(10);
        }
        throw new AssertionError("no answer from the stand-in");
    }

    @SuppressWarnings("unchecked")
    private static List<String> titles(Object[] result) {
        List<String> titles = new ArrayList<>();
        // The cast relies on result[0] being a success delivery's group list.
        for (StoryGroup g : (List<StoryGroup>) result[0])
            titles.add(g.getTitle());
        return titles;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void loadsTheStoryGroupsOfItsInstance() throws Exception {
        StorylyDataRepository repository = repository("osmanli-stories", Collections.emptySet(), false);
        load(repository, false);
        Object[] result = awaitLast();

        // the labelled group stays on the server, the ended group and the template group are dropped,
        // the rest come in priority order
        assertEquals(List.of("Fonlar", "Piyasalar"), titles(result));
        // Index 1 is Piyasalar, the second group in the order checked just above.
        StoryGroup markets = ((List<StoryGroup>) result[0]).get(1);
        assertEquals(1, markets.getStories().size());
        TextLayerItem text = (TextLayerItem) markets.getStories().get(0).getLayer().getItems().get(0).getLayer();
        assertEquals("BIST 100 güne yükselişle başladı", text.getText());
        // The network answer is also written to disk, under a file name built from the instance
        // token.
        assertTrue(new File(app.getFilesDir(), "stryly-osmanli-stories.json").exists());

        // the config is fetched beside the stories
        long end = System.currentTimeMillis() + 20000;
        // The config arrives separately from the stories, so the test polls for up to 20 seconds
        // until it is set.
        while (repository.getStorylyConfig() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertNotNull(repository.getStorylyConfig().getUpdateTime());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void seenGroupsGoLastAndTheTemplateIsFilledPerUser() throws Exception {
        StorylyDataRepository repository = repository("osmanli-stories", Collections.emptySet(), false);
        load(repository, false);
        List<StoryGroup> groups = (List<StoryGroup>) awaitLast()[0];
        // The first story of the first group, Fonlar, is marked as seen before the reload.
        groups.get(0).getStories().get(0).setSeen(true);

        repository.setUserDataList(List.of(Map.of("name", "Ayşe", "theme", "#FF0000"), Map.of("name", "Can"), Map.of("name", "Ece")));
        load(repository, false);
        // The disk copy is delivered first with the flag FALSE, and it is read without waiting for
        // the network. In it, Fonlar moves last because it has been seen. The Merhaba template
        // group now appears because user data has been set.
        Object[] fromDisk = results.get(0);
        assertEquals(Boolean.FALSE, fromDisk[1]);
        assertEquals(List.of("Merhaba", "Piyasalar", "Fonlar"), titles(fromDisk));

        // two stories at most, one per user entry, each with its own values
        List<StoryItem> personal = ((List<StoryGroup>) fromDisk[0]).get(0).getStories();
        assertEquals(2, personal.size());
        assertEquals("Ayşe", ((TextLayerItem) personal.get(0).getLayer().getItems().get(0).getLayer()).getText());
        assertEquals("Can", ((TextLayerItem) personal.get(1).getLayer().getItems().get(0).getLayer()).getText());
        assertEquals("#FF0000", ((ColorLayerContent) personal.get(0).getLayer().getItems().get(1).getLayer()).getColorKey());
        // The second user entry has no theme, so its colour key keeps the raw key name rather than
        // a colour value.
        assertEquals("theme", ((ColorLayerContent) personal.get(1).getLayer().getItems().get(1).getLayer()).getColorKey());
        // Waiting for the network answer keeps that late delivery from landing in a later test.
        awaitLast();
    }

    @Test
    public void theUsersLabelsReachTheServer() throws Exception {
        // The user holds the premium label with dynamic segmentation turned on, and the Özel group
        // then comes back first.
        load(repository("osmanli-stories", Set.of("premium"), true), false);
        assertEquals(List.of("Özel", "Fonlar", "Piyasalar"), titles(awaitLast()));
    }

    @Test
    public void aBlankOrUnknownInstanceFails() throws Exception {
        // A blank token fails at once, so the first entry is already there without any looping.
        load(repository(" ", Collections.emptySet(), false), false);
        assertTrue(((String) results.get(0)[0]).startsWith("Please set storylyId"));

        // the stories POST and then the CDN file both answer 404
        StorylyDataRepository unknown = repository("nobody", Collections.emptySet(), false);
        load(unknown, false);
        Object[] result = awaitLast();
        // Exactly one element means the result is a failure, and its text names the unknown
        // instance.
        assertEquals(1, result.length);
        assertTrue((String) result[0], ((String) result[0]).contains("nobody"));
        // A failed load leaves the repository without any story groups.
        assertNull(unknown.getStoryGroups());
    }

    @Test
    public void aQueuedLoadThatFailsIsReportedAndLeavesTheQueue() throws Exception {
        StorylyDataRepository unknown = repository("nobody", Collections.emptySet(), false);
        results.clear();
        // The queue item records successes in the same two-element form and failures as their text
        // alone.
        StorylyDataRepository.NetworkQueueItem item = new StorylyDataRepository.NetworkQueueItem(false, groups -> {
            results.add(new Object[]{groups, true});
            return Unit.INSTANCE;
        }, error -> {
            results.add(new Object[]{error});
            return Unit.INSTANCE;
        });
        // internal members, as Kotlin names them for other modules
        unknown.processQueueItem$main(unknown.getNetworkQueue$main().enqueue(item));
        // The failure is delivered through the item's error callback, and afterwards the network
        // queue is empty again.
        assertEquals(1, awaitLast().length);
        assertTrue(unknown.getNetworkQueue$main().getQueue().isEmpty());
    }
}
