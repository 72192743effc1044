/*
 * Writes numbered request and response lines to both Android's Log and Logger2, and formats
 * session cookies and map payloads as text. logRequest takes a fresh id from a shared counter and
 * returns it. logResponse and logError take that id back, so matching lines are tagged Request-n
 * and Response-n. One static Gson instance serializes response bodies and payload maps.
 */
package melnotro.network.logging;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import melnotro.network2.ParamEncoder;
import melnotro.etnlog.Logger2;
import melnotro.uw.Intrinsics;
import melnotro.uw.Reflection;
import melnotro.x00.Koin;
import melnotro.y00.KoinComponent;

import java.io.IOException;
import java.util.Map;

import org.koin.core.error.NoBeanDefFoundException;

import retrofit2.Response;
import retrofit2.Retrofit;

public final class NetworkLogger implements KoinComponent {
  /**
   * Shared across calls. It starts at 0 and rises by one on each nextRequestId call.
   */
  public static int requestCounter;
  public static final NetworkLogger instance = new NetworkLogger();
  public static final Gson gson = new GsonBuilder().create();
  public static final int stable = 8;

  /**
   * Returns the current value and then increments it, so the first call yields 0 and the next
   * yields 1.
   */
  public final synchronized int nextRequestId() {
    int id;
    id = requestCounter;
    requestCounter = id + 1;
    return id;
  }

  public final String describeSession() {
    String session = "";
    try {
      // Lets the compiler accept the catch below; the Koin lookup declares no exceptions.
      if (false) {
        throw (NoBeanDefFoundException) null;
      }
      // Resolves a ParamEncoder and a Retrofit through the Koin chain. If either is not defined,
      // NoBeanDefFoundException is caught and the empty session string is returned.
      Object paramEncoder = getKoin().i().e().e(Reflection.getOrCreateKotlinClass(ParamEncoder.class), null, null);
      Object retrofit = getKoin().i().e().e(Reflection.getOrCreateKotlinClass(Retrofit.class), null, null);
      // For example, cookie text c for the Retrofit base URL gives "{Cookie: c }".
      session = "{Cookie: " + ((ParamEncoder) paramEncoder).getCookies(((Retrofit) retrofit).baseUrl().toString()) + " }";
    } catch (NoBeanDefFoundException ignored) {
    }
    return session;
  }

  @Override // melnotro.y00.KoinComponent
  public Koin getKoin() {
    return KoinComponent.DefaultImpls.a(this);
  }

  public final void logError(int requestId, Throwable error) {
    Intrinsics.checkNotNullParameter(error, "error");
    String str = "Response-" + requestId;
    Log.e(str, "exception", error);
    Logger2.Companion.error(str, "exception", error);
  }

  public final synchronized int logRequest(String methodName, Object... parameters) {
    Intrinsics.checkNotNullParameter(methodName, "methodName");
    Intrinsics.checkNotNullParameter(parameters, "parameters");
    int requestId = nextRequestId();
    StringBuilder sb = new StringBuilder();
    sb.append(methodName + "(");
    // A comma goes before each argument once the builder holds more than "name(", so
    // logRequest("login", "a", 5) yields login(a,5). Arguments print through String.valueOf, so a
    // null prints as null.
    for (Object obj : parameters) {
      if (sb.toString().length() > methodName.length() + 1) {
        sb.append(",");
      }
      sb.append(obj);
    }
    sb.append(")");
    Intrinsics.checkNotNullExpressionValue(sb.toString(), "StringBuilder().apply(builderAction).toString()");
    String str = "Request-" + requestId;
    Log.d(str, sb.toString());
    Logger2 loggerCompanion = Logger2.Companion;
    loggerCompanion.debug(str, sb.toString());
    return requestId;
  }

  public final void logResponse(int requestId, Response response) {
    Intrinsics.checkNotNullParameter(response, "response");
    StringBuilder sb = new StringBuilder();
    // The status code always comes first. For a 2xx response, "200: " is followed by the body as
    // JSON; otherwise the code is followed by the status message, " - " and the error body object.
    sb.append(response.code() + ": ");
    try {
      // Lets the compiler accept the catch below; the calls declare no exceptions.
      if (false) {
        throw (IOException) null;
      }
      if (response.isSuccessful()) {
        sb.append(gson.toJson(response.body()));
      } else {
        String message = response.message();
        Object errorBody = response.errorBody();
        sb.append(message + " - " + errorBody);
      }
    } catch (IOException ignored) {
    }
    Intrinsics.checkNotNullExpressionValue(sb.toString(), "StringBuilder().apply(builderAction).toString()");
    String str = "Response-" + requestId;
    Log.d(str, sb.toString());
    Logger2 loggerCompanion = Logger2.Companion;
    loggerCompanion.debug(str, sb.toString());
  }

  public final String formatPayload(String tag, Map<?, ?> map) {
    String json;
    Intrinsics.checkNotNullParameter(map, "map");
    try {
      // A null or empty tag gives bare JSON; otherwise tag and JSON are joined by a colon, so tag
      // "bet" with {a=1} gives bet:{"a":1}. Any exception during this returns an empty string.
      if (tag == null || tag.length() == 0) {
        json = gson.toJson(map);
      } else {
        json = tag + ":" + gson.toJson(map);
      }
      Intrinsics.checkNotNull(json);
      return json;
    } catch (Exception ignored) {
      return "";
    }
  }
}
