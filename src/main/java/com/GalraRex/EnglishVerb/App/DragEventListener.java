package com.GalraRex.EnglishVerb.App;

import android.content.ClipDescription;
import android.content.Context;
import android.util.Log;
import android.view.DragEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

//Здесь проект будет хранить информацию о  местоположение курсора,
//получая информацию о действии с курсором, текущее состояние и
//значение о свойствах слушателя
//Если false, то не получает больше событий
//Но EPDATE может прийти, если было отправлено до

public class DragEventListener  implements View.OnDragListener {
    /**
     * One listener per letter TextView. A view with id i is addressed as views.LetterViews[i-ID_VERB], so
     * letter ids must be consecutive.
     */
    Context context;
    CContainerButtonsDrop views;

    public DragEventListener(Context c,CContainerButtonsDrop v){
        context=c;
        views=v;
    }

    private  int getIDdragView(String s){
        return (Integer.getInteger(s.replace(CContainerButtonsDrop.TEXT_VIEW_TAG,""))==null)?(0):(Integer.getInteger(s.replace(CContainerButtonsDrop.TEXT_VIEW_TAG,"")));
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        //Запрашиваем действие
        final int action = event.getAction();
        //Id перетаскиваемого вида
        int nIdDrag=((TextView) (event.getLocalState())).getId();
        TextView dragView;
        // Handles each of the expected events
        switch (action) {
            case DragEvent.ACTION_DRAG_STARTED://пришло
                // Determines if this View can accept the dragged data
                if (event.getClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                    // The source view shows as an empty slot while its letter is dragged.
                    if(nIdDrag==v.getId()) {
                        v.setBackgroundResource(R.drawable.background_white_edit);//Делаем для вида, где осталась пустое место
                        v.invalidate();
                    }
                    return true;
                }
                return false;
            case DragEvent.ACTION_DRAG_ENTERED:
                //Показываем, в какую сторону будет смещение
                if(nIdDrag!=v.getId()) {
                    // The background shows which way letters will shift: dragging to a higher id
                    // shifts them left.
                    if(nIdDrag<v.getId()) {
                        v.setBackgroundResource(R.drawable.drop_back_letter_left);
                    }else {
                        v.setBackgroundResource(R.drawable.drop_back_letter_right);
                    }
                    v.invalidate();
                }
                return true;
            case DragEvent.ACTION_DRAG_LOCATION://приходит этот тип действия вне зависимости от скорости
                // Ignore the event
                return true;
            // Restores the normal background on every view except the source, which keeps its
            // empty-slot look.
            case DragEvent.ACTION_DRAG_EXITED:
                if(nIdDrag!=v.getId()) {
                    v.setBackgroundResource(R.drawable.drop_back_letter_stay);
                    v.invalidate();
                }
                return true;

            case DragEvent.ACTION_DROP:
                dragView=(TextView) (event.getLocalState());
                // The texts are rearranged before views.testWord() runs, so that call sees the new
                // order.
                if(nIdDrag!=v.getId())
                {
                    Animation animation;
                    Animation animationDrag;
                    v.setBackgroundResource(R.drawable.drop_back_letter_stay);
                    dragView.setBackgroundResource(R.drawable.drop_back_letter_stay );
                    if(nIdDrag<v.getId()) {//Влево
                        // Saved before the loop, because the first iteration overwrites the
                        // dragged view's own text.
                        String strBegin=dragView.getText().toString();
                        animation = AnimationUtils.loadAnimation(context, R.anim.animation_drop_left);
                        //Сдвигаем буквы между перетаскиваемой и целевой на одну позицию влево
                        for(int i=nIdDrag;i<v.getId();i++){
                            TextView VLetter=views.LetterViews[i-CContainerButtonsDrop.ID_VERB];
                            VLetter.setText(views.LetterViews[i-CContainerButtonsDrop.ID_VERB+1].getText());
                            VLetter.invalidate();
                            VLetter.startAnimation(animation);
                        }
                        ((TextView) v).setText(strBegin);
                        //Делаем анимацию для вида, где бы отпустили кнопка
                        animationDrag = AnimationUtils.loadAnimation(context, R.anim.animation_drop_main_left);
                        v.invalidate();
                        v.startAnimation(animationDrag);
                    }else {//Вправо
                        String strEnd=dragView.getText().toString();
                        //Сдвигаем буквы между целевой и перетаскиваемой на одну позицию вправо
                        animation = AnimationUtils.loadAnimation(context, R.anim.animation_drop_right);
                        // Descending order reads each left neighbour before it is overwritten.
                        // Dragging 14 onto 11 gives 14←13, 13←12, 12←11, then 11 gets the saved
                        // letter.
                        for(int i=nIdDrag;i>v.getId();i--){
                            TextView VLetter=views.LetterViews[i-CContainerButtonsDrop.ID_VERB];
                            VLetter.setText(views.LetterViews[i-CContainerButtonsDrop.ID_VERB-1].getText());
                            VLetter.invalidate();
                            VLetter.startAnimation(animation);
                        }
                        ((TextView) v).setText(strEnd);
                        //Делаем анимацию для вида, где бы отпустили кнопка
                        animationDrag = AnimationUtils.loadAnimation(context, R.anim.animation_drop_main_right);
                        v.invalidate();
                        v.startAnimation(animationDrag);
                    }
                    //Производим изменение данных после того, как мы произвели смещение

                    views.testWord();
                }
                else{
                    v.setBackgroundResource(R.drawable.drop_back_letter_stay);//Делаем для вида, где осталась пустое место
                    v.invalidate();
                }
                //Приняли и ладушки
                return true;
            // Only an unaccepted drag resets the source here. An accepted drop has already reset
            // it in ACTION_DROP.
            case DragEvent.ACTION_DRAG_ENDED:
                //Если перетаскивание не было принято
                if(!event.getResult()&&nIdDrag==v.getId()){
                    v.setBackgroundResource(R.drawable.drop_back_letter_stay);//Делаем для вида, где осталась пустое место
                    v.invalidate();
                }

                return true;
            default:
                Log.e("DragDrop Example","Unknown action type received by OnDragListener.");
                break;
        }

        // Unknown actions report the event as not handled.
        return false;
    }

}
