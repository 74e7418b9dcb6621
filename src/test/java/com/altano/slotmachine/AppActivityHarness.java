/*
 * Base for the Robolectric tests. Before each test it swaps System.out for an in-memory stream and
 * only then builds AppActivity through setup(), so output from onCreate is captured too; after
 * each test it restores the real System.out.
 */
package com.altano.slotmachine;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts AppActivity as the app does and keeps what the run prints: the scripts and the stand-ins' reports. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppActivityHarness {
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private PrintStream stdout;
    ActivityController<AppActivity> controller;

    @Before
    public void startApp() {
        stdout = System.out;
        System.setOut(new PrintStream(printed, true));
        controller = Robolectric.buildActivity(AppActivity.class).setup();
    }

    @After
    public void restoreOut() {
        System.setOut(stdout);
    }

    /**
     * Everything printed since this test started, as one string; tests search it with contains.
     */
    String printed() {
        return printed.toString();
    }
}
