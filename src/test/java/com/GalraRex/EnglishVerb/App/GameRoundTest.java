/*
 * Plays whole rounds as a user would. startMain builds MainActivity; play clicks the main button,
 * takes the intent started for result and builds CActivityGame from it. The round's step is kept
 * in game.idStep (1 spelling, 2 second game, 3 spelling, 4 letters game, 5 spelling, 6 bonus
 * spelling), and the running bonus is kept in countBonus. Fragments are found by the tags SPELL,
 * SECOND and DROP. Every helper that clicks, types or drags idles the main looper afterwards, so
 * posted work lands before the next assert. Bonuses stored before startMain decide which words may
 * stand in the steps.
 */
package com.GalraRex.EnglishVerb.App;

import android.app.Dialog;
import android.content.Intent;
import android.view.DragEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 4 to 9: a game round for the main screen's verb, played through its activities and fragments. */
@RunWith(RobolectricTestRunner.class)
public class GameRoundTest {

    static final int LAY = 57; // the main verb on the first start

    /**
     * Only play(MainActivity) sets this, and recreate() rotates whichever game it holds, so
     * play(main, verb) leaves it on an earlier round.
     */
    private ActivityController<CActivityGame> gameController;

    @Before
    public void setUp() {
        dalvik.system.CloseGuard.setEnabled(false); // the app leaves its databases open
        // The letters game waits in an AsyncTask: run it on its own thread and wait for it.
        ShadowPausedAsyncTask.overrideExecutor(r -> {
            // Each task runs on a new thread that the caller joins, so execute returns only after
            // the background work is done. An interrupt becomes an unchecked exception, which
            // fails the test.
            Thread t = new Thread(r);
            t.start();
            try { t.join(); } catch (InterruptedException e) { throw new RuntimeException(e); }
        });
    }

    @Test // job 4
    public void mainButtonStartsTheRoundForTheChosenVerb() {
        MainActivity main = startMain();
        CActivityGame game = play(main);
        // The game gets the id of the main verb. The translation on screen comes from
        // R.array.TranslateWords at that same index.
        assertEquals(LAY, game.idWord);
        assertTrue(text(game, R.id.textVerb1).startsWith("lay"));
        assertEquals(translation(game, LAY), text(game, R.id.textTranslate));
        // The first round opens the manual by itself, at page 200.
        Intent manual = shadowOf(game).getNextStartedActivity();
        assertEquals(CActivityManual.class.getName(), manual.getComponent().getClassName());
        assertEquals(200, manual.getIntExtra(CActivityManual.IDSTEP, -1));

        main.MainViewButtons.buttonLeft.performClick(); // another verb, then a second round
        ShadowLooper.idleMainLooper();
        // positionButton[0] holds the id shown on the main button, so after the swap it is the new
        // verb's id.
        int other = main.ButtonsFolderData.positionButton[0];
        assertNotEquals(LAY, other);
        game = play(main);
        assertEquals(other, game.idWord);
        assertEquals(translation(game, other), text(game, R.id.textTranslate));
        assertNull(shadowOf(game).getNextStartedActivity()); // the manual opens only once
    }

    @Test // job 5
    public void spellingStepTakesEveryFormSixTimes() {
        CActivityGame game = play(startMain());
        // Six passes over lay's three forms. idStep stays 1 until the sixth pass ends; then the
        // round moves on with a bonus of 7.
        for (int i = 0; i < 6; i++) {
            assertEquals(1, game.idStep);
            assertTrue(text(game, R.id.textVerb21).startsWith("laid")); // step 1 keeps the forms shown
            type(game, "lay");
            type(game, "laid");
            type(game, "laid"); // lay has no second past form: the participle follows
        }
        assertEquals(2, game.idStep);
        assertEquals(7, game.countBonus);
        assertNotNull(game.getSupportFragmentManager().findFragmentByTag("SECOND"));
    }

