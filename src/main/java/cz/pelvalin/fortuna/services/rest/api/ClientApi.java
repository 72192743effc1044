/*
 * Groups the Retrofit endpoints for a client's account: username and password changes,
 * verification, consent, terms acceptance, logout, the contact mail, scan and document uploads,
 * IBAN checks, the account overview and player statistics. Most methods return a Call, which sends
 * nothing until it is executed or enqueued. The methods taking a Continuation run as Kotlin
 * suspend functions. Identifiers, flags and credentials travel as request headers. The contact
 * form's part names come from interface constants, which a nested holder reached through Companion
 * repeats.
 */
package cz.pelvalin.fortuna.services.rest.api;

import cz.pelvalin.fortuna.model.MailResponse;
import cz.pelvalin.fortuna.model.client.ChangeUsernameResponse;
import cz.pelvalin.fortuna.model.client.ClientChangePasswordResponse;
import cz.pelvalin.fortuna.model.client.ClientLogoutResponse;
import cz.pelvalin.fortuna.model.client.ClientVerifyResponse;
import cz.pelvalin.fortuna.model.client.GetUrlResponse;
import cz.pelvalin.fortuna.model.navipro.client.ClientIbanResponse;
import cz.pelvalin.fortuna.model.navipro.client.ClientOverview;
import cz.pelvalin.fortuna.model.navipro.client.ConsentStatus;
import cz.pelvalin.fortuna.model.notification.NotificationConfig;

import fortuna.feature.home.model.PlayerStatisticsResponse;

