/*
 * Wraps the xUtils database stuapp.db that stores the logged-in User. Each method catches
 * DbException, prints it and carries on, so a failure shows only as a null user or an unsaved
 * change.
 */
package com.zalnevel.android.stuapp.api;

import com.zalnevel.android.stuapp.vo.User;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 本地保存的登录用户
 */
public class UserDatabase {
    private static UserDatabase instance;

    private DbManager db;

    private UserDatabase() {
        DbManager.DaoConfig config = new DbManager.DaoConfig()
                .setDbName("stuapp.db")
                .setDbVersion(1);
        db = x.getDb(config);
    }

    /**
     * Double-checked lazy creation; the lock is taken only while the instance is null.
     */
    public static UserDatabase getInstance() {
        if (instance == null) {
            synchronized (UserDatabase.class) {
                if (instance == null) {
                    instance = new UserDatabase();
                }
            }
        }
        return instance;
    }

    /**
     * 获取保存的用户，没有时返回null
     */
    public User getUser() {
        try {
            // Returns the first stored row; with only one row kept, that row is the current user.
            return db.findFirst(User.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 保存用户：localId为0时插入（插入后localId被赋值），否则按localId更新
     */
    public void saveUser(User user) {
        try {
            // A User whose localId is 0 is inserted and given a new localId, so saving a fresh
            // object without clearing first adds a second row.
            db.saveOrUpdate(user);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除所有保存的用户
     */
    public void clearUsers() {
        try {
            // Deletes every row of the user table, not only the current user.
            db.delete(User.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
