/*
 * Builds a game screen on a RelativeLayout: a square main button in the centre, eight smaller
 * buttons around it in a cross and its diagonals, and, in activity mode, background bands, three
 * corner buttons, level-list image views and a hidden rule label. All sizes come from the screen
 * height in getDataScreen, so it must run before any Create method, and CreateMainButton must run
 * before the small buttons because their rules point at buttonMain. The SetText methods then fill
 * buttons with text and call the fitting loops to shrink the font until it fits. The image views
 * exist only after CreateButtons(false), so the methods that use getImageView need the
 * activity-mode path.
 */
package com.GalraRex.EnglishVerb.App;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

@SuppressLint("NewApi")
public class CContainerMainButtonsCreate {

	/**
	 * Views created by CreateButtons; each is also added to MainLayout.
	 */
	public Button buttonMain;
	public Button buttonTop;
	public Button buttonBottom;
	public Button buttonLeft;
	public Button buttonRight;
	public Button buttonTopAndLeft;
	public Button buttonTopAndRight;
	public Button buttonBottomAndLeft;
	public Button buttonBottomAndRight;

	public Button buttonSettingLeftTop;
	public Button buttonSettingCentre;
	public Button buttonSettingRightTop;

	public Point sizeScreen = new Point(0, 0);
	/**
	 * Pixel sizes set by getDataScreen; they stay 0 until it runs.
	 */
	int wSallButton = 0;
	int hSallButton = 0;
	int delta = 0;
	int dMainButton = 0;
	int wLine = 0;

	/**
	 * Compile-time constants, so they serve both as view ids for the RelativeLayout rules and as
	 * case labels in the switches below.
	 */
	public final int idbuttonMain = 1000;
	public final int idbuttonTop = 1001;
	public final int idbuttonBottom = 1002;
	public final int idbuttonLeft = 1003;
	public final int idbuttonRight = 1004;
	public final int idbuttonTopAndLeft = 1005;
	public final int idbuttonTopAndRight = 1006;
	public final int idbuttonBottomAndLeft = 1007;
	public final int idbuttonBottomAndRight = 1008;

	public final int idbuttonSettingLeftTop = 1100;
	public final int idbuttonSettingCentre = 1101;
	public final int idbuttonSettingRightTop = 1102;

	public ImageView imageViewMain;
	public ImageView imageViewTop;
	public ImageView imageViewBottom;
	public ImageView imageViewLeft;
	public ImageView imageViewRight;
	public ImageView imageViewTopLeft;
	public ImageView imageViewTopRight;
	public ImageView imageViewBottomLeft;
	public ImageView imageViewBottomRight;

	RelativeLayout MainLayout = null;
	public TextView TextViewForShowRule;

	float sizeFontMaxSmall;
	float sizeFontMinSmall;

	public Context context;
	private float scaleFont = 1.0f;

	/**
	 * Activity mode: the layout is attached straight to the activity, and it gets the bands,
	 * corner buttons, image views and rule label.
	 */
	public void createView(Context ct, Activity activity) {
		context = ct;

		getDataScreen(activity);
		CreateMainLayout(activity);
		CreateBackground();
		CreateButtons(false);
	}

	/**
	 * Fragment mode: the caller attaches the returned layout; it holds only the main button and
	 * the eight white small buttons.
	 */
	public RelativeLayout createView(Activity activity) {
		context = activity;

		MainLayout = new RelativeLayout(activity);
		MainLayout.setBackgroundResource(R.drawable.layot_play_second);

		getDataScreen(activity);
		CreateButtons(true);

		return MainLayout;
	}

	@SuppressLint("NewApi")
	public void getDataScreen(Activity activity) {

		Display display = activity.getWindowManager().getDefaultDisplay();

		// Display.getSize exists from API 13; older devices use the deprecated width and height
		// getters.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			display.getSize(sizeScreen);
		} else {
			sizeScreen.x = display.getWidth();
			sizeScreen.y = display.getHeight();
		}

		// Every size follows from height alone: a height of 800 gives small buttons of 100x100,
		// delta 80, bands 160 thick and a main button of 200.
		wSallButton = sizeScreen.y / 8;
		hSallButton = sizeScreen.y / 8;
		delta = sizeScreen.y / 10;
		wLine = sizeScreen.y / 5;
		dMainButton = sizeScreen.y / 4;

		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		scaleFont = metrics.density;

