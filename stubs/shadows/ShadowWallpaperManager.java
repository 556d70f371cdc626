// Stand-in for the wallpaper service (Robolectric's own shadow needs SDK 36): keeps the bitmap.
package shadows;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(WallpaperManager.class)
public class ShadowWallpaperManager {
	public static Bitmap wallpaper;

	@Implementation
	protected void setBitmap(Bitmap bitmap)
	{
		wallpaper = bitmap;
		System.out.println("Wallpaper set: " + bitmap.getWidth() + "x" + bitmap.getHeight());
	}
}
