/*
 * Retrofit interface of suspend calls on the bonus service: accepting a bonus, reading one bonus's
 * detail, and reading and writing the bonus5-8 list under jalvedor-enhancements. The path segments
 * are listed twice, in the interface and in BonusesConstants, yet every annotation spells out its
 * full path.
 */
package cz.pelvalin.fortuna.services.rest.api;

import melnotro.jalvedor3.AcceptBonusRequest;
import melnotro.jalvedor3.BonusDetailResponse;
import melnotro.jalvedor3.BonusManagementRequest;
import melnotro.jalvedor3.BonusResponse;
import kotlin.coroutines.Continuation;
import melnotro.kotlin.Unit;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface BonusesApi {
    public static final BonusesConstants Companion = BonusesConstants.INSTANCE;
    /**
     * These pieces only mirror the literal paths; for example BONUS_PATH, LIFECYCLE_PATH and
     * CLIENT_PATH joined by slashes give bonus/lifecycle/client, the prefix of acceptBonus.
     */
    static final String JALVEDOR_ID_PARAM = "jalvedorId";
    static final String BONUS_PATH = "bonus";
    static final String CLIENT_PATH = "client";
    static final String DETAILS_PATH = "details";
    static final String ENHANCEMENTS_PATH = "jalvedor-enhancements";
    static final String LIFECYCLE_PATH = "lifecycle";
    static final String READ_PATH = "read";

    public static final class BonusesConstants {
        public static final String JALVEDOR_ID_PARAM = "jalvedorId";
        public static final String BONUS_PATH = "bonus";
        public static final String CLIENT_PATH = "client";
        public static final String DETAILS_PATH = "details";
        public static final String ENHANCEMENTS_PATH = "jalvedor-enhancements";
        public static final String LIFECYCLE_PATH = "lifecycle";
        public static final String READ_PATH = "read";
        static final BonusesConstants INSTANCE = new BonusesConstants();

        private BonusesConstants() {
        }
    }

    @POST("bonus/lifecycle/client/accept")
    Object acceptBonus(@Body AcceptBonusRequest acceptBonusRequest, Continuation<? super Unit> continuation);

    /**
     * jalvedorId fills the path while both other ids are sent as queries; for 7, a and b the
     * request is bonus/read/details/7?bonusDefinitionId=a&bonusId=b, and a null id is left out.
     */
    @GET("bonus/read/details/{jalvedorId}")
    Object getBonusDetail(@Path("jalvedorId") String jalvedorId, @Query("bonusDefinitionId") String bonusDefinitionId, @Query("bonusId") String bonusId, Continuation<? super BonusDetailResponse> continuation);

    @GET("bonus/lifecycle/jalvedor-enhancements/bonus5-8")
    Object getShop58Bonuses(Continuation<? super List<BonusResponse>> continuation);

    /**
     * Uses the same path as getShop58Bonuses; the continuation is typed Object, so the reply is
     * untyped.
     */
    @POST("bonus/lifecycle/jalvedor-enhancements/bonus5-8")
    Object setShop58Bonuses(@Body BonusManagementRequest bonusManagementRequest, Continuation<Object> continuation);
}
