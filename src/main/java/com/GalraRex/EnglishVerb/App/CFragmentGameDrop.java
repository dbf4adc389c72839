/*
 * Fragment that shows a CContainerButtonsDrop view for one verb and step. The verb id, position
 * and step come from the saved state if there is one, or else from the arguments. After the
 * activity is created, the verb's translation is read through CWorkDBSQLite and passed to the
 * container. The host activity must implement OnFragmentDropListener; it is stored on attach,
 * handed to the container, and cleared on detach. State is saved by verb id rather than array
 * index.
 */
package com.GalraRex.EnglishVerb.App;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class CFragmentGameDrop extends Fragment
{

    /**
     * Bundle keys shared by arguments and saved state; ARG_ID_WORD is public so callers can build
     * arguments.
     */
    private static final String ARG_POSITION = "position";
    private static final String ARG_ID_STEP = "idStep";
    public static final String ARG_ID_WORD = "idWord";

    CContainerButtonsDrop MainView = new CContainerButtonsDrop();
    final String LOG_TAG = "myLogs";
    public OnFragmentDropListener mListener;
    public interface OnFragmentDropListener
    {
        void onFragmentFourth(int bonus);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The saved state, or else the arguments, is applied before the view is built, so it opens
        // on the requested or reached word and step.
        getNewParameters(savedInstanceState != null ? savedInstanceState : getArguments());
        MainView.getDataScreen(getActivity());

        return MainView.CreateFragment(getActivity(), mListener);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        CWorkDBSQLite BaseSQLite = new CWorkDBSQLite(getActivity());
        // Uses the posVerbData set in onCreateView to look up the word id, then fetches its
        // translation from the database.
        MainView.setTranslate(MainView.data.getTranslate(MainView.data.ArrayWords[MainView.posVerbData].idWord, BaseSQLite, getResources()));
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        try
        {
            mListener = (OnFragmentDropListener) activity;

        }

        catch (ClassCastException e)
        {
            // Rethrown with a message naming the activity, so a host without the interface fails
            // at attach time.
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentDropListener");
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // Cleared so the fragment does not keep a reference to the detached activity.
        mListener = null;
    }

    void getNewParameters(Bundle data)
    {
        if (data != null) {
            // The bundle stores a word id, mapped back to an array index. If the id is not found,
            // the result is -1, which is replaced by 0 so the first word is shown.
            MainView.posVerbData = MainView.data.getNumderWord(data.getInt(ARG_ID_WORD, 0));
            if(MainView.posVerbData == -1) MainView.posVerbData = 0;
            MainView.SelectPosition = data.getInt(ARG_POSITION, 0);
            MainView.CurrentStep = data.getInt(ARG_ID_STEP, 0);
        }
    }

    @Override  public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the id, not posVerbData, lets getNewParameters find the word again through
        // getNumderWord.
        outState.putInt(ARG_ID_WORD, MainView.data.ArrayWords[MainView.posVerbData].idWord);
        outState.putInt(ARG_POSITION, MainView.SelectPosition);
        outState.putInt(ARG_ID_STEP, MainView.CurrentStep);
        Log.d(LOG_TAG, Integer.toString(MainView.posVerbData) + "onSaveInstanceState");
    }

    public void setHelpWord()
    {
        MainView.SetMistake();
    }

}
