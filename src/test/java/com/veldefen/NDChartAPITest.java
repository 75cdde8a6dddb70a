package com.veldefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.veldefen.common.NDChartAPIListener;
import com.veldefen.common.NDChartLicenseStatus;
import com.veldefen.core.chart.exceptions.ChartConfigurationException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import standin.StandInServer;

/**
 * Bootstrap: initChart reads the bundled API config, builds the SDK's own feed and asks the config's first host
 * for the licence. The stand-in licence server refuses, so init fails with the status INVALID and the API
 * listeners hear of the failure; nothing passes the licence check.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class NDChartAPITest {

    @BeforeClass
    public static void servers() throws Exception {
        StandInServer.start();
    }

    @Test
    public void aRefusedLicenceFailsInit() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<Exception> failure = new AtomicReference<>();
        NDChartAPI api = NDChartAPI.getInstance();

        api.initChart(app, Executors.newSingleThreadExecutor(), new Runnable() {
            @Override
            public void run() {
                fail("initialised without a licence");
            }
        }, new NDChartAPIListener() {
            @Override
            public void chartSuccessfullyInitialised(NDChartAPI initialised) {
                done.countDown();
            }

            @Override
            public void chartFailedToInitialise(Exception e) {
                failure.set(e);
                done.countDown();
            }
        });

        assertTrue(done.await(30, TimeUnit.SECONDS));
        assertTrue(failure.get() instanceof ChartConfigurationException);
        assertEquals(NDChartLicenseStatus.INVALID, api.userSession.getLicenseStatus());
    }
}
