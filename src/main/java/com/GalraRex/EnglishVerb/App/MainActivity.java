/*
 * Drives the main word-selection screen. onCreate builds the buttons through MainViewButtons and
 * loads the current folder through ChooseNextButtons and ButtonsFolderData. It then wires click
 * handlers that change folder, make a small word the central one, or start the game. Reset redraws
 * all nine buttons from ButtonsFolderData.positionButton, where index 0 is the big centre button
 * and 1 to 8 are the small ones; it runs after every folder change and every returned screen.
 * Alongside this, an IabHelper checks Google Play billing, and its inventory callbacks switch
 * between free and full version through setFreeVersion, which persists bFree via m_save.
 */
package com.GalraRex.EnglishVerb.App;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.GalraRex.EnglishVerb.App.util.IabHelper;
import com.GalraRex.EnglishVerb.App.util.IabResult;
import com.GalraRex.EnglishVerb.App.util.Inventory;
import com.GalraRex.EnglishVerb.App.util.Purchase;

import java.util.ArrayList;

public class MainActivity extends ActionBarActivity {
	/**
	 * Intent extra key for the settings screen; its value is true only when the full version is
	 * active (bFree is false), see onOptionsItemSelected.
	 */
	public static final String BUY_VERB="com.buy.version.verb";
	/**
	 * Intent extra key carrying positionButton[0], the word in the big button, to the game screen.
	 */
	public static final String CHOOSE_VERB="com.choose.verb"; //вибрані слова для экраин гри
	/**
	 * Bundle key under which onSaveInstanceState stores bFree.
	 */
	final static String STATE_FREE = "StateFree";
	
	CContainerMainButtonsCreate MainViewButtons=new CContainerMainButtonsCreate();
	CMainWindowAnimation MainWindowAnimation;
	CChooseNextButtons ChooseNextButtons;
	CSaveOrOpenSettings ButtonsFolderData; //дані про направление обрані для гри і створювання об'єктів
	CWorkDBSQLite BaseSQLite; 			//робота з базою даних:місконходження  таблиці слов
	Dialog dlgBuy;
	
	/**
	 * Read from m_save in onCreate and rewritten by setFreeVersion; passed to folder navigation
	 * and checked in Reset to restrict free users to the first folders.
	 */
	boolean bFree=true; //програма безкоштовна або повна
	CSaveData m_save=new CSaveData();  //зберегти і відновити дані
	/**
	 * bGooglePlay starts at 0 until the first setup callback, then becomes GOOGLE_PLAY_WORK or
	 * GOOGLE_PLAY_FAIL; only WORK lets inventory queries and purchases run, and any other value
	 * makes the buy button retry setup.
	 */
	static int GOOGLE_PLAY_WORK=1;
	static int GOOGLE_PLAY_FAIL=-1;
	int bGooglePlay=0;
	IabHelper mHelper; //перевірка зв'язку з Гугл плеєм і покупки
	
	/**
	 * Request codes compared in onActivityResult to tell which screen returned.
	 */
	static final int ACTIVITY_SETTINGS = 1; //код запиту екрана налаштувань
	final static int ACTIVITY_PLAY = 2;
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener;
	/**
	 * Product id used in three places: the ownership check, the price query and the purchase flow.
	 */
	static final String SKU_FULL_VERSION = "id_full_english1.irregular88_verb";
	CArrayDataWords ArrayWords=new CArrayDataWords();  //заповнення масива словами

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
	
		// The persisted flag from m_save is read after the bundle value and replaces it, so m_save
		// decides bFree here.
		if (savedInstanceState != null)
		{
			bFree = savedInstanceState.getBoolean(STATE_FREE);
		}
		bFree=m_save.getProgramFree(this);

