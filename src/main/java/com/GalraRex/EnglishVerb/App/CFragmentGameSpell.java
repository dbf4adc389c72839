/*
 * A fragment for a verb-spelling game: the player types a verb's forms into one field, one
 * position at a time. CurPosition runs through 1 to 5 (base form, two past forms, two participle
 * forms). Each correct entry advances it, and alternate forms that are empty or already filled are
 * skipped. Finishing a word adds a star, and depending on idStep the fragment may report the
 * result to the host activity through OnFragmentSpellListener or switch to a six-word bonus round.
 * Fields restored in onCreateView are overridden by arguments in onStart. updateWord relies on the
 * views bound in onActivityCreated, so it can only run after that.
 */
package com.GalraRex.EnglishVerb.App;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

public class CFragmentGameSpell extends Fragment {

    // id параметров для передачи в этот фрагмент
    static final String STATE_POSITION = "statePosition";
    /**
     * The same keys serve the arguments read in onStart and the state saved in
     * onSaveInstanceState; ID_WORDS is a prefix with the slot index appended, e.g. "IdWords3" for
     * slot 3.
     */
    static final String CONT_STARS = "contStars";
    static final String ID_WORDS = "IdWords";
    static final String ID_SELECT_WORD = "idWordSelect";
    static final String TRANSCRIPTION = "WordTRANSCRIPTION";
    static final String MODE_GAME = "ModeGame";
    static final String BOOL_ONLY_SPELL = "bOnlySpell";
    /**
     * onStart reads this key with a default of 1, while onCreateView reads it with getInt's
     * default of 0.
     */
    static final String NUM_STEP = "NumStep";

    final String LOG_TAG = "myLogs";

    //интерфейс родительских для сообщений
    OnFragmentSpellListener mCallback;

    // количество шагов
    private static final int COUNT_STEPS = 6;

    // хэлперы
    CWorkDBSQLite BaseSQLite;
    /**
     * Holds the word table; positionWord indexes its ArrayWords array and getNumderWord maps a
     * word id to that index.
     */
    CArrayDataWords ArrayWords = new CArrayDataWords();

    //интерфейс со внешним элементами
    EditText editView; // поле ввода текста
    TextView TextViewVerb1;    // 1 Verb1
    TextView TextViewVerb21;   // 2 Verb2 подходящий вариант глагола
    TextView TextViewVerb31;   // 4 Verb3 подходящий вариант глагола
    TextView TextViewVerb22;   // 3 Verb2 альтернативный вариант глагола
    TextView TextViewVerb32;   // 5 Verb3 альтернативный вариант глагола
    TextView TextViewTranslate; // строка перевода
    TextView TextViewRule; // строка правил перевода
    ImageButton ButtonHelp; // кнопка помощи
    /* переменные состояния игры*/

    String strTest; // текущий текст для проверки

    /**
     * Positions map to forms as 1 Verb1f, 2 Verb2f1, 3 Verb2f2, 4 Verb3f1, 5 Verb3f2; values above
     * 5 mean the word is finished and the position resets to 1.
     */
    int CurPosition = 1;        // текущая позиция в фрагменте
    /**
     * Counts completed words; star images 1 to 5 are lit from it, and values above 5 light nothing
     * new.
     */
    int NumberStar = 0;        // количество звезд
    int idWord=1;              // номер слова словаря, с которым проводится игра
    boolean bTranscription=true;     // произношение для слова
    int ModeGame=0;    //Мод игры
    /**
     * Set to -1 by the lookup when the word id is unknown; updateWord then stops before any view
     * uses it.
     */
    int positionWord;  // номер позиции слова idWord в массиве ArrayWords
    int idStep=1; // шаг игры
    /**
     * Set by the help button; the next correct entry re-masks the revealed field instead of
     * advancing.
     */
    boolean bHelp=false; // нажата ли кнопка помощи
    boolean bOnlySpell = false; // только правописание
    /**
     * One slot per word of the bonus round.
     */
    int[] idWordStep = new int[COUNT_STEPS]; // массив для хранения ID слов для бонусной виктоины

    /**
     * While true, fields show strNull masks, position 2 or 4 may accept the alternate form early,
     * and positions 3 and 5 are skipped once their field no longer shows strNull.
     */
    boolean bNull=false; // признак заполнения полей знаками ***
    String strNull="***"; // строка заполнения прочерками

