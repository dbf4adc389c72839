/*
 * Builds a list of COUNT_VERBS verbs from CArrayDataWords, with one map per row. Each map holds
 * the verb forms, transcriptions and translation, plus a priority and bonus read from
 * CWorkDBSQLite. SimpleAdapter binds the rows to word_item, and MyViewBinder draws the bonus image
 * and priority text. A bonus of -1 marks a locked row: it is shown dimmed with a lock icon, and
 * clicks on it are not passed to the host. setItem edits one row's map, writes the change to the
 * database and refreshes the adapter. The host must implement OnWordListFragmentListener.
 */
package com.GalraRex.EnglishVerb.App;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WordListFragment extends ListFragment {
	
	final String LOG_TAG = "myLogs";
	public interface OnWordListFragmentListener {
        public void onArticleSelected(int position);
    }
	
	SimpleAdapter adapter;
	static final String ATTREBUTE_VERB_ENGLISH1				=	"verbEnglish1";
	static final String ATTREBUTE_VERB_TRANSCRIPTION1		=	"verbTranscription1";
	static final String ATTREBUTE_VERB_USER					=	"verbUser";
	static final String ATTREBUTE_VERB_ENGLISH21			=	"verbEnglish21";
	static final String ATTREBUTE_VERB_TRANSCRIPTION21		=	"verbTranscription21";
	static final String ATTREBUTE_VERB_ENGLISH31			=	"verbEnglish31";
	static final String ATTREBUTE_VERB_TRANSCRIPTION31		=	"verbTranscription31";
	static final String ATTREBUTE_VERB_PRIORITY				=	"Priority";
	static final String ATTREBUTE_VERB_BONUS				=	"Bonus";
	public ArrayList<Map<String, Object>> data;
	
	/**
	 * Null until onActivityCreated; getTranslate, getBonus and setItem all depend on it.
	 */
	CWorkDBSQLite			BaseSQLite	=	null;
	CArrayDataWords			listVerbs	=	new CArrayDataWords();
	String					getTranslate(int k) { return listVerbs.getTranslate(k, BaseSQLite,getResources()); }
	final	String			ATTREBUTE_FREE	=	"free";
	boolean					bFree			=	true;		
	/**
	 * Returns -1 (locked) only when bFree is true and the word's own bFree is false; otherwise the
	 * bonus is read from the cursor. For example, in free mode a word with bFree false gives -1,
	 * and after setNotFree the same word gives its stored bonus.
	 */
	int						getBonus(Cursor cur, int index){ 
									if (!bFree || listVerbs.ArrayWords[index].bFree)
										return BaseSQLite.getBonusSelectWord(cur); 
									else return -1;
								}
	/**
	 * Only rows built later see this, so it must be called before onActivityCreated fills data;
	 * rows already built keep their bonus.
	 */
	public	void			setNotFree(){	bFree = false;}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
	    super.onActivityCreated(savedInstanceState);
	    
	    BaseSQLite = new CWorkDBSQLite(getActivity());
	    
	    // Заполняем массив данных - хранилище ресурсов для списка
	    String[] from = { ATTREBUTE_VERB_ENGLISH1, ATTREBUTE_VERB_TRANSCRIPTION1, ATTREBUTE_VERB_USER, 
	    				  ATTREBUTE_VERB_ENGLISH21, ATTREBUTE_VERB_TRANSCRIPTION21,
	    				  ATTREBUTE_VERB_ENGLISH31, ATTREBUTE_VERB_TRANSCRIPTION31,
	    				  ATTREBUTE_VERB_PRIORITY, ATTREBUTE_VERB_BONUS };
	     
		// Matched by position with from, so the i-th key is bound to the i-th view id; both arrays
		// must keep the same order and length.
		int[] to = { R.id.Word1, R.id.Transcription1, R.id.UserWord, 
					 R.id.Word21, R.id.Transcription21,
					 R.id.Word31, R.id.Transcription31, R.id.textUserPosition, R.id.imageBonus };
	    
		data = new ArrayList<Map<String, Object>>();
		// The count is fixed at COUNT_VERBS, so ArrayWords must hold at least that many entries.
		// onListItemClick uses the same bound.
		for (int i =0; i<CArrayDataWords.COUNT_VERBS; i++) {
			Map<String, Object> m;
			m = new HashMap<String, Object>();
			Cursor cur;
			m.put(ATTREBUTE_VERB_ENGLISH1, 			listVerbs.ArrayWords[i].Verb1f);
			m.put(ATTREBUTE_VERB_TRANSCRIPTION1, 	listVerbs.ArrayWords[i].VerbTrans1f);
			m.put(ATTREBUTE_VERB_USER, 				getTranslate(listVerbs.ArrayWords[i].idWord));
			// When the second alternative form is empty, only the first form is shown; otherwise
			// both are joined, so "got" and "gotten" become "got, gotten". The transcriptions
			// follow the same rule.
			if (listVerbs.ArrayWords[i].Verb2f2.length() == 0){
				m.put(ATTREBUTE_VERB_ENGLISH21, 		listVerbs.ArrayWords[i].Verb2f1);
				m.put(ATTREBUTE_VERB_TRANSCRIPTION21,	listVerbs.ArrayWords[i].VerbTrans2f1);
			}
			else{
				m.put(ATTREBUTE_VERB_ENGLISH21, 		listVerbs.ArrayWords[i].Verb2f1+", "+listVerbs.ArrayWords[i].Verb2f2);
				m.put(ATTREBUTE_VERB_TRANSCRIPTION21,	listVerbs.ArrayWords[i].VerbTrans2f1+", "+listVerbs.ArrayWords[i].VerbTrans2f2);
			}
			if (listVerbs.ArrayWords[i].Verb3f2.length() == 0){
				m.put(ATTREBUTE_VERB_ENGLISH31, 		listVerbs.ArrayWords[i].Verb3f1);
				m.put(ATTREBUTE_VERB_TRANSCRIPTION31, 	listVerbs.ArrayWords[i].VerbTrans3f1);
			}
			else{
				m.put(ATTREBUTE_VERB_ENGLISH31, 		listVerbs.ArrayWords[i].Verb3f1+", "+listVerbs.ArrayWords[i].Verb3f2);
				m.put(ATTREBUTE_VERB_TRANSCRIPTION31, 	listVerbs.ArrayWords[i].VerbTrans3f1+", "+listVerbs.ArrayWords[i].VerbTrans3f2);
			}
					 
			// Each word gets its own cursor. Priority and bonus are both read from it before it is
			// closed, so each row's cursor is released inside the loop.
			cur = BaseSQLite.SelectWord(listVerbs.ArrayWords[i].idWord);
			m.put(ATTREBUTE_VERB_PRIORITY, BaseSQLite.getPrioritySelectWord(cur));
			m.put(ATTREBUTE_VERB_BONUS, 	getBonus(cur,i));			
			cur.close();
			data.add(m);
			
		}
		
		adapter = new SimpleAdapter(this.getActivity(), data, R.layout.word_item, from, to);
		// Only the bonus image and priority text get custom binding; every other view uses
		// SimpleAdapter's default text binding.
		adapter.setViewBinder(new MyViewBinder());

		setListAdapter(adapter);
	}
	
	class MyViewBinder implements SimpleAdapter.ViewBinder {
		  @Override
		  public boolean setViewValue(View view, Object data,
		      String textRepresentation) {
		    int i;
		    switch(view.getId())
		    {
		    case R.id.imageBonus:
		    		i = ((Integer) data).intValue();
		    		// The background is set on the view's grandparent, which covers the whole row.
		    		// For unlocked rows the bonus value selects the level in level_list_bonus.
		    		if (i == -1 ){ // lock
		    			((View)view.getParent().getParent()).setBackgroundColor(getResources().getColor(R.color.LockAlpha));
		    			((ImageView)view).setImageResource(R.drawable.lock);
		    		}
		    		else{
		    			((View)view.getParent().getParent()).setBackgroundColor(getResources().getColor(R.color.ListDefault));
		    			((ImageView)view).setImageResource(R.drawable.level_list_bonus);
		    			((ImageView)view).setImageLevel(i);
		    		}

		    		return true;
		    	case R.id.textUserPosition:
		    			i = ((Integer) data).intValue();
		    			// A priority of zero or less hides the parent container with INVISIBLE,
		    			// which keeps its space so rows stay aligned.
		    			if (i>0){
		    				((TextView)view).setText(Integer.toString(i));
		    				((LinearLayout)view.getParent()).setVisibility(View.VISIBLE);
		    			}
		    			else { ((LinearLayout)view.getParent()).setVisibility(View.INVISIBLE) ;}
		    			return true;
		    	
		    }
		    // Returning false tells SimpleAdapter to bind this view itself.
		    return false;
		  }
		}
	
	

	@Override
	public void onStop() {
	    super.onStop();
	}

	
	
	@Override
	public void onStart() {
	    super.onStart();
	  
	    // доступ к ListView производим в методе onStart(), когда уверены, что активность создана
	    this.getListView().setDivider(this.getResources().getDrawable(R.drawable.line_between_verbs));
	    // Set after setDivider, because setDivider resets the height to the drawable's intrinsic
	    // height.
	    this.getListView().setDividerHeight(10);
	}

	// взаимодействие с активностью
	OnWordListFragmentListener mCallback;
	
	@Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
        	mCallback = (OnWordListFragmentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnWordListFragmentListener");
        }
    }

	static final int	ACTIVITY_SET_WORD	=	1;
	
	
	/**
	 * The position indexes both data and ArrayWords, so the two must stay in the same order.
	 * bTranslate replaces the translation, and an empty str falls back to the built-in
	 * translation. bPriority replaces the priority.
	 */
	public void setItem(int position, String str, int priority , boolean bTranslate, boolean bPriority) {
		Map<String, Object> m;
		m = data.get(position);
		if (bTranslate){
			m.remove(ATTREBUTE_VERB_USER);
			if (str.length() != 0) m.put(ATTREBUTE_VERB_USER, str);
			else m.put(ATTREBUTE_VERB_USER, listVerbs.getTranslate(position, getResources()));
		}
		if (bPriority){
			m.remove(ATTREBUTE_VERB_PRIORITY);
			m.put(ATTREBUTE_VERB_PRIORITY, priority);
		}
		// The database write runs whatever the flags are, passing both priority and str.
		BaseSQLite.upDateWord(listVerbs.ArrayWords[position].idWord, priority, str);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
        // Rows outside 0..COUNT_VERBS-1 are ignored. Locked rows, with a bonus of -1, are not
        // forwarded to the host.
        if (position > -1 && position < CArrayDataWords.COUNT_VERBS){
    	    Map<String, Object> m;
    		m = data.get(position);
    		if ((Integer)m.get(ATTREBUTE_VERB_BONUS) != -1)
	        mCallback.onArticleSelected(position);
    		
    		Log.d(LOG_TAG, "(Integer)m.get(ATTREBUTE_VERB_BONUS)  ="+ m.get(ATTREBUTE_VERB_BONUS));
        }
    		
	    
	    // The clicked row is marked checked even when it is locked.
	    getListView().setItemChecked( position, true);
	    
	    int r = v.getTop(); int h = v.getHeight();
	    Log.d(LOG_TAG, "rect  ="+ r +" , "+ h);
	}
}
