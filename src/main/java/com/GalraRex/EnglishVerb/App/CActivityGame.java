/*
 * Runs the multi-step exercise for one verb, whose id arrives in the intent. The activity shows
 * one fragment at a time in layoutGame. Spelling steps alternate with a second-type fragment at
 * step 2 and a drop fragment at step 4, and each fragment reports back through its listener
 * callback with a bonus. Every callback goes through setNewStep, which advances idStep and adds to
 * countBonus. idStep then decides which fragment comes next, which menu items show and, at the
 * end, when the bonus dialog writes the summed bonus to the database. Step, bonus total and word
 * id survive recreation through the saved-instance bundle.
 */
package com.GalraRex.EnglishVerb.App;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class CActivityGame extends ActionBarActivity implements
                                                     CFragmentGameSpell.OnFragmentSpellListener,
                                                     CFragmentGameSecond.OnFragmentSecondListener,
                                                     CFragmentGameDrop.OnFragmentDropListener
{
    /**
     * Verb id from the intent extra CHOOSE_VERB; -1 when absent, in which case the saved value is
     * taken after recreation.
     */
    int idWord;

    /**
     * Running sum of the bonuses reported by finished steps; it is also set as the activity result
     * after each step.
     */
    int countBonus = 0;
    /**
     * Current exercise step: 1 by default, or 3 in spelling-only mode. It picks the next fragment
     * in onCFragmentGameSpell and the visible menu items in onPrepareOptionsMenu.
     */
    int idStep = 1;

    CSaveOrOpenSettings DataSettings;

    /**
     * Tags used to find the shown fragment again with findFragmentByTag; each must match the tag
     * given when that fragment is added or replaced.
     */
    final String NAME_FRAGMENT_SPELL  = "SPELL";
    final String NAME_FRAGMENT_SECOND = "SECOND";
    final String NAME_FRAGMENT_DROP = "DROP";

    Dialog dlgBonus;

    private static final String ARG_SUM_BONUS = "SumBonus";
    private static final String ARG_ID_WORD = "idWord";
    private static final String ARG_ID_STEP = "idStep";



    /**
     * Called by the second-type fragment when it is done. It advances the step, refreshes the menu
     * for the new step and puts a fresh spelling fragment in its place, built with the updated
     * idStep.
     */
    public void onFragmentSecond(int bonus)
    {
        setNewStep(bonus);

        invalidateOptionsMenu();

        setFragmentSpell(false);
    }

    /**
     * Same path as onFragmentSecond, used when the drop step is done.
     */
    public void onFragmentFourth(int bonus)
    {
        setNewStep(bonus);

        invalidateOptionsMenu();

        setFragmentSpell(false);
    }


    /**
     * Advances one step, adds the step's bonus and reports the running total as the result code.
     * E.g. from step 1, bonuses 2 and then 3 leave idStep at 3 and the result at 5.
     */
    void setNewStep(int bonus)
    {
        idStep++;

        countBonus += bonus;

        setResult(countBonus);
    }
    /**
     * Lets a fragment set the step directly, without adding a bonus or changing the shown
     * fragment.
     */
    public void onCFragmentGameSetStep(int NewStep)
    {
        idStep = NewStep;
    }

    /**
     * Called when a spelling step ends. If the advanced step is 6, the method stops at once and
     * leaves the keyboard and fragment as they are. Otherwise the keyboard is hidden and the new
     * step picks what follows: 2 shows the second-type fragment, 4 the drop fragment, and any
     * other value the bonus dialog.
     */
    public void onCFragmentGameSpell(int bonus)
    {
        Log.d(LOG_TAG,Integer.toString(idStep) + "onCFragmentGameSpell");
        setNewStep(bonus);

        if(idStep == 6)
            return;

        CFragmentGameSpell spellFragment = (CFragmentGameSpell )getSupportFragmentManager().findFragmentByTag(NAME_FRAGMENT_SPELL);
        if(spellFragment != null)
        {
            // hideSoftInputFromWindow needs a window token, so the spelling fragment's edit field
            // supplies it. The window mode set next keeps the keyboard hidden for the following
            // fragment.
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if(spellFragment.editView != null)
                imm.hideSoftInputFromWindow(spellFragment.editView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        if(idStep == 2)
        {
            // The menu is rebuilt so that the help item appears for this step.
            invalidateOptionsMenu();

            CFragmentGameSecond newFragment = new CFragmentGameSecond();
            Bundle args = new Bundle();
            args.putInt(ARG_ID_WORD, idWord);
            newFragment.setArguments(args);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Uses replace with a tag, so the spelling fragment is removed and the helpWord item
            // can find this fragment.
            transaction.replace(R.id.layoutGame, newFragment,NAME_FRAGMENT_SECOND);

            transaction.commit();
        }
        else if(idStep == 4)
        {
            invalidateOptionsMenu();

            CFragmentGameDrop newFragment = new CFragmentGameDrop();
            Bundle args = new Bundle();
            args.putInt(ARG_ID_WORD, idWord);
            newFragment.setArguments(args);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.layoutGame, newFragment,NAME_FRAGMENT_DROP);

            transaction.commit();
        }
        else
            setBonusDialog();
    }

    final String LOG_TAG = "myLogs";

    /**
     * The dialog is built and the settings are read before any fragment is added, because
     * setFragmentSpell reads DataSettings.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_game);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        InitDialogBonus();

        DataSettings = new CSaveOrOpenSettings(this);
        DataSettings.GetCurrentSettings();
        // spelling-only mode skips straight to the spelling step
        if(DataSettings.bOnlySpelling == true)
            idStep = 3;

        Intent iin= getIntent();
        idWord = iin.getIntExtra(MainActivity.CHOOSE_VERB, -1);

        // On recreation the fragment manager restores the shown fragment itself, so only the bonus
        // total, step and word id are read back and nothing is added again.
        if (savedInstanceState != null)
        {
            countBonus = savedInstanceState.getInt(ARG_SUM_BONUS,0);
            // A saved step takes priority over the default or spelling-only start value. The word
            // id from the intent still takes priority over the saved one.
            idStep = savedInstanceState.getInt(ARG_ID_STEP, idStep);
            if(idWord == -1)
                idWord = savedInstanceState.getInt(ARG_ID_WORD,-1);
        }
        else
        {
             // Only a fresh start adds the spelling fragment. It uses add rather than replace
             // because the container is still empty.
             if (findViewById(R.id.layoutGame) != null)
             {
                 setFragmentSpell(true);
             }

            // On the very first game the flag is cleared before the manual opens at page 200, so
            // the manual appears only once.
            if(GetFirstShowPlay() == true)
            {
                SetNoFirstShowPlay();
                Intent intentManual = new Intent(this, CActivityManual.class);
                intentManual.putExtra(CActivityManual.IDSTEP,200);
                startActivity(intentManual);
            }
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putInt(ARG_SUM_BONUS, countBonus);
        outState.putInt(ARG_ID_WORD,idWord);
        outState.putInt(ARG_ID_STEP, idStep);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.game, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        // Help is offered only on steps 2 and 4, where the shown fragment has setHelpWord. Steps
        // outside 1 to 6 leave the item as it was.
        MenuItem helpIt = menu.findItem(R.id.helpWord);
        if(helpIt != null)
        {
            switch (idStep) {
                case 1:
                case 3:
                case 5:
                case 6:
                    helpIt.setVisible(false);
                    break;
                case 2:
                case 4:
                    helpIt.setVisible(true);
                    break;
                default:
                    break;
            }
        }

        // Skipping the current step is offered only on step 1.
        MenuItem nextIt = menu.findItem(R.id.nextStep);
        if(nextIt != null)
        {
            if(idStep == 1)
                nextIt.setVisible(true);
            else
                nextIt.setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch(item.getItemId())
        {
            case android.R.id.home:
                finish();
                break;

            case R.id.asker:
            {
                // Maps the step to manual page 200 + step - 1, so step 1 gives 200 and step 4
                // gives 203. Pages at or past 200 + MAX_PLAY fall back to 202; with MAX_PLAY at 4,
                // steps 5 and 6 both open 202.
                int idmanual = idStep + 200 - 1;
                if(idmanual >= CActivityManual.MAX_PLAY + 200)
                    idmanual = 202;
                Intent intent= new Intent(this, CActivityManual.class);
                intent.putExtra(CActivityManual.IDSTEP,idmanual);
                startActivity(intent);
            }
            break;

            case R.id.helpWord:
                switch(idStep)
                {
                    case 2:
                    {
                            // The fragment is looked up by tag and may be missing, so the call is
                            // guarded.
                            CFragmentGameSecond secondFragment = (CFragmentGameSecond) getSupportFragmentManager().findFragmentByTag(NAME_FRAGMENT_SECOND);
                            if(secondFragment != null)
                                secondFragment.setHelpWord();
                    }
                    break;
                    case 4:
                    {
                        CFragmentGameDrop FourthFragment = (CFragmentGameDrop) getSupportFragmentManager().findFragmentByTag(NAME_FRAGMENT_DROP);
                        if (FourthFragment != null)
                            FourthFragment.setHelpWord();
                    }
                    break;
                    default:
                     break;
                }
                break;

            case R.id.nextStep:
                switch(idStep)
                {
                    case 1:
                    {
                        // Skips the first spelling step through the same path as finishing it. It
                        // passes the fragment's current bonus, or 0 when no spelling fragment is
                        // found.
                        CFragmentGameSpell fragment = (CFragmentGameSpell) getSupportFragmentManager().findFragmentByTag(NAME_FRAGMENT_SPELL);
                        if(fragment != null)
                            onCFragmentGameSpell(fragment.getBonus());
                        else
                            onCFragmentGameSpell(0);
                    }
                    break;
                    default:
                        break;
                }
            break;

            default:
                return super.onOptionsItemSelected(item);

        }
        return true;
    }

    /**
     * Builds a spelling fragment from the current settings, word and step; DataSettings must
     * already be loaded. When bFirst is true it is added to the empty container; when false it
     * replaces whatever fragment is shown.
     */
    void setFragmentSpell(boolean bFirst)
    {
        CFragmentGameSpell spellFragment = new CFragmentGameSpell();
        Bundle args = new Bundle();
        args.putInt(CFragmentGameSpell.MODE_GAME, DataSettings.CurrentModeGame);
        args.putInt(CFragmentGameSpell.ID_SELECT_WORD, idWord);
        args.putBoolean(CFragmentGameSpell.TRANSCRIPTION,DataSettings.bShowTranscription);
        args.putInt(CFragmentGameSpell.NUM_STEP, idStep);
        args.putBoolean(CFragmentGameSpell.BOOL_ONLY_SPELL,DataSettings.bOnlySpelling);
        spellFragment.setArguments(args);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if(bFirst == true)
            transaction.add(R.id.layoutGame, spellFragment, NAME_FRAGMENT_SPELL);
        else
            transaction.replace(R.id.layoutGame, spellFragment, NAME_FRAGMENT_SPELL);

        transaction.commit();
    }

    /**
     * The dialog cannot be cancelled, so its OK button is the only way out, and that button also
     * finishes the activity.
     */
    void InitDialogBonus()
    {
        dlgBonus = new Dialog(CActivityGame.this);

        dlgBonus.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dlgBonus.setContentView(R.layout.layout_result_game);
        dlgBonus.setCancelable(false);

        ImageView ImageResult = (ImageView)dlgBonus.findViewById(R.id.imageStarts);
        // A level-list drawable, so setBonusDialog can pick the shown picture by level.
        ImageResult.setImageResource(R.drawable.level_list_bonus);

        Button btn = (Button) dlgBonus.findViewById(R.id.buttonOkDialog);
        btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dlgBonus.dismiss();
                finish();
            }
        });
    }
    /**
     * Ends the game: adds countBonus to the bonus already stored for the word, writes the sum
     * back, then fills in the dialog and shows it. E.g. a stored 4 plus 3 earned writes and shows
     * 7. The result code is reset to 0 here, replacing the running total set by setNewStep.
     */
    void setBonusDialog()
    {
        CArrayDataWords ArrayWords = new CArrayDataWords();
        // Array index of the word, used below to read its Verb1f text.
        int posWord = ArrayWords.getNumderWord(idWord);
        CWorkDBSQLite BaseSQLite = new CWorkDBSQLite(this);

        int bonus = BaseSQLite.getBonusSelectWord(idWord) + countBonus;
        BaseSQLite.upDateWord(idWord, bonus);
        setResult(0);

        ImageView ImageResult = (ImageView)dlgBonus.findViewById(R.id.imageStarts);
        // The summed bonus selects the entry of the level-list drawable set in InitDialogBonus.
        ImageResult.setImageLevel(bonus);

        TextView TextViewBonus = (TextView)dlgBonus.findViewById(R.id.textSumBonus);
        TextViewBonus.setText(Integer.toString(bonus));

        TextView TextViewVerb = (TextView)dlgBonus.findViewById(R.id.textVerb);
        TextViewVerb.setText( ArrayWords.ArrayWords[posWord].Verb1f);

        TextView TextViewTranslate = (TextView)dlgBonus.findViewById(R.id.textTranslate);
        TextViewTranslate.setText(ArrayWords.getTranslate(idWord,BaseSQLite,getResources()));

        dlgBonus.show();
    }
    /**
     * True until SetNoFirstShowPlay has stored false; an absent key counts as a first play.
     */
    public boolean GetFirstShowPlay()
    {
        SharedPreferences sharedPref = getSharedPreferences(getResources().getString(R.string.fileKey), Context.MODE_PRIVATE);
        return sharedPref.getBoolean(getResources().getString(R.string.KeySaveFlagFirstPlay),true );
    }
    public void SetNoFirstShowPlay()
    {
        SharedPreferences sharedPref = getSharedPreferences(getResources().getString(R.string.fileKey), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(getResources().getString(R.string.KeySaveFlagFirstPlay),false);
        // commit writes synchronously, so the flag is stored before the manual starts.
        editor.commit();
    }

}
