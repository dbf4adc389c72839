/*
 * Runs a letter-ordering game for the five forms of one verb entry (data.ArrayWords[posVerbData]),
 * drawing every view in code inside one RelativeLayout. getDataScreen must run before
 * CreateFragment, because CreateFragment sizes the letter cells from sizeScreen. CreateFragment
 * builds a shuffled row or two of letter cells, rule, mistake and translation labels, and ten step
 * icons. Each touch on a cell starts a platform drag. testWord checks the order; on a match,
 * NextStep waits 600 ms and setNewWord advances the progress icons and reshuffles. SetMistake
 * makes the next round repeat the same form.
 */
package com.GalraRex.EnglishVerb.App;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.view.MotionEventCompat;
import android.util.TypedValue;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

public class CContainerButtonsDrop{

    /**
     * Capacity of LetterViews; the longest of the five forms must fit in it.
     */
    private static final int COUNT_LETTES = 20;
    /**
     * setNewWord ends the game when CurrentStep reaches this value, one more than the number of
     * step icons.
     */
    private static final int COUNT_STEPS = 11;
    /**
     * View id of letter cell 0; cell i gets id ID_VERB + i, and the labels are placed above this
     * id.
     */
    public static final int ID_VERB = 10;
    public static final String TEXT_VIEW_TAG = "dragWord";

    /**
     * Index of the verb entry whose five forms are played.
     */
    public int  posVerbData = 88;

    /**
     * Which form is on screen: 0 for Verb1f, 1 and 2 for Verb2f1/Verb2f2, 3 and 4 for
     * Verb3f1/Verb3f2.
     */
    public int  SelectPosition = 0;
    /**
     * Count of correctly solved words. In CreateFragment it must not exceed the ten step icons.
     */
    public int  CurrentStep = 0;

    /**
     * Set by SetMistake; while true, the next round keeps the same form and awards no step.
     */
    public boolean bMistake = false;

    int MAXcountLetters = 0;
    long timeSleep = 0;

    public CArrayDataWords data = new CArrayDataWords();
    /**
     * Cell width and height in pixels, recomputed in CreateFragment before any cell is created.
     */
    int wSallTextView = 80;
    int hSallTextView = 80;
    int delta = 10;

    /**
     * Set to this in CreateFragment; the touch listeners call onClick through it.
     */
    CContainerButtonsDrop parent;
    public TextView LetterViews[] = new TextView[COUNT_LETTES];
    TextView RuleView, MistakeView, TranslateView;
    public Context context;
    RelativeLayout MainLayout;

    private CFragmentGameDrop.OnFragmentDropListener mListener;

    /**
     * Ten progress icons: indices 0–4 along the top edge, centered on 2, and 5–9 along the bottom,
     * centered on 7.
     */
    ImageView imageStep[] = new ImageView[COUNT_STEPS-1];

    /**
     * Ids for RuleView, MistakeView and TranslateView are idRule, idRule+1 and idRule+2.
     */
    int idRule = 1000;

    /**
     * Stays 1×1 until getDataScreen fills it, which would make the cell size zero.
     */
    public Point sizeScreen = new Point(1, 1);

    // создание главного окна с положением
    public void CreateMainLayout()
    {
        // Every later Create* call adds its views to this layout, so it must exist first.
        MainLayout = new RelativeLayout(context);
        MainLayout.setBackgroundResource(R.drawable.layout_play_drop);
    }

    // получение размеров экрана для дальнейшего размещения котроллов
    public void getDataScreen(Activity act)
    {
        Display display = act.getWindowManager().getDefaultDisplay();

        // Display.getSize exists from API 13; older devices use the deprecated width and height
        // getters.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            display.getSize(sizeScreen);
        } else {
            sizeScreen.x = display.getWidth();
            sizeScreen.y = display.getHeight();
        }

