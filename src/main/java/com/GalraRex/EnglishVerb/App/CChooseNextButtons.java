/*
 * Decides which words fill the buttons of the current folder and moves between folders, writing
 * the result into a shared CSaveOrOpenSettings object. In alphabet mode the buttons get
 * consecutive word indices, and in user mode they get entries of ListUser. Selection mode,
 * MODE_MY_ORDER, passes a GameOder or GameOderFree entry to SetNewFolder. getFirstFolder loads the
 * saved folder and mode and builds ListUser from the database; NextFolder and BackFolder then step
 * through folders with wraparound. With the free flag set, alphabet and user modes show one free
 * folder.
 */
package com.GalraRex.EnglishVerb.App;

public class CChooseNextButtons {

		/**
		 * Every word index in the user's order: the database-chosen ones first, then the rest in
		 * ascending order, as built by setNewListOrderUser.
		 */
		int[] ListUser=new int[CArrayDataWords.COUNT_VERBS];
		/**
		 * The free words picked from ListUser, keeping its order.
		 */
		int [] ListUserFree=new int[CArrayDataWords.COUNT_VERBS_FREE];
		
		CSaveOrOpenSettings ButtonsData;
		CArrayDataWords Arraywords;

		public CChooseNextButtons(CSaveOrOpenSettings data, CArrayDataWords words){
			ButtonsData=data;
			Arraywords=words;
			}
		
		/**
		 * Restores the saved folder and mode. A CurrentFolder of DEFAULT means no folder was chosen
		 * yet, and a default for the mode is picked.
		 */
		public void getFirstFolder(CWorkDBSQLite Sql, boolean bfree){
			if (ButtonsData!=null){
				// Called before CurrentMode and CurrentFolder are read below.
				ButtonsData.GetCurrentPositionButtonAndFolder(true);
				
				if (ButtonsData.CurrentMode==CSaveOrOpenSettings.MODE_USER){
					// ListUser is kept only in this object, so user mode rebuilds it from the
					// database before a saved folder is applied again.
					setNewListOrderUser(Sql);
					if (ButtonsData.CurrentFolder!=CSaveOrOpenSettings.DEFAULT)
						getButtonsAlfabetOrUser(ButtonsData.CurrentFolder, true, bfree);
				}
				
				if (ButtonsData.CurrentFolder==CSaveOrOpenSettings.DEFAULT)
					switch (ButtonsData.CurrentMode) {
					// First start: the user list is built, the first selection folder is opened
					// and the mode becomes MODE_MY_ORDER.
					case CSaveOrOpenSettings.DEFAULT://установить и проверить список пользователя

						setNewListOrderUser(Sql);
						if (bfree)
							ButtonsData.SetNewFolder(0, Arraywords.GameOderFree[0]);
						else
							ButtonsData.SetNewFolder(0, Arraywords.GameOder[0]);
						
						ButtonsData.SetCurrentMode(CSaveOrOpenSettings.MODE_MY_ORDER);
						break;
					case CSaveOrOpenSettings.MODE_ALFABET://алфавит
						getButtonsAlfabetOrUser(0, false, bfree);
						break;
					case CSaveOrOpenSettings.MODE_MY_ORDER://подборка
						if (bfree)
							ButtonsData.SetNewFolder(0, Arraywords.GameOderFree[0]);
						else
							ButtonsData.SetNewFolder(0, Arraywords.GameOder[0]);
						
						break;
					case CSaveOrOpenSettings.MODE_USER://пользователь
						getButtonsAlfabetOrUser(0, true, bfree);
						break;
	
					default:
						break;
					}
			}
		
		}
		
		public void NextFolder(boolean bfree){
			
			if (ButtonsData!=null){
				
				int nextFolder=0;
				
				// In free mode nextFolder stays 0 except in MODE_MY_ORDER, which wraps over its own
				// smaller folder count.
				if (bfree==false){
					// Wraps past the last folder: in alphabet mode, with 15 folders, folder 14
					// steps to 15, which is not below 15, so it becomes 0.
					nextFolder=ButtonsData.CurrentFolder+1;
					if (nextFolder>=getCountFolder())
						nextFolder=0;
				}	
				
				switch (ButtonsData.CurrentMode) {

				case CSaveOrOpenSettings.MODE_ALFABET://алфавит
					getButtonsAlfabetOrUser(nextFolder, false, bfree);
					break;
					
				case CSaveOrOpenSettings.MODE_MY_ORDER://подборка
					
					if (bfree==true){
						// Free selection mode wraps over 3 folders: 0, 1, 2, then back to 0.
						nextFolder=ButtonsData.CurrentFolder+1;
						if (nextFolder>=getCountFolderFree())
							nextFolder=0;

						ButtonsData.SetNewFolder(nextFolder, Arraywords.GameOderFree[nextFolder]);
					}	
					else{
					ButtonsData.SetNewFolder(nextFolder, Arraywords.GameOder[nextFolder]);
					}
					break;
				case CSaveOrOpenSettings.MODE_USER://пользователь
					getButtonsAlfabetOrUser(nextFolder, true, bfree);
					break;

				default:
					break;
					
					}
			}
		}
		
