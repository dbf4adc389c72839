/*
 * Plays view animations over the nine buttons held in a CContainerMainButtonsCreate: one main
 * button, four side buttons and four corner buttons, with each side and corner button optionally
 * paired with an image view. Every public method ends in AnimationButton, which loads an animation
 * resource and either starts it at once or schedules it a whole number of interval steps later.
 * Calls with rising step counts therefore make waves that spread outward from the main button or
 * close in on it. The constants LEFT through RIGHT_TOP pick one of the eight small buttons for the
 * click and lookup methods; the main button has no constant.
 */
package com.GalraRex.EnglishVerb.App;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

public class CMainWindowAnimation {

    /**
     * Ids 0 to 7 name the eight small buttons. AnimationClickSmallButton, AnimationAll2forFragment
     * and getButton switch on them, and any other value matches none of their cases.
     */
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int TOP = 2;
    public static final int BOTTOM = 3;
    public static final int LEFT_BOTTOM =  4;
    public static final int RIGHT_BOTTOM =5;
    public static final int LEFT_TOP =6;
    public static final int RIGHT_TOP = 7;

    /**
     * Length of one delay step in milliseconds, because it is added to
     * AnimationUtils.currentAnimationTimeMillis. The constructor overwrites the default of 1.
     */
    int interval = 1;
    CContainerMainButtonsCreate MainViewButtons;
    public Context context;

    public CMainWindowAnimation(CContainerMainButtonsCreate  MainView, Context appContext, int intervalValue) {
        MainViewButtons=MainView;
        context=appContext;
        interval=intervalValue;
    }

    /**
     * Null or INVISIBLE buttons are skipped. Only INVISIBLE is tested, so a GONE view still
     * receives the animation. The image view, if given, gets the same Animation object so it moves
     * in step with its button.
     */
    void  AnimationButton(View button,View imageViev, int resourceAnimation, int NumberInterval){
        if(button==null||button.getVisibility() == View.INVISIBLE)
            return;
        Animation animation = AnimationUtils.loadAnimation(context, resourceAnimation);
        // A positive step count schedules the animation: with interval 100 and NumberInterval 2
        // the start time is now plus 200 ms, and setAnimation lets the view pick it up when it
        // next draws. Zero or a negative count takes the else branch and starts at once.
        if(NumberInterval>0) {
            // The cast to long makes the multiplication run in long arithmetic.
            animation.setStartTime(AnimationUtils.currentAnimationTimeMillis() + (long) NumberInterval * interval);
            button.setAnimation(animation);
            if(imageViev!=null)
             imageViev.setAnimation(animation);
        }else {
            // startAnimation begins playing now, whereas setAnimation only attaches the animation
            // to the view.
            button.startAnimation(animation);
            if(imageViev!=null)
                imageViev.setAnimation(animation);
        }

    }

    /**
     * Same as the method above, for a button with no paired image view.
     */
    void  AnimationButton( View button,  int resourceAnimation, int NumberInterval){

        AnimationButton(button,null,resourceAnimation,NumberInterval);
    }

    /**
     * Opening wave: the main button plays at once, the four side buttons and their images one step
     * later, and the four corners with their images two steps later.
     */
    public void AnimationAll1(){

        AnimationButton( MainViewButtons.buttonMain, R.anim.animation_main_button,0);

        AnimationButton( MainViewButtons.buttonTop ,MainViewButtons.imageViewTop, R.anim.animation_small_button_top,1);
        AnimationButton( MainViewButtons.buttonBottom ,MainViewButtons.imageViewBottom, R.anim.animation_small_button_bottom,1);
        AnimationButton( MainViewButtons.buttonLeft ,MainViewButtons.imageViewLeft, R.anim.animation_small_button_left,1);
        AnimationButton( MainViewButtons.buttonRight ,MainViewButtons.imageViewRight, R.anim.animation_small_button_right,1);

        AnimationButton( MainViewButtons.buttonTopAndLeft ,MainViewButtons.imageViewTopLeft,  R.anim.animation_scale,2);
        AnimationButton( MainViewButtons.buttonTopAndRight ,MainViewButtons.imageViewTopRight,  R.anim.animation_scale,2);
        AnimationButton( MainViewButtons.buttonBottomAndRight ,MainViewButtons.imageViewBottomRight,  R.anim.animation_scale,2);
        AnimationButton( MainViewButtons.buttonBottomAndLeft ,MainViewButtons.imageViewBottomLeft,  R.anim.animation_scale,2);
    }