		String strPerviy="YOUR_LICENSE_KEY_PART_1"; //первая часть ключа
		String str3="YOUR_LICENSE_KEY_PART_2"; //вторая часть ключа
		mHelper = new IabHelper(this,strPerviy+str3);
		// Setup is asynchronous; the listener records the outcome in bGooglePlay and, on success,
		// immediately queries past purchases so an earlier buyer gets the full-version view.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
		   public void onIabSetupFinished(IabResult result) 
		   {
		      if (!result.isSuccess()) 
		      {
		    	  bGooglePlay=GOOGLE_PLAY_FAIL;
		      }
		      else
		      {
		    	  bGooglePlay=GOOGLE_PLAY_WORK;
		    	  getProductBuyInfo();
		      }
		   }
		});	
	
	
	
		// The animation object shares the button container and uses the per-step duration from
		// resources.
		MainWindowAnimation=new CMainWindowAnimation(MainViewButtons,getApplicationContext(),getResources().getInteger(R.integer.time_one_animation)); //для анимаци маленьких кнопок
		BaseSQLite=new CWorkDBSQLite(getBaseContext());
		
		// Order matters: the buttons must exist before Reset and the listeners use them,
		// ChooseNextButtons needs ButtonsFolderData and ArrayWords, and getFirstFolder must fill
		// positionButton before Reset draws it.
		MainViewButtons.createView(getApplicationContext(),this); //создать кнопки главного экрана
		ButtonsFolderData=new CSaveOrOpenSettings(this);
		
		ChooseNextButtons=new CChooseNextButtons(ButtonsFolderData,ArrayWords);
		ChooseNextButtons.getFirstFolder(BaseSQLite, bFree); //первое окно
		// dlgBuy has to exist before mQueryFinishedListener can fill in its price and show it.
		InitDialogBuy(); //диалог покупки полной версии
		setFirstShow();

		Reset(BaseSQLite);
		
		 			
		// In the full version the buy button is hidden, so the purchase path below can only start
		// for free users.
		if (bFree==false)
		{
			MainViewButtons.buttonSettingCentre.setVisibility(View.INVISIBLE);
		}
		
		//--------------покупка версии
		MainViewButtons.buttonSettingCentre.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    	// With billing ready, the buy press goes straight to the inventory query;
		    	// otherwise setup is retried, and on failure nothing is shown to the user.
		    	if (bGooglePlay==GOOGLE_PLAY_WORK)
		    	{
		    		mHelper.queryInventoryAsync(mGotInventoryListener_buy);
		    	}
		    	else
		    	{
		    		//проверка доступа в Гугл плей
		    		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
		   		   public void onIabSetupFinished(IabResult result) 
		   		   {
		   		      if (!result.isSuccess()) 
		   		      {
		   		         bGooglePlay=GOOGLE_PLAY_FAIL;
		   		      }
		   		      else
		   		      {
		   		    	  bGooglePlay=GOOGLE_PLAY_WORK;
		   		    	mHelper.queryInventoryAsync(mGotInventoryListener_buy); //покупка версии
		   		      }
		   		   }
		   		});	  	    		
		    	}		    	
		    }
		});		
		MainViewButtons.buttonSettingRightTop.setOnClickListener(new View.OnClickListener() 
		{
		    public void onClick(View v) 
		    {
		    	// bFree is passed so folder navigation applies the free-version limits; Reset then
		    	// redraws the screen for the new folder.
		    	ChooseNextButtons.NextFolder(bFree); //следующая папка для игри
		    	Reset(BaseSQLite); 
		    }
		});		
		
		MainViewButtons.buttonSettingLeftTop.setOnClickListener(new View.OnClickListener() 
		{
		    public void onClick(View v) 
		    {
		    	ChooseNextButtons.BackFolder(bFree); //вернутись в предидущую папку
		    	Reset(BaseSQLite);
		    }
		});
		
		//нажали на кнопку игри
		MainViewButtons.buttonMain.setOnClickListener(new View.OnClickListener() 
		{
		    public void onClick(View v) 
		    {
		    	
		    	//если перевод пустой - показать инструкцию
		    	if (ArrayWords.getTranslate(ButtonsFolderData.positionButton[0],BaseSQLite,getResources()).length()==0)
		    	{
			    	Toast toast = Toast.makeText(getApplicationContext(), 
			    		getResources().getString(R.string.strNoTranslation), Toast.LENGTH_SHORT);
			    		toast.setGravity(Gravity.CENTER, 0, 0);
			    		toast.show();
			    		Intent intent;
						intent = new Intent(getApplicationContext(), CActivityManual.class);
						intent.putExtra(CActivityManual.IDSTEP, 103);
						startActivity(intent); 
		    	}
		    	else
		    	{
			    	Intent intent;
					// Started for a result; the score returned by the game is added as bonus in
					// onActivityResult.
					intent = new Intent(MainViewButtons.context, CActivityGame.class);
					intent.putExtra(CHOOSE_VERB, ButtonsFolderData.positionButton[0]); //какое слово выбрали
					startActivityForResult(intent,ACTIVITY_PLAY); //результат игры приходит в onActivityResult
		    	}
		    }
		});
		
				
		
		//обработке нажатия кнкпок маленьких
		MainViewButtons.buttonLeft.setOnClickListener(new View.OnClickListener() 
		{
		    public void onClick(View v) 
		    {
		    	// Each small-button handler animates, calls ChangeWord with its slot index to make
		    	// that slot's word the central one, then redraws the same slot from
		    	// positionButton[slot]. For example, tapping the left button runs ChangeWord(1)
		    	// and redraws slot 1.
		    	MainWindowAnimation.AnimationClickSmallButtonLeft(); //анимация
		    	ChangeWord(1, BaseSQLite);//слово выбрали
		    	MainViewButtons.SetTextButtonSmall(MainViewButtons.buttonLeft
		    			,ArrayWords.getStrForSmallButton(ButtonsFolderData.positionButton[1]),1
		    			,ButtonsFolderData.positionButton[1],BaseSQLite);
		    	
		    }
		});	
			
		// Slot indices for the remaining handlers: right 2, top 3, bottom 4, bottom-left 5,
		// bottom-right 6, top-left 7, top-right 8, matching the order Reset uses.
		MainViewButtons.buttonRight.setOnClickListener(new View.OnClickListener() 
		{
		    public void onClick(View v) 
		    {
		    	MainWindowAnimation.AnimationClickSmallButtonRight();
		    	ChangeWord(2,BaseSQLite);
		    	MainViewButtons.SetTextButtonSmall(MainViewButtons.buttonRight
		    			,ArrayWords.getStrForSmallButton(ButtonsFolderData.positionButton[2]),1
		    			,ButtonsFolderData.positionButton[2],BaseSQLite);
		    }
		});			
		
		MainViewButtons.buttonTop.setOnClickListener(new View.OnClickListener() 
		{
		    public void onClick(View v) 
		    {
		    	MainWindowAnimation.AnimationClickSmallButtonTop();
		    	ChangeWord(3,BaseSQLite);
		    	MainViewButtons.SetTextButtonSmall(MainViewButtons.buttonTop
		    			,ArrayWords.getStrForSmallButton(ButtonsFolderData.positionButton[3]),1
		    			,ButtonsFolderData.positionButton[3],BaseSQLite);
		    }
		});			
		
		MainViewButtons.buttonBottom.setOnClickListener(new View.OnClickListener() 
		{
		    public void onClick(View v) 
		    {
		    	MainWindowAnimation.AnimationClickSmallButtonBottom();
		    	ChangeWord(4,BaseSQLite);
		    	MainViewButtons.SetTextButtonSmall(MainViewButtons.buttonBottom
		    			,ArrayWords.getStrForSmallButton(ButtonsFolderData.positionButton[4]),1
		    			,ButtonsFolderData.positionButton[4],BaseSQLite);    
		    }
		});			
		
		MainViewButtons.buttonBottomAndLeft.setOnClickListener(new View.OnClickListener() 
		{
		    public void onClick(View v) 
		    {
		    	MainWindowAnimation.AnimationClickSmallButtonBottomAndLeft();
		    	ChangeWord(5,BaseSQLite);
		    	MainViewButtons.SetTextButtonSmall(MainViewButtons.buttonBottomAndLeft
		    			,ArrayWords.getStrForSmallButton(ButtonsFolderData.positionButton[5]),1
		    			,ButtonsFolderData.positionButton[5],BaseSQLite);   
		    }
		});			
		
		MainViewButtons.buttonBottomAndRight.setOnClickListener(new View.OnClickListener() 
		{
		    public void onClick(View v) 
		    {
		     	MainWindowAnimation.AnimationClickSmallButtonBottomAndRight();		    	
		    	ChangeWord(6,BaseSQLite);
		    	MainViewButtons.SetTextButtonSmall(MainViewButtons.buttonBottomAndRight
		    			,ArrayWords.getStrForSmallButton(ButtonsFolderData.positionButton[6]),1
		    			,ButtonsFolderData.positionButton[6],BaseSQLite);   
		    }
		});			
		
		MainViewButtons.buttonTopAndLeft.setOnClickListener(new View.OnClickListener() 
		{
		    public void onClick(View v) 
		    {
		    	MainWindowAnimation.AnimationClickSmallButtonTopAndLeft();
		    	ChangeWord(7,BaseSQLite);
		    	MainViewButtons.SetTextButtonSmall(MainViewButtons.buttonTopAndLeft
		    			,ArrayWords.getStrForSmallButton(ButtonsFolderData.positionButton[7]),1
		    			,ButtonsFolderData.positionButton[7],BaseSQLite);   
		    }
		});			
		
		MainViewButtons.buttonTopAndRight.setOnClickListener(new View.OnClickListener() 
		{
		    public void onClick(View v) 
		    {
		    	MainWindowAnimation.AnimationClickSmallButtonTopAndRight();
		    	ChangeWord(8,BaseSQLite);
		    	MainViewButtons.SetTextButtonSmall(MainViewButtons.buttonTopAndRight
		    			,ArrayWords.getStrForSmallButton(ButtonsFolderData.positionButton[8]),1
		    			,ButtonsFolderData.positionButton[8],BaseSQLite);   
		    }
		});			
		
		
		
		
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) { //меню коли нажали кнобку настройка в коревому мену
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean bResult=true;
		// Handle item selection
        int id = item.getItemId();
        // Settings is started for a result, and a RESULT_OK return resets the folder in
        // onActivityResult; the manual is a plain start with no result.
        if (id == R.id.action_settings) //вызвали настройки
        {
        	Intent intent;
			intent = new Intent(MainViewButtons.context, CActivitySetting.class);
			intent.putExtra(BUY_VERB,(bFree==false)); //отправление данных для настроек
			startActivityForResult(intent,ACTIVITY_SETTINGS);
        }
        else if (id == R.id.asker) //вызвали инструкцию
        {
        	Intent intent;
			intent = new Intent(MainViewButtons.context, CActivityManual.class);
			startActivity(intent);        	
        }
        else 
        {
        	// Unhandled menu ids fall through to the superclass, whose return value is passed
        	// back.
        	bResult=super.onOptionsItemSelected(item);
        }

		return bResult;
	}
	//при первом запуске показать инструкцию
	private void setFirstShow() 
	{
		// The flag is cleared before the manual starts, so the manual opens automatically only on
		// the first launch.
		if (ButtonsFolderData.GetFirstShowMain())
		{
			ButtonsFolderData.SetNoFirstShowMain();
			Intent intent;
			intent = new Intent(MainViewButtons.context, CActivityManual.class);
			startActivity(intent);
		}
	}
	//метод для изменения слова по адрессу
	void ChangeWord(int pos,CWorkDBSQLite BaseSQLite)
	{
    	// SetMainButton(pos) runs first; the big button is then redrawn from positionButton[0],
    	// while the calling listener redraws the small slot.
    	ButtonsFolderData.SetMainButton(pos);
    	MainViewButtons.SetTextButtonBig(
    			ArrayWords.getStrForBigButton(ButtonsFolderData.positionButton[0]
    					,BaseSQLite,getResources())
    			,ArrayWords.RowBigButton,ButtonsFolderData.positionButton[0]
    					,BaseSQLite); //большая кнопка, слово в середине
	}
	//сброс main экрана
	void Reset(CWorkDBSQLite BaseSQLite)
	{
		String str="";
		// A rule text is only built in MODE_MY_ORDER; in any other mode str stays empty.
		if (ButtonsFolderData.CurrentMode==CSaveOrOpenSettings.MODE_MY_ORDER) //папка с нумерацией
		{
			if (bFree==true)
			{
				// Free users may not stay in folders from index 3 upward: SetNewFolder(0,
				// GameOderFree[0]) is called before GameOrderStrFree is indexed with
				// CurrentFolder.
				if (ButtonsFolderData.CurrentFolder>=3)
				{
					ButtonsFolderData.SetNewFolder(0, ArrayWords.GameOderFree[0]);
				}
				str=ArrayWords.GameOrderStrFree[ButtonsFolderData.CurrentFolder];
			}
			else
			{
				str=ArrayWords.GameOrderStr[ButtonsFolderData.CurrentFolder];
			}
		} 
		MainViewButtons.SetTextViewForShowRule(ButtonsFolderData.CurrentMode,str);
	       
    	// Draws the big button from position 0, then the eight small buttons from positions 1 to
    	// 8, each with its ArrayWords entry.
    	MainViewButtons.SetTextButtonBig(
    			ArrayWords.getStrForBigButton(ButtonsFolderData.positionButton[0]
    					,BaseSQLite,getResources()),ArrayWords.RowBigButton,ButtonsFolderData.positionButton[0]
    							,BaseSQLite); //большая кнопка, слово в середине
    	
    	MainViewButtons.SetTextButtonSmall(MainViewButtons.buttonLeft ,ButtonsFolderData.positionButton[1],ArrayWords,1,BaseSQLite);
    	MainViewButtons.SetTextButtonSmall(MainViewButtons.buttonRight ,ButtonsFolderData.positionButton[2],ArrayWords,1,BaseSQLite);
    	MainViewButtons.SetTextButtonSmall(MainViewButtons.buttonTop ,ButtonsFolderData.positionButton[3],ArrayWords,1,BaseSQLite);
    	MainViewButtons.SetTextButtonSmall(MainViewButtons.buttonBottom,ButtonsFolderData.positionButton[4],ArrayWords,1,BaseSQLite);
    	
    	MainViewButtons.SetTextButtonSmall(MainViewButtons.buttonBottomAndLeft,ButtonsFolderData.positionButton[5]
    					,ArrayWords,1,BaseSQLite);
    	MainViewButtons.SetTextButtonSmall(MainViewButtons.buttonBottomAndRight,ButtonsFolderData.positionButton[6]
    					,ArrayWords,1,BaseSQLite);
    	MainViewButtons.SetTextButtonSmall(MainViewButtons.buttonTopAndLeft,ButtonsFolderData.positionButton[7]
    					,ArrayWords,1,BaseSQLite);
    	MainViewButtons.SetTextButtonSmall(MainViewButtons.buttonTopAndRight,ButtonsFolderData.positionButton[8]
    					,ArrayWords,1,BaseSQLite);
    	
    	// The layout is invalidated before AnimationAll1 runs, so the animation plays over the new
    	// texts.
    	MainViewButtons.MainLayout.invalidate(); //перерисовать экран
		MainWindowAnimation.AnimationAll1();
	}
	//результат от вызванных экранов
	 @Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	 {
	    // Both request codes are handled here; afterwards every result is also offered to mHelper,
	    // which consumes the purchase flow's result, and only results it doesn't handle reach the
	    // superclass.
	    if (requestCode == ACTIVITY_SETTINGS) 
	    {
	      if (resultCode == RESULT_OK) //вернулись обратно настройки
	      {
	    	  // Accepted settings send the user back to the DEFAULT folder, reload its first page
	    	  // and redraw, since the chosen folder set may have changed.
	    	  ButtonsFolderData.CurrentFolder=CSaveOrOpenSettings.DEFAULT;			//стартовая папка стандартная
	    	  ChooseNextButtons.getFirstFolder(BaseSQLite, bFree);
	    	  Reset(BaseSQLite); 
	      }
	    }
	    if (requestCode == ACTIVITY_PLAY) //вернулись обратно активность игра
	    {
	      // Any nonzero result code counts as bonus points for the played word. For example, a
	      // stored bonus of 4 and a result of 2 store 6.
	      if (resultCode != 0) //начисляем бонус выбранному слову
	      {
	    	  int nBonus=BaseSQLite.getBonusSelectWord(ButtonsFolderData.positionButton[0]);
	    	  BaseSQLite.upDateWord(ButtonsFolderData.positionButton[0]
		    		  ,(nBonus+resultCode));
	      }
	    	 // Reset runs on every game return, with or without a bonus.
	    	 Reset(BaseSQLite);
	    }
	    // Pass on the activity result to the helper for handling
	    if (mHelper != null && !mHelper.handleActivityResult( requestCode, resultCode, data )) {
	        // Not handled by the helper, so pass it on
	        super.onActivityResult( requestCode, resultCode, data );
	    }
	}	 
	
	void InitDialogBuy()
	{
		// Built once here and shown only by mQueryFinishedListener after the real price is known.
		dlgBuy=new Dialog(this);
		 dlgBuy.requestWindowFeature(Window.FEATURE_NO_TITLE);
		 dlgBuy.setContentView(R.layout.activity_buy);
		 // Not cancelable, so only OK or Buy can close it.
		 dlgBuy.setCancelable(false);
		 
		 TextView textPrice;
		 textPrice=(TextView) dlgBuy.findViewById(R.id.textPrice);
		 textPrice.setText("123");
		 
		 Button btn=(Button) dlgBuy.findViewById(R.id.btOk);
		 btn.setOnClickListener(new View.OnClickListener() {
			 public void onClick(View v) { dlgBuy.dismiss();}
		 	});
		 
		 Button btnBuy=(Button) dlgBuy.findViewById(R.id.btBuy);
		 // Buy closes the dialog first and then starts the purchase flow.
		 btnBuy.setOnClickListener(new View.OnClickListener() {
			 public void onClick(View v) 
			 { 
				 dlgBuy.dismiss();
				 BuyVirsion();
			 }
		 	});		 
	}	
	//метод покупки версии
	void BuyVirsion()
	{
		 // Does nothing unless billing setup succeeded.
		 if (bGooglePlay==GOOGLE_PLAY_WORK)
	  	    	{ 
	  	    		// A failed purchase shows the IabResult in a toast; a successful purchase of
	  	    		// SKU_FULL_VERSION switches to and persists the full version.
	  	    		mPurchaseFinishedListener = 
	  	    			new IabHelper.OnIabPurchaseFinishedListener() { //покупка продукта
	  	    			   public void onIabPurchaseFinished(IabResult result, Purchase purchase) 
	  	    			   {
	  	    			      if (result.isFailure()) 
	  	    			      {
	  	    			    	  	Toast toast = Toast.makeText(getApplicationContext(), 
	  	  		    					 "Error purchasing: " + result, Toast.LENGTH_SHORT);
	  	  								toast.setGravity(Gravity.CENTER, 0, 0);
	  	  								toast.show();
	  	    			      }
	  	    			      else if (purchase.getSku().equals(SKU_FULL_VERSION)) 
	  	    			      {  							
	  	    			    	  setFullVersion();
	  	    			      }
	  	    			   }
	  	    			};	    		
	  	    		// The Play purchase screen reports back through onActivityResult,
	  	    		// handleActivityResult and then mPurchaseFinishedListener.
	  	    		mHelper.launchPurchaseFlow(this, SKU_FULL_VERSION, 2082002, 
	  	    				mPurchaseFinishedListener, "ffftyrsRqq+JTFn4uhfgjfgcwr4pf9RzJ"); 		
	  	    	}		    		
	}
	//обработчик покупки
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener_buy = new IabHelper.QueryInventoryFinishedListener() 
	{
		   public void onQueryInventoryFinished(IabResult result, Inventory inventory) 
		   {
		      // Second step of the buy chain, after the buy-button press: a failed query shows the
		      // "Disconnect" dialog.
		      if (result.isFailure()) 
		      {
		         initDialog();
		      }
		      else 
		      {
						// An existing purchase unlocks the full version without showing the
						// dialog.
						if (inventory.hasPurchase(SKU_FULL_VERSION) ) //покупка уже есть
						{
							setFullVersion();
						}
						else	
						{
							//версия free
							setFreeVersion(true); //покупать не купляли
							
							// The product id is passed as an extra SKU list so the next query
							// returns its details, and with them the price.
							ArrayList<String> additionalSkuList = new ArrayList<String>();
							additionalSkuList.add(SKU_FULL_VERSION);							
							 mHelper.queryInventoryAsync(true, additionalSkuList, mQueryFinishedListener); //запрос цены полной версии
						} 
		      }
		   }
	};	
	
	//получение цены и показ диалога покупки
	IabHelper.QueryInventoryFinishedListener mQueryFinishedListener = new IabHelper.QueryInventoryFinishedListener() 
	{
	   @Override
	   public void onQueryInventoryFinished(IabResult result, Inventory inventory) 
	   {
	      // Third step of the buy chain: a failed price query shows the same error dialog as a
	      // failed inventory query.
	      if (result.isFailure()) {//error
	    	  
	    	  initDialog();
	      } 
	      else 
	      {
	    	  	// The price from the SKU details replaces the dialog's price text, and the buy
	    	  	// dialog is then shown.
	    	  	String strPrice = inventory.getSkuDetails(SKU_FULL_VERSION).getPrice();		 
	    		TextView textPrice;
	    		textPrice=(TextView) dlgBuy.findViewById(R.id.textPrice);
	    		textPrice.setText(strPrice);
	    		dlgBuy.show();
	      }
	   }	   
	   
	   };
	
	//вид версии полной
	void setFullVersion()
	{
		// Persists the full version and hides the buy button.
		setFreeVersion(false);
		MainViewButtons.buttonSettingCentre.setVisibility(View.INVISIBLE);
	}
	
	void setFreeVersion(boolean bF) 
	{
		// Updates the in-memory flag and the stored one together, so the next onCreate reads the
		// same version.
		bFree=bF; //сохранить тип версии
		m_save.setProgramFree(this, bFree);
	}		
	  @Override
	  public void onDestroy() 
	  {
		    super.onDestroy();
		    if (mHelper != null) 
		    {
		    	// The helper is disposed and then nulled; the null check in onActivityResult then
		    	// skips it.
		    	mHelper.dispose();
		    }
		    mHelper = null;
	  }	  
	  
	  @Override
	  public void onSaveInstanceState(Bundle savedInstanceState) 
	  {
		  // Saves bFree under STATE_FREE before the superclass stores the rest of the state.
		  savedInstanceState.putBoolean(STATE_FREE, bFree);
		  super.onSaveInstanceState(savedInstanceState);
	  }
	  //прарметры покупки 
	  void getProductBuyInfo()
	  {
		  // Silent startup check: a failed query leaves bFree unchanged and shows nothing, while a
		  // success sets the full or free version from ownership.
		  if (bGooglePlay==GOOGLE_PLAY_WORK) //работа Гугл плей
	  	    	{ 
	  	    		IabHelper.QueryInventoryFinishedListener mGotInventoryListener = //слушатель данних покупки
	  	    	            new IabHelper.QueryInventoryFinishedListener() {
	  	    	               public void onQueryInventoryFinished(IabResult result, Inventory inventory) 
	  	    	               {
	  	    	                  if (result.isFailure()) { //при неудачи
	  	    	                	  //ничего не делаем
	  	    	                  } else {
	  	    	                	  //узнали что покупали или нет
	  	    	                	  if (inventory.hasPurchase(SKU_FULL_VERSION))
	  	    	                	  {
	  	    	                		  setFullVersion(); //покупали,показываем полную версию
	  	    	                	  }
	  	    	                	  else
	  	    	                	  {
	  	    	                		setFreeVersion(true); //не покупали, бесплатная версия
	  	    	                	  }
	  	    	               		}
	  	    	            	}
	  	    	        	};		    		
	  	    	        	mHelper.queryInventoryAsync(mGotInventoryListener); 
	  	    	}		    		
	  }
  //диалог ошибки связи
	  void initDialog()
	  {
		  // Error dialog for failed inventory or price queries; its OK button only closes it.
		  AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
		  builder1.setMessage("Disconnect");
		  builder1.setTitle(R.string.strError);
		  builder1.setPositiveButton("OK", new DialogInterface.OnClickListener() { //нажатие
				 @Override
				 public void onClick(DialogInterface dialog, int id) {
				 }
			 });
		  AlertDialog dialog = builder1.create();
		  dialog.show();		  
	  }
}
