/*
 * Checks the main screen as launched from the home screen. start builds MainActivity with the
 * launcher intent and idles so the store's answers arrive; tests then read the main and small
 * buttons, the rule text and the folder position. Mode changes are applied as the settings screen
 * would apply them, by setting the mode and calling onActivityResult with ACTIVITY_SETTINGS. The
 * purchase state is set on IabHelper through a static call, and the saved free flag is read back
 * through CSaveData.
 */
package com.GalraRex.EnglishVerb.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.GalraRex.EnglishVerb.App.util.IabHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1, 2, 3 and 13: the main screen, choosing a verb, folders and buying the full version. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @After
    public void noPurchase() {
        // The flag is static, so without this reset a purchase set by one test would carry into
        // the next.
        IabHelper.setPurchased(MainActivity.SKU_FULL_VERSION, false);
    }

    private static MainActivity start() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        ShadowLooper.idleMainLooper(); // the store's answers
        return activity;
    }

    private static String text(Button b) {
        // The main button's text spans lines; spaces turn it into one line that can be compared.
        return b.getText().toString().replace('\n', ' ');
    }

    private static String mainVerb(MainActivity a) {
        // positionButton[0] is the main verb's id, and its small-button text names the verb.
        return a.ArrayWords.getStrForSmallButton(a.ButtonsFolderData.positionButton[0]);
    }

    @Test
    public void firstStartShowsFirstFreeGroupAndOpensManual() {
        MainActivity a = start();
        CContainerMainButtonsCreate v = a.MainViewButtons;
        assertEquals("класть lay laid laid", text(v.buttonMain));
        assertEquals("PAY", text(v.buttonLeft));
        assertEquals("SAY", text(v.buttonRight));
        // In the first free folder the top button is hidden and the folder's rule is shown.
        assertEquals(View.INVISIBLE, v.buttonTop.getVisibility());
        assertEquals(View.VISIBLE, v.TextViewForShowRule.getVisibility());
        assertEquals("ay-aid-aid", v.TextViewForShowRule.getText().toString());
        assertEquals(CActivityManual.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // bFree is true because no purchase is recorded.
        assertTrue(a.bFree);
    }

    @Test
    public void tapOnSmallButtonSwapsVerbAndSwapSurvivesRestart() {
        MainActivity a = start();
        a.MainViewButtons.buttonLeft.performClick();
        assertEquals("платить pay paid paid", text(a.MainViewButtons.buttonMain));
        assertEquals("LAY", text(a.MainViewButtons.buttonLeft));
        a.MainViewButtons.buttonRight.performClick();
        assertEquals("говорить say said said", text(a.MainViewButtons.buttonMain));
        assertEquals("PAY", text(a.MainViewButtons.buttonRight));

        // A second start reads the swapped order that the first start saved.
        MainActivity again = start();
        assertEquals("говорить say said said", text(again.MainViewButtons.buttonMain));
        assertEquals("LAY", text(again.MainViewButtons.buttonLeft));
    }

    @Test
    public void freeFoldersWrapAtBothEndsInMyOrder() {
        MainActivity a = start();
        Button next = a.MainViewButtons.buttonSettingRightTop, back = a.MainViewButtons.buttonSettingLeftTop;
        // The free version walks three folders, lay's, bind's and hold's. Next after the last
        // wraps to the first, and back from the first goes to the last.
        next.performClick();
        assertEquals("bind", mainVerb(a));
        assertEquals("ind-ound-ound", a.MainViewButtons.TextViewForShowRule.getText().toString());
        next.performClick();
        assertEquals("hold", mainVerb(a));
        next.performClick();
        assertEquals("lay", mainVerb(a));
        back.performClick();
        assertEquals("hold", mainVerb(a));
        assertEquals("A-B-B, *-e-e", a.MainViewButtons.TextViewForShowRule.getText().toString());
    }

    @Test
    public void alphabetAndUserModesShowTheNineFreeVerbsWithoutRule() {
        MainActivity a = start();
        for (int mode : new int[]{CSaveOrOpenSettings.MODE_ALFABET, CSaveOrOpenSettings.MODE_USER}) {
            // In both modes, after next the nine slots hold ids 8 to 127, the rule is hidden and
            // the top-right button shows.
            a.ButtonsFolderData.SetCurrentMode(mode); // as the settings screen saves it
            a.onActivityResult(MainActivity.ACTIVITY_SETTINGS, android.app.Activity.RESULT_OK, null);
            a.MainViewButtons.buttonSettingRightTop.performClick();
            assertEquals(8, a.ButtonsFolderData.positionButton[0]); // bind, the first free verb
            assertEquals(127, a.ButtonsFolderData.positionButton[8]); // wind, the last
            assertEquals(View.INVISIBLE, a.MainViewButtons.TextViewForShowRule.getVisibility());
            assertEquals(View.VISIBLE, a.MainViewButtons.buttonTopAndRight.getVisibility());
        }
    }

    @Test
    public void buyAsksStoreForPriceAndStoreAnswersUnpaid() {
        MainActivity a = start();
        a.MainViewButtons.buttonSettingCentre.performClick();
        ShadowLooper.idleMainLooper();
        Dialog buy = ShadowDialog.getLatestDialog();
        assertTrue(buy.isShowing());
        // The dialog shows the price the store returned.
        assertEquals("0.99 USD", ((TextView) buy.findViewById(R.id.textPrice)).getText().toString());

        // Buying makes the store answer with an error: the dialog closes, a toast starts with
        // Error purchasing, and the app stays free with the buy button still shown.
        buy.findViewById(R.id.btBuy).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(buy.isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error purchasing"));
        assertTrue(a.bFree);
        assertEquals(View.VISIBLE, a.MainViewButtons.buttonSettingCentre.getVisibility());

        a.MainViewButtons.buttonSettingCentre.performClick();
        ShadowLooper.idleMainLooper();
        // OK closes the second dialog, and the saved flag still says free.
        ShadowDialog.getLatestDialog().findViewById(R.id.btOk).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(new CSaveData().getProgramFree(a));
    }

    @Test
    public void recordedPurchaseMakesFullVersionThatHoldsAtNextStart() {
        // Recorded before start, so the store's answer during start turns on the full version.
        IabHelper.setPurchased(MainActivity.SKU_FULL_VERSION, true);
        MainActivity a = start();
        assertFalse(a.bFree);
        assertEquals(View.INVISIBLE, a.MainViewButtons.buttonSettingCentre.getVisibility());
        assertFalse(new CSaveData().getProgramFree(a));

        // Only create() runs, with no looper idling after it.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).create();
        assertFalse(c.get().bFree); // read from the saved flag before the store answers
        assertEquals(View.INVISIBLE, c.get().MainViewButtons.buttonSettingCentre.getVisibility());
    }

    @Test
    public void fullVersionStepsThroughAllGroupsAndFolders() {
        IabHelper.setPurchased(MainActivity.SKU_FULL_VERSION, true);
        MainActivity a = start();
        Button next = a.MainViewButtons.buttonSettingRightTop, back = a.MainViewButtons.buttonSettingLeftTop;
        // The full version has 30 groups; next from group 0 reaches blow's group.
        next.performClick();
        assertEquals("blow", mainVerb(a)); // group 1 of 30
        back.performClick();
        // Two steps back from group 1 wrap to 29, and next from 29 returns to 0.
        back.performClick();
        assertEquals(29, a.ButtonsFolderData.CurrentFolder);
        assertEquals("A - B - A", a.MainViewButtons.TextViewForShowRule.getText().toString());
        next.performClick();
        assertEquals(0, a.ButtonsFolderData.CurrentFolder);
        assertEquals("bear", mainVerb(a));

        a.ButtonsFolderData.SetCurrentMode(CSaveOrOpenSettings.MODE_ALFABET);
        // In alphabet mode, back from folder 0 wraps to 14, and next from 14 returns to the folder
        // that starts with arise.
        a.onActivityResult(MainActivity.ACTIVITY_SETTINGS, android.app.Activity.RESULT_OK, null);
        back.performClick(); // wraps to the last of 15 folders: win, wind, write, then hidden buttons
        assertEquals(14, a.ButtonsFolderData.CurrentFolder);
        assertEquals("win", mainVerb(a));
        assertEquals(View.VISIBLE, a.MainViewButtons.buttonRight.getVisibility());
        assertEquals(View.INVISIBLE, a.MainViewButtons.buttonTop.getVisibility());
        next.performClick();
        assertEquals("arise", mainVerb(a));
    }
}
