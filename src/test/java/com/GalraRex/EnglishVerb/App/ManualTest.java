/*
 * Checks CActivityManual's pages: 0 and 1 for settings, 100 to 103 for the main screen, and 200 to
 * 204 for the game. openedPage builds the manual from the intent an asker started and reads
 * idStep, so each asker is checked against the page the manual itself opens. The arrow buttons
 * walk the pages in that order and wrap at both ends. Recreating the activity must keep idStep in
 * both the activity and its Fragment.
 */
package com.GalraRex.EnglishVerb.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ManualTest {

    private static int openedPage(Intent intent) {
        // Fails at once when the intent targets another activity.
        assertEquals(CActivityManual.class.getName(), intent.getComponent().getClassName());
        CActivityManual manual = Robolectric.buildActivity(CActivityManual.class, intent).setup().get();
        return manual.idStep;
    }

    /** The first start, the main menu and the settings menu open the manual (the game menu: GameRoundTest). */
    @Test
    public void everyAskerOpensTheManual() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The first start opens page 100, the main screen's page, and the main menu's asker opens
        // it too.
        assertEquals(100, openedPage(shadowOf(main).getNextStartedActivity()));

        main.onOptionsItemSelected(new RoboMenuItem(R.id.asker));
        assertEquals(100, openedPage(shadowOf(main).getNextStartedActivity()));

        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        // Settings is started for result. Its intent builds the settings activity, whose asker
        // opens page 0.
        Intent settingsIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        CActivitySetting settings = Robolectric.buildActivity(CActivitySetting.class, settingsIntent).setup().get();
        settings.onOptionsItemSelected(new RoboMenuItem(R.id.asker));
        assertEquals(0, openedPage(shadowOf(settings).getNextStartedActivity()));
    }

    /** Folder buttons jump to 0, 100 and 200; the arrows walk every page and wrap both ways. */
    @Test
    public void foldersAndArrowsReachEveryPage() {
        // Built without extras.
        CActivityManual manual = Robolectric.buildActivity(CActivityManual.class).setup().get();
        ShadowLooper.idleMainLooper();
        manual.btPlay.performClick();
        assertEquals(200, manual.idStep);
        manual.btMain.performClick();
        assertEquals(100, manual.idStep);
        manual.btSettings.performClick();
        assertEquals(0, manual.idStep);

        // Eleven right clicks from page 0 visit every page once and wrap back to 0.
        List<Integer> pages = Arrays.asList(0, 1, 100, 101, 102, 103, 200, 201, 202, 203, 204, 0);
        List<Integer> forward = new ArrayList<Integer>();
        forward.add(manual.idStep);
        for (int i = 1; i < pages.size(); i++) {
            manual.findViewById(R.id.buttonRightManual).performClick();
            forward.add(manual.idStep);
            // Every page puts at least one view into the fragment's layout.
            assertTrue("page " + manual.idStep, manual.Fragment.mainView.MainLayout.getChildCount() > 0);
        }
        assertEquals(pages, forward);

        List<Integer> backward = new ArrayList<Integer>();
        backward.add(manual.idStep);
        for (int i = 1; i < pages.size(); i++) {
            manual.findViewById(R.id.buttonLeftManual).performClick();
            backward.add(manual.idStep);
        }
        // Left from 0 wraps to 204 and then goes back through the pages in reverse order.
        List<Integer> reversed = new ArrayList<Integer>(pages);
        java.util.Collections.reverse(reversed);
        assertEquals(reversed, backward);
    }

    /** Turning the device keeps the page shown, and the arrows and folder buttons go on from it. */
    @Test
    public void recreatedManualKeepsItsPageAndButtons() {
        ActivityController<CActivityManual> controller = Robolectric.buildActivity(CActivityManual.class).setup();
        // The assert of 103 after three clicks means that a manual built without extras opens at
        // page 100.
        for (int i = 0; i < 3; i++) controller.get().findViewById(R.id.buttonRightManual).performClick();
        assertEquals(103, controller.get().idStep);
        CActivityManual manual = controller.recreate().get();
        assertEquals(103, manual.idStep);
        assertEquals(103, manual.Fragment.idStep);
        // After recreation, the fragment's view is the layout its mainView holds.
        assertSame(manual.Fragment.mainView.MainLayout, manual.Fragment.getView());
        manual.findViewById(R.id.buttonRightManual).performClick();
        // Right from 103 moves on to 200, the game folder's first page.
        assertEquals(200, manual.Fragment.idStep);
        manual.btMain.performClick();
        assertEquals(100, manual.Fragment.idStep);
    }
}
