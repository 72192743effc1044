/*
 * Retrofit interface for bonuses and jalvedor enhancements. The two jalvedorEnhancements calls
 * suspend, while the bonus/ calls return a Call that the caller must execute or enqueue. activate
 * and deactivate send the benefit id as a header and the payload as a form field.
 */
package cz.pelvalin.fortuna.services.rest.api;

import cz.pelvalin.fortuna.model.bonus.BonusAll;

import kotlin.coroutines.Continuation;
import app.jalvedor.JalvedorEnhancementInfo;
import kotlin.Unit;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface BonusApi {
    public static final BonusConstants Companion = BonusConstants.INSTANCE;
    public static final String HEADER_BENEFIT_ID = "benefitId";

    public static final class BonusConstants {
        public static final String HEADER_BENEFIT_ID = "benefitId";
        static final BonusConstants INSTANCE = new BonusConstants();

        private BonusConstants() {
        }
    }

    /**
     * systemName fills the path segment, and Retrofit URL-encodes it.
     */
    @POST("jalvedorEnhancements/{systemName}")
    Object activateJalvedorEnhancement(@Path("systemName") String systemName, Continuation<? super Unit> continuation);

    /**
     * The string travels as one form field named body, sent as application/x-www-form-urlencoded;
     * Call<Void> discards any reply body.
     */
    @FormUrlEncoded
    @POST("bonus/activate")
    Call<Void> activate(@Header("benefitId") String benefitId, @Field("body") String body);

    @FormUrlEncoded
    @POST("bonus/deactivate")
    Call<Void> deactivate(@Header("benefitId") String benefitId, @Field("body") String body);

    @GET("bonus/allactive")
    Call<BonusAll> getAll();

    @GET("jalvedorEnhancements")
    Object getJalvedorEnhancements(Continuation<? super List<JalvedorEnhancementInfo>> continuation);
}
