/*
 * Defines the VERIFIED_TABLE schema: 44 columns, made of an integer primary key _id and 43 TEXT
 * columns. DaoMaster creates and drops the table through two static methods here. The Properties
 * block lists each entity field with an ordinal that matches its column's position in the CREATE
 * statement. The DAO is typed over plain Object with Long keys. Every entity-mapping override
 * throws AbstractMethodError, so createTable and dropTable are the methods here that run SQL.
 */
package com.pelvatix.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/** 
 * DAO for table "VERIFIED_TABLE".
*/
public class VerifiedTableDao extends AbstractDao<Object, Long> {

    /**
     * createTable and dropTable write the table name out literally instead of reading this
     * constant, so renaming the table means editing all three places.
     */
    public static final String TABLENAME = "VERIFIED_TABLE";

    /**
     * Each Property gives an ordinal, a Java type, a field name, whether it is the primary key,
     * and a column name. Ordinal n must equal the column's position in createTable: for example,
     * ordinal 19, lpIDCardNo, maps to LP_IDCARD_NO, the twentieth column.
     */
    public static class Properties {
        static {
            // Only this entry is flagged as primary key, and it maps the Long id field onto the
            // _id column, the one column that is not TEXT.
            new Property(0, Long.class, "id", true, "_id");
            new Property(1, String.class, "unitType", false, "UNIT_TYPE");
            new Property(2, String.class, "licenseCode", false, "LICENSE_CODE");
            new Property(3, String.class, "companyName", false, "COMPANY_NAME");
            new Property(4, String.class, "companyShortName", false, "COMPANY_SHORT_NAME");
            new Property(5, String.class, "licenseAddress", false, "LICENSE_ADDRESS");
            new Property(6, String.class, "licenseBeginDate", false, "LICENSE_BEGIN_DATE");
            new Property(7, String.class, "licensePeriod", false, "LICENSE_PERIOD");
            new Property(8, String.class, "licenseProvinceCode", false, "LICENSE_PROVINCE_CODE");
            new Property(9, String.class, "licenseCityCode", false, "LICENSE_CITY_CODE");
            new Property(10, String.class, "licenseDistrictCode", false, "LICENSE_DISTRICT_CODE");
            new Property(11, String.class, "licenseProvinceName", false, "LICENSE_PROVINCE_NAME");
            new Property(12, String.class, "licenseCityName", false, "LICENSE_CITY_NAME");
            new Property(13, String.class, "licenseDistrictName", false, "LICENSE_DISTRICT_NAME");
            new Property(14, String.class, "imgLicense", false, "IMG_LICENSE");
            new Property(15, String.class, "busiScope", false, "BUSI_SCOPE");
            new Property(16, String.class, "legalPersonSource", false, "LEGAL_PERSON_SOURCE");
            new Property(17, String.class, "lpCardType", false, "LP_CARD_TYPE");
            new Property(18, String.class, "lpName", false, "LP_NAME");
            new Property(19, String.class, "lpIDCardNo", false, "LP_IDCARD_NO");
            new Property(20, String.class, "imgLPIDCardFront", false, "IMG_LPIDCARD_FRONT");
            new Property(21, String.class, "imgLPIDCardBack", false, "IMG_LPIDCARD_BACK");
            new Property(22, String.class, "lpPhone", false, "LP_PHONE");
            new Property(23, String.class, "lpAddress", false, "LP_ADDRESS");
            new Property(24, String.class, "lpIDCardPeriodBeginDate", false, "LP_IDCARD_PERIOD_BEGIN_DATE");
            new Property(25, String.class, "lpIDCardPeriod", false, "LP_IDCARD_PERIOD");
            new Property(26, String.class, "operatorEmail", false, "OPERATOR_EMAIL");
            new Property(27, String.class, "receiverType", false, "RECEIVER_TYPE");
            new Property(28, String.class, "receiverName", false, "RECEIVER_NAME");
            new Property(29, String.class, "bankAccount", false, "BANK_ACCOUNT");
            new Property(30, String.class, "bankName", false, "BANK_NAME");
            new Property(31, String.class, "bankNo", false, "BANK_NO");
            new Property(32, String.class, "bankCode", false, "BANK_CODE");
            new Property(33, String.class, "proxyProtocol", false, "PROXY_PROTOCOL");
            new Property(34, String.class, "imgProxyContract", false, "IMG_PROXY_CONTRACT");
            new Property(35, String.class, "imgBankLicense", false, "IMG_BANK_LICENSE");
            new Property(36, String.class, "imgBusiDoor", false, "IMG_BUSI_DOOR");
            new Property(37, String.class, "imgBusiEnv", false, "IMG_BUSI_ENV");
            new Property(38, String.class, "imgBusiCounter", false, "IMG_BUSI_COUNTER");
            new Property(39, String.class, "imgMerchantEntry", false, "IMG_MERCHANT_ENTRY");
            new Property(40, String.class, "settleID", false, "SETTLE_ID");
            new Property(41, String.class, "businessAddress", false, "BUSINESS_ADDRESS");
            new Property(42, String.class, "ExtendField", false, "EXTEND_FIELD");
            new Property(43, String.class, "bankPersonType", false, "BANK_PERSON_TYPE");
        }
    }


