/*
 * Wraps the QuestionAnswer SQLite table, which pairs question and answer text with a qa_id and a
 * report_id. Callers pass their open database to createTable first, then insert, update, check or
 * clear rows by qa_id.
 */
package council.belfast.app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import council.belfast.app.utils.AppLog;

public class QuestionAnswerTable {

    public static String tableName="QuestionAnswer";

    /**
     * qa_id carries no uniqueness constraint, so inserting the same id twice stores two rows. A
     * later updateAnswer then changes both of them.
     */
    private static final String createTableSql="CREATE TABLE IF NOT EXISTS "+tableName+"(qa_id INTEGER  ,question TEXT ,answer TEXT , report_id INTEGER ) ";


    public int updateAnswer(SQLiteDatabase db, ContentValues cv, String qaId){
        String where = "qa_id=?";
        String[] whereArgs = { qaId };
        int count = db.update(tableName,cv,where,whereArgs);
        return count;
    }


    public long insertAnswer(SQLiteDatabase db , ContentValues values){
        AppLog.info(QuestionAnswerTable.class,"insert into QuestionAnswers  Table...");
        return db.insert(tableName,null,values);
    }


    public void createTable(SQLiteDatabase db){
        AppLog.info(QuestionAnswerTable.class,"Creating QuestionAnswers  Table...");
        db.execSQL(createTableSql);
        AppLog.info(QuestionAnswerTable.class,"QuestionAnswers Table created...");
    }


    /**
     * Returns true when DbConstants.qnaByIdQuery, bound with qaId, returns at least one row. The
     * cursor is closed on both paths.
     */
    public boolean hasAnswer(SQLiteDatabase db , String qaId){
        String argumentSql[] = {qaId};
        boolean isAnswer=true;
        Cursor c = db.rawQuery(DbConstants.qnaByIdQuery,argumentSql);
        if (c.getCount()>0){
            c.close();
        }else{
            isAnswer=false;
            c.close();
        }
        return  isAnswer;
    }

    public int deleteAll(SQLiteDatabase sqLiteDatabase){

        return sqLiteDatabase.delete(tableName, null,null);
    }
}
