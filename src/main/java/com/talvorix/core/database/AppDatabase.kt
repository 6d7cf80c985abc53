package com.talvorix.core.database

import android.content.Context
import android.database.sqlite.*

/** One auto-answer task; status is an ExamStatus name. */
data class ExamTaskRecord(val examId: Long, val cid: Long, val title: String, val status: String, val answered: Int, val total: Int)

class AppDatabase private constructor(context: Context) : SQLiteOpenHelper(context, "talvorix.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) = db.execSQL(
        "CREATE TABLE exam_task (exam_id INTEGER PRIMARY KEY, cid INTEGER NOT NULL, title TEXT NOT NULL, " +
            "status TEXT NOT NULL, answered INTEGER NOT NULL, total INTEGER NOT NULL)",
    )

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    fun save(r: ExamTaskRecord) = writableDatabase.execSQL(
        "REPLACE INTO exam_task VALUES (?, ?, ?, ?, ?, ?)",
        arrayOf<Any>(r.examId, r.cid, r.title, r.status, r.answered, r.total),
    )

    fun find(examId: Long): ExamTaskRecord? = query("WHERE exam_id = ?", examId.toString()).firstOrNull()

    /** The latest saved first: REPLACE gives a row a new rowid. */
    fun all(): List<ExamTaskRecord> = query("")

    fun delete(examId: Long) = writableDatabase.execSQL("DELETE FROM exam_task WHERE exam_id = ?", arrayOf(examId))

    private fun query(where: String, vararg args: String) =
        readableDatabase.rawQuery("SELECT * FROM exam_task $where ORDER BY rowid DESC", args).use { c ->
            generateSequence { c.takeIf { it.moveToNext() } }
                .map { ExamTaskRecord(it.getLong(0), it.getLong(1), it.getString(2), it.getString(3), it.getInt(4), it.getInt(5)) }
                .toList()
        }

    companion object {
        fun getInstance(context: Context) = AppDatabase(context.applicationContext)
    }
}
