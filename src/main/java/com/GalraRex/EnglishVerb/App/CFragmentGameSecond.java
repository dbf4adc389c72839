/*
 * Runs one round of a word quiz inside a support-library fragment. Each step shows a translation
 * on the big button and eight word choices on the small buttons, one of which matches it.
 * SetNewParameter fills idStep with eleven word ids, and setNewStep loads the step at curentStep
 * into the buttons and picks idResult. A correct click goes through setNextStep, which fills one
 * of ten step icons, while a wrong click shows an error toast. The round ends by calling the host
 * activity's onFragmentSecond with a score: 6 after all eleven steps, or curentStep / 2 when a
 * word or its translation cannot be found. The step state is written to a Bundle and read back, so
 * a recreated fragment resumes the same round.
 */
package com.GalraRex.EnglishVerb.App;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.Random;

public class CFragmentGameSecond extends Fragment
{
    final String LOG_TAG = "myLogs";

	private static final String ARG_PARAM = "param";
	/**
	 * Eight answer buttons; index i is the value each click handler passes for its button and the
	 * slot setDataButton fills for it.
	 */
	private static final int COUNT_BUTTONS = 8;
	public static final String ARG_ID_WORD = "idWord";
	private static final String ARG_ID_STEP = "idStep";
	private static final String ARG_ID_RESULT = "idResult";
	private static final String ARG_CURENT_STEP = "CurentStep";
	/**
	 * Eleven steps per round, shown by COUNT_STEPS - 1 = 10 icons, because an icon is filled only
	 * after its step is passed and the last step ends the round instead.
	 */
	private static final int COUNT_STEPS = 11;

	private OnFragmentSecondListener mListener;
	
	CMainWindowAnimation MainWindowAnimation;
	CWorkDBSQLite BaseSQLite;
	
	/**
	 * Word ids shown on the eight buttons, in the same index order used by onButtonClick.
	 */
	int[] idButtons = new int[COUNT_BUTTONS];
	/**
	 * Word id asked at each step; the first and last entries are idWord once SetNewParameter has
	 * filled the array.
	 */
	int[] idStep = new int[COUNT_STEPS];
	int idWord;
	/**
	 * Index of the button that holds the answer; -1 means no step has been set up, which makes
	 * onActivityCreated and onStart build a new sequence.
	 */
	int idResult = -1;
	/**
	 * Index into idStep of the word being asked, which also equals the number of steps passed.
	 */
	int curentStep = 0;
	
	CContainerMainButtonsCreate view = new CContainerMainButtonsCreate();
	CArrayDataWords ArrayWords = new CArrayDataWords();
	
	/**
	 * Set by setHelpWord; while true, a correct click redraws the same step instead of advancing.
	 */
	boolean bHelpWord = false;

	/**
	 * The host activity must implement this, and onAttach enforces it with a cast.
	 */
	public interface OnFragmentSecondListener 
	{
		public void onFragmentSecond(int iScore);
	}

