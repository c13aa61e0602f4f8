/*
 * Keeps a per-ad, per-day counter in the aderror table that DbHelper creates. A caller first looks
 * a pair up with query, which returns null when no row matches, then either inserts a new row or
 * calls update to overwrite the stored count. Each method opens the database through this object's
 * own DbHelper, keeps the handle in the shared database field and then closes it, so a handle is
 * not carried from one call to the next.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.teldero.wisewalk.model.entity.AdErrorEntity;

public class AdErrorDao {
    /**
     * Created once per DAO in the constructor; it opens the database on every call.
     */
    public DbHelper helper;
    /**
     * Overwritten by each method and closed before that method returns normally.
     */
    public SQLiteDatabase database;

    public AdErrorDao(Context context) {
        this.helper = new DbHelper(context);
    }

    public void insert(AdErrorEntity adErrorEntity){
        database = helper.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("adId", adErrorEntity.getAdId());
        values.put("curDate", adErrorEntity.getCurDate());
        values.put("count", adErrorEntity.getCount());
        database.insert("aderror", null, values);
        database.close();

    }
    /**
     * Reads every row and compares both keys in Java rather than in SQL, so the first match in
     * cursor order wins; duplicate pairs left by repeated inserts are not merged.
     */
    public AdErrorEntity query(String adId,String curDate){
        database = helper.getReadableDatabase();
        Cursor cursor = null;
        AdErrorEntity adErrorEntity = null;
        try {
            cursor = database.query("aderror", null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                String date = cursor.getString(cursor.getColumnIndexOrThrow("curDate"));
                String id = cursor.getString(cursor.getColumnIndexOrThrow("adId"));
                // Both arguments must be non-null because equals is called on them; a row with a
                // null column simply fails to match.
                if (curDate.equals(date)&&adId.equals(id)) {
                    int count = cursor.getInt(cursor.getColumnIndexOrThrow("count"));
                    adErrorEntity =new AdErrorEntity(id,date,count);
                    break;
                }
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        database.close();
        return adErrorEntity;
    }

    public void update(AdErrorEntity adErrorEntity) {
        database = helper.getReadableDatabase();
        // Sets the count on every row whose curDate and adId both match, binding the two keys in
        // placeholder order; with no matching row nothing changes.
        String sql="update aderror set count = "+adErrorEntity.getCount()+" where curDate=? and adId=?";
        database.execSQL(sql, new Object[]{adErrorEntity.getCurDate(), adErrorEntity.getAdId()});
        database.close();
    }

}
