/*
 * Each test starts from a fresh MainActivity and opens settings the way the app does: the options
 * item starts an activity for result, and the test takes that Intent from the shadow and builds
 * the activity with Robolectric. Leaving through the home item hands the settings result code back
 * to main with receiveResult, so main reloads as it would after a real return. Saved values are
 * then read back through a new CSaveOrOpenSettings, a CWorkDBSQLite on the same data, main's
 * button data and the first spelling screen of the next round. ShadowLooper.idleMainLooper follows
 * each step, so posted work, including the billing stub's answers, runs before anything is read.
 */
package com.GalraRex.EnglishVerb.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.GalraRex.EnglishVerb.App.util.IabHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

/** Settings (job 11) and the word list with its popup (job 12). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Rebuilt before every test. Two tests rebuild it after recording a purchase and take the
     * purchase back right after, so main must read the purchase state while it starts.
     */
    private MainActivity main;
    /**
     * Set by openSettings and reused by backToMain, which must hand main the same Intent it
     * started; openSettings has to run first.
     */
    private Intent settingsIntent;

    @Before
    public void startMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The billing stub answers through the main looper, so its setup and inventory callbacks
        // reach main only during this idle.
        ShadowLooper.idleMainLooper();
    }

    private CActivitySetting openSettings() {
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        // Takes the startActivityForResult call off the shadow's queue; Robolectric does not
        // launch the activity, so the next line builds it from that Intent.
        settingsIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        CActivitySetting settings = Robolectric.buildActivity(CActivitySetting.class, settingsIntent).setup().get();
        ShadowLooper.idleMainLooper();
        return settings;
    }

    private void backToMain(CActivitySetting settings) {
        settings.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(settings.isFinishing());
        // Delivers the settings result code, with no data, to main's result handling, as returning
        // from a real started activity would.
        shadowOf(main).receiveResult(settingsIntent, shadowOf(settings).getResultCode(), null);
        ShadowLooper.idleMainLooper();
    }

    private static void selectMode(CActivitySetting settings, int mode) {
        ((Spinner) settings.findViewById(R.id.CurrentMode)).setSelection(mode);
        // Lets any selection callback the Spinner posted run, so the mode is applied before the
        // test reads it.
        ShadowLooper.idleMainLooper();
    }

    private static View row(CActivitySetting settings, int position) {
        ListView list = settings.listWordsFrag.getListView();
        list.setSelection(position);
        ShadowLooper.idleMainLooper();
        // The list holds views only for rows on screen, so the child index is the position minus
        // the first visible one: with row 70 at the top, position 78 is child 8. setSelection and
        // the idle first bring the row on screen.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the row and returns the popup it opened, or null. */
    private static PopupWindow tapRow(CActivitySetting settings, int position) {
        ListView list = settings.listWordsFrag.getListView();
        list.performItemClick(row(settings, position), position, list.getItemIdAtPosition(position));
        // This is null only if no popup has been shown at all in the test, which is why the locked
        // row is tapped before any other.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void click(PopupWindow pop, int id) {
        pop.getContentView().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private CFragmentGameSpell firstSpellingOfNextRound() {
        main.MainViewButtons.buttonMain.performClick();
        // The main button starts the game for result; as with settings, the test takes the Intent
        // and builds the activity itself.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        CActivityGame game = Robolectric.buildActivity(CActivityGame.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return (CFragmentGameSpell) game.getSupportFragmentManager().findFragmentByTag("SPELL");
    }

    @Test
    public void settingsAreSavedAndTheMainScreenReloadsForTheNewMode() {
        CFragmentGameSpell spell = firstSpellingOfNextRound();
        // In the default mode the first spelling step has idStep 1 and the transcription; after
        // the change it has idStep 3 and bare "bind".
        assertEquals(1, spell.idStep);
        assertEquals("lay [leɪ]", spell.TextViewVerb1.getText().toString());

        CActivitySetting settings = openSettings();

        selectMode(settings, CSaveOrOpenSettings.MODE_USER);
        ((CheckBox) settings.findViewById(R.id.checkOnlySpelling)).performClick();
        ((CheckBox) settings.findViewById(R.id.checkShowTranscription)).performClick();
        // Each change sets RESULT_OK at once, before settings is left.
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());

        CSaveOrOpenSettings saved = new CSaveOrOpenSettings(main);
        // A new reader shows that the values were written as they changed, not when settings
        // closed.
        saved.GetCurrentSettings();
        assertEquals(CSaveOrOpenSettings.MODE_USER, saved.CurrentMode);
        assertTrue(saved.bOnlySpelling);
        assertFalse(saved.bShowTranscription);

        backToMain(settings);
        assertEquals(CSaveOrOpenSettings.MODE_USER, main.ButtonsFolderData.CurrentMode);
        assertEquals(8, main.ButtonsFolderData.positionButton[0]); // the first free verb, "bind"
        assertTrue(main.MainViewButtons.buttonMain.getText().toString().contains("bind"));

        spell = firstSpellingOfNextRound();
        assertEquals(3, spell.idStep);
        assertEquals("bind", spell.TextViewVerb1.getText().toString());
    }

    @Test
    public void wordListSavesTranslationAndPriorityAndUserModeFollowsThePriority() {
        CActivitySetting settings = openSettings();
        // One row per word; list positions match word ids, since row 78 and word 78 below are both
        // "say".
        assertEquals(129, settings.listWordsFrag.getListAdapter().getCount());
        View say = row(settings, 78);
        assertEquals("say", text(say, R.id.Word1));
        assertEquals("said", text(say, R.id.Word21));
        assertEquals("говорить", text(say, R.id.UserWord));

        PopupWindow pop = tapRow(settings, 78);
        assertTrue(pop.isShowing());
        assertEquals("say", settings.textWord.getText().toString());
        assertEquals("говорить", settings.editTranslate.getText().toString());
        // A word with no priority set shows "0" in the field.
        assertEquals("0", settings.editPriority.getText().toString());
        settings.editTranslate.setText("сказать");
        settings.editPriority.setText("1");
        click(pop, R.id.buttonYesDialog);
        assertFalse(pop.isShowing());

        say = row(settings, 78);
        assertEquals("сказать", text(say, R.id.UserWord));
        // textUserPosition shows the saved priority.
        assertEquals("1", text(say, R.id.textUserPosition));
        CWorkDBSQLite db = new CWorkDBSQLite(settings);
        assertEquals("сказать", db.getTranslateSelectWord(78));
        Cursor cur = db.SelectWord(78);
        // The cursor is closed before the open-cursor check, so the test's own cursor is not
        // counted.
        assertEquals(1, db.getPrioritySelectWord(cur));
        cur.close();
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertEquals(0, GameRoundTest.openCursors());

        selectMode(settings, CSaveOrOpenSettings.MODE_USER);
        backToMain(settings);
        // In user mode the word with priority 1 comes first, and main's button shows the
        // translation above the word.
        assertEquals(78, main.ButtonsFolderData.positionButton[0]);
        assertTrue(main.MainViewButtons.buttonMain.getText().toString().startsWith("сказать\nsay"));
    }

    /**
     * Gives the resource id the row's image was created from: lock for a paid verb in the free
     * version, level_list_bonus otherwise.
     */
    private static int lockOrBonus(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.imageBonus)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void rowsOfPaidVerbsAreLockedOnlyInTheFreeVersion() {
        CActivitySetting settings = openSettings();
        View burn = row(settings, 16);
        assertEquals("burnt, burned", text(burn, R.id.Word21));
        // Burn is a paid verb: its row shows lock and tapping it opens no popup, while bind (8) is
        // not locked.
        assertEquals(R.drawable.lock, lockOrBonus(burn));
        assertNull(tapRow(settings, 16));
        assertEquals(R.drawable.level_list_bonus, lockOrBonus(row(settings, 8)));

        // The purchase set is static and outlives the test, so finally takes the purchase back
        // even if startMain throws.
        IabHelper.setPurchased(MainActivity.SKU_FULL_VERSION, true);
        try {
            startMain();
        } finally {
            IabHelper.setPurchased(MainActivity.SKU_FULL_VERSION, false);
        }
        settings = openSettings();
        assertEquals(R.drawable.level_list_bonus, lockOrBonus(row(settings, 16)));
        assertTrue(tapRow(settings, 16).isShowing());
        assertEquals("burn", settings.textWord.getText().toString());
    }

    @Test
    public void priorityTakesOnly0To129() {
        CActivitySetting settings = openSettings();
        tapRow(settings, 8);
        EditText priority = settings.editPriority;
        priority.setText("");
        priority.append("1");
        priority.append("3");
        priority.append("0");
        // Appending "0" would make 130, past 129, so that digit is dropped, and "-" is dropped
        // too; both ends of the range, 129 and 0, survive setText.
        assertEquals("13", priority.getText().toString());
        priority.append("-");
        assertEquals("13", priority.getText().toString());
        priority.setText("129");
        assertEquals("129", priority.getText().toString());
        priority.setText("0");
        assertEquals("0", priority.getText().toString());
    }

    /** An emptied translation falls back to the built-in one, an emptied priority is none (0). */
    @Test
    public void emptiedFieldsFallBackToTheBuiltInTranslationAndNoPriority() {
        CActivitySetting settings = openSettings();
        PopupWindow pop = tapRow(settings, 8);
        settings.editTranslate.setText("вязать");
        settings.editPriority.setText("5");
        click(pop, R.id.buttonYesDialog);
        assertEquals("вязать", text(row(settings, 8), R.id.UserWord));
        // Saving a priority shows the box that holds it.
        assertEquals(View.VISIBLE, ((View) row(settings, 8).findViewById(R.id.textUserPosition).getParent()).getVisibility());

        tapRow(settings, 8);
        assertEquals("вязать", settings.editTranslate.getText().toString());
        settings.editTranslate.setText("");
        settings.editPriority.setText("");
        click(pop, R.id.buttonYesDialog);
        // The database keeps an empty string, and getTranslate supplies the built-in text when
        // read; the priority box is hidden as INVISIBLE, so it still takes up its space.
        assertEquals("связывать", text(row(settings, 8), R.id.UserWord));
        assertEquals(View.INVISIBLE, ((View) row(settings, 8).findViewById(R.id.textUserPosition).getParent()).getVisibility());
        CWorkDBSQLite db = new CWorkDBSQLite(settings);
        assertEquals("", db.getTranslateSelectWord(8));
        assertEquals("связывать", new CArrayDataWords().getTranslate(8, db, settings.getResources()));
        Cursor cur = db.SelectWord(8);
        assertEquals(0, db.getPrioritySelectWord(cur));
        cur.close();
    }

    @Test
    public void noAndBackCloseThePopupUnchanged() {
        CActivitySetting settings = openSettings();
        for (int button : new int[] {R.id.buttonNoDialog, R.id.buttonBackDialog}) {
            PopupWindow pop = tapRow(settings, 8);
            // The popup reloads the word's stored values each time it opens, so edits dropped by
            // the first button do not show up at the second.
            assertEquals("связывать", settings.editTranslate.getText().toString());
            assertEquals("0", settings.editPriority.getText().toString());
            settings.editTranslate.setText("вязать");
            settings.editPriority.setText("7");
            click(pop, button);
            assertFalse(pop.isShowing());
            assertEquals("связывать", text(row(settings, 8), R.id.UserWord));
        }
        CWorkDBSQLite db = new CWorkDBSQLite(settings);
        Cursor cur = db.SelectWord(8);
        // No row was written for word 8, so neither button saved anything and the result stays
        // RESULT_CANCELED.
        assertEquals(0, cur.getCount());
        cur.close();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(settings).getResultCode());
    }

    /** Turning the device keeps one list, still unlocked in the full version, whose rows still open the popup. */
    @Test
    public void recreatedSettingsKeepOneListThatStillEdits() {
        IabHelper.setPurchased(MainActivity.SKU_FULL_VERSION, true);
        try {
            startMain();
        } finally {
            IabHelper.setPurchased(MainActivity.SKU_FULL_VERSION, false);
        }
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        ActivityController<CActivitySetting> controller = Robolectric.buildActivity(CActivitySetting.class, intent).setup();
        // recreate() destroys the activity and builds a new one from its saved state, as turning
        // the device does.
        CActivitySetting settings = controller.recreate().get();
        ShadowLooper.idleMainLooper();
        // One child per container shows that the fragments were not added again on top of the
        // restored ones.
        assertEquals(1, ((ViewGroup) settings.findViewById(R.id.fragmentListWord)).getChildCount());
        assertEquals(1, ((ViewGroup) settings.findViewById(R.id.fragmentSetting)).getChildCount());
        assertEquals(R.drawable.level_list_bonus, lockOrBonus(row(settings, 16)));
        PopupWindow pop = tapRow(settings, 16);
        settings.editTranslate.setText("жечь");
        click(pop, R.id.buttonYesDialog);
        assertEquals("жечь", text(row(settings, 16), R.id.UserWord));
    }
}
