/*
 * Builds a greenDAO session over one database that manages a single DAO, for FileDownloadInfo. The
 * constructor clones that DAO's config from the supplied map and gives the clone its own identity
 * scope. It then builds the DAO bound to this session and registers it under the entity class.
 * clear empties only that scope.
 */
package org.zendeto.bsapp.greendao;

import java.util.Map;

import org.zendeto.bsapp.util.filedownload.FileDownloadInfo;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greendao管理类
 *
 */

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig fileDownloadInfoDaoConfig;

    private final FileDownloadInfoDao fileDownloadInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // The map must hold an entry for FileDownloadInfoDao; otherwise get returns null and the
        // clone call throws a NullPointerException.
        fileDownloadInfoDaoConfig = daoConfigMap.get(FileDownloadInfoDao.class).clone();
        fileDownloadInfoDaoConfig.initIdentityScope(type);

        fileDownloadInfoDao = new FileDownloadInfoDao(fileDownloadInfoDaoConfig, this);

        registerDao(FileDownloadInfo.class, fileDownloadInfoDao);
    }

    public void clear() {
        fileDownloadInfoDaoConfig.clearIdentityScope();
    }

    public FileDownloadInfoDao getFileDownloadInfoDao() {
        return fileDownloadInfoDao;
    }

}
