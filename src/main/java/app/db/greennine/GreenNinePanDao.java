/*
 * Tracks a per-date count in the greenninepan table, which comes from onCreate on fresh installs
 * and from onUpgrade on databases created at version 1. Callers follow the same
 * lookup-then-insert-or-update pattern as the other DAOs: query returns null for an unknown date.
 * Each method opens the database through this object's own DbHelper and closes it before
 * returning.
 */
package app.db.greennine;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.teldero.wisewalk.model.entity.green.GreenNinePanEntity;

import app.db.DbHelper;

public class GreenNinePanDao {

        public DbHelper helper;
        public SQLiteDatabase database;

        public GreenNinePanDao(Context context) {
            this.helper = new DbHelper(context);
        }

        public void insert(GreenNinePanEntity greenNinePanEntity){
            database = helper.getReadableDatabase();
            ContentValues values = new ContentValues();
            values.put("curDate", greenNinePanEntity.getCurDate());
            values.put("count", greenNinePanEntity.getCount());
            database.insert("greenninepan", null, values);
            database.close();

        }
        /**
         * Scans the whole table and compares dates in Java, so the first matching row wins and
         * queryDate must not be null.
         */
        public GreenNinePanEntity query(String queryDate){
            database = helper.getReadableDatabase();
            Cursor cursor = null;
            GreenNinePanEntity greenNinePanEntity = null;
            try {
                cursor = database.query("greenninepan", null, null, null, null, null, null);
                while (cursor.moveToNext()) {
                    String date = cursor.getString(cursor.getColumnIndexOrThrow("curDate"));
                    if (queryDate.equals(date)) {
                        // The count is read as an int from an INTEGER column; a NULL stored value
                        // comes back as 0.
                        int times = cursor.getInt(cursor.getColumnIndexOrThrow("count"));
                        greenNinePanEntity =new GreenNinePanEntity(queryDate,times);
                        break;
                    }
                }
            } finally {
                if (cursor != null)
                    cursor.close();
            }
            database.close();
            return greenNinePanEntity;
        }

        public void update(GreenNinePanEntity greenNinePanEntity) {
            database = helper.getReadableDatabase();
            // Sets the count on every row for that date and binds the date to the one placeholder;
            // a date with no row is left without one, so it needs insert.
            String sql="update greenninepan set count = "+greenNinePanEntity.getCount()+" where curDate=?";
            database.execSQL(sql, new Object[]{greenNinePanEntity.getCurDate()});
            database.close();
        }
}
