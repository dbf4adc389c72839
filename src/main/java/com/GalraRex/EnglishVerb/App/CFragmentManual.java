package com.GalraRex.EnglishVerb.App;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class CFragmentManual extends Fragment {

    /**
     * The same key is used for the incoming argument and for the saved state.
     */
    public static final String ARG_ID_STEP = "idStep";
    int idStep = 0; //номер отображаемой строки инструкции
    CContanerManual mainView = new CContanerManual();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //новые присланные параметры
        getNewParameters(savedInstanceState != null ? savedInstanceState : getArguments());
        // Inflate the layout for this fragment
        return mainView.CreateFragment(getActivity(), idStep);
    }

    //последующие присвоения интерфейса фрагмента
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    // получение новых параметров при запуске окна
    void getNewParameters(Bundle data) {
        // Without arguments idStep keeps its current value, which is 0 on a new fragment.
        // onCreateView reads the saved state when there is one, else the arguments.
        if (data != null) {
            idStep = data.getInt(ARG_ID_STEP, 0);
        }
    }

    //oбработчик при сохранении
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(ARG_ID_STEP, idStep);
    }

    /**
     * Keeps the field and mainView on the same step.
     */
    public void NewStep(int newid) {
        idStep = newid;
        mainView.resetIdStep(newid);
    }
}
