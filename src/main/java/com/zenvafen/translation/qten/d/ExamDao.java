/*
 * Reads and updates a question bank kept in the SQLite file QueXin.db, which openDatabase copies
 * from the app assets on first use. Every static method builds a throwaway ExamDao just to call
 * openDatabase, runs its queries and closes the database before returning, so no connection is
 * shared between calls. Questions live in ELECTRICAL_EXAM and are matched by ID and LEVEL; wrong
 * answers are recorded in WRONG_QUESTION by the same pair. toExamModel turns each result row into
 * an ExamModel. Lists come back in ID order, except the random sets, the word list and the
 * wrong-question list.
 */
package com.zenvafen.translation.qten.d;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zenvafen.translation.qten.App;
import com.zenvafen.translation.qten.entity.DataModel;
import com.zenvafen.translation.qten.entity.ExamModel;
import com.zenvafen.translation.qten.entity.WrongQuestionModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Holds no instance state; instances exist only to call openDatabase.
 */
public class ExamDao {

    /**
     * Turns the current date into an eight-digit yyyyMMdd string that updatePracticeTimes parses
     * into an int; later days give larger numbers.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);

   /**
    * Records a question as wrongly answered, keyed by its ID and level.
    */
   public static void addWrongQuestion(ExamModel examModel) {
        ExamDao helper = new ExamDao();
        SQLiteDatabase mDatabase = helper.openDatabase();
        // Both ID and level are bound; the pair is the key every method here uses to match a
        // question.
        Cursor c = mDatabase.rawQuery("select count(*) from WRONG_QUESTION where LEVEL=? and ID=?", new String[]{"" + examModel.getLevel(),""+examModel.getId()});
        c.moveToFirst();
        int count = c.getInt(0);
        c.close();
        // Inserting only when the count is zero keeps one row per ID and level, however often the
        // same question is missed.
        if (count==0){
            ContentValues contentValues = new ContentValues();
            contentValues.put("ID","" + examModel.getId());
            contentValues.put("LEVEL",examModel.getLevel());
            mDatabase.insert("WRONG_QUESTION",null,contentValues);
        }

        mDatabase.close();
    }

   /*******************************************************************************************
     根据level获取考试题目,分页显示
     @param level
    @param pageIndex
           页号
    *******************************************************************************************/
   public static ArrayList<ExamModel> getExamsByLevel(int level, int pageIndex) {
        ArrayList<ExamModel> result = new ArrayList<>();
        // Pages hold up to 500 rows, so page 1 starts at row 500.
        int offset = pageIndex * 500;
        ExamDao helper = new ExamDao();
        SQLiteDatabase mDatabase = helper.openDatabase();
       // Ordering by ID keeps pages stable across calls, so consecutive page indexes neither
       // overlap nor skip rows.
       Cursor c = mDatabase.rawQuery("select * from ELECTRICAL_EXAM where LEVEL=? order by ID limit 500 offset ?", new String[]{"" + level,"" + offset});
       if (c.moveToFirst()) {
           do {
               ExamModel examModel = toExamModel(c);
               // The level is set from the parameter; it equals the row's LEVEL because the query
               // filters on it.
               examModel.setLevel(level);
               result.add(examModel);
           } while (c.moveToNext());
       }
       c.close();
       mDatabase.close();
       return result;
    }

   /**
    * Unlike getExamsByLevel, the caller passes the page size and row offset directly; pageSize 50
    * with offset 100 returns rows 101 to 150 in ID order.
    */
   public static ArrayList<ExamModel> getExamsByLevelAndType(int level , int type,int pageSize, int offset) {
        ArrayList<ExamModel> result = new ArrayList<>();
        ExamDao helper = new ExamDao();
        SQLiteDatabase mDatabase = helper.openDatabase();
       // All four values are bound, so LEVEL and TYPE both narrow the set before the limit and
       // offset apply.
       Cursor c = mDatabase.rawQuery("select * from ELECTRICAL_EXAM where LEVEL=? and TYPE=? order by ID limit ? offset ?", new String[]{"" + level, "" + type, pageSize + "",offset + ""});
        if (c.moveToFirst()) {
            do {
                ExamModel examModel = toExamModel(c);
                examModel.setLevel(level);
                result.add(examModel);
            } while (c.moveToNext());
        }
        c.close();
        mDatabase.close();
        return result;
    }