    /**
     * Reverse of the opening wave: the corners play after step intervals, the sides one step later
     * and the main button last at step+2. With step 0 the corners start immediately. Image views
     * are not animated here.
     */
    public void AnimationAll2(int step){

        AnimationButton( MainViewButtons.buttonTop, R.anim.animation_scale_minus,step+1);
        AnimationButton( MainViewButtons.buttonBottom, R.anim.animation_scale_minus,step+1);
        AnimationButton( MainViewButtons.buttonLeft, R.anim.animation_scale_minus,step+1);
        AnimationButton(  MainViewButtons.buttonRight, R.anim.animation_scale_minus,step+1);

        AnimationButton(  MainViewButtons.buttonTopAndLeft, R.anim.animation_scale_minus,step);
        AnimationButton(  MainViewButtons.buttonTopAndRight, R.anim.animation_scale_minus,step);
        AnimationButton(  MainViewButtons.buttonBottomAndRight, R.anim.animation_scale_minus,step);
        AnimationButton(  MainViewButtons.buttonBottomAndLeft, R.anim.animation_scale_minus,step);

        AnimationButton( MainViewButtons.buttonMain, R.anim.animation_scale_minus,step+2);



    }

    /**
     * Plays the click animation on the chosen small button and the max_min_max scale on the other
     * seven, all without delay. An id outside 0 to 7 selects no click animation, and then all
     * eight small buttons get the scale. The main button is left alone.
     */
    public void AnimationAll2forFragment(int idButton){
        AnimationClickSmallButton(idButton);

        if(idButton!= TOP)
          AnimationButton( MainViewButtons.buttonTop, R.anim.animation_scale_max_min_max,0);

        if(idButton!= BOTTOM)
            AnimationButton( MainViewButtons.buttonBottom, R.anim.animation_scale_max_min_max,0);

        if(idButton!= LEFT)
            AnimationButton( MainViewButtons.buttonLeft, R.anim.animation_scale_max_min_max,0);

        if(idButton!= RIGHT)
            AnimationButton( MainViewButtons.buttonRight, R.anim.animation_scale_max_min_max,0);

        if(idButton!= LEFT_TOP)
            AnimationButton( MainViewButtons.buttonTopAndLeft, R.anim.animation_scale_max_min_max,0);

        if(idButton!=RIGHT_TOP )
            AnimationButton( MainViewButtons.buttonTopAndRight, R.anim.animation_scale_max_min_max,0);

        if(idButton!= RIGHT_BOTTOM)
            AnimationButton( MainViewButtons.buttonBottomAndRight, R.anim.animation_scale_max_min_max,0);

        if(idButton!= LEFT_BOTTOM)
            AnimationButton( MainViewButtons.buttonBottomAndLeft, R.anim.animation_scale_max_min_max,0);
    }
    /**
     * Same order as AnimationAll2 (corners, then sides, then main), but it uses the animation that
     * the main button plays in the opening wave.
     */
    public void AnimationAll3(int step){

        AnimationButton( MainViewButtons.buttonTop,  R.anim.animation_main_button,step+1);
        AnimationButton( MainViewButtons.buttonBottom,  R.anim.animation_main_button,step+1);
        AnimationButton( MainViewButtons.buttonLeft,  R.anim.animation_main_button,step+1);
        AnimationButton( MainViewButtons.buttonRight,  R.anim.animation_main_button,step+1);

        AnimationButton( MainViewButtons.buttonTopAndLeft,  R.anim.animation_main_button,step);
        AnimationButton( MainViewButtons.buttonTopAndRight,  R.anim.animation_main_button,step);
        AnimationButton( MainViewButtons.buttonBottomAndRight,  R.anim.animation_main_button,step);
        AnimationButton( MainViewButtons.buttonBottomAndLeft,  R.anim.animation_main_button,step);

        AnimationButton( MainViewButtons.buttonMain,  R.anim.animation_main_button,step+2);
    }

