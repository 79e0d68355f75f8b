/*
 * Opens greenDAO databases either plain or SQLCipher-encrypted, and on a schema upgrade passes the
 * DAO classes in daoClasses to the migrator that matches the database kind. The plain helper keeps
 * DaoMaster.OpenHelper's opening path and overrides only onUpgrade. The encrypted helper opens
 * through an inner SQLCipher helper, whose callbacks wrap the raw database in EncryptedDatabase
 * and forward into the outer helper.
 */
package com.pelvatix.greendao.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.pelvatix.greendao.DaoMaster;

import net.sqlcipher.database.SQLiteOpenHelper;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.EncryptedDatabase;

public class BaseDBManager {
    /**
     * Both inner helpers read this only inside onUpgrade, so it must be assigned before a database
     * that needs upgrading is opened.
     */
    public Class<? extends AbstractDao<?, ?>>[] daoClasses;

    public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {

        private static final String UPGRADE = "upgrade";

        public MySQLiteOpenHelper(final Context context, final String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * 数据库升级时，交给 DatabaseMigrator 迁移所有已注册 DAO 的表。
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            DatabaseMigrator.migrate(db, daoClasses);
        }
    }

    public class MyEncryptedSQLiteOpenHelper extends DaoMaster.OpenHelper {

        /**
         * Fixed version given to CipherOpenHelper; SQLCipher compares the file's stored version
         * with this value when it decides whether to run onCreate or onUpgrade.
         */
        private final int version = 1;
        private final Context context;
        private final String name;
        private static final String UPGRADE = "upgrade";
        private boolean loadSQLCipherNativeLibs = true;

        public MyEncryptedSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
            this.context = context;
            this.name = name;
        }

        /**
         * Builds a new CipherOpenHelper on each call, opens the file through its password-taking
         * getReadableDatabase, and wraps the result so greenDAO receives a Database.
         */
        @Override
        public Database getEncryptedWritableDb(String password) {
            MyEncryptedSQLiteOpenHelper.CipherOpenHelper cipherOpenHelper = new MyEncryptedSQLiteOpenHelper.CipherOpenHelper(context, name, version, loadSQLCipherNativeLibs);
            return cipherOpenHelper.wrap(cipherOpenHelper.getReadableDatabase(password));
        }

        /**
         * 加密数据库升级时，交给 EncryptedDatabaseMigrator 迁移所有已注册 DAO 的表。
         */
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // The cast holds for calls from CipherOpenHelper, because its wrap always returns an
            // EncryptedDatabase.
            EncryptedDatabaseMigrator.migrate((EncryptedDatabase) db, daoClasses);
        }

        /**
         * Each callback wraps the SQLCipher database and forwards it to the matching
         * Database-based method of the enclosing helper.
         */
        private class CipherOpenHelper extends SQLiteOpenHelper {
            public CipherOpenHelper(Context context, String name, int version, boolean loadSQLCipherNativeLibs) {
                super(context, name, null, version);
                if (loadSQLCipherNativeLibs) {
                    net.sqlcipher.database.SQLiteDatabase.loadLibs(context);
                }
            }

            @Override
            public void onCreate(net.sqlcipher.database.SQLiteDatabase db) {
                MyEncryptedSQLiteOpenHelper.this.onCreate(wrap(db));
            }

            @Override
            public void onOpen(net.sqlcipher.database.SQLiteDatabase db) {
                MyEncryptedSQLiteOpenHelper.this.onOpen(wrap(db));
            }

            @Override
            public void onUpgrade(net.sqlcipher.database.SQLiteDatabase db, int oldVersion, int newVersion) {
                MyEncryptedSQLiteOpenHelper.this.onUpgrade(wrap(db), oldVersion, newVersion);
            }

            protected Database wrap(net.sqlcipher.database.SQLiteDatabase sqLiteDatabase) {
                return new EncryptedDatabase(sqLiteDatabase);
            }
        }
    }
}