import kotlin.coroutines.Continuation;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface ClientApi {
    @POST("client/changeusername")
    Call<ChangeUsernameResponse> changeUsername(@Header("oldUsername") String oldUsername,
            @Header("newUsername") String newUsername, @Header("password") String password, @Body Object body);

    @POST("client/changepassword")
    Call<ClientChangePasswordResponse> changePassword(@Body Object body);

    /**
     * Each text field is a RequestBody part named by the constants below, and Retrofit skips a
     * null part. The file is a MultipartBody.Part, which carries its own name and headers, so its
     * annotation gives none.
     */
    @Multipart
    @POST("mail/send")
    Call<MailResponse> sendContactForm(@Part(HEADER_FIRST_NAME) RequestBody firstName, @Part(HEADER_SURNAME) RequestBody surName, @Part(HEADER_USER_NAME) RequestBody userName, @Part(HEADER_EMAIL) RequestBody email, @Part(HEADER_TOPIC) RequestBody topic, @Part(HEADER_TICKET_NUMBER) RequestBody ticketNumber, @Part(HEADER_MESSAGE) RequestBody message, @Part(HEADER_OS_VERSION) RequestBody osVersion, @Part(HEADER_APP_VERSION) RequestBody appVersion, @Part(HEADER_PHONE_VERSION) RequestBody phoneVersion, @Part(HEADER_BANK_ACCOUNT) RequestBody bankAccount, @Part MultipartBody.Part file);

    @POST("client/verify")
    Call<ClientVerifyResponse> verify(@Header("code") String code, @Body Object body);

    @GET("client/keepalive")
    Call<Object> keepAlive();

    @FormUrlEncoded
    @POST("client/setconsent")
    Call<Object> setConsent(@Header("clientId") int clientId, @Header("username") String username, @Header("status") ConsentStatus status, @Field("body") String body);

    @FormUrlEncoded
    @POST("client/acceptTC")
    Call<Object> acceptTC(@Header("accepts") Boolean accepts, @Header("version") String version, @Field("body") String body);

    /**
     * Sends the same NotificationConfig body as LoginApi.logout, but to the client/logout path.
     */
    @POST("client/logout")
    Call<ClientLogoutResponse> logout(@Body NotificationConfig config);

    @Multipart
    @POST()
    Call<ResponseBody> sendBankVerifyScan(@Url String directory, @Part("iban") RequestBody body, @Part MultipartBody.Part scan);

    @Multipart
    @POST()
    Call<ResponseBody> sendScan(@Url String directory, @Part("paymentMethodType") RequestBody type, @Part MultipartBody.Part scan);

    @POST("client/bankaccountvalid")
    Call<ClientIbanResponse> verifyIban(@Header("bankAccount") String bankAccount, @Body Object body);

    @Multipart
    @POST()
    Call<ResponseBody> uploadIdScans(@Url String directory, @Part MultipartBody.Part front , @Part MultipartBody.Part back);

    /**
     * Two named RequestBody parts give the document types, and four unnamed file parts carry the
     * documents. Retrofit skips any null file part, so fewer than four files may be sent.
     */
    @Multipart
    @POST()
    Call<ResponseBody> sendDocumentVerifyScan(@Url String directory, @Part("firstDocumentType") RequestBody firstDocType, @Part("secondDocumentType") RequestBody secondDocType , @Part MultipartBody.Part firstDocument, @Part MultipartBody.Part secondDocument, @Part MultipartBody.Part thirdDocument, @Part MultipartBody.Part fourthDocument);

    /**
     * Sends the same request as overviewNotSuspending below, but suspends. A non-2xx reply is
     * thrown, since the result is not wrapped in Response.
     */
    @FormUrlEncoded
    @POST("v1/client/overview")
    Object overview(@Header("refresh") String refresh, @Field("body") String body, Continuation<? super ClientOverview> cont);

    /**
     * Sends the same path, header and field as overview, returned as a Call for code outside
     * coroutines. The two declarations are separate, so editing one leaves the other unchanged.
     */
    @FormUrlEncoded
    @POST("v1/client/overview")
    Call<ClientOverview> overviewNotSuspending(@Header("refresh") String refresh, @Field("body") String body);

    @GET("client/getUrlResponse")
    Object getUrlResponse(@Header("urlType") String urlType, Continuation<? super GetUrlResponse> cont);

    /**
     * Wrapping the result in Response lets the caller read the status and error body without an
     * exception on a non-2xx reply.
     */
    @GET("playerStatistics")
    Object getPlayerStatistics(Continuation<? super Response<PlayerStatisticsResponse>> cont);

    String
            HEADER_FIRST_NAME = "firstName",
            HEADER_SURNAME = "surName",
            HEADER_USER_NAME = "userName",
            HEADER_EMAIL = "email",
            HEADER_TOPIC = "topic",
            HEADER_TICKET_NUMBER = "ticketNumber",
            HEADER_MESSAGE = "message",
            HEADER_OS_VERSION = "osVersion",
            HEADER_APP_VERSION = "appVersion",
            HEADER_PHONE_VERSION = "phoneVersion",
            HEADER_BANK_ACCOUNT = "bankAccount",
            HEADER_FILE = "file";

    final class ClientApiConstants {
        static final ClientApiConstants $$INSTANCE = new ClientApiConstants();
        public static final String
                HEADER_FIRST_NAME = ClientApi.HEADER_FIRST_NAME,
                HEADER_SURNAME = ClientApi.HEADER_SURNAME,
                HEADER_USER_NAME = ClientApi.HEADER_USER_NAME,
                HEADER_EMAIL = ClientApi.HEADER_EMAIL,
                HEADER_TOPIC = ClientApi.HEADER_TOPIC,
                HEADER_TICKET_NUMBER = ClientApi.HEADER_TICKET_NUMBER,
                HEADER_MESSAGE = ClientApi.HEADER_MESSAGE,
                HEADER_OS_VERSION = ClientApi.HEADER_OS_VERSION,
                HEADER_APP_VERSION = ClientApi.HEADER_APP_VERSION,
                HEADER_PHONE_VERSION = ClientApi.HEADER_PHONE_VERSION,
                HEADER_BANK_ACCOUNT = ClientApi.HEADER_BANK_ACCOUNT,
                HEADER_FILE = ClientApi.HEADER_FILE;

        private ClientApiConstants() {}
    }

    ClientApiConstants Companion = ClientApiConstants.$$INSTANCE;
}