    /**
     * Plays one animation on all nine buttons with a single shared delay, so they move together
     * rather than in a wave.
     */
    public void AnimationAll3forFragment(int step){

        AnimationButton( MainViewButtons.buttonTop,  R.anim.animation_main_button,step);
        AnimationButton( MainViewButtons.buttonBottom,  R.anim.animation_main_button,step);
        AnimationButton( MainViewButtons.buttonLeft,  R.anim.animation_main_button,step);
        AnimationButton( MainViewButtons.buttonRight,  R.anim.animation_main_button,step);

        AnimationButton( MainViewButtons.buttonTopAndLeft,  R.anim.animation_main_button,step);
        AnimationButton( MainViewButtons.buttonTopAndRight,  R.anim.animation_main_button,step);
        AnimationButton( MainViewButtons.buttonBottomAndRight,  R.anim.animation_main_button,step);
        AnimationButton( MainViewButtons.buttonBottomAndLeft,  R.anim.animation_main_button,step);

        AnimationButton( MainViewButtons.buttonMain,  R.anim.animation_main_button,step);
    }
    /**
     * Each of the eight click methods below plays a direction-specific click animation on one
     * small button and its image, with no delay.
     */
    public void  AnimationClickSmallButtonTop(){
        AnimationButton( MainViewButtons.buttonTop, MainViewButtons.imageViewTop,  R.anim.animation_click_small_button_top ,0);
    }

    public void  AnimationClickSmallButtonBottom(){
        AnimationButton( MainViewButtons.buttonBottom, MainViewButtons.imageViewBottom,  R.anim.animation_click_small_button_bottom,0);
    }

    public void  AnimationClickSmallButtonLeft(){
        AnimationButton( MainViewButtons.buttonLeft, MainViewButtons.imageViewLeft,  R.anim.animation_click_small_button_left,0);
    }

    public void  AnimationClickSmallButtonRight(){
        AnimationButton( MainViewButtons.buttonRight, MainViewButtons.imageViewRight, R.anim.animation_click_small_button_right,0);
    }

    public void  AnimationClickSmallButtonTopAndLeft(){
        AnimationButton( MainViewButtons.buttonTopAndLeft ,MainViewButtons.imageViewTopLeft, R.anim.animation_click_small_button_top_and_left,0);
    }

    public void  AnimationClickSmallButtonBottomAndLeft(){
        AnimationButton( MainViewButtons.buttonBottomAndLeft,MainViewButtons.imageViewBottomLeft,  R.anim.animation_click_small_button_bottom_and_left,0);
    }

    public void  AnimationClickSmallButtonTopAndRight(){
        AnimationButton( MainViewButtons.buttonTopAndRight,MainViewButtons.imageViewTopRight,  R.anim.animation_click_small_button_top_and_right,0);
    }

    public void  AnimationClickSmallButtonBottomAndRight(){
        AnimationButton( MainViewButtons.buttonBottomAndRight, MainViewButtons.imageViewBottomRight, R.anim.animation_click_small_button_bottom_and_right,0);
    }

    /**
     * Dispatches to the click method for the given id; an unknown id does nothing.
     */
    public void AnimationClickSmallButton(int idButton){
        switch (idButton){
            case LEFT:
                AnimationClickSmallButtonLeft();
                break;
            case RIGHT:
                AnimationClickSmallButtonRight();
                break;
            case TOP:
                AnimationClickSmallButtonTop();
                break;
            case BOTTOM:
                AnimationClickSmallButtonBottom();
                break;
            case LEFT_TOP:
                AnimationClickSmallButtonTopAndLeft();
                break;
            case RIGHT_TOP:
                AnimationClickSmallButtonTopAndRight();
                break;
            case LEFT_BOTTOM:
                AnimationClickSmallButtonBottomAndLeft();
                break;
            case RIGHT_BOTTOM:
                AnimationClickSmallButtonBottomAndRight();
                break;
        }
    }

    /**
     * Returns the small button for the given id, or null for any id outside the eight constants.
     * The main button cannot be fetched this way.
     */
    public Button getButton(int idButton){
        Button but =null;
        switch (idButton){
            case LEFT:
               but= MainViewButtons.buttonLeft;
                break;
            case RIGHT:
                but= MainViewButtons.buttonRight;
                break;
            case TOP:
                but= MainViewButtons.buttonTop;
                break;
            case BOTTOM:
                but= MainViewButtons.buttonBottom;
                break;
            case LEFT_TOP:
                but=MainViewButtons.buttonTopAndLeft;
                break;
            case RIGHT_TOP:
                but= MainViewButtons.buttonTopAndRight;
                break;
            case LEFT_BOTTOM:
                but= MainViewButtons.buttonBottomAndLeft;
                break;
            case RIGHT_BOTTOM:
                but= MainViewButtons.buttonBottomAndRight;
                break;
        }
        return but;
    }
}