    //интерфейс для сообщений родительской активности
    public interface OnFragmentSpellListener {
        /**
         * Called when a spell-only game moves from step 3 to step 5.
         */
        void onCFragmentGameSetStep(int idStep);
        /**
         * Receives NumberStar + 1 when a round ends, or 0 when updateWord cannot find the word id.
         */
        void onCFragmentGameSpell(int numberStar);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement the listener; any other activity fails here with a
            // message naming it.
            mCallback = (OnFragmentSpellListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentSpellListener");
        }
    }

    //Вызывается каждый раз при создании представления
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Restores the state written by onSaveInstanceState; onStart may then replace most of
        // these values with the fragment's arguments.
        if (savedInstanceState != null) {
            CurPosition = savedInstanceState.getInt(STATE_POSITION);
            NumberStar = savedInstanceState.getInt(CONT_STARS);
            idWord = savedInstanceState.getInt(ID_SELECT_WORD);
            bTranscription = savedInstanceState.getBoolean(TRANSCRIPTION);
            ModeGame = savedInstanceState.getInt(MODE_GAME);
            idStep = savedInstanceState.getInt(NUM_STEP);
            bOnlySpell = savedInstanceState.getBoolean(BOOL_ONLY_SPELL, false);
            for (int i = 0; i < COUNT_STEPS; i++) {
                idWordStep[i] = savedInstanceState.getInt(ID_WORDS + Integer.toString(i), 0);
            }
        }
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.activity_play_first, container, false);
    }

    // последующие присвоения интерфейса фрагмента
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Привязка к базе данных
        BaseSQLite = new CWorkDBSQLite(getActivity());

        // установка интерфейса
        TextViewTranslate = (TextView) getActivity().findViewById(R.id.textTranslate);
        TextViewVerb1 = (TextView) getActivity().findViewById(R.id.textVerb1);
        TextViewVerb21 = (TextView) getActivity().findViewById(R.id.textVerb21);
        TextViewVerb31 = (TextView) getActivity().findViewById(R.id.textVerb31);
        TextViewVerb22 = (TextView) getActivity().findViewById(R.id.textVerb22);
        TextViewVerb32 = (TextView) getActivity().findViewById(R.id.textVerb32);
        TextViewRule = (TextView) getActivity().findViewById(R.id.textRule);
        ButtonHelp = (ImageButton) getActivity().findViewById(R.id.helpButton);

        // установка курсора в поле для ввода
        editView = (EditText) getActivity().findViewById(R.id.editTextVerb);
        // Focus and an implicit keyboard request let the player type at once.
        editView.requestFocus();

        // показ клавиатуры для поля ввода
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editView, InputMethodManager.SHOW_IMPLICIT);

        // установка обработчика ввода
        editView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Input is trimmed and later compared ignoring case, so " Went" matches "went".
                String textEdit = v.getText().toString().trim();
                Log.d(LOG_TAG, textEdit);
                // strTest was set by getTextForTest for the current CurPosition.
                if (textEdit.equalsIgnoreCase(strTest)) {
                    v.setText("");
                    // After help revealed the answer, a correct entry only hides it again with
                    // strNull; strTest is unchanged, so the same form must be typed once more to
                    // advance.
                    if (bHelp) {
                        bHelp = false;
                        setAnswer(false, CurPosition);
                    } else {
                        // Outside step 1 the typed form is revealed in its field; step 1 already
                        // shows every form.
                        if (idStep != 1) {
                            setRightAnswer();
                        }
                        CurPosition++;
                        // Skips an alternate position whose form is empty or was already filled
                        // early. For example, a word with an empty Verb2f2 goes from position 2 to
                        // 3 and then straight to 4.
                        switch (CurPosition) {

                            case 3:
                                if ((ArrayWords.ArrayWords[positionWord].Verb2f2.length() == 0) ||
                                        (bNull && !strNull.equalsIgnoreCase(TextViewVerb22.getText().toString()))) CurPosition++;
                                break;
                            case 5:
                                if ((ArrayWords.ArrayWords[positionWord].Verb3f2.length() == 0) ||
                                        (bNull && !strNull.equalsIgnoreCase(TextViewVerb32.getText().toString()))) CurPosition++;
                                break;
                        }
                        // All five positions are done, so the word counts as completed.
                        if (CurPosition > 5) {
                            // set6Step loaded slot 0, so in step 6 the word finished with
                            // NumberStar stars is followed by slot NumberStar + 1, up to slot 5.
                            if ((idStep == 6) && (NumberStar + 1 < COUNT_STEPS)) updateWord(idWordStep[NumberStar + 1]);
                            // Masks the fields of the word now loaded, so the next word starts
                            // hidden.
                            if (idStep != 1) setTextToNULL();
                            NumberStar++;
                            setNewStar();
                            // A round ends after more than five completed words, or after four in
                            // step 3 when not in spell-only mode. For example, in step 3
                            // NumberStar rises from 3 to 4, the keyboard is hidden and the
                            // activity receives 5.
                            if ((NumberStar > 5) || ((NumberStar > 3) && (idStep == 3) && (!bOnlySpell))) {
                                // Step 5 leads into the bonus round instead; set6Step reports the
                                // stars itself and resets CurPosition, so returning here skips the
                                // reset below.
                                if (idStep == 5) {
                                    set6Step();
                                    return true;
                                }
                                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(editView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                mCallback.onCFragmentGameSpell(NumberStar + 1);
                            }
                            // In spell-only mode, step 3 passes to step 5 after a completed word
                            // rather than ending at four stars.
                            if ((idStep == 3) && (bOnlySpell)) {
                                idStep = 5;
                                mCallback.onCFragmentGameSetStep(idStep);
                            }
                            CurPosition = 1;
                        }
                        // Loads strTest and moves the red highlight to the new position.
                        getTextForTest(); // получаем строку для проверки
                    }
                    return true;
                } else {
                    // In masked mode the alternate form may be typed at its sibling position. For
                    // example, at position 2 typing Verb2f2 while its field still shows strNull
                    // reveals field 3 without advancing; the skip rule above later passes over
                    // position 3.
                    if (bNull) {
                        switch (CurPosition) {
                            case 2:
                                if ((textEdit.length() != 0) &&
                                        (ArrayWords.ArrayWords[positionWord].Verb2f2.equalsIgnoreCase(textEdit)) &&
                                        (strNull.equalsIgnoreCase(TextViewVerb22.getText().toString()))) {
                                    setAnswer(true, 3);
                                    v.setText("");
                                    return true;
                                }
                                break;
                            case 4:
                                if ((textEdit.length() != 0) &&
                                        (ArrayWords.ArrayWords[positionWord].Verb3f2.equalsIgnoreCase(textEdit)) &&
                                        (strNull.equalsIgnoreCase(TextViewVerb32.getText().toString()))) {
                                    setAnswer(true, 5);
                                    v.setText("");
                                    return true;
                                }
                                break;
                        }
                    }
                    // An empty entry shows no error toast.
                    if (textEdit.length() != 0) {
                        Log.d(LOG_TAG, "Toast "+ textEdit);
                        Toast toast = Toast.makeText(getActivity(), getResources().getString(R.string.strError), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }

                }

                // Only Done, Next and Go actions are reported as handled; the branches above
                // return true earlier on success.
                return (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT
                        || actionId == EditorInfo.IME_ACTION_GO);
            }
        });
        // обработчик кнопки помощи
        ButtonHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reveals the answer for the current position; bHelp makes the next correct entry
                // hide it again.
                bHelp = true;
                setRightAnswer();
            }
        });

    }

    //действия при старте фрагмента
    @Override
    public void onStart() {
        // Arguments take priority over restored state each time the fragment starts; without them,
        // the restored idWord is loaded again.
        super.onStart();
        // получаем новые параметры
        Bundle args = getArguments();
        if (args != null) {
            bTranscription = args.getBoolean(TRANSCRIPTION);
            ModeGame = args.getInt(MODE_GAME);
            idStep = args.getInt(NUM_STEP,1);
            bOnlySpell = args.getBoolean(BOOL_ONLY_SPELL, false);
            for (int i = 0; i < COUNT_STEPS; i++) {
                idWordStep[i] = args.getInt(ID_WORDS + Integer.toString(i), 0);
            }
            // Loading the word comes after idStep and idWordStep are set, because updateWord
            // chooses masked or shown fields by idStep.
            updateWord(args.getInt(ID_SELECT_WORD,1));
        } else if (idWord!=-1) {updateWord(idWord);}

        // Step 6 uses the bonus-round background, which set6Step also sets.
        if (idStep==6) getActivity().findViewById(R.id.spellLayout).setBackgroundResource(R.drawable.layout_play_six);
        // Redraws all five stars from NumberStar, since the views may be new after a restore.
        setStarsOnStart();
    }

    // установка недостающих звезд
    void setStarsOnStart() {
        // пока что очень топорно с if
        if (NumberStar >= 1) {
            ((ImageView) getActivity().findViewById(R.id.imageStep1)).setImageResource(R.drawable.icon_shest);
        } else ((ImageView) getActivity().findViewById(R.id.imageStep1)).setImageResource(R.drawable.icon_shest_empty);
        // Star k is filled when NumberStar is at least k; for example, 3 fills stars 1 to 3 and
        // empties 4 and 5.
        if (NumberStar >= 2) {
            ((ImageView) getActivity().findViewById(R.id.imageStep2)).setImageResource(R.drawable.icon_shest);
        } else ((ImageView) getActivity().findViewById(R.id.imageStep2)).setImageResource(R.drawable.icon_shest_empty);
        if (NumberStar >= 3) {
            ((ImageView) getActivity().findViewById(R.id.imageStep3)).setImageResource(R.drawable.icon_shest);
        } else ((ImageView) getActivity().findViewById(R.id.imageStep3)).setImageResource(R.drawable.icon_shest_empty);
        if (NumberStar >= 4) {
            ((ImageView) getActivity().findViewById(R.id.imageStep4)).setImageResource(R.drawable.icon_shest);
        } else ((ImageView) getActivity().findViewById(R.id.imageStep4)).setImageResource(R.drawable.icon_shest_empty);
        if (NumberStar >= 5) {
            ((ImageView) getActivity().findViewById(R.id.imageStep5)).setImageResource(R.drawable.icon_shest);
        } else ((ImageView) getActivity().findViewById(R.id.imageStep5)).setImageResource(R.drawable.icon_shest_empty);
    }

    //действия при сохранении данных фрагмента
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves every field that onCreateView restores.
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_POSITION, CurPosition);        // текущая позиция в фрагменте
        outState.putInt(CONT_STARS, NumberStar);        // количество звезд
        outState.putInt(ID_SELECT_WORD, idWord);              // номер слова словаря, с которым проводится игра
        outState.putBoolean(TRANSCRIPTION, bTranscription);     // произношение для слова
        outState.putInt(MODE_GAME, ModeGame);
        outState.putInt(NUM_STEP, idStep);
        outState.putBoolean(BOOL_ONLY_SPELL, bOnlySpell); // только правописание
        for (int i = 0; i < COUNT_STEPS; i++) {
            // Key suffixes match the reads in onCreateView and onStart.
            outState.putInt(ID_WORDS + Integer.toString(i), idWordStep[i]);
        }
    }

    /*###############################################
                   ОСНОВНЫЕ МЕТОДЫ
      updateWord - обновление слова для ввода
     ###############################################*/
    // обновление надписей в окне по новому слову с проверкой на существование
    public void updateWord(int stringID) {
        // idWord is stored before the lookup, so it holds the new id even when the lookup fails.
        idWord = stringID;
        positionWord = ArrayWords.getNumderWord(idWord);
        if (positionWord == -1) { mCallback.onCFragmentGameSpell(0); return; }

        // The translation is fetched through the database helper.
        TextViewTranslate.setText(ArrayWords.getTranslate(idWord, BaseSQLite, getResources()));
        TextViewRule.setText(ArrayWords.RuleStrArray[ArrayWords.ArrayWords[positionWord].idFolderRule]);
        // Step 5 hides the rule line; set6Step shows it again.
        if (idStep == 5) {
            TextViewRule.setVisibility(View.INVISIBLE);
            TextViewRule.setText("");
        }

        // Steps 1 and 3 display every form, adding the transcription after a space when
        // bTranscription is set; other steps mask the fields instead.
        if ((idStep == 1) || (idStep == 3)) {
            TextViewVerb1.setText(bTranscription ? ArrayWords.ArrayWords[positionWord].Verb1f + " " +
                    ArrayWords.ArrayWords[positionWord].VerbTrans1f : ArrayWords.ArrayWords[positionWord].Verb1f);
            TextViewVerb21.setText(bTranscription ? ArrayWords.ArrayWords[positionWord].Verb2f1 + " " +
                    ArrayWords.ArrayWords[positionWord].VerbTrans2f1 : ArrayWords.ArrayWords[positionWord].Verb2f1);
            TextViewVerb31.setText(bTranscription ? ArrayWords.ArrayWords[positionWord].Verb3f1 + " " +
                    ArrayWords.ArrayWords[positionWord].VerbTrans3f1 : ArrayWords.ArrayWords[positionWord].Verb3f1);
            TextViewVerb22.setText(bTranscription ? ArrayWords.ArrayWords[positionWord].Verb2f2 + " " +
                    ArrayWords.ArrayWords[positionWord].VerbTrans2f2 : ArrayWords.ArrayWords[positionWord].Verb2f2);
            TextViewVerb32.setText(bTranscription ? ArrayWords.ArrayWords[positionWord].Verb3f2 + " " +
                    ArrayWords.ArrayWords[positionWord].VerbTrans3f2 : ArrayWords.ArrayWords[positionWord].Verb3f2);

       } else setTextToNULL();

        // Step 5 forces four stars and fills four images, so the round-end check NumberStar > 5 is
        // two completed words away unless updateWord runs again and resets it to 4.
        if (idStep == 5) {
            NumberStar = 4;
            ((ImageView) getActivity().findViewById(R.id.imageStep1)).setImageResource(R.drawable.icon_shest);
            ((ImageView) getActivity().findViewById(R.id.imageStep2)).setImageResource(R.drawable.icon_shest);
            ((ImageView) getActivity().findViewById(R.id.imageStep3)).setImageResource(R.drawable.icon_shest);
            ((ImageView) getActivity().findViewById(R.id.imageStep4)).setImageResource(R.drawable.icon_shest);
        }
        // Sets strTest for the current CurPosition of the new word.
        getTextForTest();
    }

    // установка текущей строки для проверки и раскрашивания строки
    void getTextForTest() {
        // Each case highlights the current field and clears the previous ones; case 1 also clears
        // positions 4 and 5, which the last word may have left highlighted.
        switch (CurPosition) {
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
        }
    }

    // смена звезды
    void  setNewStar() {
        // Stays null for NumberStar outside 1 to 5, for example 6, so no image changes and no
        // animation runs.
        ImageView image=null;
        switch (NumberStar) {
            case 1:
                image = (ImageView) getActivity().findViewById(R.id.imageStep1);
                break;
            case 2:
                image = (ImageView) getActivity().findViewById(R.id.imageStep2);
                break;
            case 3:
                image = (ImageView) getActivity().findViewById(R.id.imageStep3);
                break;
            case 4:
                image = (ImageView) getActivity().findViewById(R.id.imageStep4);
                break;
            case 5:
                image = (ImageView) getActivity().findViewById(R.id.imageStep5);
                break;
        }
        if (image!=null) {
            image.setImageResource(R.drawable.icon_shest);
            Animation animation = AnimationUtils.loadAnimation(getActivity(),R.anim.animation_main_button);
            image.startAnimation(animation);
        }
    }

    // получение количества звезд
    public int getBonus() {
        // Returns the completed-word count as it stands, including the value 4 forced in step 5.
        return NumberStar;
    }

    // установка прочерков в поле
    void setTextToNULL() {
        // Masked mode shows the help button, since the forms are hidden.
        ButtonHelp.setVisibility(View.VISIBLE);
        ButtonHelp.setBackgroundResource(R.drawable.button_help);
        bNull = true;

        TextViewVerb1.setText(strNull);
        TextViewVerb21.setText(strNull);
        TextViewVerb31.setText(strNull);
        // An empty alternate form leaves its field blank instead of masked.
        if (ArrayWords.ArrayWords[positionWord].Verb2f2.length() != 0) {
            TextViewVerb22.setText(strNull);
        } else TextViewVerb22.setText("");
        if (ArrayWords.ArrayWords[positionWord].Verb3f2.length() != 0) {
            TextViewVerb32.setText(strNull);
        } else TextViewVerb32.setText("");

    }

    // установка правильной строки
    void setRightAnswer() {
        // Reveals the form for the current position with its transcription when enabled.
        setAnswer(true, CurPosition);
    }

    // установка строки
    void setAnswer(boolean bRight, int pos) {
        // When bRight is false, the field at pos is masked with strNull; positions outside 1 to 5
        // change nothing.
        switch (pos) {
            case 1:
                if (bRight) {
                    TextViewVerb1.setText(bTranscription ? ArrayWords.ArrayWords[positionWord].Verb1f + " " +
                            ArrayWords.ArrayWords[positionWord].VerbTrans1f : ArrayWords.ArrayWords[positionWord].Verb1f);
                } else TextViewVerb1.setText(strNull);
                break;
            case 2:
                if (bRight) {
                    TextViewVerb21.setText(bTranscription ? ArrayWords.ArrayWords[positionWord].Verb2f1 + " " +
                            ArrayWords.ArrayWords[positionWord].VerbTrans2f1 : ArrayWords.ArrayWords[positionWord].Verb2f1);
                } else TextViewVerb21.setText(strNull);
                break;
            case 3:
                if (bRight) {
                    TextViewVerb22.setText(bTranscription ? ArrayWords.ArrayWords[positionWord].Verb2f2 + " " +
                            ArrayWords.ArrayWords[positionWord].VerbTrans2f2 : ArrayWords.ArrayWords[positionWord].Verb2f2);
                } else TextViewVerb22.setText(strNull);
                break;
            case 4:
                if (bRight) {
                    TextViewVerb31.setText(bTranscription ? ArrayWords.ArrayWords[positionWord].Verb3f1 + " " +
                            ArrayWords.ArrayWords[positionWord].VerbTrans3f1 : ArrayWords.ArrayWords[positionWord].Verb3f1);
                } else TextViewVerb31.setText(strNull);
                break;
            case 5:
                if (bRight) {
                    TextViewVerb32.setText(bTranscription ? ArrayWords.ArrayWords[positionWord].Verb3f2 + " " +
                            ArrayWords.ArrayWords[positionWord].VerbTrans3f2 : ArrayWords.ArrayWords[positionWord].Verb3f2);
                } else TextViewVerb32.setText(strNull);
                break;
        }
    }

    // установка параметров отображения звезд при переключении режима
    void setBonusNull() {
        // Enters step 6 with no stars and the first position, and empties all five star images.
        idStep = 6;
        NumberStar = 0;
        CurPosition = 1;
        ((ImageView) getActivity().findViewById(R.id.imageStep1)).setImageResource(R.drawable.icon_shest_empty);
        ((ImageView) getActivity().findViewById(R.id.imageStep2)).setImageResource(R.drawable.icon_shest_empty);
        ((ImageView) getActivity().findViewById(R.id.imageStep3)).setImageResource(R.drawable.icon_shest_empty);
        ((ImageView) getActivity().findViewById(R.id.imageStep4)).setImageResource(R.drawable.icon_shest_empty);
        ((ImageView) getActivity().findViewById(R.id.imageStep5)).setImageResource(R.drawable.icon_shest_empty);
    }

    // настройка основных параметров 6 этапа
    public void set6Step() {
        // Reports the finished step 5 with NumberStar + 1, picks the bonus words, resets the stars
        // and loads slot 0. SetNewParameter runs before updateWord so that idWordStep[0] is
        // already filled.
        mCallback.onCFragmentGameSpell(NumberStar + 1);
        getActivity().findViewById(R.id.spellLayout).setBackgroundResource(R.drawable.layout_play_six);
        TextViewRule.setVisibility(View.VISIBLE);
        SetNewParameter();
        setBonusNull();
        updateWord(idWordStep[0]);
        getTextForTest();
    }

    // задаем параметры слов для 6 этапа
    void SetNewParameter() {
        // Each of slots 0 to 4 takes a random cursor row, and slot 5 always takes the current
        // word. k ranges over 0 to count inclusive, and k equal to count also picks the current
        // word. For example, with 10 rows k == 10 chooses idWord; with an empty cursor every slot
        // gets idWord. Duplicates are possible.
        Cursor cur = BaseSQLite.SelectAllWordsWithBonus();
        idWordStep[5] = idWord;
        Random rand = new Random();
        for (int i = 0; i < 5; i++) {
            int k = rand.nextInt(cur.getCount() + 1);
            if (k == cur.getCount()) idWordStep[i] = idWord;
            else  idWordStep[i] = BaseSQLite.getIdWordByPosition(cur,k);
        }
        // The cursor is released once the ids are copied into idWordStep.
        cur.close();
    }

}