        // Read from an integer resource; NextStep pauses for a fixed 600 ms.
        timeSleep = act.getResources().getInteger(R.integer.time_one_animation);
    }

    // создание окна с игрой
    public View CreateFragment(Context c, CFragmentGameDrop.OnFragmentDropListener Flistener)
    {
        context = c;
        mListener = Flistener;

        CreateMainLayout();

        // расчет и назначение положений букв
        MAXcountLetters = getMaxLetter();

        // Up to 7 letters fit in one row; longer words use two rows. For example, 9 letters give
        // countSingleRow = 9/2+1 = 5, so cells 0–4 go in row one and 5–8 in row two.
        boolean bOnlyFirst = (MAXcountLetters > 7)?false:true;
        int countSingleRow = bOnlyFirst?MAXcountLetters:((MAXcountLetters/2)+1);

        // назначение размеров для окна с буквами (не меньше 4 колонок)
        wSallTextView = sizeScreen.x / (countSingleRow < 4 ? 4 : countSingleRow);
        // Height is also derived from the screen width, so cells are square. With 1080 px and 5
        // per row, each is 216×216; short words still divide by 4.
        hSallTextView = sizeScreen.x / (countSingleRow < 4 ? 4 : countSingleRow);

        // Cell 0 and the first cell of row two start a row. Other row-one cells chain right of the
        // previous id. In the else branch i ≥ countSingleRow, which can only happen with two rows,
        // so bOnlyFirst is false there and those cells go in row two.
        for(int i=0; i<MAXcountLetters; i++)
            if((i == 0) || (!bOnlyFirst && (i == countSingleRow)))
            {
                LetterViews[i] = CreateTextViewForDrop(i+ID_VERB, "", i==0, true);
            }
            else
                if(i < countSingleRow)
                {
                    LetterViews[i] = CreateTextViewForDrop(i+ID_VERB, "", true, false);
                }
                else
                {
                    LetterViews[i] = CreateTextViewForDrop(i+ID_VERB, "", bOnlyFirst, false);
                }

        // The touch listeners read this when a touch arrives, after this method returns.
        parent = this;

        int sizeSmallFont = hSallTextView / 3;
        int sizeNormalFont = sizeScreen.y / 24;
        // The label font is the smaller of a third of the cell height and a 24th of the screen
        // height.
        sizeSmallFont = sizeNormalFont<sizeSmallFont?sizeNormalFont:sizeSmallFont;

        // Rule and mistake labels sit above cell 0 (id ID_VERB), at the left and right edges.
        RuleView = CreateTextView(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.ALIGN_PARENT_LEFT, ID_VERB, idRule, sizeSmallFont, 0);
        MistakeView = CreateTextView(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.ALIGN_PARENT_RIGHT, ID_VERB, idRule+1, sizeSmallFont, 0);
        MistakeView.setTextColor(Color.RED);
        MistakeView.setVisibility(View.INVISIBLE);
        bMistake = false;

        // The translation spans the width above RuleView, with a bottom margin equal to the small
        // font size.
        TranslateView = CreateTextView(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.CENTER_HORIZONTAL, idRule, idRule+2, sizeNormalFont, sizeSmallFont);
        TranslateView.setBackgroundResource(R.drawable.background_white);

        TranslateView.setText("");

        // назначание позиции текста для работы
        setPosition();

        // вывод кол-ва шагов
        imageStep[2] = CreateImageView(2);
        // Each icon except 2 and 7 is placed relative to a neighbour's id, so that neighbour must
        // already exist: 2 and 7 are the anchors, then the chains run outward. After this, the
        // loop marks icons for steps already solved.
        imageStep[7] = CreateImageView(7);
        imageStep[1] = CreateImageView(1);
        imageStep[0] = CreateImageView(0);
        imageStep[3] = CreateImageView(3);
        imageStep[4] = CreateImageView(4);
        imageStep[6] = CreateImageView(6);
        imageStep[5] = CreateImageView(5);
        imageStep[8] = CreateImageView(8);
        imageStep[9] = CreateImageView(9);

        // отображение картинки для верной поседовательности
        for(int i=0; i<CurrentStep; i++)
            imageStep[i].setImageResource(R.drawable.icon_shest);

        return MainLayout;
    }

    // создание текстового поля над указанным элементом
    TextView CreateTextView(int wTextView, int rule, int idAbove, int id, int sizeFont, int delta)
    {
        // Adds a label to MainLayout above the view with id idAbove, aligned by rule; a nonzero
        // delta becomes the bottom margin.
        TextView textView = new TextView(context);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeFont);
        textView.setId(id);

        RelativeLayout.LayoutParams txtParam;

        txtParam = new RelativeLayout.LayoutParams(wTextView, RelativeLayout.LayoutParams.WRAP_CONTENT);
        txtParam.addRule(rule);
        txtParam.addRule(RelativeLayout.ABOVE, idAbove);

        if(delta != 0)
            txtParam.setMargins(0, 0, 0, delta);

        textView.setLayoutParams(txtParam);

        MainLayout.addView(textView);

        return textView;
    }

    // создание окна для дропа
    TextView CreateTextViewForDrop(final int idTextView, String c, boolean bFirstLine, boolean bFirst)
    {
        // Adds one letter cell of wSallTextView × hSallTextView to MainLayout and wires its touch
        // and drag handling.
        TextView txtView = new TextView(context);
        txtView.setBackgroundResource(R.drawable.drop_back_letter_stay);
        txtView.setTextColor(Color.BLACK);
        // Letter text is half the cell height, in pixels.
        txtView.setTextSize(TypedValue.COMPLEX_UNIT_PX, hSallTextView / 2);
        txtView.setText(c);

        txtView.setId(idTextView);

        RelativeLayout.LayoutParams txtParam;

        txtParam = new RelativeLayout.LayoutParams(wSallTextView, hSallTextView);
        if(bFirstLine){
            txtParam.addRule(RelativeLayout.CENTER_VERTICAL);

            // Chains each cell right of the cell with the previous id; cell 0 (id ID_VERB) has no
            // left neighbour.
            if(idTextView > ID_VERB)
                txtParam.addRule(RelativeLayout.RIGHT_OF, idTextView - 1);
        }
        else{
            // Row-two cells sit below cell 0; the row's first cell is pinned left, indented half a
            // cell.
            txtParam.addRule(RelativeLayout.BELOW, ID_VERB);

            if(bFirst){
                txtParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                txtParam.setMargins(wSallTextView/2, 0, 0, 0);
            }
            else
                if(idTextView > ID_VERB)
                    txtParam.addRule(RelativeLayout.RIGHT_OF, idTextView - 1);
        }

        txtView.setLayoutParams(txtParam);

        MainLayout.addView(txtView);

        // настройка дропа
        txtView.setOnDragListener(new DragEventListener(context, this));
        // Tag "dragWord" plus the view id, reused by onClick as the clip label and item.
        txtView.setTag(TEXT_VIEW_TAG + Integer.toString(idTextView));

        // Only ACTION_DOWN starts a drag. Every event is consumed, so no click handling follows.
        txtView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = MotionEventCompat.getActionMasked(motionEvent);

                switch(action) {
                    case (MotionEvent.ACTION_DOWN) :
                        // Converts the view id back to the LetterViews index.
                        parent.onClick(view, idTextView - ID_VERB);
                        return true;
                }

                return true;
            }

        });

        return txtView;
    }

    // реагируем на нажитие
    public void onClick(View v, int idTextView) {

        // The tag is the String TEXT_VIEW_TAG + id set in CreateTextViewForDrop; it serves as both
        // the clip label and the item, and the dragged cell is passed as local state.
        ClipData.Item itemData = new ClipData.Item((CharSequence)v.getTag());
        // The clip is declared as plain text so that drag listeners can recognise it.
        String[] mimeTypes = {ClipDescription.MIMETYPE_TEXT_PLAIN};
        ClipData data = new ClipData(v.getTag().toString(), mimeTypes, itemData);

        // The index equals v's own position, so the shadow is drawn from the touched cell itself.
        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(this.LetterViews[idTextView]);

        // The dragged cell is passed as local state; flags are 0.
        v.startDrag(data,shadowBuilder,this.LetterViews[idTextView],0);
    };


    // отображение степов
    private ImageView CreateImageView(int number)
    {
        // Icons start empty and get id 100 + number, which does not collide with the cell ids
        // 10–29 or the label ids 1000–1002.
        ImageView image = new ImageView(context);

        RelativeLayout.LayoutParams txtParam;
        txtParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        int interval = 5;

        // Each case adds a 5 px gap on the side facing the anchor; 2 and 7 are centered at the top
        // and bottom.
        switch (number)
        {
            case 0:
                txtParam.addRule(RelativeLayout.LEFT_OF, imageStep[1].getId());
                txtParam.setMargins(0, 0, interval, 0);
                break;
            case 1:
                txtParam.addRule(RelativeLayout.LEFT_OF, imageStep[2].getId());
                txtParam.setMargins(0, 0, interval, 0);
                break;
            case 2:
                txtParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
                txtParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                break;
            case 3:
                txtParam.addRule(RelativeLayout.RIGHT_OF, imageStep[2].getId());
                txtParam.setMargins(interval, 0, 0, 0);
                break;
            case 4:
                txtParam.addRule(RelativeLayout.RIGHT_OF, imageStep[3].getId());
                txtParam.setMargins(interval, 0, 0, 0);
                break;
            case 5:
                txtParam.addRule(RelativeLayout.LEFT_OF,  imageStep[6].getId());
                txtParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                txtParam.setMargins(0, 0, interval, 0);
                break;
            case 6:
                txtParam.addRule(RelativeLayout.LEFT_OF, imageStep[7].getId());
                txtParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                txtParam.setMargins(0, 0, interval, 0);
                break;
            case 7:
                txtParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
                txtParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
            case 8:
                txtParam.addRule(RelativeLayout.RIGHT_OF, imageStep[7].getId());
                txtParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                txtParam.setMargins(interval, 0, 0, 0);
                break;
            case 9:
                txtParam.addRule(RelativeLayout.RIGHT_OF, imageStep[8].getId());
                txtParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                txtParam.setMargins(interval, 0, 0, 0);
                break;
        }

        image.setId(100+number);
        image.setLayoutParams(txtParam);
        image.setImageResource(R.drawable.icon_shest_empty);

        MainLayout.addView(image);

        return image;
    }

    // назначение перевода
    public void setTranslate(String translate)
    {
        TranslateView.setText(translate);
    }

    // в случиае ошибки
    public void SetMistake()
    {
        // Shows the correct form in red. The flag takes effect in NextStep and setNewWord.
        bMistake = true;

        MistakeView.setText(getStrPosition(SelectPosition).toUpperCase());
        MistakeView.setVisibility(View.VISIBLE);
    }

    // вернем ли слово получившееся
    private boolean bResWord()
    {
        // Compares the target form, letter by letter and ignoring case, with the first
        // str.length() cells; hidden cells past that length are ignored.
        String str = getStrPosition(SelectPosition);

        int count = str.length();
        for(int i=0; i<count; i++)
            if(!LetterViews[i].getText().toString().equalsIgnoreCase(String.valueOf(str.charAt(i))))
                return false;

        return true;
    }

    public void testWord()
    {
        // Advances only when the current arrangement spells the form.
        if(bResWord())
            NextStep();
    }

    // выбираем следующий глагол
    private void SelectNextVerb()
    {
        String str;
        Random rand = new Random();
        int pos = 0;

        // Steps 1–4 walk forms 1–4 in order; from step 5 on, a random form 0–4 is chosen.
        CurrentStep++;

        if(CurrentStep < 5)
            pos = CurrentStep;
        else
            pos = rand.nextInt(5);

        str = getStrPosition(pos);
        // An empty form is skipped by moving one position on, for example from a random 2 to 3.
        if(str.length() == 0)
            pos++;

        // Wraps 5 back to 0 when form 4 is the empty one.
        if(pos > 4)
            pos = 0;

        SelectPosition = pos;
    }

    private void NextStep()
    {
        // After a mistake the form stays the same, so the same word is reshuffled.
        if(!bMistake)
            SelectNextVerb();

        // пауза перед показом следующего слова
        class PauseTask extends AsyncTask<Void, Void, Void> {

            @Override
            protected Void doInBackground(Void... voids) {

                try {
                    // Runs off the UI thread, so the pause does not block the screen.
                    Thread.sleep(600);
                } catch (InterruptedException e) {
                    // Both outcomes print a fixed message to standard output.
                    System.out.println("\u0412\u0442\u043e\u0440\u043e\u0439 \u043f\u043e\u0442\u043e\u043a \u043f\u0440\u0435\u0440\u0432\u0430\u043d");
                }
                System.out.println("\u0412\u0442\u043e\u0440\u043e\u0439 \u043f\u043e\u0442\u043e\u043a \u0437\u0430\u0432\u0435\u0440\u0448\u0451\u043d");

                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);

                // onPostExecute runs on the UI thread, where views may be changed.
                setNewWord();
            }
        }

        new PauseTask().execute();
    }

    // следующее слово
    public void setNewWord()
    {
        // On success the icon for the step just solved is filled and animated. The first solve
        // sets CurrentStep to 1 and fills icon 0.
        if(!bMistake)
        {
            // The eleventh solve raises CurrentStep to 11; the listener is notified with 6 and
            // nothing is reshuffled.
            if(CurrentStep >= COUNT_STEPS)
            {
                mListener.onFragmentFourth(6);
                return;
            }

            imageStep[CurrentStep - 1].setImageResource(R.drawable.icon_shest);

            Animation animationBonus = AnimationUtils.loadAnimation(context, R.anim.animation_main_button);
            imageStep[CurrentStep - 1].startAnimation(animationBonus);
        }
        else {
            // After a mistake, the flag and red label are cleared and no icon changes.
            bMistake = false;
            MistakeView.setVisibility(View.INVISIBLE);
        }

        Animation a = AnimationUtils.loadAnimation(this.context, R.anim.animation_scale_minus);
        a.setFillBefore(false);
        a.setFillEnabled(true);

        // SelectPosition already names the next form, so the animation covers that word's cells.
        int count = getStrPosition(SelectPosition).length();
        for(int i=0; i<count; i++)
            LetterViews[i].startAnimation(a);

        setPosition();
    }

    // берем максимальное кол-во букв
    private int getMaxLetter()
    {
        // The longest of the five forms decides how many cells CreateFragment creates.
        int maxLetta = data.ArrayWords[posVerbData].Verb1f.length();

        if(maxLetta < data.ArrayWords[posVerbData].Verb2f1.length())
            maxLetta = data.ArrayWords[posVerbData].Verb2f1.length();
        if(maxLetta < data.ArrayWords[posVerbData].Verb2f2.length())
            maxLetta = data.ArrayWords[posVerbData].Verb2f2.length();
        if(maxLetta < data.ArrayWords[posVerbData].Verb3f1.length())
            maxLetta = data.ArrayWords[posVerbData].Verb3f1.length();
        if(maxLetta < data.ArrayWords[posVerbData].Verb3f2.length())
            maxLetta = data.ArrayWords[posVerbData].Verb3f2.length();

        return maxLetta;
    }

    private String getStrPosition(int pos)
    {
        // Returns the selected form in upper case, or an empty string for any pos outside 0–4.
        String str = "";

        switch (pos)
        {
            case 0:
                str = data.ArrayWords[posVerbData].Verb1f.toUpperCase();
                break;
            case 1:
                str = data.ArrayWords[posVerbData].Verb2f1.toUpperCase();
                break;
            case 2:
                str = data.ArrayWords[posVerbData].Verb2f2.toUpperCase();
                break;
            case 3:
                str = data.ArrayWords[posVerbData].Verb3f1.toUpperCase();
                break;
            case 4:
                str = data.ArrayWords[posVerbData].Verb3f2.toUpperCase();
                break;
        }

        return str;
    }

    // перемешиваем буквы, пока слово не перестанет совпадать с верным
    public void setPosition()
    {
        // Writes the current form's letters into the cells in random order, hides the rest, and
        // sets RuleView.
        String smallStr = getStrPosition(SelectPosition);

        Random rand = new Random();
        for(;;) {
            int count = smallStr.length();

            // The letter indices not yet placed; each cell removes one, so every letter is used
            // exactly once.
            ArrayList<Integer> pos = new ArrayList<Integer>();
            for (int i = 0; i < count; i++)
                pos.add(i);

            int randPos;

            for (int i = 0; i < MAXcountLetters; i++) {
                if (i < count) {
                    if (pos.size() > 1)
                        randPos = rand.nextInt(pos.size());
                    else
                        randPos = 0;

                    LetterViews[i].setText(String.valueOf(smallStr.charAt(pos.remove(randPos))));
                    LetterViews[i].setVisibility(View.VISIBLE);
                } else {
                    LetterViews[i].setVisibility(View.INVISIBLE);
                }
            }

            // Shuffles again while the result already spells the word, so the player never starts
            // solved.
            if(!bResWord())
                break;
        }

        // Forms 1–2 and 3–4 share a label, since each pair belongs to the same tense.
        switch (SelectPosition)
        {
            case 0:
                RuleView.setText(R.string.strVerb);
                break;
            case 1:
            case 2:
                RuleView.setText(R.string.strVerbForma2);
                break;
            case 3:
            case 4:
                RuleView.setText(R.string.strVerbForma3);
                break;
        }
    }
}