    /**
     * Passes null to AbstractDao where a config would go; this is the class's only constructor,
     * and it is protected.
     */
    protected VerifiedTableDao() {
        super(null);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a repeat call leaves the existing table and its rows untouched.
        // With false, which is what DaoMaster's onCreate passes, the statement fails if
        // VERIFIED_TABLE already exists. Column order in the string below must stay in step with
        // the Property ordinals, and all 43 non-key columns are untyped TEXT, so dates, codes and
        // image fields are stored as strings.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY aliases SQLite's rowid, so inserting a null id assigns the
        // next rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"VERIFIED_TABLE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UNIT_TYPE\" TEXT ," + // 1: unitType
                "\"LICENSE_CODE\" TEXT ," + // 2: licenseCode
                "\"COMPANY_NAME\" TEXT ," + // 3: companyName
                "\"COMPANY_SHORT_NAME\" TEXT ," + // 4: companyShortName
                "\"LICENSE_ADDRESS\" TEXT ," + // 5: licenseAddress
                "\"LICENSE_BEGIN_DATE\" TEXT ," + // 6: licenseBeginDate
                "\"LICENSE_PERIOD\" TEXT ," + // 7: licensePeriod
                "\"LICENSE_PROVINCE_CODE\" TEXT ," + // 8: licenseProvinceCode
                "\"LICENSE_CITY_CODE\" TEXT ," + // 9: licenseCityCode
                "\"LICENSE_DISTRICT_CODE\" TEXT ," + // 10: licenseDistrictCode
                "\"LICENSE_PROVINCE_NAME\" TEXT ," + // 11: licenseProvinceName
                "\"LICENSE_CITY_NAME\" TEXT ," + // 12: licenseCityName
                "\"LICENSE_DISTRICT_NAME\" TEXT ," + // 13: licenseDistrictName
                "\"IMG_LICENSE\" TEXT ," + // 14: imgLicense
                "\"BUSI_SCOPE\" TEXT ," + // 15: busiScope
                "\"LEGAL_PERSON_SOURCE\" TEXT ," + // 16: legalPersonSource
                "\"LP_CARD_TYPE\" TEXT ," + // 17: lpCardType
                "\"LP_NAME\" TEXT ," + // 18: lpName
                "\"LP_IDCARD_NO\" TEXT ," + // 19: lpIDCardNo
                "\"IMG_LPIDCARD_FRONT\" TEXT ," + // 20: imgLPIDCardFront
                "\"IMG_LPIDCARD_BACK\" TEXT ," + // 21: imgLPIDCardBack
                "\"LP_PHONE\" TEXT ," + // 22: lpPhone
                "\"LP_ADDRESS\" TEXT ," + // 23: lpAddress
                "\"LP_IDCARD_PERIOD_BEGIN_DATE\" TEXT ," + // 24: lpIDCardPeriodBeginDate
                "\"LP_IDCARD_PERIOD\" TEXT ," + // 25: lpIDCardPeriod
                "\"OPERATOR_EMAIL\" TEXT ," + // 26: operatorEmail
                "\"RECEIVER_TYPE\" TEXT ," + // 27: receiverType
                "\"RECEIVER_NAME\" TEXT ," + // 28: receiverName
                "\"BANK_ACCOUNT\" TEXT ," + // 29: bankAccount
                "\"BANK_NAME\" TEXT ," + // 30: bankName
                "\"BANK_NO\" TEXT ," + // 31: bankNo
                "\"BANK_CODE\" TEXT ," + // 32: bankCode
                "\"PROXY_PROTOCOL\" TEXT ," + // 33: proxyProtocol
                "\"IMG_PROXY_CONTRACT\" TEXT ," + // 34: imgProxyContract
                "\"IMG_BANK_LICENSE\" TEXT ," + // 35: imgBankLicense
                "\"IMG_BUSI_DOOR\" TEXT ," + // 36: imgBusiDoor
                "\"IMG_BUSI_ENV\" TEXT ," + // 37: imgBusiEnv
                "\"IMG_BUSI_COUNTER\" TEXT ," + // 38: imgBusiCounter
                "\"IMG_MERCHANT_ENTRY\" TEXT ," + // 39: imgMerchantEntry
                "\"SETTLE_ID\" TEXT ," + // 40: settleID
                "\"BUSINESS_ADDRESS\" TEXT ," + // 41: businessAddress
                "\"EXTEND_FIELD\" TEXT ," + // 42: ExtendField
                "\"BANK_PERSON_TYPE\" TEXT );"); // 43: bankPersonType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true yields DROP TABLE IF EXISTS "VERIFIED_TABLE", which does nothing when the
        // table is absent. With false and no such table, the statement fails. Either way, dropping
        // discards every stored row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VERIFIED_TABLE\"";
        db.execSQL(sql);
    }

    /**
     * Throws AbstractMethodError, which is an Error rather than an Exception, so a catch
     * (Exception) around any caller does not intercept it.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        throw new AbstractMethodError();
    }

    /**
     * The SQLiteStatement overload throws just like the DatabaseStatement one, so neither binding
     * path writes entity values into a statement.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        throw new AbstractMethodError();
    }

    /**
     * Throws instead of reading the Long key at the given cursor offset; no column is read.
     */
    @Override
    protected Long readKey(Cursor cursor, int offset) {
        throw new AbstractMethodError();
    }
    
    /**
     * Throws instead of building a new object from the cursor row at offset.
     */
    @Override
    protected Object readEntity(Cursor cursor, int offset) {
        throw new AbstractMethodError();
    }

    /**
     * This overload, which takes an existing entity to fill, throws the same way, so neither
     * readEntity turns a row back into an object.
     */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        throw new AbstractMethodError();
    }

    /**
     * Throws instead of returning the entity's Long key.
     */
    @Override
    protected Long getKey(Object entity) {
        throw new AbstractMethodError();
    }

    /**
     * Throws instead of reporting whether the entity has a key.
     */
    @Override
    protected boolean hasKey(Object entity) {
        throw new AbstractMethodError();
    }

    /**
     * Throws instead of returning true or false, so callers that check updatability get the error
     * too.
     */
    @Override
    protected boolean isEntityUpdateable() {
        throw new AbstractMethodError();
    }

    /**
     * Throws, so the rowId assigned by an insert is not written back into any entity.
     */
    @Override
    protected Long updateKeyAfterInsert(Object entity, long rowId) {
        throw new AbstractMethodError();
    }
    
}