		// hSallButton / 3 is integer division before it becomes a float: 100 gives 33.0 as the
		// maximum and 11.0 as the minimum font.
		sizeFontMaxSmall = hSallButton / 3;
		sizeFontMinSmall = sizeFontMaxSmall / 3;
	}

	public void CreateMainLayout(Activity activity) {
		// Uses the context field, so createView must set it first.
		MainLayout = new RelativeLayout(context);
		MainLayout
				.setBackgroundResource(R.drawable.back_ground_for_main_window);

		RelativeLayout.LayoutParams paramMain = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);

		// addContentView lays the layout over whatever content the activity already has, filling
		// the window.
		activity.addContentView(MainLayout, paramMain);

	}

	/**
	 * Draws a horizontal and a vertical band of thickness wLine through the centre. They are added
	 * before the buttons, so they draw behind them.
	 */
	public void CreateBackground() {
		View LineHorizont = new View(context);

		RelativeLayout.LayoutParams paramsViewHor = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, wLine);
		paramsViewHor.addRule(RelativeLayout.CENTER_VERTICAL);
		LineHorizont.setLayoutParams(paramsViewHor);
		LineHorizont.setBackgroundResource(R.drawable.line_flag_gorizontal);
		MainLayout.addView(LineHorizont);

		View LineVertical = new View(context);

		RelativeLayout.LayoutParams paramsViewVer = new RelativeLayout.LayoutParams(
				wLine, RelativeLayout.LayoutParams.MATCH_PARENT);
		paramsViewVer.addRule(RelativeLayout.CENTER_HORIZONTAL);
		LineVertical.setLayoutParams(paramsViewVer);
		LineVertical.setBackgroundResource(R.drawable.line_flag_vertical);
		MainLayout.addView(LineVertical);
	}

	public void CreateButtons(boolean bFragment) {
		this.CreateMainButton();

		buttonTop = this.CreateSmallButton(idbuttonTop, bFragment);
		buttonBottom = this.CreateSmallButton(idbuttonBottom, bFragment);
		buttonLeft = this.CreateSmallButton(idbuttonLeft, bFragment);
		buttonRight = this.CreateSmallButton(idbuttonRight, bFragment);
		buttonTopAndLeft = this.CreateSmallButton(idbuttonTopAndLeft,
				bFragment);
		buttonTopAndRight = this.CreateSmallButton(idbuttonTopAndRight,
				bFragment);
		buttonBottomAndLeft = this.CreateSmallButton(idbuttonBottomAndLeft,
				bFragment);
		buttonBottomAndRight = this.CreateSmallButton(
				idbuttonBottomAndRight, bFragment);
		
		// The corner buttons, image views and label exist only in activity mode; in fragment mode
		// they stay null.
		if (!bFragment) {
			buttonSettingLeftTop = this.CreateButtonSettings(idbuttonSettingLeftTop,R.drawable.button_back);
			buttonSettingCentre = this.CreateButtonSettings(idbuttonSettingCentre,R.drawable.button_buy);
			buttonSettingRightTop = this.CreateButtonSettings(idbuttonSettingRightTop,R.drawable.button_next);
		
			imageViewMain = this.CreateImageView(idbuttonMain);
			imageViewTop = this.CreateImageView(idbuttonTop);
			imageViewBottom = this.CreateImageView(idbuttonBottom);
			imageViewLeft = this.CreateImageView(idbuttonLeft);
			imageViewRight = this.CreateImageView(idbuttonRight);
			imageViewTopLeft = this.CreateImageView(idbuttonTopAndLeft);
			imageViewTopRight = this.CreateImageView(idbuttonTopAndRight);
			imageViewBottomLeft = this.CreateImageView(idbuttonBottomAndLeft);
			imageViewBottomRight = this.CreateImageView(idbuttonBottomAndRight);		
		
			TextViewForShowRule = CreateTextView();
		}


	}

	private void CreateMainButton() {
		buttonMain = new Button(context);
		buttonMain.setBackgroundResource(R.drawable.button_main);
		buttonMain.setId(idbuttonMain);
		buttonMain.setTextColor(Color.WHITE);

		RelativeLayout.LayoutParams paramsbMain = new RelativeLayout.LayoutParams(
				dMainButton, dMainButton);
		paramsbMain.addRule(RelativeLayout.CENTER_HORIZONTAL);
		paramsbMain.addRule(RelativeLayout.CENTER_VERTICAL);
		buttonMain.setLayoutParams(paramsbMain);

		MainLayout.addView(buttonMain);
	}

	/**
	 * Top and bottom buttons sit delta away from the main button. Left and right buttons touch the
	 * screen edges at mid-height. The four diagonal ones sit flush against the main button's
	 * corners with no margin.
	 */
	private Button CreateSmallButton(int idButton, boolean bFragment) {

		Button button = new Button(context);

		if (bFragment) {
			button.setBackgroundResource(R.drawable.background_white);
			button.setTextColor(Color.WHITE);
		} else {
			button.setBackgroundResource(R.drawable.button_small);
			button.setTextColor(Color.WHITE);
		}
		button.setId(idButton);

		RelativeLayout.LayoutParams paramsb = new RelativeLayout.LayoutParams(
				wSallButton, hSallButton);

		switch (idButton) {
		case idbuttonTop:
			paramsb.addRule(RelativeLayout.ABOVE, buttonMain.getId());
			paramsb.addRule(RelativeLayout.CENTER_HORIZONTAL);
			paramsb.setMargins(0, 0, 0, delta);
			break;
		case idbuttonBottom:
			paramsb.addRule(RelativeLayout.BELOW, buttonMain.getId());
			paramsb.addRule(RelativeLayout.CENTER_HORIZONTAL);
			paramsb.setMargins(0, delta, 0, 0);
			break;
		case idbuttonLeft:
			paramsb.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			paramsb.addRule(RelativeLayout.CENTER_VERTICAL);
			break;
		case idbuttonRight:
			paramsb.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			paramsb.addRule(RelativeLayout.CENTER_VERTICAL);
			break;
		case idbuttonTopAndLeft:
			paramsb.addRule(RelativeLayout.ABOVE, buttonMain.getId());
			paramsb.addRule(RelativeLayout.LEFT_OF, buttonMain.getId());
			break;
		case idbuttonTopAndRight:
			paramsb.addRule(RelativeLayout.ABOVE, buttonMain.getId());
			paramsb.addRule(RelativeLayout.RIGHT_OF, buttonMain.getId());
			break;
		case idbuttonBottomAndLeft:
			paramsb.addRule(RelativeLayout.BELOW, buttonMain.getId());
			paramsb.addRule(RelativeLayout.LEFT_OF, buttonMain.getId());
			break;
		case idbuttonBottomAndRight:
			paramsb.addRule(RelativeLayout.BELOW, buttonMain.getId());
			paramsb.addRule(RelativeLayout.RIGHT_OF, buttonMain.getId());
			break;
		}

		button.setLayoutParams(paramsb);
		MainLayout.addView(button);

		return button;
	}
	
	private Button CreateButtonSettings(int idButton, int idIcon) {

		Button button = new Button(context);
		button.setId(idButton);

				
		// Corner buttons are squares of side delta; the centre one rests on the parent's bottom
		// edge, lifted by delta/3.
		RelativeLayout.LayoutParams paramsb = new RelativeLayout.LayoutParams(
				delta,delta);

		switch (idButton) {
		case idbuttonSettingLeftTop:
			paramsb.addRule(RelativeLayout.LEFT_OF, buttonMain.getId());
			paramsb.addRule(RelativeLayout.ALIGN_TOP);
			break;
		case idbuttonSettingCentre:
			paramsb.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			paramsb.addRule(RelativeLayout.RIGHT_OF, buttonMain.getId());
			paramsb.setMargins(0, 0, 0, delta/3);
			break;
		case idbuttonSettingRightTop:
			paramsb.addRule(RelativeLayout.RIGHT_OF, buttonMain.getId());
			paramsb.addRule(RelativeLayout.ALIGN_TOP);
			break;
		}

		button.setLayoutParams(paramsb);
		button.setBackgroundResource(idIcon);
		MainLayout.addView(button);

		return button;
	}
	
	private ImageView CreateImageView(int idButton) {
		ImageView image = new ImageView(context);

		// h = 100 / 3 = 33, so each image is 99 by 33 pixels.
		int h = wSallButton / 3;
		RelativeLayout.LayoutParams paramsb = new RelativeLayout.LayoutParams(
				h * 3, h);

		// The main image is centred horizontally and sits above the main button. Every other image
		// lines up with its own button's left edge.
		if (idButton == idbuttonMain) {
			paramsb.addRule(RelativeLayout.CENTER_HORIZONTAL);
		} else {
			paramsb.addRule(RelativeLayout.ALIGN_LEFT, idButton);
		}

		// For the bottom one, delta 80 and h 33 give a top margin of 46, so the image spans 46..79
		// below the main button, one pixel above the bottom button at 80.
		if (idButton == idbuttonBottom) {
			paramsb.addRule(RelativeLayout.BELOW, buttonMain.getId());
			paramsb.setMargins(0, delta - h - 1, 0, 0);
		} else {
			paramsb.addRule(RelativeLayout.ABOVE, idButton);
		}

		image.setLayoutParams(paramsb);
		MainLayout.addView(image);
		// The level-list drawable picks its picture from the level later set by setImageLevel.
		image.setImageResource(R.drawable.level_list_bonus);
		// Brings the image in front of the buttons that overlap it.
		image.bringToFront();

		return image;
	}

	private TextView CreateTextView() {

		TextView text = new TextView(context);

		RelativeLayout.LayoutParams paramsb = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		paramsb.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// Centred above the main button with a gap of delta/2, and hidden until
		// SetTextViewForShowRule shows it.
		paramsb.addRule(RelativeLayout.ABOVE, idbuttonMain);
		paramsb.setMargins(0, 0, 0, delta / 2);

		text.setLayoutParams(paramsb);
		MainLayout.addView(text);
		text.setVisibility(View.INVISIBLE);

		text.setTextColor(context.getResources().getColor(R.color.RedText));
		text.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);

		return text;
	}

	public void SetTextButtonSmallForFragment(Button button, String strCapital) {

		String str = strCapital.toUpperCase();

		button.setText(str);

		// Single row, with the floor raised to 1.5 times the minimum: 11.0 becomes 16.5.
		SetSizeTextButton(button, hSallButton, wSallButton, sizeFontMaxSmall,
				(float) (sizeFontMinSmall * 1.5), 1);

	}

	public void SetTextButtonSmall(Button button, int id,
			CArrayDataWords ArrayVerbs, int countRow, CWorkDBSQLite workBase) {

		// Throws a NullPointerException in fragment mode, where the image views were never
		// created.
		ImageView pt = getImageView(button.getId());

		// An id of -1 skips the lookup. A -1 from getNumderWord is handled the same way: the
		// button and its image are hidden.
		int pos = (id == -1) ? -1 : ArrayVerbs.getNumderWord(id);

		if (pos == -1) {
			button.setVisibility(View.INVISIBLE);
			pt.setVisibility(View.INVISIBLE);
		} else {
			button.setVisibility(View.VISIBLE);
			pt.setVisibility(View.VISIBLE);
			// The bonus value for this word becomes the image level and so chooses its picture.
			pt.setImageLevel(workBase.getBonusSelectWord(id));

			button.setText(ArrayVerbs.ArrayWords[pos].Verb1f.toUpperCase());
			button.setTypeface(Typeface.SERIF, Typeface.NORMAL);

			SetSizeTextButton(button, hSallButton, wSallButton, sizeFontMaxSmall,
					sizeFontMinSmall, countRow);
		}
	}

	public void SetTextButtonSmall(Button button, String Str, int countRow,
			int id, CWorkDBSQLite workBase) {

		ImageView pt = getImageView(button.getId());
		pt.setImageLevel(workBase.getBonusSelectWord(id));

		button.setText(Str.toUpperCase());
		
		SetSizeTextButton(button, hSallButton, wSallButton, sizeFontMaxSmall,
				sizeFontMinSmall, countRow);

	}

	public void SetTextButtonBig(String string, int countRow, int id,
			CWorkDBSQLite workBase) {

		imageViewMain.setImageLevel(workBase.getBonusSelectWord(id));
		SetTextButtonBigWithoutBonus(string, countRow, id);

	}

	public void SetTextButtonBigWithoutBonus(String string, int countRow,
			int id) {
		buttonMain.setText(string);

		// The text is fitted into 3/4 of the main button's side: 200 gives 150.
		int dButtonBid = dMainButton * 3 / 4;

		SetSizeTextButton(buttonMain, dButtonBid, dButtonBid,
				sizeFontMaxSmall, sizeFontMinSmall, countRow);

	}

	public void SetTextButtonBigWithoutBonus(String string) {
		buttonMain.setText(string);

		int dButtonBid = dMainButton * 3 / 4;

		SetSizeTextButtonCenter(buttonMain, dButtonBid, dButtonBid,
				sizeFontMaxSmall, sizeFontMinSmall, string);
	}

	// Shrinks the font step by step until the measured text fits the button
	// or stops changing size.
	@SuppressWarnings("deprecation")
	public void SetSizeTextButton(Button button, int HeightButton,
			int WidthButton, float FontMax, float FontMin, int countRow) {
		// The FontMax value is replaced just below. Only FontMin and the step use it.
		float sizeFont = FontMax;
		int h;
		int w;

		// The step is a tenth of the span: (33 - 11) / 10 = 2.2.
		float deltaSize = (FontMax - FontMin) / 10;

		// The starting size is integer arithmetic on the height. For a height of 100 and two rows,
		// 300 / 10 = 30; for one row, 100 / 4 = 25.
		if (countRow != 1) {
			sizeFont = HeightButton * 3 / (countRow * 5);
		} else {
			sizeFont = HeightButton / 4;
		}

		h = Integer.MAX_VALUE;
		w = Integer.MAX_VALUE;

		// Measures at a fixed width and free height, shrinking by one step each pass. The loop
		// ends once the height fits, the size reaches FontMin, or the height stops changing. h
		// starts at MAX_VALUE, so the first pass always runs while the size is above FontMin.
		while ((sizeFont > FontMin) & (h > HeightButton)) {

			button.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeFont);
			button.measure(MeasureSpec.makeMeasureSpec(WidthButton,
					MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED);
			if (h == button.getMeasuredHeight()) {
				break;
			} else {
				h = button.getMeasuredHeight();
			}
			sizeFont -= deltaSize;
		}

		// Then fits the width: the height is fixed at about 1.5 times the font (plus 1, times the
		// rows) and the width is free. The same stop rules apply.
		while ((sizeFont > FontMin) & (w > WidthButton)) {
			button.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeFont);
			// The int cast covers only sizeFont * 1.5 + 1; the product with countRow comes after
			// it.
			button.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.makeMeasureSpec(
					(int) (sizeFont * 1.5 + 1) * countRow,
					MeasureSpec.EXACTLY));
			if (w == button.getMeasuredWidth()) {
				break;
			} else {
				w = button.getMeasuredWidth();
			}

			sizeFont -= deltaSize;
		}

	}

	@SuppressWarnings("deprecation")
	public void SetSizeTextButtonCenter(Button button, int HeightButton,
			int WidthButton, float FontMax, float FontMin, String string) {
		float sizeFont = FontMax;
		int h;
		// Text longer than 10 characters starts at 70 percent of FontMax: 33.0 becomes 23.1.
		if (string.length() > 10) {
			sizeFont = (float) (sizeFont * 0.7);
		}
		
		float deltaSize = (FontMax - FontMin) / 10;

		h = Integer.MAX_VALUE;

		while ((sizeFont > FontMin) & (h > HeightButton)) {

			button.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeFont);
			button.measure(MeasureSpec.makeMeasureSpec(WidthButton,
					MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED);
			if (h == button.getMeasuredHeight()) {
				break;
			} else {
				h = button.getMeasuredHeight();
			}
			sizeFont -= deltaSize;
		}

		// Applies the last computed size. When the loop ends because the height fits, that size is
		// one step below the one that was measured.
		button.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeFont);

	}

	/**
	 * Any id that is not one of the eight small buttons, idbuttonMain included, maps to the main
	 * image.
	 */
	private ImageView getImageView(int id) {
		ImageView pt;

		switch (id) {
		case idbuttonTop:
			pt = imageViewTop;
			break;
		case idbuttonBottom:
			pt = imageViewBottom;
			break;
		case idbuttonLeft:
			pt = imageViewLeft;
			break;
		case idbuttonRight:
			pt = imageViewRight;
			break;
		case idbuttonTopAndLeft:
			pt = imageViewTopLeft;
			break;
		case idbuttonTopAndRight:
			pt = imageViewTopRight;
			break;
		case idbuttonBottomAndLeft:
			pt = imageViewBottomLeft;
			break;
		case idbuttonBottomAndRight:
			pt = imageViewBottomRight;
			break;
		default:
			pt = imageViewMain;
			break;
		}
		return pt;
	}

	void SetTextViewForShowRule(int shows, String text) {

		// The label shows only in the MODE_MY_ORDER mode. Visibility is set only when it changes,
		// and hidden text keeps its old value.
		int visible = (shows == CSaveOrOpenSettings.MODE_MY_ORDER) ? View.VISIBLE : View.INVISIBLE;
		if (visible != this.TextViewForShowRule.getVisibility()) {
			this.TextViewForShowRule.setVisibility(visible);
		}

		if (visible == View.VISIBLE) {
			this.TextViewForShowRule.setText(text);
		}
	}

}
