/*
 * Starts the one-verb drill with a word id in its Intent and feeds it answers through the edit
 * field's Done action. The tests follow the drill's public CurPosition and NumberStar fields to
 * see which form it expects next and how many passes are done. They also check how and when the
 * drill finishes, and that the word-parameter screen starts its animation.
 */
package com.GalraRex.EnglishVerb.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The one-verb drill (job 14) and the word-parameter screen (job 15). */
@RunWith(RobolectricTestRunner.class)
public class PlayFirstTest {

    /**
     * setup() runs create, start and resume, so editView and the text views exist before any
     * answer is typed.
     */
    private static CActivityPlayFirst drill(Intent intent) {
        return Robolectric.buildActivity(CActivityPlayFirst.class, intent).setup().get();
    }

    private static Intent drillFor(int idWord) {
        return new Intent(RuntimeEnvironment.getApplication(), CActivityPlayFirst.class)
                .putExtra(MainActivity.CHOOSE_VERB, idWord);
    }

    /**
     * An answer is submitted only by firing IME_ACTION_DONE; setText replaces the text each time,
     * so nothing carries over between calls.
     */
    private static void type(CActivityPlayFirst drill, String form) {
        drill.editView.setText(form);
        drill.editView.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    private static String text(CActivityPlayFirst drill, int id) {
        return ((TextView) drill.findViewById(id)).getText().toString();
    }

    @Test
    public void drillTakesTheFormsInOrderAndEndsAfterSixPasses() {
        CActivityPlayFirst drill = drill(drillFor(16)); // burn: both second forms
        assertEquals("burn [bɜ:n]", text(drill, R.id.textVerb1));
        assertEquals("burned [bз:nd]", text(drill, R.id.textVerb32));
        assertEquals("гореть, жечь", text(drill, R.id.textTranslate));
        assertEquals("*-+d,+t-+d,+t", text(drill, R.id.textRule));

        type(drill, "burnt");
        assertEquals("burnt", drill.editView.getText().toString()); // out of order: kept, no step
        // Slot 1 is the base form, so a correct later form typed first leaves CurPosition where it
        // was.
        assertEquals(1, drill.CurPosition);
        drill.editView.setText("");
        for (int pass = 1; pass <= 6; pass++) {
            assertFalse(drill.isFinishing());
            // A pass is five answers: the base form, two variants of the second form (slots 2, 3)
            // and two of the third (slots 4, 5). The added space and capital show that answers are
            // trimmed and case is ignored, and the fifth answer wraps CurPosition back to 1 and
            // adds a star.
            for (String form : new String[] {"burn", " Burnt", "burned", "burnt", "burned "})
                type(drill, form);
            assertEquals(pass, drill.NumberStar);
        }
        assertEquals(R.drawable.icon_shest, shadowOf(((ImageView) drill.findViewById(R.id.imageStep5)).getDrawable()).getCreatedFromResId());
        assertTrue(drill.isFinishing());
        assertEquals(5, shadowOf(drill).getResultCode());
    }

    @Test
    public void missingSecondFormsAreSkipped() {
        String[][] verbs = { // id, then the forms, the last one ending the pass
                {"88", "shrink", "shrank", "shrunk", "shrunk"},
                {"87", "show", "showed", "shown", "showed"},
                {"8", "bind", "bound", "bound"}};
        // Each entry is CurPosition after the matching form, and a form with one variant skips its
        // second slot: show goes to 2, showed to 4 (no slot 3), shown to 5, and showed again to 1
        // with a star.
        int[][] positions = {{2, 3, 4, 1}, {2, 4, 5, 1}, {2, 4, 1}};
        for (int v = 0; v < verbs.length; v++) {
            CActivityPlayFirst drill = drill(drillFor(Integer.parseInt(verbs[v][0])));
            for (int i = 1; i < verbs[v].length; i++) {
                type(drill, verbs[v][i]);
                // The typed form is the failure message, so a failing step names its form.
                assertEquals(verbs[v][i], positions[v][i - 1], drill.CurPosition);
            }
            assertEquals(1, drill.NumberStar);
        }
    }

    @Test
    public void anUnknownVerbFinishesAtOnce() {
        assertTrue(drill(new Intent(RuntimeEnvironment.getApplication(), CActivityPlayFirst.class)).isFinishing());
        // The settings list holds 129 words, and its positions match word ids (8, 16, 78), so 129
        // is one past the last id.
        assertTrue(drill(drillFor(129)).isFinishing());
    }

    @Test
    public void wordParameterScreenSlidesIn() {
        CActivitySettingsWord screen = Robolectric.buildActivity(CActivitySettingsWord.class).setup().get();
        assertNotNull(screen.findViewById(R.id.editPriority));
        // The shadow records the animations started on a view, so one 300 ms TranslateAnimation
        // here means the layout slid in exactly once during setup.
        List<Animation> started = shadowOf((View) screen.findViewById(R.id.LayoutSetWord)).getAnimations();
        assertEquals(1, started.size());
        assertTrue(started.get(0) instanceof TranslateAnimation);
        assertEquals(300, started.get(0).getDuration());
    }
}
