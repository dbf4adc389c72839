/*
 * Shows the help manual one page at a time in a single CFragmentManual. Pages are numbered in
 * three folders spaced STEP_FOLDER apart: settings pages 0 to MAX_SETTINGS, main pages 100 to 100
 * + MAX_MAIN, and play pages 200 to 200 + MAX_PLAY. The folder buttons jump to a folder's first
 * page and mark that folder active. The arrow buttons step through pages, crossing into the next
 * or previous folder at the ends and wrapping around. Every page change goes through
 * setNewFragment, which stores idStep, kept across recreation, and passes the page to the
 * fragment.
 */
package com.GalraRex.EnglishVerb.App;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

public class CActivityManual extends ActionBarActivity {

    public static final int STEP_FOLDER = 100;

    /**
     * Intent extra key that carries the page to open; when it is absent, page 100 opens.
     */
    public static final String IDSTEP = "com.id.step.manual";

    int idStep = STEP_FOLDER;

    ImageButton btMain;
    ImageButton btSettings;
    ImageButton btPlay;
    CFragmentManual Fragment;

    /**
     * Open folder: 0 settings, 1 main, 2 play. Only the three folder methods set it.
     */
    int idChooseFolder = 0;

    /**
     * Offset of the last page in each folder, counted from that folder's first page.
     */
    static int MAX_SETTINGS = 1;
    static int MAX_MAIN = 3;
    public static int MAX_PLAY = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual);

        idStep = getIntent().getIntExtra(IDSTEP, STEP_FOLDER);

        if(savedInstanceState != null)
        {
            // A saved step replaces the one from the intent and defaults to 0 when absent. The
            // fragment manager has restored the page fragment itself.
            idStep = savedInstanceState.getInt("idStep", 0);
            Fragment = (CFragmentManual) getSupportFragmentManager().findFragmentById(R.id.FragmManual);
        }
        else
        {

            if (findViewById(R.id.FragmManual) != null)
            {
                setFragment();
            }
        }

        btSettings = (ImageButton)findViewById(R.id.buttonSettings);
        btSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each folder button acts only when another folder is open, and jumps to that
                // folder's first page, idChooseFolder * STEP_FOLDER.
                if(idChooseFolder != 0)
                {
                    // The folder is switched first so that idChooseFolder already holds the new
                    // folder when its first page, here 0, is computed.
                    SetSettingsFolder();
                    setNewFragment(idChooseFolder * STEP_FOLDER);
                }
            }
        });

        btMain = (ImageButton)findViewById(R.id.buttonMain);
        btMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(idChooseFolder != 1)
                {
                    SetMainFolder();
                    setNewFragment(idChooseFolder * STEP_FOLDER);
                }

            }
        });

        btPlay = (ImageButton)findViewById(R.id.buttonPlay);
        btPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(idChooseFolder != 2)
                {
                    setPlayFolder();
                    setNewFragment(idChooseFolder * STEP_FOLDER);
                }
            }
        });
        // Runs only after all three folder buttons are found, because each folder method sets all
        // three backgrounds. It marks the folder that holds the starting page.
        setFolder();

        ImageButton btRigth = (ImageButton)findViewById(R.id.buttonRightManual);
        btRigth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setNextStep already updates idStep and the folder buttons; setNewFragment then
                // shows the page.
                setNewFragment(setNextStep());
            }
        });
        ImageButton btLeft = (ImageButton)findViewById(R.id.buttonLeftManual);
        btLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNewFragment(setPrevStep());
            }
        });

    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean bResult = true;
        switch(item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                bResult = super.onOptionsItemSelected(item);
                break;
        }



        return  bResult;
    }
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putInt("idStep", idStep);
    }

    /**
     * Adds the fragment without a tag; after recreation it is found again by its container id.
     */
    void setFragment()
    {

        Fragment = new CFragmentManual();
        Bundle args = new Bundle();
        args.putInt(CFragmentManual.ARG_ID_STEP, idStep);
        Fragment.setArguments(args);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.add(R.id.FragmManual, Fragment);
        transaction.commit();
    }

    void SetSettingsFolder()
    {
        btSettings.setBackgroundResource(R.drawable.button_manual_settings_active);
        btMain.setBackgroundResource(R.drawable.button_manual_main_s_passive);
        btPlay.setBackgroundResource(R.drawable.button_manual_play_passive);

        idChooseFolder = 0;
    }
    void SetMainFolder()
    {
        btSettings.setBackgroundResource(R.drawable.button_manual_settings_passive);
        btMain.setBackgroundResource(R.drawable.button_manual_main_active);
        btPlay.setBackgroundResource(R.drawable.button_manual_play_passive);

        idChooseFolder = 1;
    }
    void setPlayFolder()
    {
        btSettings.setBackgroundResource(R.drawable.button_manual_settings_passive);
        // The main button's passive picture depends on the active folder: main_p_passive beside
        // play, main_s_passive beside settings.
        btMain.setBackgroundResource(R.drawable.button_manual_main_p_passive);
        btPlay.setBackgroundResource(R.drawable.button_manual_play_active);

        idChooseFolder = 2;
    }
    void setFolder()
    {
        // E.g. page 1 marks settings, 103 marks main and 204 marks play.
        if(idStep < STEP_FOLDER)
            SetSettingsFolder();
        else if(idStep < STEP_FOLDER * 2)
            SetMainFolder();
        else
            setPlayFolder();
    }
    // true when id is a valid step inside one of the three folders
    boolean bExistStep(int id)
    {
        // E.g. 1, 101 and 204 pass; -1, 2, 104 and 205 fail.
        if(id < 0 || (id > MAX_SETTINGS && id < STEP_FOLDER) ||
                (id > STEP_FOLDER + MAX_MAIN && id < STEP_FOLDER * 2) ||
                (id > STEP_FOLDER * 2 + MAX_PLAY))
            return false;
        else
            return true;
    }
    /**
     * Moves one page forward. Leaving a folder jumps to the next folder's first page: 1 becomes
     * 100, 103 becomes 200, and 204 wraps to 0. The folder buttons are then redrawn for the new
     * folder.
     */
    int setNextStep()
    {
        idStep++;
        if(!bExistStep(idStep))
        {
            if (idStep < STEP_FOLDER)
                idStep = STEP_FOLDER;
            else if (idStep < STEP_FOLDER * 2)
                idStep = STEP_FOLDER * 2;
            else
                idStep = 0;

            setFolder();
            btSettings.invalidate();
            btMain.invalidate();
            btPlay.invalidate();
        }

        return idStep;
    }
    /**
     * Moves one page back. Leaving a folder lands on the previous folder's last page: 0 wraps to
     * 204, 100 becomes 1 and 200 becomes 103.
     */
    int setPrevStep()
    {
        idStep--;
        if(!bExistStep(idStep))
        {
            if (idStep < 0)
                idStep = STEP_FOLDER * 2 + MAX_PLAY;
            else if (idStep > MAX_SETTINGS && idStep < STEP_FOLDER)
                idStep = MAX_SETTINGS;
            else
                idStep = STEP_FOLDER + MAX_MAIN;

            setFolder();
            btSettings.invalidate();
            btMain.invalidate();
            btPlay.invalidate();
        }

        return idStep;
    }

    /**
     * When no fragment is held, only idStep is updated.
     */
    public void setNewFragment(int id)
    {
        idStep = id;
        if(Fragment != null)
            Fragment.NewStep(id);
    }



}
