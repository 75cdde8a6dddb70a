package com.evrozo.osmanli.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.be.models.SymbolListPageType;
import com.evrozo.osmanli.realm.helper.RealmHelper;
import com.evrozo.osmanli.ui.tutorial.TutorialActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import io.realm.Realm;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StarterActivityTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandInServer.start();
    }

    /** Runs the main looper while the app's network threads work, until done (at most 30 s). */
    static void settleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The app of the last test that started one in this sandbox (each test has its own, as a new process would). */
    private static DefaultApplication previous;

    /** Starts the launcher and waits until it hands on; the activities it started, by class name. */
    static Set<String> start() throws InterruptedException {
        // the previous test's screens were never closed and their streams still post to its main-thread screen: what
        // they queued there after that test ended would run here against this app, so it goes, as with that process
        if (previous != null && previous != DefaultApplication.instance && previous.getFragmentResponderActivity() != null) {
            previous.getFragmentResponderActivity().clearUiTaskQueue();
        }
        previous = DefaultApplication.instance;
        // a device has an id; Robolectric's settings start without one
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5fa7c0de51a2b3c4");
        StarterActivity starter = Robolectric.buildActivity(StarterActivity.class).setup().get();
        settleUntil(starter::isFinishing);
        Set<String> started = new HashSet<>();
        for (Intent next; (next = shadowOf(starter).getNextStartedActivity()) != null; ) {
            started.add(next.getComponent().getClassName());
        }
        return started;
    }

    @Test
    public void theFirstStartOpensTheHomeUnderTheTutorialAndLaterStartsTheHomeAlone() throws Exception {
        assertEquals(Set.of(MainActivity.class.getName(), TutorialActivity.class.getName()), start());
        // the config came from the stand-in, and the first run stored the default watch list
        assertNotNull(DefaultApplication.appConfig.getServers().getDisco());
        Realm realm = Realm.getDefaultInstance();
        assertEquals(DefaultApplication.myPageList.length, RealmHelper.getSymbolPageList(realm, SymbolListPageType.MyPage.getValue()).size());

        realm.executeTransaction(r -> RealmHelper.getUserInfo(r).setUserTutorial(true));
        assertEquals(Set.of(MainActivity.class.getName()), start());
        assertEquals(DefaultApplication.myPageList.length, RealmHelper.getSymbolPageList(realm, SymbolListPageType.MyPage.getValue()).size());
    }
}
