/*
 * Turns JSON text from C++ into a reflective call on the stored receiver, run later on the main
 * thread, and wraps outgoing calls in the same two-key JSON for the native method.
 */
package net.ixmedor.HighSchoolGirlsParty;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

// Passes JSON messages between the game's C++ side and the registered receiver
public class AndroidNDKHelper {
	private static Object callHandler;

	public static void SetNDKReciever(Object reciever)
	{
		callHandler = reciever;
	}

	// called from C++
	public static void RecieveCppMessage(String json)
	{
		try {
			JSONObject message = new JSONObject(json);
			final NDKMessage msg = new NDKMessage();
			// Only a public method taking exactly one JSONObject matches. An unknown name, or no
			// receiver stored yet, throws here and is only printed, so nothing is posted.
			msg.methodToCall = callHandler.getClass().getMethod(message.getString("calling_method_name"), JSONObject.class);
			// A missing or non-object params value gives null to the method.
			msg.methodParams = message.optJSONObject("calling_method_params");
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run()
				{
					try {
						msg.methodToCall.invoke(callHandler, msg.methodParams);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void SendMessageWithParameters(String methodToCall, JSONObject paramList)
	{
		JSONObject message = new JSONObject();
		try {
			message.put("calling_method_name", methodToCall);
			message.put("calling_method_params", paramList);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		CPPNativeCallHandler(message.toString());
	}

	private static native void CPPNativeCallHandler(String json);
}
