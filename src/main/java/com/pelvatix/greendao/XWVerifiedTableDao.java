/*
 * Defines the XWVERIFIED_TABLE schema: 50 columns, made of an integer primary key _id and 49 TEXT
 * columns. DaoMaster creates and drops the table through two static methods here. It holds every
 * VERIFIED_TABLE column and adds six: BUSINESS_CATEGORY, OPERATOR_NAME, OPERATOR_MOBILE,
 * CONTACT_IDCARD_NO, CUSTOMER_SERVICE_TEL and SHOP_NAME. It also places BANK_PERSON_TYPE after
 * RECEIVER_TYPE instead of last. Every entity-mapping override throws AbstractMethodError, so
 * createTable and dropTable are the methods here that run SQL.
 */
package com.pelvatix.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/** 
 * DAO for table "XWVERIFIED_TABLE".
*/
public class XWVerifiedTableDao extends AbstractDao<Object, Long> {

    /**
     * createTable and dropTable write the table name out literally instead of reading this
     * constant, so a rename must touch all three places.
     */
    public static final String TABLENAME = "XWVERIFIED_TABLE";

    /**
     * Each Property gives an ordinal, a Java type, a field name, a primary-key flag, and a column
     * name, and ordinal n must equal the column's position in createTable. For example,
     * bankPersonType is ordinal 32 here, the 33rd column, but ordinal 43 in VERIFIED_TABLE, so
     * ordinals cannot be shared between the two DAOs.
     */
    public static class Properties {
        static {
            // Only this entry is flagged as primary key; it maps the Long id field onto _id, the
            // one column that is not TEXT.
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
            // Inserting businessCategory at 16 shifts each later shared field up by at least one
            // relative to VERIFIED_TABLE. For example, legalPersonSource is 16 there and 17 here.
            new Property(16, String.class, "businessCategory", false, "BUSINESS_CATEGORY");
            new Property(17, String.class, "legalPersonSource", false, "LEGAL_PERSON_SOURCE");
            new Property(18, String.class, "lpCardType", false, "LP_CARD_TYPE");
            new Property(19, String.class, "lpName", false, "LP_NAME");
            new Property(20, String.class, "lpIDCardNo", false, "LP_IDCARD_NO");
            new Property(21, String.class, "imgLPIDCardFront", false, "IMG_LPIDCARD_FRONT");
            new Property(22, String.class, "imgLPIDCardBack", false, "IMG_LPIDCARD_BACK");
            new Property(23, String.class, "lpPhone", false, "LP_PHONE");
            new Property(24, String.class, "lpAddress", false, "LP_ADDRESS");
            new Property(25, String.class, "lpIDCardPeriodBeginDate", false, "LP_IDCARD_PERIOD_BEGIN_DATE");
            new Property(26, String.class, "lpIDCardPeriod", false, "LP_IDCARD_PERIOD");
            // operatorName sits before operatorEmail, pushing operatorEmail to 28 where
            // VERIFIED_TABLE has it at 26, since lpIDCardPeriod and everything before it already
            // moved up by one.
            new Property(27, String.class, "operatorName", false, "OPERATOR_NAME");
            new Property(28, String.class, "operatorEmail", false, "OPERATOR_EMAIL");
            new Property(29, String.class, "operatorMobile", false, "OPERATOR_MOBILE");
            new Property(30, String.class, "contactIDCardNo", false, "CONTACT_IDCARD_NO");
            new Property(31, String.class, "receiverType", false, "RECEIVER_TYPE");
            // bankPersonType is placed between receiverType and receiverName, so receiverName
            // through imgMerchantEntry each move up by one more.
            new Property(32, String.class, "bankPersonType", false, "BANK_PERSON_TYPE");
            new Property(33, String.class, "receiverName", false, "RECEIVER_NAME");
            new Property(34, String.class, "bankAccount", false, "BANK_ACCOUNT");
            new Property(35, String.class, "bankName", false, "BANK_NAME");
            new Property(36, String.class, "bankNo", false, "BANK_NO");
            new Property(37, String.class, "bankCode", false, "BANK_CODE");
            new Property(38, String.class, "proxyProtocol", false, "PROXY_PROTOCOL");
            new Property(39, String.class, "imgProxyContract", false, "IMG_PROXY_CONTRACT");
            new Property(40, String.class, "imgBankLicense", false, "IMG_BANK_LICENSE");
            new Property(41, String.class, "imgBusiDoor", false, "IMG_BUSI_DOOR");
            new Property(42, String.class, "imgBusiEnv", false, "IMG_BUSI_ENV");
            new Property(43, String.class, "imgBusiCounter", false, "IMG_BUSI_COUNTER");
            new Property(44, String.class, "imgMerchantEntry", false, "IMG_MERCHANT_ENTRY");
            // customerServiceTel and, two entries later, shopName are interleaved with the tail
            // fields, leaving ExtendField last at ordinal 49.
            new Property(45, String.class, "customerServiceTel", false, "CUSTOMER_SERVICE_TEL");
            new Property(46, String.class, "settleID", false, "SETTLE_ID");
            new Property(47, String.class, "shopName", false, "SHOP_NAME");
            new Property(48, String.class, "businessAddress", false, "BUSINESS_ADDRESS");
            new Property(49, String.class, "ExtendField", false, "EXTEND_FIELD");
        }
    }


