/*
 * Builds and removes the SQLite schema for VERIFIED_TABLE and XWVERIFIED_TABLE by calling each
 * DAO's static createTable and dropTable. The open helpers fix the schema version at 1. On a new
 * database, onCreate builds both tables. DevOpenHelper handles any version change by dropping both
 * tables and rebuilding them, so stored rows are not kept.
 */
package com.pelvatix.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

public class DaoMaster extends AbstractDaoMaster {
  /** Creates underlying database table using DAOs. */
  public static void createAllTables(Database db, boolean ifNotExists) {
    VerifiedTableDao.createTable(db, ifNotExists);
    XWVerifiedTableDao.createTable(db, ifNotExists);
  }
  
  /** Drops underlying database table using DAOs. */
  public static void dropAllTables(Database db, boolean ifExists) {
    VerifiedTableDao.dropTable(db, ifExists);
    XWVerifiedTableDao.dropTable(db, ifExists);
  }
  
  public static abstract class OpenHelper extends DatabaseOpenHelper {
    public OpenHelper(Context context, String name) {
      // Version 1 appears in both constructors and in the onCreate log text, so a schema bump must
      // change all three.
      super(context, name, 1);
    }
    
    public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
      super(context, name, factory, 1);
    }
    
    @Override
    public void onCreate(Database db) {
      Log.i("greenDAO", "Creating tables for schema version 1");
      createAllTables(db, false);
    }
  }
  
  /** Drops all tables on upgrade and creates them again. */
  public static class DevOpenHelper extends OpenHelper {
    public DevOpenHelper(Context context, String name) {
      super(context, name);
    }
    
    public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
      super(context, name, factory);
    }
    
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
      Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
      // ifExists is true so a table missing from an older file does not stop the upgrade. onCreate
      // then runs CREATE without IF NOT EXISTS, which succeeds because both tables were just
      // dropped.
      dropAllTables(db, true);
      onCreate(db);
    }
  }
  
  protected DaoMaster() {
    super(null, 0);
  }
}
