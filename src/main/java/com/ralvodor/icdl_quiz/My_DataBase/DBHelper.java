/*
 * Keeps the quiz questions in one SQLite table, filled from the QUESTIONS array when the database
 * file is first created. getQuestions returns the rows of one topic key as Question objects in
 * table order, and the caller shuffles them. Changes to QUESTIONS reach an existing database only
 * when DATABASE_VERSION is raised, because onUpgrade then drops and rebuilds the table.
 */
package com.ralvodor.icdl_quiz.My_DataBase;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralvodor.icdl_quiz.Models.Question;

import java.util.ArrayList;

/**
 * Holds the quiz questions; the table is created and filled once, when the database is created.
 */
public class DBHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "ICDLQuiz.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing databases; otherwise
     * the seeded rows are never rewritten.
     */
    private static final int DATABASE_VERSION = 1;

    // question, option 1, option 2, option 3, number of the right option, topic key
    private static final String[][] QUESTIONS = {
            {"ما هي وحدة المعالجة المركزية؟", "الشاشة", "المعالج الذي ينفذ التعليمات", "الطابعة", "2", "IT"},
            {"أي مما يلي ذاكرة مؤقتة تفقد محتواها عند إطفاء الجهاز؟", "RAM", "ROM", "القرص الصلب", "1", "IT"},
            {"ما الاختصار المستخدم لنسخ العنصر المحدد؟", "Ctrl+V", "Ctrl+X", "Ctrl+C", "3", "Windows"},
            {"أين تذهب الملفات المحذوفة من سطح المكتب؟", "سلة المحذوفات", "المستندات", "لوحة التحكم", "1", "Windows"},
            {"ما امتداد مستندات وورد الحديثة؟", ".xlsx", ".docx", ".pptx", "2", "Word"},
            {"أي اختصار يجعل النص عريضاً؟", "Ctrl+B", "Ctrl+I", "Ctrl+U", "1", "Word"},
            {"بأي رمز تبدأ الصيغة في إكسل؟", "#", "@", "=", "3", "Excel"},
            {"ما الدالة التي تجمع نطاقاً من الخلايا؟", "AVERAGE", "SUM", "COUNT", "2", "Excel"},
            {"ما الحقل الذي يميز كل سجل في الجدول؟", "المفتاح الأساسي", "النموذج", "التقرير", "1", "Access"},
            {"ما الكائن المستخدم لاستخراج بيانات وفق شروط؟", "الجدول", "الماكرو", "الاستعلام", "3", "Access"},
            {"ما المفتاح الذي يبدأ عرض الشرائح من البداية؟", "F5", "F2", "F7", "1", "PowerPoint"},
            {"ما اسم الانتقال بين شريحة وأخرى؟", "الحركة", "الحركة الانتقالية", "التخطيط", "2", "PowerPoint"},
            {"ما البروتوكول الآمن لتصفح المواقع؟", "FTP", "HTTP", "HTTPS", "3", "Internet"},
            {"ما البرنامج المستخدم لعرض صفحات الويب؟", "المتصفح", "معالج النصوص", "جدول البيانات", "1", "Internet"},
            {"Which part of a computer carries out program instructions?", "Monitor", "CPU", "Printer", "2", "ITEn"},
            {"Which memory loses its contents when the power is off?", "RAM", "ROM", "Hard disk", "1", "ITEn"},
            {"Which shortcut copies the selected item?", "Ctrl+V", "Ctrl+X", "Ctrl+C", "3", "WindowsEn"},
            {"Where do files deleted from the desktop go?", "Recycle Bin", "Documents", "Control Panel", "1", "WindowsEn"},
            {"What is the extension of a modern Word document?", ".xlsx", ".docx", ".pptx", "2", "WordEn"},
            {"Which shortcut makes text bold?", "Ctrl+B", "Ctrl+I", "Ctrl+U", "1", "WordEn"},
            {"Which sign starts a formula in Excel?", "#", "@", "=", "3", "ExcelEn"},
            {"Which function adds up a range of cells?", "AVERAGE", "SUM", "COUNT", "2", "ExcelEn"},
            {"Which field identifies each record of a table?", "Primary key", "Form", "Report", "1", "AccessEn"},
            {"Which object picks out records that meet given criteria?", "Table", "Macro", "Query", "3", "AccessEn"},
            {"Which key starts a slide show from the first slide?", "F5", "F2", "F7", "1", "PowerPointEn"},
            {"What is the effect between one slide and the next called?", "Animation", "Transition", "Layout", "2", "PowerPointEn"},
            {"Which protocol browses web sites securely?", "FTP", "HTTP", "HTTPS", "3", "InternetEn"},
            {"Which program shows web pages?", "Web browser", "Word processor", "Spreadsheet", "1", "InternetEn"},
    };

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs only when the database file does not exist yet. Each row binds its six strings to the
     * six placeholders in column order. The answer number arrives as text such as "2", and the
     * INTEGER column affinity makes SQLite store it as the integer 2. Every topic key has exactly
     * two rows, so every quiz has two questions.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE quiz_questions (_id INTEGER PRIMARY KEY AUTOINCREMENT, question TEXT, "
                + "option1 TEXT, option2 TEXT, option3 TEXT, answer_nr INTEGER, difficulty TEXT)");
        for (String[] q : QUESTIONS) {
            db.execSQL("INSERT INTO quiz_questions (question, option1, option2, option3, answer_nr, difficulty) "
                    + "VALUES (?, ?, ?, ?, ?, ?)", q);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Discards every row, including any added after seeding, and seeds the table again from
        // QUESTIONS.
        db.execSQL("DROP TABLE IF EXISTS quiz_questions");
        onCreate(db);
    }

    /**
     * Selects rows by an exact, case-sensitive match on the topic key, passed as a bound argument.
     * An unknown key such as "Words" gives an empty list, not an error. Columns are read by
     * position, so the SELECT list must stay in the order the Question constructor expects:
     * question, three options, answer number, key.
     */
    public ArrayList<Question> getQuestions(String difficulty) {
        ArrayList<Question> questionList = new ArrayList<>();
        Cursor c = getReadableDatabase().rawQuery("SELECT question, option1, option2, option3, answer_nr, difficulty "
                + "FROM quiz_questions WHERE difficulty = ?", new String[]{difficulty});
        while (c.moveToNext()) {
            questionList.add(new Question(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getInt(4), c.getString(5)));
        }
        // Closes the cursor once every row has been copied into Question objects, so the returned
        // list does not depend on it.
        c.close();
        return questionList;
    }
}
