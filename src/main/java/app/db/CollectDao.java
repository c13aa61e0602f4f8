/*
 * Buffers collected event records in the collect table. insert appends one row per entity,
 * queryAll reads every stored row back as a list, and clear deletes them all. These calls suit a
 * batch that is read with queryAll and then removed with clear; a row inserted between those two
 * calls is deleted by clear without having been read. Each call opens the database through this
 * object's own DbHelper, stores the handle in the shared database field and closes it at the end.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.teldero.wisewalk.model.entity.CollectEntity;

import java.util.ArrayList;
import java.util.List;

public class CollectDao {

    public DbHelper helper;
    public SQLiteDatabase database;

    public CollectDao(Context context) {
        this.helper = new DbHelper(context);
    }


    /**
     * Maps one getter to each of the ten data columns; nothing is checked for duplicates, so
     * inserting the same entity twice stores two rows with distinct autoincrement _id values.
     */
    public void insert(CollectEntity collectEntity){
        database = helper.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("op_code", collectEntity.getOpCode());
        values.put("module", collectEntity.getModule());
        values.put("logintype", collectEntity.getLogintype());
        values.put("goodid",collectEntity.getGoodid());
        values.put("orderid",collectEntity.getOrderid());
        values.put("timestamp", collectEntity.getTimestamp());
        values.put("activitiesName", collectEntity.getActivitiesName());
        values.put("rewardID", collectEntity.getRewardID());
        values.put("adid",collectEntity.getAdid());
        values.put("callbacktype",collectEntity.getCallbacktype());
        database.insert("collect", null, values);
        database.close();

    }
    /**
     * Removes every row but leaves the table itself in place, so later inserts work without
     * recreating it.
     */
    public void clear(){
        database = helper.getReadableDatabase();
        // The delete runs only on an open handle; the close below runs either way.
        if(database.isOpen()){
            database.execSQL("DELETE FROM collect");
        }
        database.close();

    }
    /**
     * Returns rows in cursor order; an empty table gives an empty list rather than null.
     */
    public List<CollectEntity> queryAll(){
        List<CollectEntity> collectEntityLis= new ArrayList<>();
        database = helper.getReadableDatabase();
        Cursor cursor = null;
        try {
            String sql="select * from collect";
            cursor = database.rawQuery(sql,null);
            while (cursor.moveToNext()) {
                // These ten column names must match the ones DbHelper creates for collect;
                // getColumnIndex returns -1 for an unknown name instead of throwing.
                String opCode = cursor.getString(cursor.getColumnIndex("op_code"));
                String module = cursor.getString(cursor.getColumnIndex("module"));
                String logintype = cursor.getString(cursor.getColumnIndex("logintype"));
                String goodid = cursor.getString(cursor.getColumnIndex("goodid"));
                String orderid = cursor.getString(cursor.getColumnIndex("orderid"));
                String timestamp = cursor.getString(cursor.getColumnIndex("timestamp"));
                String activitiesName = cursor.getString(cursor.getColumnIndex("activitiesName"));
                String rewardID = cursor.getString(cursor.getColumnIndex("rewardID"));
                String adid = cursor.getString(cursor.getColumnIndex("adid"));
                String callbacktype = cursor.getString(cursor.getColumnIndex("callbacktype"));
                // Values are passed in the same order in which they were read, which must follow
                // the constructor's parameter order.
                CollectEntity collectEntity = new CollectEntity(opCode,module,logintype,goodid,orderid,timestamp,activitiesName,rewardID,adid,callbacktype);

                collectEntityLis.add(collectEntity);
            }
        } finally {
            // The finally block closes the cursor even if a read throws partway through the loop.
            if (cursor != null)
                cursor.close();
        }
        database.close();
        return collectEntityLis;
    }

}
