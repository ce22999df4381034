/*
 * Opens the file-download SQLite database through greenDAO and keeps one DaoSession for the whole
 * process. getFileDown creates the single instance on first use with double-checked locking on a
 * volatile field. The constructor opens a writable database, registers the config for
 * FileDownloadInfoDao alone, and builds the session. OpenHelper creates the table on first open
 * and rebuilds it when the version changes. GlobalUtil.mContext must be set before the first
 * getFileDown call, because the constructor calls getApplicationContext on it.
 */
package org.zendeto.bsapp.util.filedownload;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.HashMap;
import java.util.Map;

import org.zendeto.bsapp.greendao.DaoSession;
import org.zendeto.bsapp.greendao.FileDownloadInfoDao;
import org.zendeto.bsapp.util.GlobalUtil;

/**
 * 文件下载记录数据库（greenDAO），进程内只有一个DaoSession
 */
public class FileDown {

    private static final String DB_NAME = "file_download.db";
    /**
     * Raising this value runs onUpgrade, which drops every stored download record.
     */
    private static final int DB_VERSION = 1;

    private static volatile FileDown sFileDown;

    private final DaoSession mDaoSession;

    private FileDown(Context context) {
        // Using the application context keeps the helper from holding on to a shorter-lived
        // context such as an Activity.
        SQLiteDatabase sqLiteDatabase = new OpenHelper(context.getApplicationContext()).getWritableDatabase();
        Database db = new StandardDatabase(sqLiteDatabase);
        Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap = new HashMap<>();
        // Only this DAO is registered, so the session can serve FileDownloadInfo entities only.
        daoConfigMap.put(FileDownloadInfoDao.class, new DaoConfig(db, FileDownloadInfoDao.class));
        // IdentityScopeType.Session caches loaded entities by key within this session, so loading
        // the same row again returns the same object.
        mDaoSession = new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * 第一次调用时用应用的Context（GlobalUtil.mContext）打开数据库
     */
    public static FileDown getFileDown() {
        if (sFileDown == null) {
            synchronized (FileDown.class) {
                if (sFileDown == null) {
                    sFileDown = new FileDown(GlobalUtil.mContext);
                }
            }
        }
        return sFileDown;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    /**
     * 建表；升级时删表重建（表中只是下载记录，文件本身还在）
     */
    private static class OpenHelper extends SQLiteOpenHelper {

        OpenHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            FileDownloadInfoDao.createTable(new StandardDatabase(db), true);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Database database = new StandardDatabase(db);
            FileDownloadInfoDao.dropTable(database, true);
            FileDownloadInfoDao.createTable(database, true);
        }
    }
}
