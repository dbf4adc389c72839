/*
 * Shows a settings screen with two checkboxes and a mode spinner. Values are loaded from
 * CSaveOrOpenSettings when the activity is created, and each change is written back through its
 * setters. The host activity must implement OnSettingFragmentListener. onAttach casts the host to
 * that interface, and onItemSelected calls onClickSetting after the stored mode changes.
 * updateView reads DataSettings, so it only works after onActivityCreated has created it.
 */
package com.GalraRex.EnglishVerb.App;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

public class MainSettingFragment extends Fragment implements AdapterView.OnItemSelectedListener{

	/**
	 * Null until onActivityCreated; the click handlers, updateView and onItemSelected all read it
	 * afterwards.
	 */
	CSaveOrOpenSettings	DataSettings;

	public interface OnSettingFragmentListener {
        public void onClickSetting();
    }
	OnSettingFragmentListener mCallback;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_my_settings, container, false);
    }
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
	    super.onActivityCreated(savedInstanceState);
	    DataSettings	=	new CSaveOrOpenSettings(getActivity());
	    // Runs before the fields below are read, so both checkboxes start from the stored values.
	    DataSettings.GetCurrentSettings();

		// Views are found through the activity, which works here because onActivityCreated runs
		// after onCreateView has inflated the layout.
		CheckBox SpellingCheck	= (CheckBox)getActivity().findViewById(R.id.checkOnlySpelling);
		SpellingCheck.setChecked(DataSettings.bOnlySpelling);
		SpellingCheck.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				boolean checked = ((CheckBox) v).isChecked();
				// The setter is called only when the new state differs from the cached field, so
				// unchanged clicks write nothing.
				if (checked != DataSettings.bOnlySpelling)
					DataSettings.SetOnlySpelling(checked);
			}});
		
		CheckBox showTrascriptionCheck = (CheckBox)getActivity().findViewById(R.id.checkShowTranscription);
		showTrascriptionCheck.setChecked(DataSettings.bShowTranscription);
		showTrascriptionCheck.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				boolean checked = ((CheckBox) v).isChecked();
				if (checked != DataSettings.bShowTranscription)
					DataSettings.SetShowTranscription(checked);
			}});
		showTrascriptionCheck.invalidate();
		SpellingCheck.invalidate();
	
		updateView();
	}

	public void updateView(){

		Spinner spinnerMode = (Spinner) getActivity().findViewById(R.id.CurrentMode);
        ArrayAdapter<CharSequence> adapterMode = ArrayAdapter.createFromResource(getActivity(),
        		R.array.strArrayMode, android.R.layout.simple_spinner_item);
        adapterMode.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerMode.setAdapter(adapterMode);
        // The listener is attached before setSelection, so the initial selection also reaches
        // onItemSelected.
        spinnerMode.setOnItemSelectedListener(this);
        // A stored mode of DEFAULT is shown as MODE_MY_ORDER. The first selection then differs from
        // the stored value, so it is saved and reported.
        spinnerMode.setSelection((DataSettings.CurrentMode==CSaveOrOpenSettings.DEFAULT)?CSaveOrOpenSettings.MODE_MY_ORDER:DataSettings.CurrentMode);
        spinnerMode.invalidate();
        
	}
	
	@Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
        	// A host that does not implement the interface fails here, at attach time, with a
        	// message naming the activity.
        	mCallback = (OnSettingFragmentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnSettingFragmentListener");
        }
    }
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
	    // An item was selected. A spinner restored after a rotation reports its selection while it
	    // is measured, before it holds an item view.
		
	    if (parent.getChildAt(0) != null && ((TextView)parent.getChildAt(0)).getTextColors().getDefaultColor() != Color.WHITE)
	    	((TextView)parent.getChildAt(0)).setTextColor(Color.WHITE);
    
	    switch(parent.getId()) {
	    	// The spinner position is stored directly as the mode, so the order of strArrayMode
	    	// must match the mode values; picking the third item stores mode 2. This is also why
	    	// updateView can pass CurrentMode to setSelection.
	    	case R.id.CurrentMode: if (DataSettings.CurrentMode != pos){	
	    		DataSettings.SetCurrentMode(pos);
				mCallback.onClickSetting();
		    }
	    		break;
	    }
	}
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	    // Another interface callback
	}
	
			
}
