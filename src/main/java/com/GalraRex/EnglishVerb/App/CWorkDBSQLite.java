package com.GalraRex.EnglishVerb.App;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Wraps one SQLiteDatabase from CTableDBSQLite and reads and writes rows of "tableWords", keyed by
 * IdWords, with columns NumPoint, UserOrder and StrTranslate. Every query method returns null or a
 * default when db is null.
 */
public class CWorkDBSQLite {
        //Класс предоставляет доступ к данным через интерфейс БД sqlite
    final String LOG_TAG = "myLogs";
    final int INT_DEFAULT=-1;
        //БД
    private CTableDBSQLite m_CTableDBSQLite;
    private SQLiteDatabase db;

    //Конструктор
    public CWorkDBSQLite(Context context) {
        m_CTableDBSQLite =new CTableDBSQLite(context);
        db = m_CTableDBSQLite.getWritableDatabase();
    }

    //Открываем БД
    public int LoadDB(){
        // Closes first so the helper hands out a freshly opened database. Returns 1 on success and
        // -1 if none was obtained.
        CloseDB();
        db = m_CTableDBSQLite.getWritableDatabase();
        return (db==null)?(-1):(1);
    }

    //Закрываем БД
    public void CloseDB(){
        // Closes through the helper rather than db itself, so a later getWritableDatabase() can
        // reopen it.
        if(db.isOpen()) m_CTableDBSQLite.close();
    }

    //У нас следующие функция работающие с БД
    //InsertWord(-,-,-)
    //DeleteWord(-)
    //SelectWord(-)
    //SelectAllWords()
    //getPrioritySelectWord(-)
    //getBonusSelectWord(-)
    //getTranslateSelectWord(-)
    //getIdWordByPosition(-,-)
    //upDateWord(-,-)
    //upDateWord(-, -, -)

    //Добавляет слово в БД
    public boolean InsertWord(int IdWord,int Point,int UserOrder,String s){
        if(db==null) return false;
        //всталяем запись
        ContentValues values = new ContentValues();
        values.put("IdWords", IdWord);
        values.put("NumPoint", Point);
        values.put("UserOrder", UserOrder);
        values.put("StrTranslate", s);
        // The insert result is not checked, so true only means db was set.
        db.insert("tableWords", null, values);
        return true;
    }

    //Удаляет слово из БД
    public boolean DeleteWord(int IdWord){
        boolean bool=false;
        if(db!=null){
            // удаляем запись для всех значений "IdWords"
            String where = "IdWords = ?";
            String[] whereArgs = new String[]{Integer.toString(IdWord)};
            // Removes every row with this IdWords. Returns true if at least one row went.
            if(db.delete("tableWords", where, whereArgs)!=0) bool=true;
        }
        return bool;
    }

    //Обновление запись в БД
    //Обновляем колонку UserOrder, StrTranslate, для строки по IdWords
    public boolean upDateWord(int IdWord, int nPriority, String nTranslate){
        boolean bool=false;
        //Проверяем на существование
        if(db!=null){
            // Works as an upsert. A new row gets NumPoint 0, which keeps it out of
            // SelectAllWordsWithBonus. An existing row keeps its NumPoint.
            Cursor cursor=SelectWord(IdWord);
            int nCount=cursor.getCount();
            cursor.close();
            if(nCount==0){
                bool=InsertWord(IdWord,0,nPriority,nTranslate);
            }else{
                //Если обновили ХОТЬ одну запись
                ContentValues values = new ContentValues();
                values.put("UserOrder", nPriority);
                values.put("StrTranslate", nTranslate);
                String where="IdWords = ?";
                String[] selectionArgs={Integer.toString(IdWord)};
                if(db.update("tableWords", values, where, selectionArgs)!=0) bool=true;
            }
        }
        return bool;
    }

    //Обновление запись в БД
    //Обновляем колонку NumPoint, для строки по IdWords
    public boolean upDateWord(int IdWord,int nBonus){
        boolean bool=false;
        //Проверяем на существование
        if(db!=null){
            Cursor cursor=SelectWord(IdWord);
            int nCount=cursor.getCount();
            cursor.close();
            if(nCount==0){
                // A new row gets UserOrder 0 and an empty translation, which keeps it out of
                // SelectAllWords (UserOrder > 0).
                bool=InsertWord(IdWord, nBonus,0,"");
            }else{
                //Если обновили ХОТЬ одну запись
                ContentValues values = new ContentValues();
                values.put("NumPoint", nBonus);
                String where="IdWords = ?";
                String[] selectionArgs={Integer.toString(IdWord)};
                if(db.update("tableWords", values, where, selectionArgs)!=0) bool=true;
            }
        }
        return bool;
    }