    @Test // job 6
    public void secondGameAsksTheVerbOfTheShownTranslation() {
        // Bonus 5 is written before startMain, so the main screen and the game read it from the
        // start.
        storeBonus(2, 3, 28, 88); // words with a bonus can stand in the steps
        CActivityGame game = play(startMain());
        shadowOf(game).clickMenuItem(R.id.nextStep);
        ShadowLooper.idleMainLooper();
        CFragmentGameSecond second = (CFragmentGameSecond) game.getSupportFragmentManager().findFragmentByTag("SECOND");
        CArrayDataWords words = new CArrayDataWords();
        // Eleven questions. For each one, the main button shows the translation of
        // second.idStep[step], and the button at idResult shows that word as the small button
        // spells it, in upper case.
        for (int step = 0; step < 11; step++) {
            int word = second.idStep[step];
            assertEquals(step, second.curentStep);
            assertEquals(translation(game, word), second.view.buttonMain.getText().toString());
            assertEquals(words.getStrForSmallButton(word).toUpperCase(),
                    second.MainWindowAnimation.getButton(second.idResult).getText().toString());
            // Clears earlier toasts so the check below sees only the toast from this click.
            ShadowToast.reset();
            // (idResult + 1) % 8 stays within the eight buttons and is never the answer. The click
            // must show the error toast and leave curentStep unchanged.
            second.MainWindowAnimation.getButton((second.idResult + 1) % 8).performClick();
            assertEquals(game.getString(R.string.strError), ShadowToast.getTextOfLatestToast());
            assertEquals(step, second.curentStep);
            second.MainWindowAnimation.getButton(second.idResult).performClick();
            ShadowLooper.idleMainLooper();
        }
        assertEquals(3, game.idStep);
        // Step 1 was skipped with nothing spelt, so the 6 is the second game's bonus alone.
        assertEquals(6, game.countBonus);
        assertNotNull(game.getSupportFragmentManager().findFragmentByTag("SPELL"));
    }

    @Test // job 7
    public void lettersGameTakesTheWordPutInOrderByDrops() {
        CActivityGame game = play(startMain());
        shadowOf(game).clickMenuItem(R.id.nextStep);
        ShadowLooper.idleMainLooper();
        // Reaching step 4 takes the skipped step 1, the second game, and then the step-3 spelling.
        playSecond(game);
        playSpell(game, 3);
        CContainerButtonsDrop drop = ((CFragmentGameDrop) game.getSupportFragmentManager().findFragmentByTag("DROP")).MainView;
        assertEquals(translation(game, LAY), drop.TranslateView.getText().toString());
        for (int step = 0; step < 11; step++) {
            assertEquals(step, drop.CurrentStep);
            // SelectPosition picks which of the verb's five forms is asked. form() puts it in
            // upper case, as the letter cells show it.
            String word = form(drop, drop.SelectPosition);
            // If the cells already spelled the word, solve would make no drag, and the check after
            // it would prove nothing.
            assertNotEquals(word, cells(drop, word.length())); // dealt out of order
            // Even steps settle cells from the front and odd steps from the back, so drops are
            // made in both directions.
            solve(drop, word, step % 2 == 0);
            assertEquals(word, cells(drop, word.length()));
            ShadowLooper.idleMainLooper();
            if (step < 10) // the word's step icon fills
                assertEquals(R.drawable.icon_shest, shadowOf(drop.imageStep[step].getDrawable()).getCreatedFromResId());
        }
        assertEquals(5, game.idStep);
        // The skipped step 1 gives 0; then 6 comes from the second game, 5 from step 3 and 6 from
        // the letters game.
        assertEquals(0 + 6 + 5 + 6, game.countBonus);
    }

