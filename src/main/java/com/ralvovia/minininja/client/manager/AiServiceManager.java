/*
 * Maps each AiService constant to a new AI object built from the same feature and aim, and returns
 * it typed as LeadEnergyAi, to which every concrete class here is assignable. The switch alone
 * picks the class, and no state is kept between calls. VsLeaderAiService yields null, so callers
 * must check the result before use.
 */
package com.ralvovia.minininja.client.manager;

import com.ralvovia.minininja.client.domain.AiFeature;
import com.ralvovia.minininja.client.domain.hero.Aim;
import com.ralvovia.minininja.client.exception.UnexpectedException;

import unnamed.AggressiveAi;
import unnamed.LeadEnergyAi;
import unnamed.RetreatAi;
import unnamed.SummonAi;
import unnamed.WaveSpawnAi;

/**
 * Ai工厂
 * 
 */
public final class AiServiceManager {

    /**
     * 根据指定类型生产Ai服务
     */
    public static LeadEnergyAi createAiService(AiService serviceType, AiFeature feature, Aim aim) {
        LeadEnergyAi rtv;
        // A null serviceType throws NullPointerException at this switch and never reaches the
        // default branch.
        switch (serviceType) {
        case BaseLeaderAiService:
            rtv = new LeadEnergyAi(feature, aim);
            break;
        case LevelLeaderAiService:
            rtv = new SummonAi(feature, aim);
            break;
        case HumanNearLeaderAiService:
            rtv = new AggressiveAi(feature, aim);
            break;
        case HumanFarLeaderAiService:
            rtv = new RetreatAi(feature, aim);
            break;
        case EndlessLeaderAiService:
            rtv = new WaveSpawnAi(feature, aim);
            break;
        case VsLeaderAiService:
            rtv = null;
            break;
        // Every current AiService constant has its own case, so this is reached only if a constant
        // is added to the enum without a matching case here.
        default:
            throw new UnexpectedException("unkown ai service");
        }
        return rtv;
    }

    public enum AiService {

        /**
         * 基础领导AI
         *
         */
        BaseLeaderAiService,

        /**
         * 关卡领导AI
         *
         */
        LevelLeaderAiService,

        /**
         * 近防御领导AI
         *
         */
        HumanNearLeaderAiService,

        /**
         * 远防御领导AI
         *
         */
        HumanFarLeaderAiService,

        /**
         * 无限领导AI
         *
         */
        EndlessLeaderAiService,

        /**
         * 对战领导AI
         *
         */
        VsLeaderAiService;
    }
}
