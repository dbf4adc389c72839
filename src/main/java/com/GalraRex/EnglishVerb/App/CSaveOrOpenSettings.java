/*
 * Keeps the user's settings in memory and mirrors them in the shared preferences file named by the
 * fileKey string resource: list mode, game mode, two display flags, current folder and the order
 * of nine buttons. The folder and button keys depend on CurrentMode, so the loaders read the mode
 * first and only then build those keys. Each setter for a single value writes only when the value
 * changes, commits synchronously and then updates the field. The button order is saved slot by
 * slot under a mode-specific prefix followed by the slot index.
 */
package com.GalraRex.EnglishVerb.App;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class CSaveOrOpenSettings  {

    /**
     * DEFAULT (-1) marks an unset mode, folder or button slot.
     */
    static final  int     DEFAULT=-1;
    static final  int     MODE_EASY=0;
    static final  int     MODE_NORMAL=1;
    static final  int     MODE_HARD=2;

    static final  int      MODE_ALFABET=0;
    static final  int      MODE_MY_ORDER=1;
    static final  int      MODE_USER=2;
    static final int  COUNT_BUTTONS=9;

    /**
     * Holds nine slots, one per button. Slot 0 belongs to the main button, and SetMainButton swaps
     * values into it. Each entry holds the value saved for that slot, or DEFAULT when none was
     * saved.
     */
    public int positionButton[]={0,1,2,3,4,5,6,7,8 };
    public int CurrentMode=DEFAULT;
    public int CurrentModeGame=DEFAULT;
    public boolean bOnlySpelling=false;
    public boolean bShowTranscription=true;
    public int CurrentFolder=DEFAULT;
    Activity activityData;

    public CSaveOrOpenSettings(Activity activity)
    {
        activityData=activity;
    }

    /**
     * The key is the prefix followed by the slot index, so slot 4 under prefix P is stored as
     * "P4".
     */
    void setButton(SharedPreferences.Editor editor,String res,int pos){
        editor.putInt(res+ Integer.toString(pos), positionButton[pos]);
    }

    /**
     * Picks the key prefix for the button order from CurrentMode. DEFAULT shares the alphabet
     * prefix, and any other value leaves the prefix empty.
     */
    String getResButton(){
        String res="";
        switch (CurrentMode) {
            case MODE_ALFABET:
                res = activityData.getResources().getString(R.string.KeySaveAlfabetButton);
                break;
            case MODE_MY_ORDER:
                res = activityData.getResources().getString(R.string.KeySaveMyOrderButton);
                break;
            case MODE_USER:
                res = activityData.getResources().getString(R.string.KeySaveUserButton);
                break;
            case DEFAULT:
                res= activityData.getResources().getString(R.string.KeySaveAlfabetButton);
                break;
        }
        return res;
    }

    /**
     * Uses the same mode mapping as getResButton, but for the key of the saved folder id.
     */
    String getResFolder(){
        String res="";

        switch (CurrentMode){
            case MODE_ALFABET:
                res=activityData.getResources().getString(R.string.KeySaveAlfabetIdFolder);
                break;
            case MODE_MY_ORDER:
                res=activityData.getResources().getString(R.string.KeySaveMyOrderIdFolder);
                break;
            case MODE_USER:
                res=activityData.getResources().getString(R.string.KeySaveUserIdFolder);
                break;
            case DEFAULT:
                res= activityData.getResources().getString(R.string.KeySaveAlfabetIdFolder);
                break;
        }
        return res;
    }

    /**
     * Slots with nothing saved read back as DEFAULT.
     */
    void getButtons(SharedPreferences sharedPref,String res){
        for(int i=0;i<COUNT_BUTTONS;i++)
            positionButton[i] =sharedPref.getInt(res + Integer.toString(i),DEFAULT);
    }

    /**
     * A null preference object leaves CurrentMode as it is. When nothing is saved, the mode
     * becomes MODE_MY_ORDER, not DEFAULT.
     */
    public void getCurrentMode(SharedPreferences sharedPref){

        if(sharedPref!=null)
            CurrentMode=sharedPref.getInt(activityData.getResources().getString(R.string.KeySaveCurrentMode), MODE_MY_ORDER);
    }
    /**
     * Loads the mode, the game mode and both flags. The defaults are MODE_NORMAL for the game
     * mode, false for spelling only and true for transcription.
     */
    public void GetCurrentSettings(){
        SharedPreferences sharedPref =  activityData.getSharedPreferences(activityData.getResources().getString(R.string.fileKey), Context.MODE_PRIVATE);

        getCurrentMode(sharedPref);

        CurrentModeGame=sharedPref.getInt(activityData.getResources().getString(R.string.KeySaveCurrentModeGame), MODE_NORMAL);

        bOnlySpelling=sharedPref.getBoolean(activityData.getResources().getString(R.string.KeySaveFlagOnlySpelling), false);

        bShowTranscription =sharedPref.getBoolean(activityData.getResources().getString(R.string.KeySaveFlagShowTranscription), true);

    }

    /**
     * Saves only when the value changes, and the preference is committed before the field is
     * updated. The other three setters below follow the same pattern.
     */
    public void SetCurrentMode(int NewMode){
        if(CurrentMode!=NewMode) {
            SharedPreferences sharedPref = activityData.getSharedPreferences(activityData.getResources().getString(R.string.fileKey), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putInt(activityData.getResources().getString(R.string.KeySaveCurrentMode), NewMode);
            editor.commit();
            CurrentMode = NewMode;
        }
    }

    public void SetCurrentModeGame(int NewMode){
        if(CurrentModeGame!=NewMode)
        {
            SharedPreferences sharedPref =  activityData.getSharedPreferences(activityData.getResources().getString(R.string.fileKey), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putInt(activityData.getResources().getString(R.string.KeySaveCurrentModeGame), NewMode);
            editor.commit();
            CurrentModeGame=NewMode;
        }
    }

    public void  SetOnlySpelling(boolean b){
        if(bOnlySpelling!=b) {
            SharedPreferences sharedPref = activityData.getSharedPreferences(activityData.getResources().getString(R.string.fileKey), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean(activityData.getResources().getString(R.string.KeySaveFlagOnlySpelling), b);
            editor.commit();
            bOnlySpelling=b;
        }
    }

    public void  SetShowTranscription(boolean b){
        if(bShowTranscription!=b) {
            SharedPreferences sharedPref = activityData.getSharedPreferences(activityData.getResources().getString(R.string.fileKey), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean(activityData.getResources().getString(R.string.KeySaveFlagShowTranscription), b);
            editor.commit();
            bShowTranscription=b;
        }
    }

    /**
     * The mode is re-read first because getResFolder and getResButton depend on it; otherwise the
     * folder would be read under another mode's key. When bGetButtons is false the slot array is
     * left unchanged.
     */
    public void GetCurrentPositionButtonAndFolder(boolean bGetButtons) {
        SharedPreferences sharedPref =  activityData.getSharedPreferences(activityData.getResources().getString(R.string.fileKey), Context.MODE_PRIVATE);

        getCurrentMode(sharedPref);
        CurrentFolder =sharedPref.getInt(getResFolder(),DEFAULT);

        if(bGetButtons) {
            String res=getResButton();
            getButtons(sharedPref, res);
        }


    }

    /**
     * Swaps slot pos with slot 0 and saves both slots: with {0,1,2,3,...} and pos 3 the result is
     * {3,1,2,0,...}. pos must be 0 to 8 or the array access throws. pos 0 changes nothing but
     * still writes.
     */
    public void SetMainButton(int pos){

        int p=positionButton[pos];
       positionButton[pos]=positionButton[0];
       positionButton[0]=p;
       SharedPreferences sharedPref =  activityData.getSharedPreferences(activityData.getResources().getString(R.string.fileKey), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        setButton(editor, getResButton(), pos);
        setButton(editor,getResButton(),0);
        editor.commit();
    }

    /**
     * An array longer than nine is ignored and nothing is saved. A shorter array fills the first
     * slots and the rest become DEFAULT, so five entries leave slots 5 to 8 at -1.
     */
    public void SetNewFolder(int idFolder,int[] buttons) {
        if(buttons.length<=COUNT_BUTTONS){
            int i=0;

            for(;i<buttons.length;i++){
                positionButton[i]=buttons[i];
            }
            for(;i<COUNT_BUTTONS;i++){
                positionButton[i]=DEFAULT;
            }

            CurrentFolder =idFolder;
            SetNewFolder();
        }
    }

    /**
     * Writes the current folder and all nine slots under the current mode's keys in a single
     * commit.
     */
    public void SetNewFolder(){
        SharedPreferences sharedPref =  activityData.getSharedPreferences(activityData.getResources().getString(R.string.fileKey), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(getResFolder(), CurrentFolder);
        for(int i=0;i<COUNT_BUTTONS;i++)
            setButton(editor, getResButton(),i);
        editor.commit();
    }

    /**
     * Returns true until SetNoFirstShowMain has stored false.
     */
    public boolean  GetFirstShowMain(){
        SharedPreferences sharedPref =  activityData.getSharedPreferences(activityData.getResources().getString(R.string.fileKey), Context.MODE_PRIVATE);
        return sharedPref.getBoolean(activityData.getResources().getString(R.string.KeySaveFlagFirstMain), true);
    }

    public  void SetNoFirstShowMain(){
        SharedPreferences sharedPref =  activityData.getSharedPreferences(activityData.getResources().getString(R.string.fileKey), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(activityData.getResources().getString(R.string.KeySaveFlagFirstMain), false);
        editor.commit();
    }

}
