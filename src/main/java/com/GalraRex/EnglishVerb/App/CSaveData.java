/*
 * Stores and reads one boolean flag in the activity's own private preferences. It reads as true
 * when nothing has been saved, and the write uses commit, so it finishes before setProgramFree
 * returns.
 */
package com.GalraRex.EnglishVerb.App;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class CSaveData {

    final static public String PROGRAMM_FREE="com.English.Verbs.all.farlele";

    boolean getProgramFree(Activity Act){
        SharedPreferences sharedPref =  Act.getPreferences(Context.MODE_PRIVATE);
        return sharedPref.getBoolean(PROGRAMM_FREE,true);
    }

    void setProgramFree(Activity Act,boolean bFree){
        SharedPreferences sharedPref =  Act.getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(PROGRAMM_FREE,bFree);
        editor.commit();
    }


}