    /**
     * Passes null to AbstractDao where a config would go; this protected constructor is the
     * class's only one.
     */
    protected XWVerifiedTableDao() {
        super(null);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a repeat call keeps the existing table and its rows. With false,
        // as DaoMaster's onCreate passes, the statement fails if XWVERIFIED_TABLE already exists.
        // The column order in the string below must stay in step with the Property ordinals;
        // adding a column in the middle means renumbering every later Property and every trailing
        // index note.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY aliases SQLite's rowid, so a null id on insert gets the next
        // rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"XWVERIFIED_TABLE\" (" +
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
                "\"BUSINESS_CATEGORY\" TEXT ," + // 16: businessCategory
                "\"LEGAL_PERSON_SOURCE\" TEXT ," + // 17: legalPersonSource
                "\"LP_CARD_TYPE\" TEXT ," + // 18: lpCardType
                "\"LP_NAME\" TEXT ," + // 19: lpName
                "\"LP_IDCARD_NO\" TEXT ," + // 20: lpIDCardNo
                "\"IMG_LPIDCARD_FRONT\" TEXT ," + // 21: imgLPIDCardFront
                "\"IMG_LPIDCARD_BACK\" TEXT ," + // 22: imgLPIDCardBack
                "\"LP_PHONE\" TEXT ," + // 23: lpPhone
                "\"LP_ADDRESS\" TEXT ," + // 24: lpAddress
                "\"LP_IDCARD_PERIOD_BEGIN_DATE\" TEXT ," + // 25: lpIDCardPeriodBeginDate
                "\"LP_IDCARD_PERIOD\" TEXT ," + // 26: lpIDCardPeriod
                "\"OPERATOR_NAME\" TEXT ," + // 27: operatorName
                "\"OPERATOR_EMAIL\" TEXT ," + // 28: operatorEmail
                "\"OPERATOR_MOBILE\" TEXT ," + // 29: operatorMobile
                "\"CONTACT_IDCARD_NO\" TEXT ," + // 30: contactIDCardNo
                "\"RECEIVER_TYPE\" TEXT ," + // 31: receiverType
                "\"BANK_PERSON_TYPE\" TEXT ," + // 32: bankPersonType
                "\"RECEIVER_NAME\" TEXT ," + // 33: receiverName
                "\"BANK_ACCOUNT\" TEXT ," + // 34: bankAccount
                "\"BANK_NAME\" TEXT ," + // 35: bankName
                "\"BANK_NO\" TEXT ," + // 36: bankNo
                "\"BANK_CODE\" TEXT ," + // 37: bankCode
                "\"PROXY_PROTOCOL\" TEXT ," + // 38: proxyProtocol
                "\"IMG_PROXY_CONTRACT\" TEXT ," + // 39: imgProxyContract
                "\"IMG_BANK_LICENSE\" TEXT ," + // 40: imgBankLicense
                "\"IMG_BUSI_DOOR\" TEXT ," + // 41: imgBusiDoor
                "\"IMG_BUSI_ENV\" TEXT ," + // 42: imgBusiEnv
                "\"IMG_BUSI_COUNTER\" TEXT ," + // 43: imgBusiCounter
                "\"IMG_MERCHANT_ENTRY\" TEXT ," + // 44: imgMerchantEntry
                "\"CUSTOMER_SERVICE_TEL\" TEXT ," + // 45: customerServiceTel
                "\"SETTLE_ID\" TEXT ," + // 46: settleID
                "\"SHOP_NAME\" TEXT ," + // 47: shopName
                "\"BUSINESS_ADDRESS\" TEXT ," + // 48: businessAddress
                "\"EXTEND_FIELD\" TEXT );"); // 49: ExtendField
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true yields DROP TABLE IF EXISTS "XWVERIFIED_TABLE", a no-op when the table is
        // absent. With false and no such table, the statement fails. A successful drop discards
        // every stored row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"XWVERIFIED_TABLE\"";
        db.execSQL(sql);
    }

    /**
     * Throws AbstractMethodError, an Error rather than an Exception, so a catch (Exception) around
     * any caller does not stop it.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        throw new AbstractMethodError();
    }

    /**
     * The SQLiteStatement overload throws the same way, so neither binding path writes entity
     * values.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        throw new AbstractMethodError();
    }

    /**
     * Throws instead of reading the Long key at the cursor offset.
     */
    @Override
    protected Long readKey(Cursor cursor, int offset) {
        throw new AbstractMethodError();
    }
    
    /**
     * Throws instead of building a new object from the cursor row.
     */
    @Override
    protected Object readEntity(Cursor cursor, int offset) {
        throw new AbstractMethodError();
    }

    /**
     * The fill-an-existing-entity overload also throws, so no row is turned back into an object by
     * this DAO.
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
     * Throws instead of reporting whether the entity carries a key.
     */
    @Override
    protected boolean hasKey(Object entity) {
        throw new AbstractMethodError();
    }

    /**
     * Throws instead of returning true or false.
     */
    @Override
    protected boolean isEntityUpdateable() {
        throw new AbstractMethodError();
    }

    /**
     * Throws, so the rowId produced by an insert is never copied back into an entity.
     */
    @Override
    protected Long updateKeyAfterInsert(Object entity, long rowId) {
        throw new AbstractMethodError();
    }
    
}