   /**
    * Pages one total_type category within a level and type.
    */
   public static ArrayList<ExamModel> getExamsByTotalType(int level ,int type,int pageIndex, String totalType) {
        ArrayList<ExamModel> result = new ArrayList<>();
        // Fixed pages of 20 rows: pageIndex 2 gives offset 40, so the call returns rows 41 to 60
        // of the filtered set.
        int offset = pageIndex * 20;
        ExamDao helper = new ExamDao();
        SQLiteDatabase mDatabase = helper.openDatabase();
       // totalType is bound as text, so it must equal the stored total_type value exactly.
       Cursor c = mDatabase.rawQuery("select * from ELECTRICAL_EXAM where total_type=(?) and LEVEL=? and TYPE=? order by ID limit 20 offset ?", new String[]{"" + totalType,"" + level,""+type,"" + offset});
        if (c.moveToFirst()) {
            do {
                ExamModel examModel = toExamModel(c);
                examModel.setLevel(level);
                result.add(examModel);
            } while (c.moveToNext());
        }
        c.close();
        mDatabase.close();
        return result;
    }

    /*******************************************************************************************
     收藏
     @return List<ExamModel>
     *******************************************************************************************/
   public static ArrayList<ExamModel> getFavoriteExams() {
        ArrayList<ExamModel> result = new ArrayList<>();
        ExamDao helper = new ExamDao();
        SQLiteDatabase mDatabase = helper.openDatabase();
       // A question counts as a favourite when FAVORITE is 1, the value toggleFavorite writes;
       // each model keeps the level read from its row.
       Cursor c = mDatabase.rawQuery("select * from ELECTRICAL_EXAM where FAVORITE=? order by ID", new String[]{"1"});
        if (c.moveToFirst()) {
            do {
                result.add(toExamModel(c));
            } while (c.moveToNext());
        }
        c.close();
        mDatabase.close();
        return result;
    }

    /*******************************************************************************************
     获取收藏总数
     @return
     *******************************************************************************************/
   public static int getFavoriteCount() {
        int number = 0;
        ExamDao helper = new ExamDao();
        SQLiteDatabase mDatabase = helper.openDatabase();
       // count(*) always yields one row, so moveToFirst succeeds and the result is 0 when nothing
       // matches; the other count methods rely on the same behaviour.
       Cursor c = mDatabase.rawQuery("select count(*) from ELECTRICAL_EXAM where  FAVORITE=?", new String[]{"1"});
        c.moveToFirst();
        number = c.getInt(0);
        c.close();
        mDatabase.close();
        return number;
    }

    /*******************************************************************************************
     根据level获取考试题目总数
     @return
     *******************************************************************************************/
   public static int getCountByLevel(int level) {
        int number = 0;
        ExamDao helper = new ExamDao();
        SQLiteDatabase mDatabase = helper.openDatabase();
       // Counts all questions of one level across every TYPE; with 1,234 rows, getExamsByLevel
       // needs pages 0, 1 and 2, and the last holds 234.
       Cursor c = mDatabase.rawQuery("select count(*) from ELECTRICAL_EXAM where LEVEL=?", new String[]{"" + level});
        c.moveToFirst();
        number = c.getInt(0);
        c.close();
        mDatabase.close();
        return number;
    }


    /**
     * Uses the same filters as getExamsByTotalType, so a caller can derive the page count: 45 rows
     * make three pages of 20, with 5 on the last.
     */
    public static int getCountByTotalType(int level,int type,String totalType) {
        int number = 0;
        ExamDao helper = new ExamDao();
        SQLiteDatabase mDatabase = helper.openDatabase();
       Cursor c = mDatabase.rawQuery("select count(*) from ELECTRICAL_EXAM where  total_type=(?) and LEVEL=? and TYPE=?", new String[]{"" + totalType,"" + level,""+type});
        c.moveToFirst();
        number = c.getInt(0);
        c.close();
        mDatabase.close();
        return number;
    }

