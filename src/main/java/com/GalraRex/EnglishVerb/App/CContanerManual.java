/*
 * Builds the views of a paged screen in code, with no layout XML. CreateFragment stores the
 * context, creates a transparent vertical root layout and fills it with the page chosen by a step
 * id. setIdStep sends each known id to one SetStep method. Each of those adds text, images, or a
 * scroll view holding a vertical child to the shared MainLayout, using factory helpers that fix
 * the text color, serif typeface, sizes and margins. resetIdStep clears and refills the same root,
 * so CreateFragment must run before it.
 */
package com.GalraRex.EnglishVerb.App;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class CContanerManual {
    /**
     * Every factory helper builds its views with this context, so it must be set before
     * CreateMainLayout or any SetStep method runs; CreateFragment sets it first.
     */
    public Context context;

    /**
     * Null until CreateMainLayout runs; every SetStep method and resetIdStep add to it directly,
     * so calling them earlier throws a NullPointerException.
     */
    LinearLayout MainLayout = null;
    /**
     * These sizes are applied in dip units by createTextView: 30 for headings and 20 for body
     * lines.
     */
    int sizeFontNormal = 30;
    int sizeFontSmall = 20;

    public void CreateMainLayout()
    {
        MainLayout = new LinearLayout(context);
        MainLayout.setOrientation(LinearLayout.VERTICAL);
        MainLayout.setBackgroundColor(Color.TRANSPARENT);
    }

    public View CreateFragment(Context cont,int idStep)
    {
        context = cont;
        // The context is assigned on the line above because CreateMainLayout constructs the root
        // with it.
        CreateMainLayout();
        setIdStep(idStep);
        return MainLayout;
    }

    void setIdStep(int idStep)
    {
        // Ids 1 and 102 show the same page. An id with no case adds nothing and leaves the root
        // empty, which the caller still receives.
        switch (idStep) {
            case 0:
                SetStep0();
                break;

            case 1:
            case 102:
                SetStep102();
                break;

            case 100:
                SetStep100();
                break;
            case 101:
                SetStep101();
                break;

            case 103:
                SetStep103();
                break;

            case 200:
                SetStep200();
                break;

            case 201:
                SetStep201();
                break;

            case 202:
                SetStep202();
                break;
            case 203:
                SetStep203();
                break;
            case 204:
                SetStep204();
                break;

        }

    }

    void resetIdStep(int idStep)
    {
        // Without clearing, the new page would be appended below the old one in the same vertical
        // root; invalidate then asks for a redraw.
        MainLayout.removeAllViews();
        setIdStep(idStep);
        MainLayout.invalidate();
    }

    /**
     * Base text factory that wraps its content. Gravity is set on the layout params, so centering
     * only takes effect inside a LinearLayout parent. Margins go through setMargins in raw pixels,
     * while the font size is in dip.
     */
    private TextView createTextView(int sizeFont, int dleft, int dtop, int dright, int dbottom, boolean center)
    {
        TextView textView = new TextView(context);
        textView.setTextColor(0xFF0D004C);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeFont);
        textView.setTypeface(Typeface.SERIF);
        LinearLayout.LayoutParams paramText= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        if(center)
            paramText.gravity= Gravity.CENTER_HORIZONTAL;
        paramText.setMargins(dleft, dtop, dright, dbottom);
        textView.setLayoutParams(paramText);

        return textView;
    }

    private TextView createTextView(int strRes,int sizeFont, int dleft, int dtop, int dright, int dbottom, boolean center)
    {
        TextView v = createTextView(sizeFont,dleft, dtop, dright, dbottom, center);
        v.setText(strRes);
        return v;
    }

    private TextView createTextViewBold(int strRes,int sizeFont, int dleft, int dtop, int dright, int dbottom, boolean center)
    {
        TextView v = createTextView(sizeFont,dleft, dtop, dright, dbottom, center);
        v.setText(strRes);
        // This replaces the plain serif face set by the base factory with its bold style.
        v.setTypeface(Typeface.SERIF, Typeface.BOLD);
        return v;
    }

    private TextView createTextView(String strRes,int sizeFont, int dleft, int dtop, int dright, int dbottom, boolean center)
    {
         TextView v = createTextView(sizeFont,dleft, dtop, dright, dbottom, center);
        // A null string throws a NullPointerException here; an empty string gives an empty,
        // zero-width view.
        v.setText(strRes.toString());
        return v;
    }


    /**
     * The one size is used for both width and height, so MATCH_PARENT fills the parent both ways
     * and WRAP_CONTENT keeps the drawable's own size. A weight of 0 takes the constructor without
     * weight; a non-zero weight, 1 in the page methods, lets the parent LinearLayout hand spare
     * space to the image.
     */
    private ImageView createImageView(int imageRes,int size,  int dleft, int dtop, int dright, int dbottom, float weight, boolean center)
    {
        ImageView image = new ImageView(context);
        image.setImageResource(imageRes);
        LinearLayout.LayoutParams paramView;
        if(weight != 0)
            paramView =  new LinearLayout.LayoutParams(size,size, weight);
        else
            paramView =  new LinearLayout.LayoutParams(size, size);
        if(center)
            paramView.gravity= Gravity.CENTER_HORIZONTAL;
        paramView.setMargins(dleft, dtop, dright, dbottom);
        image.setLayoutParams(paramView);
        return image;
    }

    /**
     * p sets both width and height. The page methods pass MATCH_PARENT with weight 1 for the
     * vertical content column and WRAP_CONTENT with weight 0 for inline rows.
     */
    private LinearLayout CreateLinearLayout(int orientation, float weight, int p)
    {
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(orientation);
        view.setBackgroundColor(Color.TRANSPARENT);
        LinearLayout.LayoutParams paramView = new LinearLayout.LayoutParams(p, p, weight);
        view.setLayoutParams(paramView);
        return view;
    }

    private ScrollView CreateScrollView()
    {
        ScrollView view = new ScrollView(context);
        // LinearLayout params are used because every scroll view is added to the LinearLayout
        // root.
        LinearLayout.LayoutParams paramView = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(paramView);
        return view;
    }

    /**
     * Builds one row: an optional number label, added only when strNumer is non-empty (null
     * throws), then bold text and plain text. All three share the same top margin, so they line
     * up.
     */
    private LinearLayout setLayoutHorizontalLine(String strNumer, int idStrBold, int idStr, int top)
    {
        LinearLayout v = CreateLinearLayout(LinearLayout.HORIZONTAL,0, LinearLayout.LayoutParams.WRAP_CONTENT);
        if(strNumer.length() != 0)
            v.addView(createTextView(strNumer, sizeFontSmall, 5, top, 0, 0, false));
        v.addView(createTextViewBold(idStrBold,sizeFontSmall, 5, top, 0, 0,false));
        v.addView(createTextView(idStr,sizeFontSmall,5,top,0,0,false));
        return v;
    }

    void SetStep0()
    {
        ScrollView view = CreateScrollView();

        // Content column shared by the scrolling pages: vertical, full size, weight 1.
        LinearLayout viewChild = CreateLinearLayout(LinearLayout.VERTICAL,1, ViewGroup.LayoutParams.MATCH_PARENT);
        // ARGB color: alpha 0x5f (about 37% opacity) white, a translucent backdrop behind the
        // text.
        viewChild.setBackgroundColor(0x5fffffff);

        // Inline row so the icon and the heading sit side by side.
        LinearLayout v = CreateLinearLayout(LinearLayout.HORIZONTAL,0, LinearLayout.LayoutParams.WRAP_CONTENT);

        v.addView(createImageView(R.drawable.settings, LinearLayout.LayoutParams.WRAP_CONTENT, 0, 0, 0, 0, 0,false));
        v.addView(createTextView(R.string.action_settings,sizeFontNormal,5,5,0,0,false));
        viewChild.addView(v);
        viewChild.addView(createTextViewBold(R.string.strMode,sizeFontSmall,5,25,0,0,false));
        viewChild.addView(createTextView(R.string.strManualOrder1,sizeFontSmall,5,5,0,0,false));
        viewChild.addView(createTextView(R.string.strManualOrder2,sizeFontSmall,5,5,0,0,false));
        viewChild.addView(createTextView(R.string.strManualOrder3,sizeFontSmall,5,5,0,0,false));
        viewChild.addView(createTextView(R.string.strManualSpell,sizeFontSmall,5,25,0,0,false));

        viewChild.addView(createTextView(R.string.strManualShowTranscription,sizeFontSmall,5,25,0,0,false));
        viewChild.addView(createTextView(R.string.strManualListSettings, sizeFontSmall, 5, 25, 0, 0, false));
        view.addView(viewChild);

        MainLayout.addView(view);
    }

    void SetStep100()
    {
        MainLayout.addView(createTextView(R.string.strStart, sizeFontNormal, 5, 5, 0, 0, true));
        MainLayout.addView(createImageView(R.drawable.image_main, ViewGroup.LayoutParams.MATCH_PARENT, 15, 0, 15, 0, 1, true));
    }

    void SetStep101()
    {
        MainLayout.addView(createTextView(R.string.strChooseVerb, sizeFontNormal, 5, 5, 0, 0, true));
        MainLayout.addView(createImageView(R.drawable.image_main_choose, ViewGroup.LayoutParams.MATCH_PARENT, 15, 0, 15, 0, 1, true));
    }

    void SetStep102()
    {
        ScrollView view = CreateScrollView();
        LinearLayout viewChild = CreateLinearLayout(LinearLayout.VERTICAL,1, ViewGroup.LayoutParams.MATCH_PARENT);

        viewChild.addView(createTextView(R.string.strTip, sizeFontNormal, 5, 5, 0, 0, true));
        viewChild.addView(createTextView(R.string.strForExample, sizeFontSmall, 5, 5, 0, 0, false));

        // A fresh data object is built on each call; setRule reads its rule titles, rule rows and
        // word array.
        CArrayDataWords data = new CArrayDataWords();

        // Each call adds one block: a rule title, the first three words of that rule, and a
        // separator. The order of these calls is the on-screen order.
        setRule(2, viewChild, data);
        setRule(6,viewChild,data);
        setRule(20,viewChild,data);

        view.addView(viewChild);
        MainLayout.addView(view);
    }

    void setRule(int k, ViewGroup view, CArrayDataWords data)
    {
        // Heading is GameOrderStr[k]. Each GameOder[k][i] value is turned into an ArrayWords index
        // by getNumderWord, so row k must hold at least three entries.
        view.addView(createTextView(data.GameOrderStr[k], sizeFontNormal, 5, 15, 0, 0, true));
        for(int i = 0; i < 3; i++)
        {
            int wordPos = data.getNumderWord(data.GameOder[k][i]);
            view.addView(createTextView(data.ArrayWords[wordPos].getAllStr(), sizeFontSmall, 5, 5, 0, 0, true));
        }
        // Tab-spaced asterisks mark the end of each rule block.
        view.addView(createTextView("*\t *\t *",sizeFontSmall, 5, 5, 0, 0, true));
    }

    void SetStep103()
    {
        ScrollView view = CreateScrollView();
        LinearLayout viewChild = CreateLinearLayout(LinearLayout.VERTICAL,1, ViewGroup.LayoutParams.MATCH_PARENT);

        viewChild.addView(createTextView(R.string.strManualMainError, sizeFontNormal, 5, 5, 0, 0, false));


        // Numbered row: "1.", the click text, then the settings icon inline at its own size.
        LinearLayout v = CreateLinearLayout(LinearLayout.HORIZONTAL,0, LinearLayout.LayoutParams.WRAP_CONTENT);
        v.addView(createTextView("1.", sizeFontSmall, 5, 25, 0, 0, false));
        v.addView(createTextView(R.string.strClick, sizeFontSmall, 5, 25, 0, 0, false));
        v.addView(createImageView(R.drawable.settings, LinearLayout.LayoutParams.WRAP_CONTENT, 0, 0, 0, 0, 0,false));


        viewChild.addView(v);
        viewChild.addView(createTextView(R.string.strManualMainError2, sizeFontSmall, 5, 5, 0, 0, false));


        viewChild.addView(createTextView(R.string.strManualMainError3, sizeFontSmall, 5, 5, 0, 0, false));


        view.addView(viewChild);
        MainLayout.addView(view);
    }

    void SetStep200()
    {
        ScrollView view = CreateScrollView();
        LinearLayout viewChild = CreateLinearLayout(LinearLayout.VERTICAL,1, ViewGroup.LayoutParams.MATCH_PARENT);

        viewChild.addView(createTextView(R.string.strManualStep1, sizeFontNormal, 5, 5, 0, 0, true));
        viewChild.addView(createTextView(R.string.strManualStep1str1, sizeFontSmall, 5, 5, 0, 0, false));
        // Screenshot-style image with weight 1 and full width, with 15-pixel side margins.
        viewChild.addView(createImageView(R.drawable.image_manual_play_first, ViewGroup.LayoutParams.MATCH_PARENT, 15, 0, 15, 0, 1, true));

        view.addView(viewChild);
        MainLayout.addView(view);
    }


    void SetStep201()
    {
        ScrollView view = CreateScrollView();
        LinearLayout viewChild = CreateLinearLayout(LinearLayout.VERTICAL,1, ViewGroup.LayoutParams.MATCH_PARENT);

        viewChild.addView(createTextView(R.string.strManualStep2, sizeFontNormal, 5, 5, 0, 0, true));
        viewChild.addView(createTextView(R.string.strManualStep2str, sizeFontSmall, 5, 5, 0, 0, false));
        viewChild.addView(createImageView(R.drawable.image_manual_play_second, ViewGroup.LayoutParams.MATCH_PARENT, 5, 0, 5, 0, 1, true));

        viewChild.addView(createTextViewBold(R.string.strManualAnswer, sizeFontSmall, 5, 5, 0, 0, false));


        // The click prompt and the icon share one horizontal row, so the icon reads as part of the
        // sentence.
        LinearLayout v = CreateLinearLayout(LinearLayout.HORIZONTAL,0, LinearLayout.LayoutParams.WRAP_CONTENT);

        v.addView(createTextView(R.string.strClick, sizeFontSmall, 5, 5, 0, 0, false));
        v.addView(createImageView(R.drawable.ic_help, LinearLayout.LayoutParams.WRAP_CONTENT, 0, 0, 0, 0, 0,false));
        viewChild.addView(v);

        view.addView(viewChild);
        MainLayout.addView(view);
    }

    void SetStep202()
    {
        ScrollView view = CreateScrollView();
        LinearLayout viewChild = CreateLinearLayout(LinearLayout.VERTICAL,1, ViewGroup.LayoutParams.MATCH_PARENT);

        viewChild.addView(createTextView(R.string.strManualStep3, sizeFontNormal, 5, 5, 0, 0, true));
        viewChild.addView(createTextView(R.string.strManualStep3str, sizeFontSmall, 5, 5, 0, 0, false));

        // Unlike steps 200 and 201, this image has no side margins, so it spans the full width.
        viewChild.addView(createImageView(R.drawable.image_manual_play_first_s, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0, 0, 0, 1, true));

        viewChild.addView(createTextViewBold(R.string.strManualAnswer, sizeFontSmall, 5, 5, 0, 0, false));

        LinearLayout v = CreateLinearLayout(LinearLayout.HORIZONTAL,0, LinearLayout.LayoutParams.WRAP_CONTENT);

        v.addView(createTextView(R.string.strClick, sizeFontSmall, 5, 5, 0, 0, false));
        v.addView(createImageView(R.drawable.ic_help, LinearLayout.LayoutParams.WRAP_CONTENT, 0, 0, 0, 0, 0,false));
        viewChild.addView(v);


        view.addView(viewChild);
        MainLayout.addView(view);
    }

    void SetStep203()
    {
        ScrollView view = CreateScrollView();
        LinearLayout viewChild = CreateLinearLayout(LinearLayout.VERTICAL,1, ViewGroup.LayoutParams.MATCH_PARENT);

        viewChild.addView(createTextView(R.string.strManualStep4, sizeFontNormal, 5, 5, 0, 0, true));
        viewChild.addView(createTextView(R.string.strManualStep4str1, sizeFontSmall, 5, 5, 0, 0, false));
        viewChild.addView(createImageView(R.drawable.image_manual_play_fourth, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0, 0, 0, 1, true));

        viewChild.addView(createTextView(R.string.strManualStep4str2, sizeFontSmall, 5, 5, 0, 0, false));

        // A second image follows the extra text line, so this page shows two images.
        viewChild.addView(createImageView(R.drawable.image_manual_play_fourth_s, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0, 0, 0, 1, true));

        viewChild.addView(createTextViewBold(R.string.strManualAnswer, sizeFontSmall, 5, 5, 0, 0, false));

        LinearLayout v = CreateLinearLayout(LinearLayout.HORIZONTAL,0, LinearLayout.LayoutParams.WRAP_CONTENT);

        v.addView(createTextView(R.string.strClick, sizeFontSmall, 5, 5, 0, 0, false));
        v.addView(createImageView(R.drawable.ic_help, LinearLayout.LayoutParams.WRAP_CONTENT, 0, 0, 0, 0, 0,false));
        viewChild.addView(v);

        view.addView(viewChild);

        MainLayout.addView(view);
    }

    void SetStep204()
    {
        ScrollView view = CreateScrollView();
        LinearLayout viewChild = CreateLinearLayout(LinearLayout.VERTICAL,1, ViewGroup.LayoutParams.MATCH_PARENT);

        // This page has only the answer hint, so it uses the normal heading size where steps
        // 201–203 use the small size.
        viewChild.addView(createTextViewBold(R.string.strManualAnswer, sizeFontNormal, 5, 5, 0, 0, false));

        LinearLayout v = CreateLinearLayout(LinearLayout.HORIZONTAL,0, LinearLayout.LayoutParams.WRAP_CONTENT);

        v.addView(createTextView(R.string.strClick, sizeFontNormal, 5, 5, 0, 0, false));
        v.addView(createImageView(R.drawable.ic_help, LinearLayout.LayoutParams.WRAP_CONTENT, 0, 0, 0, 0, 0,false));
        viewChild.addView(v);

        view.addView(viewChild);

           MainLayout.addView(view);
    }
}