    @Test // job 8, with the bonus round on the words that have a bonus
    public void roundEndsWithTheSummedBonusStoredAndShown() {
        storeBonus(0, 1, 2, 3, 28, 88, 120);
        // Stores 10 as lay's bonus. The level of the main picture's drawable shows the stored
        // bonus: 10 at start and 48 after the round.
        new CWorkDBSQLite(RuntimeEnvironment.getApplication()).upDateWord(LAY, 10);
        MainActivity main = startMain();
        assertEquals(10, main.MainViewButtons.imageViewMain.getDrawable().getLevel());
        CActivityGame game = play(main);
        playSpell(game, 1);
        playSecond(game);
        playSpell(game, 3);
        playDrop(game);
        playSpell(game, 5);
        assertEquals(6, game.idStep);
        CFragmentGameSpell spell = spell(game);
        // Copied before any typing, so the checks read the six slots as dealt at the start of step
        // 6.
        int[] slots = spell.idWordStep.clone();
        assertEquals(LAY, slots[5]);
        // Slot 5 is lay. The other slots may only hold lay or a word stored with a bonus, and the
        // slots are asked in order.
        for (int i = 0; i < 6; i++) {
            assertTrue(java.util.Arrays.asList(LAY, 0, 1, 2, 3, 28, 88, 120).contains(slots[i]));
            assertEquals("word " + i, slots[i], spell.idWord);
            // Types the word's expected text up to five times. It stops as soon as NumberStar
            // changes, which marks the word done, and the cap of five keeps a stuck word from
            // looping on.
            for (int k = 0, stars = spell.NumberStar; k < 5 && spell.NumberStar == stars; k++) type(game, spell.strTest);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("48", ((TextView) dialog.findViewById(R.id.textSumBonus)).getText().toString()); // 10 + 7+6+5+6+7+7
        assertEquals("lay", ((TextView) dialog.findViewById(R.id.textVerb)).getText().toString());
        assertEquals(translation(game, LAY), ((TextView) dialog.findViewById(R.id.textTranslate)).getText().toString());
        // OK on the sum dialog finishes the game; returnTo then hands its result back to the main
        // screen.
        dialog.findViewById(R.id.buttonOkDialog).performClick();
        assertTrue(game.isFinishing());
        returnTo(main, game);
        // The stored bonus equals the dialog's sum: the round's 38 on top of the stored 10.
        assertEquals(48, main.BaseSQLite.getBonusSelectWord(LAY));
        assertEquals(48, main.MainViewButtons.imageViewMain.getDrawable().getLevel());
    }

    @Test // job 9
    public void gameMenuSkipsHelpsOpensTheManualAndGoesHome() {
        CActivityGame game = play(startMain());
        // Draining it here means manualPage below reads only the intent started by its own menu
        // click.
        shadowOf(game).getNextStartedActivity(); // the first round's manual
        // One word is spelt, all three forms, before the skip.
        type(game, "lay");
        type(game, "laid");
        type(game, "laid");
        // On the spelling step the manual opens at page 200; on the second game it opens at 201.
        assertEquals(200, manualPage(game));
        Menu menu = shadowOf(game).getOptionsMenu();
        // Step 1 offers skipping but not help, and step 2 swaps them.
        assertTrue(menu.findItem(R.id.nextStep).isVisible());
        assertFalse(menu.findItem(R.id.helpWord).isVisible());
        shadowOf(game).clickMenuItem(R.id.nextStep); // keeps the one word spelt
        ShadowLooper.idleMainLooper();
        assertEquals(2, game.idStep);
        // With one word spelt, skipping step 1 gives a bonus of 1.
        assertEquals(1, game.countBonus);
        menu = shadowOf(game).getOptionsMenu();
        assertFalse(menu.findItem(R.id.nextStep).isVisible());
        assertTrue(menu.findItem(R.id.helpWord).isVisible());
        CFragmentGameSecond second = (CFragmentGameSecond) game.getSupportFragmentManager().findFragmentByTag("SECOND");
        shadowOf(game).clickMenuItem(R.id.helpWord);
        View answer = second.MainWindowAnimation.getButton(second.idResult);
        // Help marks the right answer with the red background.
        assertEquals(R.drawable.background_red, shadowOf(answer.getBackground()).getCreatedFromResId());
        answer.performClick(); // a helped answer does not count
        assertEquals(0, second.curentStep);
        assertEquals(201, manualPage(game));
        shadowOf(game).clickMenuItem(android.R.id.home);
        assertTrue(game.isFinishing());
        // Home finishes the game with result code 1.
        assertEquals(1, shadowOf(game).getResultCode());
    }

    @Test // a wrong word shows the error and keeps the position; empty input shows nothing
    public void wrongWordShowsTheErrorAndEmptyInputNothing() {
        CActivityGame game = play(startMain());
        CFragmentGameSpell spell = spell(game);
        type(game, "lai");
        assertEquals(game.getString(R.string.strError), ShadowToast.getTextOfLatestToast());
        // CurPosition starts at 1, the first form. A wrong word leaves the position there and
        // leaves the text in the field for correcting.
        assertEquals(1, spell.CurPosition);
        assertEquals("lai", text(game, R.id.editTextVerb));
        ShadowToast.reset();
        type(game, "  ");
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(1, spell.CurPosition);
        // Surrounding spaces and upper case are accepted: the first form counts and the position
        // moves to 2.
        type(game, " LAY ");
        assertEquals(2, spell.CurPosition);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test // masked forms: the second past form typed first is shown and then skipped; help shows a form
    public void maskedSecondFormsAndHelp() {
        CActivityGame game = play(startMain(), 60); // learn: learnt, learned
        shadowOf(game).clickMenuItem(R.id.nextStep);
        ShadowLooper.idleMainLooper();
        playSecond(game);
        CFragmentGameSpell spell = spell(game);
        // One full pass, with both past forms and both participles, earns the first star; after it
        // the first form is masked.
        for (String form : new String[]{"learn", "learnt", "learned", "learnt", "learned"}) type(game, form);
        assertEquals(1, spell.NumberStar);
        assertEquals("***", text(game, R.id.textVerb1));
        assertEquals(View.VISIBLE, game.findViewById(R.id.helpButton).getVisibility());

        game.findViewById(R.id.helpButton).performClick();
        assertTrue(text(game, R.id.textVerb1).startsWith("learn"));
        type(game, "learn"); // typed with help: masked again, asked again
        assertEquals("***", text(game, R.id.textVerb1));
        assertEquals(1, spell.CurPosition);
        type(game, "learn");
        ShadowToast.reset();
        // At position 2, learned fills the second past slot (textVerb22) while the position stays
        // at 2. learnt then completes the past pair and jumps to position 4.
        type(game, "learned");
        assertTrue(text(game, R.id.textVerb22).startsWith("learned"));
        assertEquals(2, spell.CurPosition);
        type(game, "learnt");
        assertEquals(4, spell.CurPosition);
        type(game, "learned");
        type(game, "learnt");
        // The second pass, with the past forms in swapped order, shows no error. It earns the
        // second star and starts over at position 1.
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(2, spell.NumberStar);
        assertEquals(1, spell.CurPosition);

        playSpell(game, 3); // the letters game: help shows the word, which then does not count
        CContainerButtonsDrop drop = ((CFragmentGameDrop) game.getSupportFragmentManager().findFragmentByTag("DROP")).MainView;
        shadowOf(game).clickMenuItem(R.id.helpWord);
        // Help in the letters game shows the whole word above the cells.
        assertEquals(View.VISIBLE, drop.MistakeView.getVisibility());
        assertEquals("LEARN", drop.MistakeView.getText().toString());
        solve(drop, "LEARN", true);
        ShadowLooper.idleMainLooper();
        // A word solved after help is asked again at the same step and form, and the hint is
        // hidden again.
        assertEquals(0, drop.CurrentStep);
        assertEquals(0, drop.SelectPosition);
        assertEquals(View.INVISIBLE, drop.MistakeView.getVisibility());
    }

    @Test // leaving early hands the bonus so far to the main screen, which adds it to the stored one
    public void leavingEarlyAddsTheBonusSoFar() {
        new CWorkDBSQLite(RuntimeEnvironment.getApplication()).upDateWord(LAY, 10);
        MainActivity main = startMain();
        CActivityGame game = play(main);
        playSpell(game, 1);
        shadowOf(game).clickMenuItem(android.R.id.home);
        returnTo(main, game);
        // 17 is the stored 10 plus step 1's bonus of 7, handed back when the user goes home.
        assertEquals(17, main.BaseSQLite.getBonusSelectWord(LAY));
        assertEquals(17, main.MainViewButtons.imageViewMain.getDrawable().getLevel());
        assertEquals(0, openCursors()); // the bonus update and the verbs without a row
    }

    @Test // turning the device keeps the round's step and how far the second and the letters game got
    public void recreatingKeepsTheStepAndTheProgress() {
        CActivityGame game = play(startMain());
        shadowOf(game).clickMenuItem(R.id.nextStep);
        ShadowLooper.idleMainLooper();
        CFragmentGameSecond second = (CFragmentGameSecond) game.getSupportFragmentManager().findFragmentByTag("SECOND");
        // Three right answers bring curentStep to 3 before the rotation.
        for (int i = 0; i < 3; i++) {
            second.MainWindowAnimation.getButton(second.idResult).performClick();
            ShadowLooper.idleMainLooper();
        }
        // Copied to compare the question order kept across the rotation.
        int[] words = second.idStep.clone();
        game = recreate();
        second = (CFragmentGameSecond) game.getSupportFragmentManager().findFragmentByTag("SECOND");
        assertEquals(2, game.idStep);
        assertEquals(3, second.curentStep);
        assertArrayEquals(words, second.idStep);
        assertTrue(shadowOf(game).getOptionsMenu().findItem(R.id.helpWord).isVisible());
        playSecond(game);
        assertEquals(3, spell(game).idStep);

        playSpell(game, 3);
        CContainerButtonsDrop drop = ((CFragmentGameDrop) game.getSupportFragmentManager().findFragmentByTag("DROP")).MainView;
        // Two words are solved, so CurrentStep is 2 when the device turns.
        for (int i = 0; i < 2; i++) {
            solve(drop, form(drop, drop.SelectPosition), true);
            ShadowLooper.idleMainLooper();
        }
        int position = drop.SelectPosition;
        game = recreate();
        drop = ((CFragmentGameDrop) game.getSupportFragmentManager().findFragmentByTag("DROP")).MainView;
        assertEquals(4, game.idStep);
        assertEquals(2, drop.CurrentStep);
        assertEquals(position, drop.SelectPosition);
        // The first form is still lay's, so the rebuilt game kept the same verb.
        assertEquals("LAY", form(drop, 0));
        playDrop(game);
        assertEquals(5, spell(game).idStep);
    }

    /** Cursors opened and not closed, as Robolectric's CloseGuard counts them. */
    static int openCursors() {
        // Counts only the CloseGuard errors whose message names a Cursor.
        int n = 0;
        for (Throwable t : ShadowCloseGuard.getErrors()) if (t.getMessage().contains("Cursor")) n++;
        return n;
    }

    private CActivityGame recreate() {
        // Rebuilds the activity held in gameController, then idles so the restored fragments
        // finish their posted work.
        gameController.recreate();
        ShadowLooper.idleMainLooper();
        return gameController.get();
    }

    private MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /**
     * First clears the starts for result still pending on main, then clicks the main button. It
     * expects one start for result under ACTIVITY_PLAY, whose intent carries the main verb's id in
     * CHOOSE_VERB and builds the game. Later plain starts on main, such as the manual, are
     * drained, so tests see only what the game starts.
     */
    private CActivityGame play(MainActivity main) {
        while (shadowOf(main).getNextStartedActivityForResult() != null) ; // the first start's manual
        main.MainViewButtons.buttonMain.performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MainActivity.ACTIVITY_PLAY, started.requestCode);
        while (shadowOf(main).getNextStartedActivity() != null) ;
        assertEquals(CActivityGame.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(main.ButtonsFolderData.positionButton[0], started.intent.getIntExtra(MainActivity.CHOOSE_VERB, -1));
        // Built from the very intent that main started, so the game sees the same extras. The
        // controller is kept for recreate().
        gameController = Robolectric.buildActivity(CActivityGame.class, started.intent).setup();
        CActivityGame game = gameController.get();
        ShadowLooper.idleMainLooper();
        return game;
    }

    /** The main button's intent for another verb (the free version's folders hold none with two past forms). */
    private CActivityGame play(MainActivity main, int verb) {
        // Builds the game straight from an intent carrying CHOOSE_VERB, without the main button,
        // and leaves gameController as it was.
        Intent intent = new Intent(main.MainViewButtons.context, CActivityGame.class).putExtra(MainActivity.CHOOSE_VERB, verb);
        CActivityGame game = Robolectric.buildActivity(CActivityGame.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return game;
    }

    private void returnTo(MainActivity main, CActivityGame game) {
        // An intent naming CActivityGame lets Robolectric match the result to the pending request.
        // The match calls main's onActivityResult with the game's result code and data.
        Intent started = new Intent(main, CActivityGame.class);
        shadowOf(main).receiveResult(started, shadowOf(game).getResultCode(), shadowOf(game).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    private static void storeBonus(int... ids) {
        CWorkDBSQLite db = new CWorkDBSQLite(RuntimeEnvironment.getApplication());
        // Every listed id gets bonus 5, written through the app's own database class.
        for (int id : ids) db.upDateWord(id, 5);
    }

    private static CFragmentGameSpell spell(CActivityGame game) {
        return (CFragmentGameSpell) game.getSupportFragmentManager().findFragmentByTag("SPELL");
    }

    private static String text(CActivityGame game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    private static String translation(CActivityGame game, int id) {
        // Word ids index R.array.TranslateWords directly.
        return game.getResources().getStringArray(R.array.TranslateWords)[id];
    }

    private static int manualPage(CActivityGame game) {
        // Clicking the asker item starts the manual. Its IDSTEP extra is the page, or -1 when the
        // extra is absent.
        shadowOf(game).clickMenuItem(R.id.asker);
        return shadowOf(game).getNextStartedActivity().getIntExtra(CActivityManual.IDSTEP, -1);
    }

    private static void type(CActivityGame game, String s) {
        EditText edit = (EditText) game.findViewById(R.id.editTextVerb);
        // setText and then the Done action run the field's editor action, as a keyboard's Done key
        // would.
        edit.setText(s);
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ShadowLooper.idleMainLooper();
    }

    private static void playSpell(CActivityGame game, int step) {
        // strTest is the text the spelling step waits for, so typing it again and again walks the
        // step to its end. The cap of 60 ends the loop if the step never finishes.
        for (int i = 0; i < 60 && game.idStep == step; i++) type(game, spell(game).strTest);
    }

    private static void playSecond(CActivityGame game) {
        CFragmentGameSecond second = (CFragmentGameSecond) game.getSupportFragmentManager().findFragmentByTag("SECOND");
        // Gives right answers until step 2 ends; 20 tries cover the eleven questions.
        for (int i = 0; i < 20 && game.idStep == 2; i++) {
            second.MainWindowAnimation.getButton(second.idResult).performClick();
            ShadowLooper.idleMainLooper();
        }
    }

    private static void playDrop(CActivityGame game) {
        CContainerButtonsDrop drop = ((CFragmentGameDrop) game.getSupportFragmentManager().findFragmentByTag("DROP")).MainView;
        for (int i = 0; i < 20 && game.idStep == 4; i++) {
            solve(drop, form(drop, drop.SelectPosition), true);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Positions 0 to 4 map to the first form, the two past forms and the two participles of the
     * verb at posVerbData.
     */
    private static String form(CContainerButtonsDrop drop, int pos) {
        CArrayDataWords.DataWord w = drop.data.ArrayWords[drop.posVerbData];
        return new String[]{w.Verb1f, w.Verb2f1, w.Verb2f2, w.Verb3f1, w.Verb3f2}[pos].toUpperCase();
    }

    private static String cells(CContainerButtonsDrop drop, int count) {
        StringBuilder s = new StringBuilder();
        // Reads the first count cells from left to right.
        for (int i = 0; i < count; i++) s.append(drop.LetterViews[i].getText());
        return s.toString();
    }

    /** Puts the letters in order, cell by cell from the front (drags to the left) or from the back (to the right). */
    private static void solve(CContainerButtonsDrop drop, String word, boolean fromFront) {
        // Each pass settles one target cell. It scans from that cell toward the unsettled end for
        // a cell holding the needed letter, so the scan never looks back at settled cells. A
        // letter already in place needs no drag.
        int n = word.length();
        for (int k = 0; k < n; k++) {
            int to = fromFront ? k : n - 1 - k;
            int from = to;
            while (drop.LetterViews[from].getText().charAt(0) != word.charAt(to)) from += fromFront ? 1 : -1;
            if (from == to) continue;
            TextView source = drop.LetterViews[from];
            // A touch-down on the source comes before the drop. The drop carries the source view
            // as its local state, so the target can tell which cell was dragged.
            source.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            drop.LetterViews[to].dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP)
                    .setLocalState(source).build());
        }
    }
}