    /*******************************************************************************************
     分页获取题目集合
     @param level
     @param limit
     @param offset
     @return List<ExamModel>
     *******************************************************************************************/
    public static ArrayList<ExamModel> getExamsPage(int level, int limit, int offset) {
        ArrayList<ExamModel> result = new ArrayList<>();
        ExamDao helper = new ExamDao();
        SQLiteDatabase mDatabase = helper.openDatabase();
        Cursor c = mDatabase.rawQuery("select * from ELECTRICAL_EXAM where LEVEL=? order by ID limit ? offset ?", new String[]{"" + level,"" + limit, "" + offset});
        if (c.moveToFirst()) {
            do {
                ExamModel examModel = toExamModel(c);
                examModel.setLevel(level);
                result.add(examModel);
            } while (c.moveToNext());
        }
        c.close();
        mDatabase.close();
        return result;
    }

    /*******************************************************************************************
     搜索题目
     @param key
     @return List<ExamModel>
     *******************************************************************************************/
    public static ArrayList<ExamModel> searchExams(String key) {
        ArrayList<ExamModel> result = new ArrayList<>();
        ExamDao helper = new ExamDao();
        SQLiteDatabase mDatabase = helper.openDatabase();
        // The key is wrapped in % for a substring match, so any % or _ typed in it also acts as a
        // LIKE wildcard; only TYPE 1 and LEVEL 1 questions are searched.
        Cursor c = mDatabase.rawQuery("select * from ELECTRICAL_EXAM where " + "" + "TITLE like ? and TYPE=1 and LEVEL=1 order by ID", new String[]{"%" + key + "%"});
        if (c.moveToFirst()) {
            do {
                result.add(toExamModel(c));
            } while (c.moveToNext());
        }
        c.close();
        mDatabase.close();
        return result;
    }

    /*******************************************************************************************
     搜索题目 总数
     @param key
     @return
     *******************************************************************************************/
    public static int countSearchExams(String key) {
        int result = 0;
        ExamDao helper = new ExamDao();
        SQLiteDatabase mDatabase = helper.openDatabase();
       // Same filters as searchExams, so the count equals the size of that method's list for the
       // same key.
       Cursor c = mDatabase.rawQuery("select count(*) from ELECTRICAL_EXAM where TITLE like ? and LEVEL=1 and TYPE=1", new String[]{"%" + key + "%"});
        c.moveToFirst();
        result = c.getInt(0);
        c.close();
        mDatabase.close();
        return result;
    }

    /*******************************************************************************************
     生成随机试题
     @param level
     @return List<ExamModel>
     *******************************************************************************************/
    public static ArrayList<ExamModel> getRandomExams(int level) {
        ArrayList<ExamModel> result = new ArrayList<>();
        ExamDao helper = new ExamDao();
        SQLiteDatabase mDatabase = helper.openDatabase();
        // Up to 30 random type-0 questions come first, then up to 70 random type-1 questions, 100
        // in all; a level with fewer rows of a type yields fewer, and each call draws a new set.
        Cursor c = mDatabase.rawQuery("select * from ELECTRICAL_EXAM where LEVEL=? and type=? order by random() limit 30", new String[]{"" + level,"0"});
        if (c.moveToFirst()) {
            do {
                ExamModel examModel = toExamModel(c);
                examModel.setLevel(level);
                result.add(examModel);
            } while (c.moveToNext());
        }
        c.close();
        Cursor c2 = mDatabase.rawQuery("select * from ELECTRICAL_EXAM where LEVEL=? and type=? order by random() limit 70", new String[]{"" + level,"1"});
        if (c2.moveToFirst()) {
            do {
                ExamModel examModel = toExamModel(c2);
                examModel.setLevel(level);
                result.add(examModel);
            } while (c2.moveToNext());
        }
        c2.close();
        mDatabase.close();

        return result;
    }

    /**
     * Same as getRandomExams but with 30 type-0 and 20 type-1 questions, at most 50.
     */
    public static ArrayList<ExamModel> getRandomExamsMixed(int level) {
        ArrayList<ExamModel> result = new ArrayList<>();
        ExamDao helper = new ExamDao();
        SQLiteDatabase mDatabase = helper.openDatabase();
        Cursor c = mDatabase.rawQuery("select * from ELECTRICAL_EXAM where LEVEL=? and type=? order by random() limit 30", new String[]{"" + level,"0"});
        if (c.moveToFirst()) {
            do {
                ExamModel examModel = toExamModel(c);
                examModel.setLevel(level);
                result.add(examModel);
            } while (c.moveToNext());
        }
        c.close();
        Cursor c2 = mDatabase.rawQuery("select * from ELECTRICAL_EXAM where LEVEL=? and type=? order by random() limit 20", new String[]{"" + level,"1"});
        if (c2.moveToFirst()) {
            do {
                ExamModel examModel = toExamModel(c2);
                examModel.setLevel(level);
                result.add(examModel);
            } while (c2.moveToNext());
        }
        c2.close();
        mDatabase.close();

        return result;
    }

