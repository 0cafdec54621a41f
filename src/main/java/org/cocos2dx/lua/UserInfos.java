/*
 * Keeps the current role, zone and login session in mutable static fields that ReportLogic and the
 * bridge code read; nothing here checks or resets them.
 */
package org.cocos2dx.lua;

public class UserInfos {
    //角色主id
    public static String mSeedId = null;

    /**
     * ReportLogic.reportLocal sends this as roleId, whereas the SDK report uses mSeedId.
     */
    public static String mSeedName = null;
    //角色名称
    public static String mRoleName = null;
    //角色等级
    public static int mRoleLevel = 0;
    //=============================区服信息================================
    //区id
    public static String mZoneId = null;
    //第几区服
    public static String mZoneIndex = null;
    //区服名称
    public static String mZoneName = null;
    //==============================角色信息===============================
    //角色VIP等级
    public static int mRoleVipLevel = 1;
    //角色创建时间
    public static long mRoleCreateTime = 0;
    //角色升级时间
    public static long mRoleLvUpTime = 0;
    //角色战力
    public static long mFight = 0;

    //角色账号
    public static String mAccount = "";

    /**
     * Sent as token in every local report, together with mUniqueKey as loginKey.
     */
    public static String mToken = "";

    //登录KEY
    public static String mUniqueKey = "";
}
