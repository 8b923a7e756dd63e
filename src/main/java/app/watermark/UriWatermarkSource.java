/*
 * Watermark source that opens its URI through the context's content resolver; saveWatermarks
 * copies such sources into numbered PNG files.
 */
package app.watermark;

import android.content.Context;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.InputStream;

public final class UriWatermarkSource extends WatermarkSource {
	public final Uri uri;

	public UriWatermarkSource(Uri uri) {
		this.uri = uri;
	}

	@Override
	public final InputStream openStream(Context context) throws FileNotFoundException {
		return context.getContentResolver().openInputStream(this.uri);
	}
}
