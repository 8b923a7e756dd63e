/*
 * Watermark source backed by a stored PNG, located by its index. It returns null instead of
 * throwing when that path is missing or is not a regular file.
 */
package app.watermark;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public final class FileAttachment extends WatermarkSource {
	public final int index;

	public FileAttachment(int index) {
		this.index = index;
	}

	@Override
	public final InputStream openStream(Context context) throws FileNotFoundException {
		File file = AttachmentStorage.files.getWatermarkFile(context, this.index);
		return file.isFile() ? new FileInputStream(file) : null;
	}
}