		public void BackFolder(boolean bfree){
			if (ButtonsData!=null){
				int backFolder=0;
			
				if (bfree==false){
					// Stepping back from folder 0 gives -1, which wraps to the last folder, 14 in
					// alphabet or user mode.
					backFolder=ButtonsData.CurrentFolder-1;
					if (backFolder==-1)
						backFolder=getCountFolder()-1;
				}
				
				switch (ButtonsData.CurrentMode) {
				case CSaveOrOpenSettings.MODE_ALFABET://алфавит
					getButtonsAlfabetOrUser(backFolder, false, bfree);
					break;
				case CSaveOrOpenSettings.MODE_MY_ORDER://подборка	
					
					
					if (bfree==true){
						    backFolder=ButtonsData.CurrentFolder-1;
							if (backFolder==-1)
								backFolder=getCountFolderFree()-1;

						ButtonsData.SetNewFolder(backFolder, Arraywords.GameOderFree[backFolder]);
					}	
				
					else {
					ButtonsData.SetNewFolder(backFolder, Arraywords.GameOder[backFolder]);
					}
						
					break;
				case CSaveOrOpenSettings.MODE_USER://пользователь
					
					getButtonsAlfabetOrUser(backFolder, true, bfree);
					break;

				default:
					break;
				}
			}
		}
	
		public void resetUserOrder(CWorkDBSQLite Sql, boolean bfree){
			setNewListOrderUser(Sql);
			// Rebuilds the list and redraws the current folder in user order, whatever CurrentMode
			// is.
			getButtonsAlfabetOrUser(ButtonsData.CurrentFolder, true, bfree);
		}
		
		private void setNewListOrderUser(CWorkDBSQLite Sql){
			// SelectAllWords fills the start of ListUser and returns how many entries it wrote;
			// only that prefix is searched below.
			int countDb=Sql.SelectAllWords(ListUser);//список 
					
			
			int countDbOld=countDb;
			
					
			// Appends each index missing from the database prefix, in ascending order, and stops
			// once the array is full. For example, with 6 words and a database result of 5, 2
			// (count 2), ListUser becomes 5, 2, 0, 1, 3, 4.
			for (int i=0;i<CArrayDataWords.COUNT_VERBS;i++){
				boolean b=false;
				
				for (int j=0;j<countDbOld;j++)
					if (ListUser[j]==i){
						b=true;
						break;
					}
						
				if (b==false){
						ListUser[countDb]=i;
						countDb++;
					if (countDb==CArrayDataWords.COUNT_VERBS)
						break;
				}
			}//нашли все не установленые
					
			// теперь среди них ищем бесплатные
			
			
			int countFree=0;
			// Walks ListUser in order and keeps each entry found in GameFree, so the free list
			// follows the user's order; it stops once COUNT_VERBS_FREE entries are taken or
			// ListUser ends.
			for (int j=0;(countFree<CArrayDataWords.COUNT_VERBS_FREE)&(j<CArrayDataWords.COUNT_VERBS);j++){
				
				for (int i=0;i<CArrayDataWords.COUNT_VERBS_FREE;i++){
					if (ListUser[j]==Arraywords.GameFree[i])
					{ ListUserFree[countFree]=Arraywords.GameFree[i];//запись
						countFree++;
						break;}
				}
				
			}
			
		}
		

		private void getButtonsAlfabetOrUser(int idFolder,boolean bUser, boolean bfree){
			if (bfree==false)
			{
				// Folder n starts at word n*COUNT_BUTTONS; a start past the word count falls back
				// to 0.
				int indexButton=idFolder*CSaveOrOpenSettings.COUNT_BUTTONS;
				if (indexButton>=CArrayDataWords.COUNT_VERBS)
					indexButton=0;
				
				int j=0;
				for (int i=indexButton;(i<CArrayDataWords.COUNT_VERBS)&(j<CSaveOrOpenSettings.COUNT_BUTTONS);i++, j++)
					ButtonsData.positionButton[j]=(bUser==true)?ListUser[i]:i;
	
				// Slots past the final word are set to DEFAULT. For example, with a hypothetical
				// 10 buttons and 145 words, folder 14 starts at 140, fills 5 slots and marks the
				// other 5 DEFAULT.
				while (j<CSaveOrOpenSettings.COUNT_BUTTONS){//если конец
					ButtonsData.positionButton[j]=CSaveOrOpenSettings.DEFAULT;
					j++;
				}
					
				ButtonsData.CurrentFolder=idFolder;
				ButtonsData.SetNewFolder();
					
			}
			else
				getButtonsAlfabetOrUserFree(bUser);
		}
		
		private int getCountFolder(){
			// Alphabet and user modes have 15 folders; selection mode has COUNT_GAME_GROUP.
			return (ButtonsData.CurrentMode==CSaveOrOpenSettings.MODE_MY_ORDER)?CArrayDataWords.COUNT_GAME_GROUP:15;
		}
		
		private int getCountFolderFree(){
			// Free selection mode has 3 folders, and free alphabet and user modes have 1.
			return (ButtonsData.CurrentMode==CSaveOrOpenSettings.MODE_MY_ORDER)?3:1;
		}
		
		private void getButtonsAlfabetOrUserFree(boolean bUser){
			
			for (int i=0;i<CArrayDataWords.COUNT_VERBS_FREE;i++)
				ButtonsData.positionButton[i]=(bUser==true)?ListUserFree[i]:Arraywords.GameFree[i];

			ButtonsData.CurrentFolder=0;
			ButtonsData.SetNewFolder();
		}
	

}