    //Делаем запрос к БД с ID число слова
    public Cursor SelectWord(int IdWord){
        Cursor cursor=null;
        if(db!=null){
            // делаем запрос с параметром
            String where="IdWords = ?";
            String[] whereArgs={Long.toString(IdWord)};
            // Null columns selects all columns. The caller owns the returned cursor and must close
            // it.
            cursor = db.query("tableWords", null, where, whereArgs, null, null, null);
        }
        return cursor;
    }

    //Возвращает приоритет слова из найденной записи
    public int getPrioritySelectWord(Cursor cur){
        int nIntDataNum = 0;
        if(cur!=null){
            // No row gives 0. The cursor is left on its first row and stays open for the caller.
            if(cur!=null&&cur.getCount()==0) return 0;
            cur.moveToFirst();
            nIntDataNum=cur.getInt(cur.getColumnIndexOrThrow("UserOrder"));
        }
        return nIntDataNum;
    }

    //Возвращает бонус слова из найденной записи
    public int getBonusSelectWord(Cursor cur){
        if(cur!=null&&cur.getCount()==0) return 0;
        cur.moveToFirst();
        return cur.getInt(cur.getColumnIndexOrThrow("NumPoint"));
    }

    //Возвращает бонус слова
    public int getBonusSelectWord(int IdWord){
        Cursor cursor=SelectWord(IdWord);
        // No row gives 0, the same value as a stored NumPoint of 0.
        if(cursor.getCount()==0){ cursor.close(); return 0;}
        cursor.moveToFirst();
        int nIntDataNum=cursor.getInt(cursor.getColumnIndexOrThrow("NumPoint"));
        cursor.close();
        return nIntDataNum;
    }

    //Возвращает перевод слова из найденной записи
    public String getTranslateSelectWord(int IdWord){
        Cursor cursor=SelectWord(IdWord);
        // No row gives an empty string, the same as a row inserted by the bonus update.
        if(cursor.getCount()==0){ cursor.close(); return "";}
        cursor.moveToFirst();
        String sTranslate=cursor.getString(cursor.getColumnIndexOrThrow("StrTranslate"));
        cursor.close();
        return sTranslate;
    }

    //Функция дойдет ли очередь до этого слова еще или нет, когда работаем с тренировкой
    //Запрос к БД списка ВВ, которые есть в Кратковременной памяти (приоритетные), отсортированные универсально
    public Cursor SelectAllWords(){
        Cursor cursor=null;
        if(db!=null){
            String sortOrder="UserOrder ASC";
            // Only words with positive UserOrder, smallest first, so 0 means "not queued".
            String where="UserOrder > 0";
            cursor=db.query("tableWords",null, where,null, null, null,sortOrder);
        }
        return cursor;
    }

    //Запрос к БД списка ВВ, которые есть в Кратковременной памяти (приоритетные), отсортированные универсально
    public int SelectAllWords(int[] Words){
        //Берем не более 129 слов
        int nCountDB=CArrayDataWords.COUNT_VERBS;
        Cursor cursor=SelectAllWords();
        // Caps the result at 129. For 200 rows the method fills 129 entries and returns 129; for 5
        // rows it returns 5. Words must hold at least that many.
        if(cursor.getCount()<CArrayDataWords.COUNT_VERBS) nCountDB=cursor.getCount();
        cursor.moveToFirst();
        // An empty result skips the loop and returns 0.
        if(!cursor.isAfterLast()){
            for(int i=0;i<nCountDB;i++){
                //Сделаем запрос для выбранного Id верба
                Words[i]=cursor.getInt(cursor.getColumnIndexOrThrow("IdWords"));
                cursor.moveToNext();
            }
        }
        cursor.close();
        return nCountDB;
    }

    //Запрос к БД списка ВВ, которые до этого снижал или повышал бонус, отсортированные по нему
    public Cursor SelectAllWordsWithBonus(){
        Cursor cursor=null;
        if(db!=null){
            String sortOrder="NumPoint ASC";
            // Only words with positive NumPoint, smallest bonus first.
            String where="NumPoint > 0";
            cursor=db.query("tableWords",null, where,null, null, null,sortOrder);
        }
        return cursor;
    }

    //Возвращает номер глагола по его коду временной позиции
    public int getIdWordByPosition(Cursor cur, int nPosition){
        // Returns -1 when the position is out of range. With 3 rows, positions 0–2 give ids, while
        // 3 fails moveToPosition and gives -1.
        if(cur!=null&&nPosition>=0&&cur.getCount()>=nPosition&&cur.moveToPosition(nPosition)){
            return cur.getInt(cur.getColumnIndexOrThrow("IdWords"));
        }
        return -1;
    }
}
