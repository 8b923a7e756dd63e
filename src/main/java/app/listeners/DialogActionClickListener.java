/*
 * Handles a choice made in a list dialog, in one of two unrelated roles picked by kind. Kind 0
 * receives the "move up" or "move down" choice offered by DrugItemClickListener and swaps the drug
 * at the tagged position with its neighbour, then redraws both rows. Any other kind deletes a
 * profile: it removes the database row, deletes the watermark file of each file attachment, queues
 * a further database operation for that profile id, and reloads the profile list. The meaning of
 * holder and target depends on kind, so the constructor arguments must match it.
 */
package app.listeners;

import android.content.DialogInterface;

import com.pelvanor.prescriptionmaker.NewPrescriptionActivity;
import com.pelvanor.prescriptionmaker.ui.ProfilesActivity;

import app.watermark.AttachmentStorage;
import app.watermark.FileAttachment;
import app.data.DataStore;
import app.model.Drug;
import app.prescription.db.DbOperations;
import app.prescription.db.DbOperation;
import model.Profile;
import kotlin.jvm.internal.Intrinsics;
import billing.ProfilesManager;

import java.io.File;
import java.util.Objects;

public final class DialogActionClickListener implements DialogInterface.OnClickListener {
    /**
     * For kind 0 this is the drug's view tag; for any other kind it is the ProfilesActivity.
     */
    public final Object holder;
    /**
     * For kind 0 this is the NewPrescriptionActivity; for any other kind it is the Profile to
     * delete.
     */
    public final Object target;
    public final int kind;

    public DialogActionClickListener(final Object holder, final Object target, final int kind) {
        this.holder = holder;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                final NewPrescriptionActivity.DrugViewTag drugIndexHolder = (NewPrescriptionActivity.DrugViewTag) this.holder;
                final NewPrescriptionActivity activity = (NewPrescriptionActivity) this.target;
                Intrinsics.checkNotNullParameter(drugIndexHolder, "$drugIndexHolder");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                dialogInterface.dismiss();

                // Read when the choice is made, so the position comes from the tag at that moment.
                final int index = drugIndexHolder.index;
                switch (i) {
                    case 0: // Move up, or swap with previous drug
                        // Index 0 has no predecessor, so "move up" on the first drug does nothing;
                        // for index 2 it swaps positions 1 and 2.
                        if (index > 0) {
                            int prevIndex = index - 1;
                            Drug prevDrug = (Drug) activity.drugsList.get(prevIndex);
                            Intrinsics.checkNotNullExpressionValue(prevDrug, "drugsList[prevIndex]");
                            Drug drug = (Drug) activity.drugsList.get(index);
                            Intrinsics.checkNotNullExpressionValue(drug, "drugsList[drugIndex]");
                            activity.drugsList.set(prevIndex, drug);
                            activity.drugsList.set(index, prevDrug);
                            // Both positions are redrawn because both rows now show a different
                            // drug.
                            activity.refreshDrugView(prevIndex);
                            activity.refreshDrugView(index);
                        }
                        break;
                    case 1: // Swap drug with next
                        // For a list of 4 drugs the last index is 3, so "move down" works only up
                        // to index 2 and does nothing on the last drug.
                        if (index < activity.drugsList.size() - 1) {
                            int postIndex = index + 1;
                            Drug postDrug = (Drug) activity.drugsList.get(postIndex);
                            Intrinsics.checkNotNullExpressionValue(postDrug, "drugsList[postIndex]");
                            Drug drug = (Drug) activity.drugsList.get(index);
                            Intrinsics.checkNotNullExpressionValue(drug, "drugsList[drugIndex]");
                            activity.drugsList.set(postIndex, drug);
                            activity.drugsList.set(index, postDrug);
                            activity.refreshDrugView(index);
                            activity.refreshDrugView(postIndex);
                        }
                        break;
                }
                return;
            default:
                final ProfilesActivity activity2 = (ProfilesActivity) this.holder;
                final Profile profile = (Profile) this.target;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                Intrinsics.checkNotNullParameter(profile, "$profile");
                final ProfilesManager profilesManager = activity2.profilesManager;
                if (profilesManager != null) {
                    final DataStore repository = profilesManager.store;
                    Objects.requireNonNull(repository);
                    // The active profile cannot be deleted; the exception propagates from this
                    // click and nothing is removed.
                    if (profile.id == repository.getActiveProfileId()) {
                        throw new IllegalArgumentException("Cannot delete currently active profile.");
                    }
                    // The database row is deleted before any attachment file, so reloadProfiles at
                    // the end no longer lists this profile.
                    repository.dao.delete(profile);
                    final var attachments = profile.attachments;
                    if (attachments != null) {
                        final var profileDir = AttachmentStorage.Companion.getInstance(activity2);
                        for (final var at : attachments) {
                            final var attach = at.source;
                            // Only file attachments have a watermark file on disk; other
                            // attachment sources are skipped.
                            if (attach instanceof FileAttachment) {
                                final FileAttachment formAttachment = (FileAttachment) attach;
                                final File file = AttachmentStorage.files.getWatermarkFile(activity2, formAttachment.index);
                                file.delete();
                            }
                        }
                    }
                    final DbOperations operations = DbOperations.Companion.getInstance(activity2);
                    final long profileId = profile.id;
                    // This step for the profile id is queued through dbHandler.post instead of
                    // running inside the click.
                    operations.dbHandler.post(new DbOperation(operations, profileId, null, 1));
                    activity2.reloadProfiles();
                    return;
                }
                // Throws when profilesManager has not been set yet, so the next line is never
                // reached.
                Intrinsics.throwUninitializedPropertyAccessException("profilesManager");
                throw null;
        }
    }
}
