/*
 * Shows the word-parameter layout as a plain activity; CActivitySetting inflates the same layout
 * into its popup. On creation it starts the animation_small_button_left animation on
 * LayoutSetWord.
 */
package com.GalraRex.EnglishVerb.App;

import android.app.Activity;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

public class CActivitySettingsWord extends Activity{

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_set_parametr_word);
			
			LinearLayout layout=(LinearLayout)findViewById(R.id.LayoutSetWord);
			
			Animation myRotation = AnimationUtils.loadAnimation(this, R.anim.animation_small_button_left);
			layout.startAnimation(myRotation);
		}
	
}
