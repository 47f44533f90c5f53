package com.ralsadex.launcherpro.db.upgrade;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.graphics.engine.util.Log;

/**
 * This class represent a database upgrade task. It offers helpers to add and drop columns.
 */
public abstract class DatabaseUpgradeHelper {

    public abstract boolean upgrade(SQLiteDatabase db);

    /**
     * Check if current table have this column , if not , add it to this table and update its value
     *
     * @param db                   sqlite database
     * @param tableName            the table to upgrade
     * @param columnName           the column name to add
     * @param fieldType            column type to add
     * @param defaultColumnContent new column content will be changed to this value. this parameter can be null
     */
    public void addColumn(SQLiteDatabase db, String tableName, String columnName, String fieldType, String defaultColumnContent) {
        // The add is skipped when the column already exists, so rerunning an upgrade does not fail
        // on a duplicate column.
        if (!columnExists(db, tableName, columnName)) {
            db.beginTransaction();
            try {
                // Table, column and type are joined into the SQL unquoted, so they must be plain
                // identifiers.
                db.execSQL("ALTER TABLE " + tableName + " ADD " + columnName + " " + fieldType);

                if (defaultColumnContent != null) {
                    String columnContent = defaultColumnContent;

                    // quote if the field type is TEXT
                    if (fieldType.equals("text"))
                        columnContent = "'" + columnContent + "'";

                    // Only the exact lowercase type "text" is quoted, e.g. value abc gives "set
                    // col = 'abc'"; any other type, even "TEXT", is inserted raw.
                    db.execSQL("update " + tableName + " set " + columnName + " = " + columnContent);
                }

                db.setTransactionSuccessful();
            } catch (Exception ex) {
                // Failures are printed and swallowed; since setTransactionSuccessful was not
                // reached, the ADD and the update roll back together and the caller is not told.
                ex.printStackTrace();
            } finally {
                db.endTransaction();
            }
        }
    }

    /**
     * check whether a specified column exists in a table
     *
     * @return true if the table contains the column specified, false otherwise.
     */
    private boolean columnExists(SQLiteDatabase db, String tableName, String columnName) {
        // default return if exists
        boolean isExist = false;

        Cursor cursor = null;
        try {
            /* Query the column to check whether it exists. */
            cursor = db.query(tableName, new String[]{columnName}, null, null, null, null, null);

            // the column exists if the cursor knows its index
            if (cursor != null) {
                // Querying a column the table lacks throws, so that case reaches the catch and
                // reports false.
                int columnIndex = cursor.getColumnIndex(columnName);

                if (columnIndex >= 0)
                    isExist = true;
            }
        } catch (Exception e) {
            Log.i("DatabaseHelper", "isExistColumnInTable has exception");
            e.printStackTrace();
            return isExist;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return isExist;
    }

    /**
     * Drop a column from oldTableName, and put all data in financeColumns to a table new-created
     *
     * @param db                database to manipulate
     * @param oldTableName      the table where the column is removed
     * @param dropColumns       the column to remove
     * @param financeColumns    the columns to keep in the new table
     */
    public void dropColumn(SQLiteDatabase db, String oldTableName, String dropColumns,
                           String financeColumns) {
        Log.i("sjh2", "dropColumnToTable");
        // The rebuild runs only while the dropped column is still present, so repeating the
        // upgrade changes nothing.
        if (columnExists(db, oldTableName, dropColumns)) {
            // A table already named "temp" makes the create fail, and the original table stays
            // unchanged.
            String tempTableName = "temp";
            db.beginTransaction();
            try {
                // copy finance column to temp table
                String sql = "create table " + tempTableName + " as select " + financeColumns + " from " + oldTableName;
                // CREATE TABLE AS SELECT copies rows and column names but not keys, constraints or
                // indexes of the old table.
                db.execSQL(sql);
                // delete old table
                db.execSQL("drop table " + oldTableName);
                // rename temp table to old table name
                db.execSQL("alter table " + tempTableName + " rename to " + oldTableName);
                // The commit is marked only after the rename; an SQLException anywhere rolls back
                // the whole copy, drop and rename.
                db.setTransactionSuccessful();
            } catch (SQLException e) {
                Log.e("sjh2", "SQLException : " + e.getMessage());
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }
        }
    }
}
