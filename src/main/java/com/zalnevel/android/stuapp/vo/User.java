/*
 * Maps to the xUtils table user that UserDatabase reads and writes. localId is the local row key,
 * kept apart from the server-side id.
 */
package com.zalnevel.android.stuapp.vo;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 登录用户，本地只保存一条
 */
@Table(name = "user")
public class User {
    /**
     * autoGen lets the database assign the key on insert, so a new object holds 0 until it is
     * saved.
     */
    @Column(name = "localId", isId = true, autoGen = true)
    public int localId;
    @Column(name = "id")
    public int id;
    /**
     * RequestSigner sends this value on every request that asks for the token.
     */
    @Column(name = "token")
    public String token;
    @Column(name = "phone")
    public String phone;
    @Column(name = "realName")
    public String realName;
    @Column(name = "sex")
    public int sex;
    @Column(name = "avatar")
    public String avatar;
    @Column(name = "znnumber")
    public String znnumber;
    @Column(name = "schoolName")
    public String schoolName;
    @Column(name = "className")
    public String className;
    @Column(name = "grade")
    public String grade;
    @Column(name = "classId")
    public int classId;
    @Column(name = "defClassId")
    public int defClassId;
    @Column(name = "credit")
    public int credit;
    @Column(name = "unreadCount")
    public int unreadCount;
}
