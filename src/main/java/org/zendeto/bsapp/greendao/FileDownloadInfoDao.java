/*
 * Maps FileDownloadInfo objects to rows of a six-column SQLite table through greenDAO's
 * AbstractDao, keyed by Long. Static helpers create and drop the table. The base class calls
 * bindValues to fill insert and update statements, readEntity and readKey to turn cursor rows back
 * into objects, and updateKeyAfterInsert to copy the generated row id into the entity. Each
 * column's position is shared by the CREATE statement, the Properties ordinals, the one-based bind
 * indices and the cursor offsets, so a change to one must be made in all of them.
 */
package org.zendeto.bsapp.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.zendeto.bsapp.util.filedownload.FileDownloadInfo;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 文件下载table
 *
 */

public class FileDownloadInfoDao extends AbstractDao<FileDownloadInfo, Long> {

    /**
     * Matches the quoted table name used by the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "FILE_DOWNLOAD_INFO";

    /**
     * Properties of entity FileDownloadInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key in column _id; each ordinal n equals the cursor offset n
         * used in readEntity and the bind index n + 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Url = new Property(1, String.class, "url", false, "url");
        /**
         * totalSize and currentProgress are primitive longs over NOT NULL columns, so bindValues
         * binds them with no null check and readEntity reads them with none.
         */
        public final static Property TotalSize = new Property(2, long.class, "totalSize", false, "total_size");
        public final static Property CurrentProgress = new Property(3, long.class, "currentProgress", false, "current_progress");
        public final static Property FileName = new Property(4, String.class, "fileName", false, "file_name");
        public final static Property DownloadStatus = new Property(5, String.class, "downloadStatus", false, "download_status");
    }


    /**
     * Builds the DAO from its config alone, with no owning session.
     */
    public FileDownloadInfoDao(DaoConfig config) {
        super(config);
    }

    /**
     * Session-bound form, used by DaoSession so the DAO is tied to the session that registers it.
     */
    public FileDownloadInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, IF NOT EXISTS turns creation into a no-op when the table already
        // exists; with false, SQLite reports an error in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must stay in step with the Properties ordinals, the bind indices and
        // the cursor offsets.
        db.execSQL("CREATE TABLE " + constraint + "\"FILE_DOWNLOAD_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"url\" TEXT," + // 1: url
                "\"total_size\" INTEGER NOT NULL ," + // 2: totalSize
                "\"current_progress\" INTEGER NOT NULL ," + // 3: currentProgress
                "\"file_name\" TEXT," + // 4: fileName
                "\"download_status\" TEXT);"); // 5: downloadStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table is a no-op instead of an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILE_DOWNLOAD_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FileDownloadInfo entity) {
        // The statement is reused across entities, and each null field skips its bind. Clearing
        // first turns those skipped parameters into NULL instead of leaving the previous entity's
        // value in place.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so on insert SQLite assigns a fresh rowid to the
        // INTEGER PRIMARY KEY column.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
        // Bind indices are one-based: ordinal 2 (totalSize) binds at index 3 and ordinal 3
        // (currentProgress) at index 4.
        stmt.bindLong(3, entity.getTotalSize());
        stmt.bindLong(4, entity.getCurrentProgress());
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(5, fileName);
        }
 
        String downloadStatus = entity.getDownloadStatus();
        if (downloadStatus != null) {
            stmt.bindString(6, downloadStatus);
        }
    }

    /**
     * Does the same binding as the DatabaseStatement overload, but for a raw Android
     * SQLiteStatement; both must change together whenever the columns change.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FileDownloadInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
        stmt.bindLong(3, entity.getTotalSize());
        stmt.bindLong(4, entity.getCurrentProgress());
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(5, fileName);
        }
 
        String downloadStatus = entity.getDownloadStatus();
        if (downloadStatus != null) {
            stmt.bindString(6, downloadStatus);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from column offset + 0, giving a null Long for SQL NULL rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FileDownloadInfo readEntity(Cursor cursor, int offset) {
        // Every column read is shifted by offset: with offset 3, id comes from cursor column 3 and
        // downloadStatus from column 8. Nullable columns check isNull first, while both size
        // columns use getLong directly, as their NOT NULL definition allows.
        FileDownloadInfo entity = new FileDownloadInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // url
            cursor.getLong(offset + 2), // totalSize
            cursor.getLong(offset + 3), // currentProgress
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fileName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // downloadStatus
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FileDownloadInfo entity, int offset) {
        // Overwrites every field of an existing entity in place, using the same offsets and null
        // handling as the readEntity that builds a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTotalSize(cursor.getLong(offset + 2));
        entity.setCurrentProgress(cursor.getLong(offset + 3));
        entity.setFileName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDownloadStatus(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(FileDownloadInfo entity, long rowId) {
        // After an insert, stores the SQLite rowid as the entity's id, so an entity inserted with
        // a null id gets its generated key; the same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FileDownloadInfo entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(FileDownloadInfo entity) {
        // Reads the id without checking entity for null, so a null argument throws a
        // NullPointerException; a null id counts as having no key yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run update operations on entities of this table.
        return true;
    }
    
}
