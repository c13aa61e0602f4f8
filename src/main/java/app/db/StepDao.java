/*
 * Stores step totals keyed by date in the step table, with both totals kept as text. A caller
 * queries a date, gets null when it has no row, and then inserts a new row or updates the existing
 * one. Each method opens the database through this object's own DbHelper, stores the handle in the
 * shared database field and closes it at the end of the call.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.teldero.wisewalk.model.entity.StepEntity;

public class StepDao {

    public DbHelper helper;
    public SQLiteDatabase database;

    public StepDao(Context context) {
        this.helper = new DbHelper(context);
    }

    public void insert(StepEntity stepEntity){
        database = helper.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("curDate", stepEntity.getCurDate());
        values.put("totalSteps", stepEntity.getSteps());
        values.put("systemTotalSteps", stepEntity.getSystemSteps());
        database.insert("step", null, values);
        database.close();

    }
    /**
     * Scans all rows and compares dates in Java; the first match in cursor order is returned, and
     * a non-null queryDate is required.
     */
    public StepEntity query(String queryDate){
        database = helper.getReadableDatabase();
        Cursor cursor = null;
        StepEntity stepEntity = null;
        try {
            cursor = database.query("step", null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                String date = cursor.getString(cursor.getColumnIndexOrThrow("curDate"));
                if (queryDate.equals(date)) {
                    String totalSteps = cursor.getString(cursor.getColumnIndexOrThrow("totalSteps"));
                    String systemSteps = cursor.getString(cursor.getColumnIndexOrThrow("systemTotalSteps"));
                    // The requested date is passed rather than the stored one; the two are equal
                    // at this point.
                    stepEntity =new StepEntity(queryDate,totalSteps,systemSteps);
                    break;
                }
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        database.close();
        return stepEntity;
    }

    /**
     * Rewrites all three columns on every row whose curDate equals the entity's date. curDate gets
     * the same value it is matched on, so the key does not move, and with no match nothing
     * changes.
     */
    public void update(StepEntity stepEntity) {
        database = helper.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("curDate", stepEntity.getCurDate());
        values.put("totalSteps", stepEntity.getSteps());
        values.put("systemTotalSteps", stepEntity.getSystemSteps());
        database.update("step", values, "curDate=?", new String[]{stepEntity.getCurDate()});
        database.close();
    }

}
