// Stand-in for the game's C++ side: takes the native call and keeps each message.
package shadows;

import java.util.ArrayList;
import java.util.List;

import net.ixmedor.HighSchoolGirlsParty.AndroidNDKHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidNDKHelper.class)
public class ShadowAndroidNDKHelper {
	public static final List<String> received = new ArrayList<>();

	@Implementation
	protected static void CPPNativeCallHandler(String json)
	{
		received.add(json);
		System.out.println("C++ received: " + json);
	}
}
