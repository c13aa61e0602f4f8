/*
 * Defines the schema for the four tables used by the DAOs and manages its version. Each DAO builds
 * its own helper with the same file name and version, so every DAO opens the same database. Fresh
 * installs get all four tables from onCreate, while databases created at version 1 gain
 * greenninepan through onUpgrade.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {

    public DbHelper(Context context) {
        // Passing null uses the default cursor factory; raising the version number from 2 is what
        // makes onUpgrade run on existing databases.
        super(context, "wisewalk.db", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table step (_id INTEGER PRIMARY KEY AUTOINCREMENT, curDate TEXT, totalSteps TEXT, systemTotalSteps TEXT)");
        db.execSQL("create table collect (_id INTEGER PRIMARY KEY AUTOINCREMENT, op_code TEXT, module TEXT"
                +", logintype TEXT, goodid TEXT"+", orderid TEXT, timestamp TEXT, activitiesName TEXT"+
                ", rewardID TEXT"+", adid TEXT"+", callbacktype TEXT)");
        db. execSQL("create table aderror (_id INTEGER PRIMARY KEY AUTOINCREMENT, adId TEXT, curDate TEXT, count INTEGER)");
        db.execSQL("create table greenninepan (_id INTEGER PRIMARY KEY AUTOINCREMENT, curDate TEXT, count INTEGER)");
    }
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // A database older than version 2 lacks greenninepan; this statement must stay identical
        // to the one in onCreate so that upgraded and fresh databases match.
        if (oldVersion < 2){
            database.execSQL("create table greenninepan (_id INTEGER PRIMARY KEY AUTOINCREMENT, curDate TEXT, count INTEGER)");
        }

    }

}
