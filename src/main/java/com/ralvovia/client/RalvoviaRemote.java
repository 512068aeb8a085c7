/*
 * Each method makes one leaderboard call. It generates a new 3DES key, builds a JSON object
 * holding the app id (and, for per-player calls, the device id from Ralvovia), posts it with
 * HttpUtil.fetch to the server URL joined with the operation name, and parses the decrypted reply
 * into a RalvoviaReturnResult. Any return code other than SUCCESS becomes a RalvoviaException
 * carrying the server's message. The URL is joined with plain concatenation, so the configured
 * server URL must end with the path separator.
 */
package com.ralvovia.client;

import com.ralvovia.client.domain.Player;
import com.ralvovia.client.exception.RalvoviaException;
import com.ralvovia.client.util.HttpUtil;
import com.ralvovia.client.util.TripleDesUtil;
import com.google.gson.JsonObject;

import java.util.List;

import unnamed.JsonUtil;
import unnamed.PlayerListResultType;
import unnamed.ObjectResultToken;
import unnamed.PlayerResultType;
import unnamed.ObjectResultTokenAlt;

public class RalvoviaRemote {

    public static List<Player> findTopPlayers() {
        // A new key for each call means the reply can only be read with the key sent in that same
        // request.
        String desKey = TripleDesUtil.genKey();
        
        JsonObject car = new JsonObject();
        car.addProperty("appid", Ralvovia.getAppid());
        
        // fetch throws NetworkException when the transport fails, so no result is parsed in that
        // case.
        String msg = HttpUtil.fetch(Ralvovia.getRalvoviaUrl()+"findTopPlayers", JsonUtil.toJson(car), desKey);
        // 解析排行榜玩家列表
        RalvoviaReturnResult<List<Player>> returnResult = JsonUtil.fromJson(msg, new PlayerListResultType().getType());
        if(returnResult.getReturnCode() == RalvoviaReturnCode.SUCCESS){
            return returnResult.getData();
        }else{
            throw new RalvoviaException(returnResult.getMsg());
        }
    }
    
    /**
     * 发表成绩
     * @param score 分数
     * @param data 扩展数据
     */
    public static void addPlayer(String nickname, int score, String data) {
        String desKey = TripleDesUtil.genKey();
        
        JsonObject car = new JsonObject();
        car.addProperty("appid", Ralvovia.getAppid());
        car.addProperty("imei", Ralvovia.getImei());
        car.addProperty("nickname", nickname);
        car.addProperty("score", score);
        car.addProperty("data", data);
        
        String msg = HttpUtil.fetch(Ralvovia.getRalvoviaUrl()+"addPlayer", JsonUtil.toJson(car), desKey);
        // 解析返回结果
        RalvoviaReturnResult<Object> returnResult = JsonUtil.fromJson(msg, new ObjectResultToken().getType());
        // Only the return code is checked; any data in the reply is ignored.
        if(returnResult.getReturnCode() != RalvoviaReturnCode.SUCCESS){
            throw new RalvoviaException(returnResult.getMsg());
        }
    }
    
    public static Player updatePlayerRankByImei(int score, String data) {
        String desKey = TripleDesUtil.genKey();
        
        JsonObject car = new JsonObject();
        car.addProperty("appid", Ralvovia.getAppid());
        car.addProperty("imei", Ralvovia.getImei());
        car.addProperty("score", score);
        car.addProperty("data", data);
        // Only this call sends versionCode. After the three-argument init it is 0.
        car.addProperty("versionCode", Ralvovia.getVersionCode());
        
        String msg = HttpUtil.fetch(Ralvovia.getRalvoviaUrl()+"updatePlayerRankByImei", JsonUtil.toJson(car), desKey);
        // 解析更新后的玩家
        RalvoviaReturnResult<Player> returnResult = JsonUtil.fromJson(msg, new PlayerResultType().getType());
        if(returnResult.getReturnCode() == RalvoviaReturnCode.SUCCESS){
            return returnResult.getData();
        }else{
            throw new RalvoviaException(returnResult.getMsg());
        }
    }
    
    public static void updateNicknameByImei(String newNickname) {
        String desKey = TripleDesUtil.genKey();
        
        JsonObject car = new JsonObject();
        car.addProperty("appid", Ralvovia.getAppid());
        car.addProperty("imei", Ralvovia.getImei());
        // The server field here is newNickname, unlike the nickname field used by addPlayer.
        car.addProperty("newNickname", newNickname);
        
        String msg = HttpUtil.fetch(Ralvovia.getRalvoviaUrl()+"updateNicknameByImei", JsonUtil.toJson(car), desKey);
        // 解析返回结果
        RalvoviaReturnResult<Object> returnResult = JsonUtil.fromJson(msg, new ObjectResultTokenAlt().getType());
        if(returnResult.getReturnCode() != RalvoviaReturnCode.SUCCESS){
            throw new RalvoviaException(returnResult.getMsg());
        }
    }

}