    public static ArrayList<ExamModel> getWrongQuestionExams(){
        ArrayList<ExamModel> result = new ArrayList<>();
        ExamDao helper = new ExamDao();
        SQLiteDatabase mDatabase = helper.openDatabase();
        ArrayList<WrongQuestionModel> wrongQuestionModels = new ArrayList<>();
        // Wrong questions are matched to exams by ID and stored LEVEL; IDs with no exam row are
        // skipped.
        Cursor c = mDatabase.rawQuery("select * from WRONG_QUESTION",null);
        if (c.moveToFirst()) {
            do {
                WrongQuestionModel wrongQuestionModel = new WrongQuestionModel();
                // ID is read as a string and LEVEL as an int, then both are bound back as strings
                // in the lookup below.
                wrongQuestionModel.setQuestionId(c.getString(c.getColumnIndex("ID")));
                wrongQuestionModel.setLevel(c.getInt(c.getColumnIndex("LEVEL")));
                wrongQuestionModels.add(wrongQuestionModel);
            } while (c.moveToNext());
        }
        // The first cursor is read fully and closed before any per-entry lookup, so only one
        // cursor is open at a time.
        c.close();
        for (WrongQuestionModel wrongQuestionModel : wrongQuestionModels){
            // One query per wrong entry; results follow WRONG_QUESTION scan order, and each model
            // keeps the level from its exam row.
            Cursor electricalExamCursor = mDatabase.rawQuery("select * from ELECTRICAL_EXAM where ID=? and LEVEL=?", new String[]{""+wrongQuestionModel.getQuestionId(), ""+wrongQuestionModel.getLevel()});
            if(electricalExamCursor.moveToFirst()){
                ExamModel examModel = toExamModel(electricalExamCursor);
                result.add(examModel);
            }
            electricalExamCursor.close();
        }


        mDatabase.close();
        return result;
    }

    public static int getWrongQuestionCount() {
        int result = 0;
        ExamDao helper = new ExamDao();
        SQLiteDatabase mDatabase = helper.openDatabase();
        // Counts every WRONG_QUESTION row, including IDs with no exam row, so it can exceed the
        // size of getWrongQuestionExams.
        Cursor c = mDatabase.rawQuery("select count(*) from WRONG_QUESTION ", null);
        c.moveToFirst();
        result = c.getInt(0);
        c.close();
        mDatabase.close();
        return result;
    }
    /*
     *  将游标当前行转换为 ExamModel
     */
    private static ExamModel toExamModel(Cursor c) {
        // Reads each column by name from the cursor's current row; the LEVEL set here is
        // overwritten by callers that filter on a level parameter.
        ExamModel examModel = new ExamModel();
        examModel.setTitle(c.getString(c.getColumnIndex("question")));
        examModel.setSelection(c.getString(c.getColumnIndex("SELECTION")));
        examModel.setAnalysis(c.getString(c.getColumnIndex("analysis")));
        examModel.setAnswer(c.getString(c.getColumnIndex("ANSWER")).trim()); //必须用 trim()函数去掉空格
        examModel.setLevel(c.getInt(c.getColumnIndex("LEVEL")));
        examModel.setType(c.getInt(c.getColumnIndex("TYPE")));
        examModel.setId(c.getInt(c.getColumnIndex("id")));
        examModel.setPracticeTimes(c.getInt(c.getColumnIndex("PRACTICE_TIMES")));
        // FAVORITE and PRACTICE_TIMES are read as ints; toggleFavorite and updatePracticeTimes
        // write these same columns.
        examModel.setFavorite(c.getInt(c.getColumnIndex("FAVORITE")));
        return examModel;
    }

