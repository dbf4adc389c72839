/*
 * Hosts the settings fragment and the word-list fragment, and edits one word at a time in a popup
 * over them. The list fragment reports a tapped row through onArticleSelected. That method builds
 * the popup on first use, fills it from the row's map in listWordsFrag.data and shows it. The Yes
 * button writes changed values back through listWordsFrag.setItem. Any change, whether from the
 * popup or from the settings fragment via onClickSetting, sets RESULT_OK once so the calling
 * activity can see that something changed.
 */
package com.GalraRex.EnglishVerb.App;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.Map;

public class CActivitySetting extends ActionBarActivity implements MainSettingFragment.OnSettingFragmentListener, WordListFragment.OnWordListFragmentListener {
	
	MainSettingFragment fragmentSetttings; 
	WordListFragment listWordsFrag;

	/**
	 * Guards setResult so that RESULT_OK is set only on the first change; later changes leave the
	 * result as it is.
	 */
	boolean bChange=false;
	
	/**
	 * Row of the word shown in the popup; the Yes handler reads it to find which map in
	 * listWordsFrag.data to compare and update.
	 */
	int ListPos=0;


	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);	
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// On recreation the fragment manager restores both fragments; only the references and the
		// list's full-version flag are taken up again.
		if (savedInstanceState == null)
			setFragment();
		else {
			fragmentSetttings=(MainSettingFragment)getSupportFragmentManager().findFragmentById(R.id.fragmentSetting);
			listWordsFrag=(WordListFragment)getSupportFragmentManager().findFragmentById(R.id.fragmentListWord);
			// The full-version flag comes from the launching intent and is passed to the restored
			// list fragment again on each recreation.
			if (this.getIntent().getBooleanExtra(MainActivity.BUY_VERB,false))
				listWordsFrag.setNotFree();
		}
	}
	
	
	/**
	 * Both fragments are created on every call, so this runs from onCreate only on a first start.
	 */
	void setFragment(){
		 fragmentSetttings=new MainSettingFragment();
		 listWordsFrag=new WordListFragment();
			 
//получение переменной 	
		boolean bBuy=this.getIntent().getBooleanExtra("com.buy.version.verb",false);
		// The flag is set on the list fragment before the transaction below adds it.
		if(bBuy)
			listWordsFrag.setNotFree();
		
	 	FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
	 	transaction.add(R.id.fragmentSetting, fragmentSetttings);
	 	transaction.add(R.id.fragmentListWord, listWordsFrag);
	 	
		transaction.commit();
	}

	
	@Override
	public void onClickSetting(){
		// Both the settings fragment and the popup's Yes handler call this; the flag makes
		// repeated changes call setResult only once.
		if (bChange==false) {
			bChange=true;
			setResult(RESULT_OK);}
		
	}


	@Override
	public void onArticleSelected(int position) {
		ListPos=position;
		// The popup is built lazily for the first tapped row and reused for later rows;
		// setDataWindow only replaces its contents.
		if (pop==null)
			init();

			setDataWindow(position);
			// Shown against the popup's own content view, at the top of the window with a
			// 100-pixel vertical offset.
			pop.showAtLocation(pView, Gravity.TOP  , 0, 100);

	}
	
		/**
		 * Stays null until init runs; onArticleSelected and onDestroy test it for that.
		 */
		private PopupWindow pop=null;
		private View pView;
		private LayoutInflater inflater;
	
		TextView textWord;
		TextView textWordTranscription;
		EditText editTranslate;
		EditText editPriority;
