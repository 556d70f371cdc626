/*
 * Pairs a reflected Method with a JSON object of parameters for a call to it.
 */
package net.ixmedor.HighSchoolGirlsParty;

import java.lang.reflect.Method;

import org.json.JSONObject;

public class NDKMessage {
	public Method methodToCall;
	public JSONObject methodParams;
}
