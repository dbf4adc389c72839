/*
 * A drill for one verb. It shows the verb's forms with their transcriptions, the translation and
 * the rule, then asks the user to type the forms in order into one field. CurPosition names the
 * form being asked: 1 is Verb1f, 2 and 3 are the Verb2f variants, and 4 and 5 are the Verb3f
 * variants. getTextForTest turns the position into the expected string and a red highlight on its
 * label. Each correct entry advances the position, and finishing the list earns a star. More than
 * five stars set result 5 and close the activity, while position and star count survive
 * recreation.
 */
package com.GalraRex.EnglishVerb.App;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class CActivityPlayFirst extends ActionBarActivity {

    final String LOG_TAG = "myLogs";

    TextView TextViewTranslate;
    TextView TextViewVerb1;
    TextView TextViewVerb21;
    TextView TextViewVerb22;
    TextView TextViewVerb31;
    TextView TextViewVerb32;

    TextView TextViewRule;

    EditText editView;

    CWorkDBSQLite BaseSQLite;

    int idWord;
    int positionWord;

    CArrayDataWords ArrayWords = new CArrayDataWords();

    /**
     * Text the next entry must match, ignoring case and surrounding spaces.
     */
    String strTest;
    /**
     * Form being asked, from 1 to 5; it returns to 1 after a full round.
     */
    int CurPosition = 1;
    /**
     * Stars earned so far; setNewStar reads it to pick which image to fill.
     */
    int NumberStar  = 0;

    static final String STATE_POSITION    = "statePosition";
    static final String CONT_STARS        = "contStars";
    /**
     * Only position and stars are saved; the word comes again from the intent.
     */
    protected void onSaveInstanceState(Bundle outState)
    {
        outState.putInt(STATE_POSITION, CurPosition);
        outState.putInt(CONT_STARS, NumberStar);

        super.onSaveInstanceState(outState);
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_first);

        if (savedInstanceState != null)
        {
            CurPosition = savedInstanceState.getInt(STATE_POSITION);
            NumberStar  = savedInstanceState.getInt(CONT_STARS);
        }

        Intent iin= getIntent();
        idWord = iin.getIntExtra(MainActivity.CHOOSE_VERB, -1);
        positionWord = ArrayWords.getNumderWord(idWord);

        // An unknown word closes the activity before any view is filled, since positionWord
        // indexes the word array.
        if(idWord == -1 || positionWord == -1)
        {
            finish();
            return;
        }

        BaseSQLite = new CWorkDBSQLite(getBaseContext());

        TextViewTranslate = (TextView)findViewById(R.id.textTranslate);
        TextViewTranslate.setText(ArrayWords.getTranslate(idWord, BaseSQLite, getResources()));

        TextViewVerb1 = (TextView)findViewById(R.id.textVerb1);
        TextViewVerb1.setText(ArrayWords.ArrayWords[positionWord].Verb1f + " " + ArrayWords.ArrayWords[positionWord].VerbTrans1f);
        TextViewVerb21 = (TextView)findViewById(R.id.textVerb21);
        TextViewVerb21.setText(ArrayWords.ArrayWords[positionWord].Verb2f1 + " " + ArrayWords.ArrayWords[positionWord].VerbTrans2f1);
        TextViewVerb31 = (TextView)findViewById(R.id.textVerb31);
        TextViewVerb31.setText(ArrayWords.ArrayWords[positionWord].Verb3f1 + " " + ArrayWords.ArrayWords[positionWord].VerbTrans3f1);

        TextViewVerb22 = (TextView)findViewById(R.id.textVerb22);
        TextViewVerb22.setText(ArrayWords.ArrayWords[positionWord].Verb2f2 + " " + ArrayWords.ArrayWords[positionWord].VerbTrans2f2);
        TextViewVerb32 = (TextView)findViewById(R.id.textVerb32);
        TextViewVerb32.setText(ArrayWords.ArrayWords[positionWord].Verb3f2 + " " + ArrayWords.ArrayWords[positionWord].VerbTrans3f2);

        TextViewRule = (TextView)findViewById(R.id.textRule);
        // The word's idFolderRule indexes the array of rule texts.
        TextViewRule.setText(ArrayWords.RuleStrArray[ArrayWords.ArrayWords[positionWord].idFolderRule]);

        // Stars earned before a recreation are drawn again.
        int nStars = NumberStar;
        // The loop runs on the field itself because setNewStar reads NumberStar. The loop leaves
        // it one past the count, so it is reset afterwards. E.g. 3 saved stars redraw images 1 to
        // 3.
        for (NumberStar = 1; NumberStar <= nStars; NumberStar++)
            setNewStar();
        NumberStar = nStars;

        Log.d(LOG_TAG, "hello");

        // The expected text and highlight are set from the restored position before the first
        // entry.
        getTextForTest();

        editView = (EditText)findViewById(R.id.editTextVerb);
        editView.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // Opens the keyboard on the focused field so typing can start at once.
        imm.showSoftInput(editView, 0);

        editView.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                boolean handled = true;

                // The entry is trimmed and compared case-insensitively, so " Went " matches
                // "went".
                String editStr = v.getText().toString().trim();
                Log.d(LOG_TAG,editStr);

                if(editStr.equalsIgnoreCase(strTest))
                {
                    v.setText("");
                    CurPosition++;
                    // skip the second variant of a form when the verb has none
                    switch(CurPosition)
                    {
                        // E.g. at position 2 with an empty Verb2f2, a correct answer moves the
                        // position to 3, and this skip moves it on to 4.
                        case 3:
                            if(ArrayWords.ArrayWords[positionWord].Verb2f2.length() == 0)
                                CurPosition++;
                            break;
                        case 5:
                            if(ArrayWords.ArrayWords[positionWord].Verb3f2.length() == 0)
                                CurPosition++;
                            break;
                        default:
                            break;
                    }

                    // Past 5 a round is complete; this includes the case where form 5 was skipped
                    // and the count went from 4 to 6.
                    if(CurPosition > 5)
                    {
                        ++NumberStar;
                        setNewStar();

                        // On the sixth star the result is set to 5 and the activity finishes.
                        // setNewStar draws nothing for 6, and the lines after this still reset the
                        // position and load the next form.
                        if(NumberStar > 5)
                        {
                            setResult(5);
                            finish();
                        }
                        CurPosition = 1;
                    }
                    getTextForTest();
                }
                else
                    handled = false;

                // A wrong answer returns false, which leaves the editor action to default
                // handling; the typed text is not cleared.
                return  handled;

            }
        });
    }
    /**
     * Each case also clears the highlight left by the previous form. Case 1 clears both Verb3
     * labels because a round can end at 4 or 5. Case 4 clears both Verb2 labels because form 3 may
     * be skipped.
     */
    void getTextForTest()
    {
        switch(CurPosition)
        {
            case 1:
                strTest = ArrayWords.ArrayWords[positionWord].Verb1f;
                TextViewVerb1.setBackgroundResource(R.drawable.background_red);
                TextViewVerb32.setBackgroundResource(0);
                TextViewVerb31.setBackgroundResource(0);
                break;
            case 2:
                strTest = ArrayWords.ArrayWords[positionWord].Verb2f1;
                TextViewVerb21.setBackgroundResource(R.drawable.background_red);
                TextViewVerb1.setBackgroundResource(0);
                break;
            case 3:
                strTest = ArrayWords.ArrayWords[positionWord].Verb2f2;
                TextViewVerb22.setBackgroundResource(R.drawable.background_red);
                TextViewVerb21.setBackgroundResource(0);
                break;
            case 4:
                strTest = ArrayWords.ArrayWords[positionWord].Verb3f1;
                TextViewVerb31.setBackgroundResource(R.drawable.background_red);
                TextViewVerb21.setBackgroundResource(0);
                TextViewVerb22.setBackgroundResource(0);
                break;
            case 5:
                strTest = ArrayWords.ArrayWords[positionWord].Verb3f2;
                TextViewVerb32.setBackgroundResource(R.drawable.background_red);
                TextViewVerb31.setBackgroundResource(0);
                break;
            default:
                break;
        }
    }
    /**
     * Fills star number NumberStar, from 1 to 5, with the filled icon and an animation; any other
     * count changes nothing.
     */
    void setNewStar()
    {
        ImageView CurImage = null;
        switch (NumberStar)
        {
            case 1:
                CurImage = (ImageView) findViewById(R.id.imageStep1);
                break;
            case 2:
                CurImage = (ImageView) findViewById(R.id.imageStep2);
                break;
            case 3:
                CurImage = (ImageView) findViewById(R.id.imageStep3);
                break;
            case 4:
                CurImage = (ImageView) findViewById(R.id.imageStep4);
                break;
            case 5:
                CurImage = (ImageView) findViewById(R.id.imageStep5);
                break;
            default:
                break;
        }
        if(CurImage != null)
        {

            CurImage.setImageResource(R.drawable.icon_shest);
            Animation a = AnimationUtils.loadAnimation(this, R.anim.animation_main_button);
            CurImage.startAnimation(a);
        }
    }

}