/*
 * функция для инициализации отображения диалога для изменения данных о слове
 */
	
	public void init(){
		if (!isFinishing())	{
			inflater=(LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
			// The last constructor argument makes the popup focusable so the two EditText fields
			// can take keyboard input; the popup spans the full width and wraps its height.
			pop=new PopupWindow(inflater.inflate(R.layout.activity_set_parametr_word,null, false), 
			                 		ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
		
			pView=pop.getContentView();
			pop.setAnimationStyle(R.style.AnimationDialog);
			
			textWord=(TextView)pView.findViewById(R.id.textWordDialog);
			textWordTranscription=(TextView)pView.findViewById(R.id.textWordTranscriptionDialog);
			editTranslate=(EditText)pView.findViewById(R.id.editTranslate);
			editTranslate.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
			editPriority=(EditText)pView.findViewById(R.id.editPriority);
			// Priority input is restricted by InputFilterMinMax with the bounds 0 and 129.
			editPriority.setFilters(new InputFilter[]{ new InputFilterMinMax(0,129)});
			
			
			ImageButton buttonBack=(ImageButton) pView.findViewById(R.id.buttonBackDialog);
			// Back and No both only close the popup, so whatever was typed is discarded.
			buttonBack.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					pop.dismiss();
				}
			});
			
			ImageButton buttonNo=(ImageButton) pView.findViewById(R.id.buttonNoDialog);
			buttonNo.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					pop.dismiss();
				}
			});
			
			ImageButton buttonYes=(ImageButton) pView.findViewById(R.id.buttonYesDialog);
			buttonYes.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Dismissed before the values are compared, so the popup closes whether or not
					// anything changed.
					pop.dismiss();
					boolean bPriority=false;
					boolean bTranslate=false;
					
					String strPriorty=editPriority.getText().toString();
					// An emptied priority field means no priority, which is 0.
					if (strPriorty.length()==0) strPriorty="0";
					String strTranslate=editTranslate.getText().toString();

				    Map<String, Object> m = listWordsFrag.data.get(ListPos);

					// Each field is compared as text against the stored value. For example, a
					// stored Priority of 3 with the field still "3" and a new translation gives
					// bPriority false and bTranslate true.
					if (!strPriorty.equals(m.get("Priority").toString()))
						{bPriority=true;}

					if (!strTranslate.equals(m.get("verbUser").toString()))
					{bTranslate=true;}
					
					if (bPriority||bTranslate){
						// The two flags tell setItem which of the values changed; onClickSetting
						// then marks the activity result.
						listWordsFrag.setItem(ListPos,strTranslate,Integer.valueOf(strPriorty),bTranslate,bPriority);
			 			onClickSetting();
					}
				}
			});


			
			}
	}

	/*
	 * функция для отображения изменения данных
	 */
	public void setDataWindow(int position){
		// Only rows 0 to 129 are loaded, and only when the list fragment exists; for any other
		// position the popup keeps the previous word's contents.
		if (position>=0 && position<=129&&listWordsFrag!=null){

			// The row map must hold verbEnglish1, verbTranscription1, verbUser and Priority, and
			// toString is called on each of them.
			Map<String, Object> m = listWordsFrag.data.get(position);
			
				textWord.setText(m.get("verbEnglish1").toString());
		
				textWordTranscription.setText(m.get("verbTranscription1").toString());
			
				editTranslate.setText(m.get("verbUser").toString());
	
				editPriority.setText(m.get("Priority").toString());		
				pop.setFocusable(true);  
				// update pushes the focusable setting to the popup window.
				pop.update();
		}
	}
	

	public boolean isShowing(){
		return pop.isShowing();
	}

	@Override
	protected void onDestroy() {
		// Dismissing here keeps the popup window from outliving the activity that owns it.
		if (pop!=null) pop.dismiss();
		super.onDestroy();
	}
		
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.settings, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// Items handled here return true; any other item gets the superclass result.
		boolean b=true;

		switch (item.getItemId()) {
			
		case android.R.id.home:
			finish();
			break;
		case R.id.asker://button info

			// Opens the manual at step 0.
			Intent intent=new Intent(this,CActivityManual.class);
			intent.putExtra(CActivityManual.IDSTEP, 0);
			startActivity(intent);
			break;
		default:
			b = super.onOptionsItemSelected(item);
			break;
		
		}

		return b;
	}
	
}
