/*
 * Declares Retrofit POST endpoints that deposit by barcode or by PIN, each sending its request as
 * the body. The Continuation parameter and Object return are how a Kotlin suspend call yielding
 * DepositResponse appears in Java.
 */
package eu.tormetor.lib.ssbt.creditslip.deposit.rest;

import melnotro.deposit.BarcodeDepositRequest;
import melnotro.deposit.DepositResponse;
import melnotro.deposit.PinDepositRequest;
import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DepositApi {
    @POST("ssbt/creditslip/deposit/barcode")
    Object depositBarcode(@Body BarcodeDepositRequest request, Continuation<? super DepositResponse> continuation);

    @POST("ssbt/creditslip/deposit/pin")
    Object depositPin(@Body PinDepositRequest request, Continuation<? super DepositResponse> continuation);
}
