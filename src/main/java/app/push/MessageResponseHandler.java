/*
 * Handles a successful push-message HTTP response by parsing the body into a ResponseMessage and
 * routing each contained Message one of three ways. Native in-app messages go to the connector.
 * In-app messages with no text or title are queued and broadcast locally. All others are marked as
 * presented, then either broadcast for immediate processing or shown as a notification. The
 * Context is held weakly, and handling stops early if it has been released.
 */
package app.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cz.msebera.android.httpclient.Header;

import app.pririza.PririZa;
import app.pririza.LogUtils;
import app.pririza.NotificationHelper;
import app.context.PushConnector;
import melnotro.localbroadcast.LocalBroadcaster;

import ie.imobile.extremepush.api.model.Message;
import ie.imobile.extremepush.api.model.ResponseMessage;

import java.lang.ref.WeakReference;

public final class MessageResponseHandler extends SuccessLoggingResponseHandler
{
  public static final String TAG = "l";
  
  /**
   * Weak, so this handler does not keep the Context alive; the parser also receives this
   * reference.
   */
  public WeakReference<Context> contextRef;

  public MessageResponseHandler(Context context, String apiKey, String targetUrl)
  {
    super(apiKey, targetUrl);
    contextRef = new WeakReference<>(context);
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, String responseString)
  {
    LogUtils.logDebug(TAG, "Received message:" + responseString);
    // A null parse result ends handling without dispatching anything.
    final ResponseMessage message = ResponseParser.parseResponse(responseString, contextRef);
    if (message == null) {
    
      return;
    }
    Context context = contextRef.get();
    if (context == null) 
    {
      return;
    }
    
    for (final Message nextMessage : message.getMessages()) 
    {
      // Native in-app messages are handed straight to the connector
      if (nextMessage.data.containsKey("inapp_native") && nextMessage.data.get("inapp_native").equals("1")) 
      {
        PushConnector.instance.onMessage(nextMessage);
      } 
      
      // In-app only messages (no text or title) are broadcast locally
      else if ((nextMessage.inapp != null) && (TextUtils.isEmpty(nextMessage.text)) && (TextUtils.isEmpty(nextMessage.title))) 
      {
        Intent localIntent = new Intent("ie.imobile.extremepush.action_message").putExtra("ie.imobile.extremepush.GCMIntenService.extras_push_message", nextMessage).putExtra("inapp_message_broadcast", true);
        // Besides being broadcast now, the intent is kept in the connector's pendingActions.
        PushConnector.pendingActions.add(localIntent);
        
        LocalBroadcaster.getInstance(context).sendBroadcast(localIntent);
        LogUtils.logDebug(TAG, "Local broadcast sent: in-app intent with action_message");
      }
      else
      {
        // Every message on this branch is recorded as presented before deciding how to deliver it.
        PushConnector.instance.setMessageType("push", nextMessage, "present", null);
        
        // When activity state is on and foreground notifications are off, no notification is made;
        // a broadcast follows only if immediate processing is enabled, otherwise nothing further
        // happens.
        if ((PririZa.isActivityStateOn(context)) && 
        	!(PririZa.isShowForegroundNotifications(context))) 
        {
          if ((PririZa.isActivityStateOn(context)) && 
        	   (PririZa.isImmediatePushProcessing(context)))
          {
           	
    	    Intent localIntent = new Intent("ie.imobile.extremepush.action_message")
                    .putExtra("ie.imobile.extremepush.GCMIntenService.extras_push_message", nextMessage)
                    .putExtra("ie.imobile.extremepush.extras_immediate_processing", true);
    	    LocalBroadcaster.getInstance(context).sendBroadcast(localIntent);
    	    LogUtils.logDebug(TAG, "Local broadcast sent: notification intent with action_message");
    	    
          }
        }
        else
        {
          // Reached when activity state is off or foreground notifications are allowed.
          NotificationHelper.createNotification(nextMessage, null, contextRef.get().getApplicationContext());
          LogUtils.logDebug(TAG, "Local broadcast not sent. Notification generated");
        }
      }
    }
  }
}
