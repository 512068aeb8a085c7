/*
 * Static entry point for a remote leaderboard. init stores the server URL, app id, device id,
 * version code and sign in static fields, loads ralvovia.ini through RalvoviaManager, and lets
 * that file's serverUrl key replace the URL it was given. The leaderboard methods pass straight to
 * RalvoviaRemote, which reads these fields back through the getters for every request, so init
 * must run before any of them.
 */
package com.ralvovia.client;

import com.ralvovia.client.domain.Player;

import java.io.IOException;
import java.util.List;

/**
 * 梦游对外通信类
 * 
 */
public class Ralvovia {

    private static String ralvoviaUrl;
    
    private static String appid;
    
    private static String imei;
    
    private static int versionCode;
    
    private static String sign;
    

    /**
     * The private constructor keeps the class static-only.
     */
    private Ralvovia() {
    }

    public static void init(String _ralvoviaUrl, String _appid, String _imei){
        // The three-argument form passes version code 0 and an empty sign.
        init(_ralvoviaUrl, _appid, _imei, 0, "");
    }
    
    public static void init(String _ralvoviaUrl, String _appid, String _imei, int _versionCode, String _sign){
        ralvoviaUrl = _ralvoviaUrl;
        appid = _appid;
        imei = _imei;
        versionCode = _versionCode;
        sign = _sign;
        
        try {
            // Loading the file can also replace RalvoviaManager.publicKey. An IOException is only
            // printed, and ralvoviaProps has already been set to a fresh Properties at that point,
            // so the serverUrl lookup below still works and falls back to the URL that was passed
            // in.
            RalvoviaManager.loadConfigProps();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // ralvovia.ini的serverUrl可以替换服务器地址
        ralvoviaUrl = RalvoviaManager.ralvoviaProps.getProperty("serverUrl", _ralvoviaUrl);
    }
    
    /**
     * 获取排行榜前列的用户
     * @return 玩家列表
     */
    public static List<Player> findTopPlayers() {
        return RalvoviaRemote.findTopPlayers();
    }
    
    /**
     * 新增排行数据
     * @param nickname 昵称
     * @param score 分数
     * @param data 扩展数据
     */
    public static void addPlayer(String nickname, int score, String data) {
        RalvoviaRemote.addPlayer(nickname, score, data);
    }
    
    /**
     * 更新排行榜分数
     * @param score 新分数
     * @param data 扩展数据
     * @return 修改后的用户信息
     */
    public static Player updatePlayerRankByImei(int score, String data) {
        // Returns the player record exactly as the server sends it back after the update.
        return RalvoviaRemote.updatePlayerRankByImei(score, data);
    }
    
    public static void updateNicknameByImei(String newNickname) {
        RalvoviaRemote.updateNicknameByImei(newNickname);
    }
    
    public static void checkPackage(){
    }
    
    public static String getRalvoviaUrl() {
        return ralvoviaUrl;
    }

    public static String getImei() {
        return imei;
    }
    
    public static String getAppid() {
        return appid;
    }

    public static int getVersionCode() {
        return versionCode;
    }

    public static String getSign() {
        return sign;
    }

}
