/*
 * Keeps the current profile's watermark attachments and the PNG files behind them. Reads come from
 * the DataStore profile, and callers of getWatermarks get an empty list unless the purchase
 * manager reports premium. Saving turns every source that is not yet a FileAttachment into a
 * numbered PNG in the app's Watermarks directory. It then writes the new list to the DAO and the
 * cached profile, and deletes PNGs that only the previous list referenced. One shared instance,
 * built lazily under a static lock, is reached through the nested helper, which also maps indices
 * to paths.
 */
package app.watermark;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import billing.PlayStorePurchaseManager;

import app.data.DataStore;

import model.Profile;

import java.util.Collections;

public final class AttachmentStorage {
	public final Context context;

	public final PlayStorePurchaseManager database;

	public final DataStore repository;

	public static final WatermarkFiles files = new WatermarkFiles();
	/**
	 * Second name for the same helper object, so both fields reach one instance.
	 */
	public static final WatermarkFiles Companion = files;

	/**
	 * Guards creation of instance so concurrent first calls build only one storage.
	 */
	public static final Object lock = new Object();

	public static AttachmentStorage instance;

	public static AttachmentStorage getInstance(Context context) {
		return files.getInstance(context);
	}

	/** The watermarks that go on a stored prescription's PDF (premium only). */
	public final List<Attachment> attachments() {
		return getWatermarks();
	}

	/** The watermarks of the example PDF (the customize preview): premium only, as everywhere. */
	public final List<Attachment> exampleAttachments() {
		return getWatermarks();
	}

	public final List<Attachment> getWatermarks() {
		// The premium check applies only here; loadWatermarks returns stored entries whatever the
		// purchase state.
		List attachments = this.database.isPremium() ? loadWatermarks() : Collections.emptyList();
		return attachments;
	}

	public final List<Attachment> loadWatermarks() {
		Profile profile = this.repository.getProfile();
		// Either a missing profile or a profile with no list yields an empty list, so callers
		// never get null.
		List<Attachment> attachments = profile != null ? profile.attachments : null;
		if (attachments == null) {
			attachments = Collections.emptyList();
		}

		return attachments;
	}

	/**
	 * Any failure is rethrown unchanged, including checked IOException and FileNotFoundException,
	 * through rethrow.
	 */
	public final void saveWatermarks(List<Attachment> value) throws IOException {
		try {
			// Read before anything is written, so the indices of the old files are known when
			// choosing which to delete.
			List<Attachment> previousValue = loadWatermarks();
			ArrayList<Attachment> newValue = new ArrayList<>(value.size());

			for (Attachment attachment : value) {
				WatermarkSource source = attachment.source;
				if (!(source instanceof FileAttachment)) {
					// A source that cannot be decoded aborts the whole save before the DAO is
					// touched, leaving stored data and files as they were.
					Bitmap bitmap = source.decodeBitmap(this.context, 595.0F, 842.0F);
					if (bitmap == null) {
						throw new FileNotFoundException("Unable to load bitmap");
					}

					File watermarksDirectory = new File(this.context.getFilesDir(), "Watermarks");
					// The result is ignored; an existing directory is fine, and a real failure
					// shows up when the stream is opened.
					watermarksDirectory.mkdirs();

					// Pick the first index whose file does not exist yet
					int index = 0;
					File file;
					while (true) {
						file = files.indexedFile(watermarksDirectory, index);
						if (!file.exists()) {
							break;
						}
						index++;
					}

					FileOutputStream stream;
					try {
						stream = new FileOutputStream(file);
					} catch (FileNotFoundException e) {
						throw new IOException("Unable to create FileOutputStream");
					}
					// PNG is lossless, so the quality argument of 100 has no effect on the output.
					boolean compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
					stream.close();
					if (!compressed) {
						throw new IOException("Unable to compress bitmap");
					}

					FileAttachment fileAttachment = new FileAttachment(index);
					// Only the source changes; size, anchors, position and alpha carry over, so
					// the watermark keeps its placement.
					attachment = new Attachment(fileAttachment, attachment.width, attachment.height, attachment.anchorX, attachment.anchorY, attachment.x, attachment.y, attachment.alpha);
				}

				// Entries already backed by a FileAttachment pass through with their index
				// unchanged.
				newValue.add(attachment);
			}

			DataStore store = this.repository;
			long profileId = store.getProfileId();
			store.dao.updateWatermarks(profileId, newValue);
			// The cached profile is replaced with a copy holding the new list, so later reads
			// through the cache see it without a reload.
			Profile profile = store.cachedProfile;
			if (profile != null) {
				Profile updated = Profile.copy(profile, null, null, newValue, null, 27);
				updated.id = profile.id;
				store.cachedProfile = updated;
			}

			// Delete files that are no longer referenced by any watermark
			Set<Integer> toDelete = new LinkedHashSet<>();
			for (Attachment attachment : previousValue) {
				WatermarkSource source = attachment.source;
				if (source instanceof FileAttachment) {
					toDelete.add(((FileAttachment) source).index);
				}
			}

			for (Attachment attachment : newValue) {
				WatermarkSource source = attachment.source;
				if (source instanceof FileAttachment) {
					toDelete.remove(((FileAttachment) source).index);
				}
			}

			for (Integer index : toDelete) {
				files.getWatermarkFile(this.context, index.intValue()).delete();
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// Rethrows checked exceptions without declaring them
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * Fetches or creates the shared purchase manager under its own lock, built from the
	 * application context, then takes the shared DataStore.
	 */
	public AttachmentStorage(Context context) {
		this.context = context;
		PlayStorePurchaseManager manager;
		synchronized (PlayStorePurchaseManager.lock) {
			if (PlayStorePurchaseManager.instance == null) {
				Context applicationContext = context.getApplicationContext();
				PlayStorePurchaseManager.instance = new PlayStorePurchaseManager(applicationContext);
			}
			manager = PlayStorePurchaseManager.instance;
		}
		this.database = manager;
		this.repository = DataStore.factory.getInstance(context);
	}

	public static final class WatermarkFiles {
		public final File getWatermarkFile(Context context, int index) {
			File directory = new File(context.getFilesDir(), "Watermarks");
			return this.indexedFile(directory, index);
		}

		public final File indexedFile(File file, int index) {
			// Index 3 maps to "3.png" inside the given directory.
			return new File(file, index + ".png");
		}

		/**
		 * Stores only the application context, so the long-lived instance does not keep an
		 * activity alive.
		 */
		public final AttachmentStorage getInstance(Context context) {
			AttachmentStorage storage;
			synchronized (AttachmentStorage.lock) {
				if (AttachmentStorage.instance == null) {
					Context applicationContext = context.getApplicationContext();
					AttachmentStorage.instance = new AttachmentStorage(applicationContext);
				}

				storage = AttachmentStorage.instance;
			}
			return storage;
		}
	}
}