    /**
     * Maps every wordmodel row to a DataModel: title to title, describe to title2 and audio to
     * audio.
     */
    public static List<DataModel> getWordList(){
        ExamDao examDao = new ExamDao();
        SQLiteDatabase test = examDao.openDatabase();
        Cursor c = test.rawQuery("select * from wordmodel", null);
        List<DataModel> dataModels = new ArrayList<>();
        if(c.moveToFirst()){
            do {
                DataModel dataModel = new DataModel();
                dataModel.title = c.getString(c.getColumnIndex("title"));
                dataModel.title2 = c.getString(c.getColumnIndex("describe"));
                dataModel.audio = c.getString(c.getColumnIndex("audio"));
                dataModels.add(dataModel);
            }while (c.moveToNext());
        }
        c.close();
        test.close();
        return dataModels;
    }


    /*******************************************************************************************
     转换收藏状态
     @param examModel
     @return
     *******************************************************************************************/
    public static ExamModel toggleFavorite(ExamModel examModel) {
        // Flips 0 to 1 and any other value to 0, then writes it back for that ID and level.
        if (examModel.getFavorite() == 0) {
            examModel.setFavorite(1);
        } else {
            examModel.setFavorite(0);
        }
        ExamDao helper = new ExamDao();
        SQLiteDatabase mDatabase = helper.openDatabase();
        ContentValues cv = new ContentValues();
        cv.put("FAVORITE", examModel.getFavorite());
        // The model is changed before the write, so its FAVORITE flips in memory even when no row
        // matches this ID and level; the same instance is returned.
        mDatabase.update("ELECTRICAL_EXAM", cv, "ID =? and LEVEL=?", new String[]{"" + examModel.getId(), "" + examModel.getLevel()});
        mDatabase.close();
        return examModel;
    }

    /*******************************************************************************************
     更新练习次数
     @param examModel
     *******************************************************************************************/

    public static void updatePracticeTimes(ExamModel examModel) {
        // PRACTICE_TIMES receives the current date as a yyyyMMdd number in the default time zone,
        // replacing the stored value rather than adding to it.
        int num = Integer.parseInt(dateFormat.format(Calendar.getInstance().getTime()));
        examModel.setPracticeTimes(num);
        ExamDao helper = new ExamDao();
       SQLiteDatabase mDatabase = helper.openDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("PRACTICE_TIMES", examModel.getPracticeTimes());
        // Matches the row by id and LEVEL like toggleFavorite; the in-memory model already holds
        // the new value before the write.
        mDatabase.update("ELECTRICAL_EXAM", contentValues, "id =? and LEVEL=?", new String[]{""+examModel.getId(), ""+examModel.getLevel()});
        mDatabase.close();
    }


    /**
     * 打开数据库
     *
     * @return
     */
    public SQLiteDatabase openDatabase() {

        String packName = App.getInstance().getPackageName();
        // The database lives in a databases folder beside the files directory, under the fixed
        // name QueXin.db.
        String pathStr = App.getInstance().getFilesDir().getParent() + "/databases";
        String pathDatabase = pathStr + "/QueXin.db";
        File file = new File(pathDatabase);
        // An existing file is opened as it is and never recopied, so changes written by the update
        // methods persist across calls.
        if (file.exists()) {
            Log.i("test", "存在数据库");
            SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(file, null);
            return database;
        } else {
            pathStr = App.getInstance().getFilesDir().getParent() + "/databases";
            File destDir = new File(pathStr);
            Log.i("test", "pathStr=" + destDir);
            // mkdir also returns false when the folder already exists; its result is only logged,
            // and the copy goes ahead either way.
            if (destDir.mkdir()) {
                Log.i("test", "创建成功");
            } else {
                Log.i("test", "创建失败");
            }
            FileOutputStream fos;
            try {
                // The asset has the same name as the target file, and the loop below writes out
                // every byte read from it.
                InputStream is = App.getInstance().getAssets().open("QueXin.db");

                Log.i("test", is + "");
                fos = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int count = 0;

                // Copies the bundled asset in 1024-byte chunks until read reports the end of the
                // stream.
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
                fos.flush();
                fos.close();
                is.close();
                // The recursive call now finds the file and takes the open branch.
                return openDatabase();

            } catch (IOException e) {
                e.printStackTrace();
                // A partly copied file is no database; the next call copies again.
                file.delete();
            }
            // Reached only after an IOException during the copy; callers then receive null instead
            // of a database.
            return null;
        }
    }
}