	public CFragmentGameSecond() 
	{

	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
	    super.onActivityCreated(savedInstanceState);
	    // Created before SetNewParameter and setNewStep run, because both query it.
	    BaseSQLite = new CWorkDBSQLite(getActivity());
	    
	    // -1 means no answer was restored from the saved state, so a new word sequence is built.
	    // Otherwise the restored steps are kept.
	    if (idResult == -1) SetNewParameter();

        Log.d(LOG_TAG, "onActivityCreated");
    	MainWindowAnimation = new CMainWindowAnimation( view, getActivity(),
    			getResources().getInteger(R.integer.time_one_animation) );
    	setNewStep();

        view.buttonLeft.setFocusable(true);
        // Each direction button reports its fixed index 0-7 to onButtonClick, matching the slot
        // that setDataButton fills for it.
        view.buttonLeft.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onButtonClick(0);
            }
        });

        view.buttonRight.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onButtonClick(1);
            }
        });

        view.buttonTop.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onButtonClick(2);
            }
        });

        view.buttonBottom.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onButtonClick(3);
            }
        });

        view.buttonBottomAndLeft.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onButtonClick(4);
            }
        });

        view.buttonBottomAndRight.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onButtonClick(5);
            }
        });

        view.buttonTopAndLeft.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onButtonClick(6);
            }
        });

        view.buttonTopAndRight.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onButtonClick(7);
            }
        });
        
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

        // A recreated fragment goes on from its saved state, a new one starts from its arguments.
        getNewParameters(savedInstanceState != null ? savedInstanceState : getArguments());
    }
	
	/**
	 * Ten step icons, created in onCreateView; onStart and setNextStep read them, so they need the
	 * view to exist first.
	 */
	ImageView[] imageStep = new ImageView[COUNT_STEPS - 1];

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		View v = view.createView(getActivity());
		
		// Icons are built in dependency order, because each is placed relative to an icon whose id
		// must already be set. So 2 and 7 come first, then 1 before 0, 3 before 4, 6 before 5 and
		// 8 before 9.
		imageStep[2] = CreateImageView(2);
		imageStep[7] = CreateImageView(7);
		imageStep[1] = CreateImageView(1);
		imageStep[0] = CreateImageView(0);
		imageStep[3] = CreateImageView(3);
		imageStep[4] = CreateImageView(4);
		imageStep[6] = CreateImageView(6);
		imageStep[5] = CreateImageView(5);
		imageStep[8] = CreateImageView(8);
		imageStep[9] = CreateImageView(9);
		
		// Refills the icons of steps already passed; for example, curentStep 3 fills icons 0, 1
		// and 2.
		for (int i = 0; i < COUNT_STEPS - 1; i++)
		{
			if ( curentStep > i) imageStep[i].setImageResource(R.drawable.icon_shest);
		}
		
		return v;
	}

	@Override
	public void onAttach(Activity activity) 
	{
		super.onAttach(activity);
		try 
		{
			// Throws if the host does not implement the listener, since every end of round is
			// reported through it.
			mListener = (OnFragmentSecondListener) activity;
		} 
		catch (ClassCastException e) 
		{
			throw new ClassCastException(activity.toString() + " must implement OnFragmentSecondListener");
		}
	}

	@Override
	public void onDetach() 
	{
		super.onDetach();
		mListener = null;
	}
	
	/**
	 * Missing keys fall back to -1, or to 0 for curentStep, so a bundle without idResult leads to
	 * a freshly built sequence.
	 */
	void getNewParameters(Bundle data) 
	{
        if (data != null)
        {
        	// Keys are a prefix plus an index, such as param0..param7 and idStep0..idStep10,
        	// matching onSaveInstanceState.
        	for (int i = 0; i < COUNT_BUTTONS; i++)
        		idButtons[i] = data.getInt(ARG_PARAM+Integer.toString(i), -1);
        	
        	idWord = data.getInt(ARG_ID_WORD, -1);
        	
        	for (int i = 0; i < COUNT_STEPS; i++)
        		idStep[i] = data.getInt(ARG_ID_STEP+Integer.toString(i), -1);
        	
        	idResult = data.getInt(ARG_ID_RESULT, -1);
        	curentStep = data.getInt(ARG_CURENT_STEP, 0);
        	
        }
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) 
	{
		// Writes under the same keys that getNewParameters reads, so a recreated fragment gets
		// back its buttons, sequence, answer slot and step.
		super.onSaveInstanceState(outState);

		for (int i = 0; i < COUNT_BUTTONS; i++)
			outState.putInt(ARG_PARAM+Integer.toString(i), idButtons[i]);
    	
		outState.putInt(ARG_ID_WORD, idWord);
    	
		for (int i = 0; i < COUNT_STEPS; i++)
			outState.putInt(ARG_ID_STEP+Integer.toString(i), idStep[i]);
    	
		outState.putInt(ARG_ID_RESULT, idResult);
		outState.putInt(ARG_CURENT_STEP, curentStep);
        Log.d(LOG_TAG, Integer.toString(idWord) + "onSaveInstanceState");
	}

	@Override
	public void onStart() 
	{
		super.onStart();
		
	    // On first show, setNewStep has already set idResult in onActivityCreated. This call then
	    // repeats setNewStep, choosing a new answer slot and new distractors for the same step,
	    // and refills the passed icons.
	    if (idResult == -1) SetNewParameter();
		setNewStep();
		
		for (int i = 0; i < COUNT_STEPS - 1; i++)
		{
			if ( curentStep > i)
				imageStep[i].setImageResource(R.drawable.icon_shest);
		}
	}
	
	/**
	 * Builds the eleven-word sequence; if idWord is -1, the round ends at once with a score of 0.
	 */
	void SetNewParameter()
	{
		bHelpWord = false;
    	if (idWord == -1)
    	{						    	
		    mListener.onFragmentSecond(0);
    	}
    	else
    	{
		    Cursor cur = BaseSQLite.SelectAllWordsWithBonus( );
		    
    	    idStep[0] = idStep[COUNT_STEPS - 1] = idWord;
    	    
    	    Random rand = new Random();
    	    
    	    for (int i = 1; i < COUNT_STEPS - 1; i++)
    	    {	    	    		    	    	
    	    	// Each middle step has an even chance of repeating idWord. With fewer than two
    	    	// cursor rows it always repeats, so a one-row cursor gives eleven idWord entries.
    	    	if ( rand.nextBoolean() || cur.getCount() < 2 )
        	    	 idStep[i] = idWord;
    	    	
    	    	else 
    	    	{
    	    		// A random cursor row supplies this step's word id.
    	    		int d = rand.nextInt(cur.getCount());
    	    		idStep[i] = BaseSQLite.getIdWordByPosition(cur, d);
    	    	}
    	    }
    	    cur.close();
    	}
	}
		
	/**
	 * Draws the current step: the translation goes on the big button, the answer word goes on a
	 * random button, and the other seven buttons get distinct distractors.
	 */
	void setNewStep()
	{
		bHelpWord = false;
	    int d = ArrayWords.getNumderWord( idStep[curentStep] );
	    	    
	    // A word id that ArrayWords does not know ends the round with half the steps passed as the
	    // score; for example, curentStep 7 scores 3.
	    if (d == -1)
	    {
	    	mListener.onFragmentSecond(curentStep / 2);
	    }
	    else
	    {

		    String str = ArrayWords.getTranslate( idStep[curentStep], BaseSQLite, getResources() ); 
		    
		    // An empty translation falls back to idWord, whose id then replaces this step's word;
		    // if that translation is also empty, the round ends.
		    if (str.length() == 0)
		    {
			    str = ArrayWords.getTranslate( idWord, BaseSQLite, getResources() ); 
			    			    
			    if (str.length() == 0)
			    {
				    mListener.onFragmentSecond(curentStep / 2);
					return;
			    }
			    else idStep[curentStep] = idWord;
		    }
		    		    	    
		    view.SetTextButtonBigWithoutBonus( str );
		    		    		    
		    Random rand = new Random();
		    // Answer slot 0-7, the index that onButtonClick compares against.
		    idResult = rand.nextInt( COUNT_BUTTONS );
		    
		    for(int i = 0; i < COUNT_BUTTONS; i++ )
		    {
		    	if ( i == idResult )
		    		idButtons[i] = idStep[curentStep];
		    	else
		    	{		
		    		// Distractors are drawn from 0..128 until bNewId accepts one, so each
		    		// differs from the answer and from earlier buttons. Only seven are needed, so
		    		// the loop ends.
		    		do
		    		{
		    			d = rand.nextInt( CArrayDataWords.COUNT_VERBS );
		    		}
		    		while ( !bNewId(i, d));
		    		
		    		idButtons[i] = d;
		    	}
		    }

		    setDataButton();
	    }
	}
	
	/**
	 * Rejects the current step's word and any id already on a button before curPos. Later slots
	 * are checked against this one when they are filled, and the first test covers the answer
	 * slot.
	 */
	boolean bNewId(int curPos, int id)
	{		
		if ( id == idStep[curentStep] ) return false;
		
	    for(int i = 0; i < curPos; i++ )
	    	if ( idButtons[i] == id)
	    		return false;
	    
	    return true;
	}

	/**
	 * Unless a hint was used, advances the step. Reaching step 11 ends the round with the full
	 * score of 6; otherwise the icon for the step just passed (curentStep - 1) is filled and
	 * animated. With a hint, the same step is only redrawn.
	 */
	void setNextStep()
	{
		if (!bHelpWord)
		{
			curentStep += 1;
			if (curentStep >= COUNT_STEPS )
			{
			    mListener.onFragmentSecond(6);
				return;
			}
				
			imageStep[curentStep - 1].setImageResource(R.drawable.icon_shest);
			Animation animation = AnimationUtils.loadAnimation( getActivity(), R.anim.animation_main_button );
			imageStep[curentStep - 1].startAnimation(animation);
		}
		setNewStep();					
	}

	
	/**
	 * Index i must match the button that reports i in onActivityCreated, or correct clicks would
	 * be judged against the wrong word.
	 */
	void setDataButton( )
	{		
		view.SetTextButtonSmallForFragment(view.buttonLeft, ArrayWords.getStrForSmallButton(
				idButtons[0]) );
		view.SetTextButtonSmallForFragment(view.buttonRight, ArrayWords.getStrForSmallButton(
				idButtons[1]) );
		view.SetTextButtonSmallForFragment(view.buttonTop, ArrayWords.getStrForSmallButton(
				idButtons[2]) );
		view.SetTextButtonSmallForFragment(view.buttonBottom, ArrayWords.getStrForSmallButton(
				idButtons[3]) );
		view.SetTextButtonSmallForFragment(view.buttonBottomAndLeft, ArrayWords.getStrForSmallButton(
				idButtons[4]) );
		view.SetTextButtonSmallForFragment(view.buttonBottomAndRight, ArrayWords.getStrForSmallButton(
				idButtons[5]) );
		view.SetTextButtonSmallForFragment(view.buttonTopAndLeft, ArrayWords.getStrForSmallButton(
				idButtons[6]) );
		view.SetTextButtonSmallForFragment(view.buttonTopAndRight, ArrayWords.getStrForSmallButton(
				idButtons[7]) );
	}
	
	void onButtonClick(int idButton)
	{
		// The hint's red background is cleared before setNextStep, because setNewStep resets
		// bHelpWord to false.
		if ( idResult == idButton )
		{
			if (bHelpWord) MainWindowAnimation.getButton(idButton).setBackgroundResource(R.drawable.background_white);
			setNextStep();
			
			MainWindowAnimation.AnimationAll2forFragment( idButton );
		}
		else
		{
			// A wrong click keeps the step and the answer slot; it only shows the error and
			// animates the tapped button.
			MessageError();
			MainWindowAnimation.AnimationClickSmallButton(idButton);
		}
	}
	void MessageError()
	{	
		Toast toast = Toast.makeText( getActivity(), getResources().getString(R.string.strError),
				Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
    }
	
	/**
	 * Makes one empty step icon and adds it to the main layout. Icons 0-4 form a row around icon
	 * 2, which is centred at the top, and icons 5-9 form a row around icon 7, which is centred at
	 * the bottom; margins of 5 pixels on the side facing the neighbour space them apart.
	 */
	private ImageView CreateImageView( int Number )
    {    
    	ImageView image = new ImageView( getActivity() );
    	RelativeLayout.LayoutParams paramsb = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    	int interval = 5;
    	
    	switch ( Number )
    	{
    	case 0:
		    	paramsb.addRule(RelativeLayout.LEFT_OF, imageStep[1].getId());
		    	paramsb.setMargins(0, 0, interval, 0);
    		break;
    		
    	case 1:
		    	paramsb.addRule(RelativeLayout.LEFT_OF, imageStep[2].getId());
		    	paramsb.setMargins(0, 0, interval, 0);
    		break;
    		
    	case 2:
	    		paramsb.addRule(RelativeLayout.CENTER_HORIZONTAL);
	    		paramsb.addRule(RelativeLayout.ALIGN_PARENT_TOP);
	    	break;

    	case 3:
		    	paramsb.addRule(RelativeLayout.RIGHT_OF, imageStep[2].getId());
		    	paramsb.setMargins(interval, 0, 0, 0);
    		break;
    		
    	case 4:
		    	paramsb.addRule(RelativeLayout.RIGHT_OF, imageStep[3].getId());
		    	paramsb.setMargins(interval, 0, 0, 0);
    		break;
    	case 5:
		    	paramsb.addRule(RelativeLayout.LEFT_OF, imageStep[6].getId());
				paramsb.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				paramsb.setMargins(0, 0, interval, 0);
    		break;
    	case 6:
		    	paramsb.addRule(RelativeLayout.LEFT_OF, imageStep[7].getId());
				paramsb.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				paramsb.setMargins(0, 0, interval, 0);
    		break;
    		
    	case 7:
    		paramsb.addRule(RelativeLayout.CENTER_HORIZONTAL);
    		paramsb.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    	break;
    	case 8:
		    	paramsb.addRule(RelativeLayout.RIGHT_OF, imageStep[7].getId());
				paramsb.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				paramsb.setMargins(interval, 0, 0, 0);
    		break;
    	case 9:
		    	paramsb.addRule(RelativeLayout.RIGHT_OF, imageStep[8].getId());
		    	paramsb.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				paramsb.setMargins(interval, 0, 0, 0);
    		break;
    		
    	}
    	

	    // Icon ids run from 100 to 109.
	    image.setId( Number + 100);
	    image.setLayoutParams(paramsb);
		image.setImageResource(R.drawable.icon_shest_empty);
        view.MainLayout.addView(image);
        
        return image;
    }
	
	/**
	 * Marks the answer button red and flags the hint, so the next correct click redraws this step
	 * without filling an icon. It reads idResult and MainWindowAnimation, so a step must already
	 * be set up.
	 */
	public void setHelpWord()
	{
		bHelpWord = true;
		MainWindowAnimation.getButton(idResult).setBackgroundResource(R.drawable.background_red);
	}
}
