/*
 * Shows a bottom sheet that introduces a plan, filled from a PlanIntroBottomSheetData parcel
 * stored in the fragment arguments under "DATA_TAG". onCreateView inflates the binding into the
 * inherited binding property and sets up the PlanDetailsViewModel, and onViewCreated then reads
 * that binding back and fills the coach message, commitment caption, outcomes and topics from the
 * parcel. Missing data, outcomes or topics are reported through ErrorHandlers instead of crashing,
 * and the affected views keep their layout defaults. The dialog opens fully expanded, and the
 * continue button closes it.
 */
package co.zenrivel.zenrivel.manage.plans.plan

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.response.ErrorHandlers
import co.zenrivel.zenrivel.ui.mvvm.LoadingBottomSheet
import co.zenrivel.zenrivel.utils.UnexpectedNullObjectException
import co.zenrivel.zenrivel.utils.TrackableCoilUrl
import co.zenrivel.zenrivel.utils.getArgumentsOrEmpty
import co.zenrivel.zenrivel.utils.loadImageRequest
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.PlanIntroBinding

class PlanIntroBottomSheet : LoadingBottomSheet<PlanIntroBinding, PlanDetailsViewModel>() {

    override fun createModel(): PlanDetailsViewModel = PlanDetailsViewModel()

    /**
     * The show listener moves the sheet to STATE_EXPANDED once the dialog appears, so it does not
     * open at its collapsed peek height; if the design_bottom_sheet view is not found, the sheet
     * keeps the behavior's default state.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.let {
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    /**
     * Carries everything the sheet displays. It is sent as a hand-written Parcelable, so its field
     * order is part of the serialized format.
     */
    data class PlanIntroBottomSheetData(
        val coachQuote: String?,
        val coachAvatarUrl: String?,
        val coachName: String?,
        val commitmentWeeks: Int,
        val commitmentMinutesPerWeek: Int,
        val planName: String,
        val outcomes: String?,
        val topics: String?,
        val isFocused: Boolean,
        val organizationName: String,
    ) : Parcelable {
        override fun describeContents(): Int = 0

        /**
         * Parcel values are read back by position, so this write order must match createFromParcel
         * field for field; a new property has to be added at the same position in both methods.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(coachQuote)
            dest.writeString(coachAvatarUrl)
            dest.writeString(coachName)
            dest.writeInt(commitmentWeeks)
            dest.writeInt(commitmentMinutesPerWeek)
            dest.writeString(planName)
            dest.writeString(outcomes)
            dest.writeString(topics)
            // A Boolean is stored as an Int here, and createFromParcel treats any nonzero value as
            // true.
            dest.writeInt(if (isFocused) 1 else 0)
            dest.writeString(organizationName)
        }

        companion object CREATOR : Parcelable.Creator<PlanIntroBottomSheetData> {
            override fun createFromParcel(parcel: Parcel): PlanIntroBottomSheetData {
                // The !! on planName and organizationName holds for parcels made by writeToParcel,
                // because those properties are non-null and are always written as real strings.
                return PlanIntroBottomSheetData(
                    coachQuote = parcel.readString(),
                    coachAvatarUrl = parcel.readString(),
                    coachName = parcel.readString(),
                    commitmentWeeks = parcel.readInt(),
                    commitmentMinutesPerWeek = parcel.readInt(),
                    planName = parcel.readString()!!,
                    outcomes = parcel.readString(),
                    topics = parcel.readString(),
                    isFocused = parcel.readInt() != 0,
                    organizationName = parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<PlanIntroBottomSheetData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is stored in the inherited property, and onViewCreated reads it back with
        // !!, so this assignment must happen first.
        binding = PlanIntroBinding.inflate(inflater, container, false)
        initializeViewModel(PlanDetailsViewModel::class)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!

        val args = getArgumentsOrEmpty()
        // On API 33 and above, the typed getParcelable returns null for a wrong type. Older
        // releases use the untyped call with a safe cast, so both paths end in the logging branch
        // at the bottom instead of throwing.
        val data: PlanIntroBottomSheetData? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable("DATA_TAG", PlanIntroBottomSheetData::class.java)
        } else {
            @Suppress("Deprecation")
            args.getParcelable<Parcelable>("DATA_TAG") as? PlanIntroBottomSheetData
        }
        data?.let { d ->
            val coachName = d.coachName ?: ""

            // With a quote, the coach group shows the quote, the avatar (falling back to
            // avatar_default) and a signature. Without one, the group is hidden and coachMessage
            // shows a generic message built from the coach name.
            d.coachQuote?.let { coachQuote ->
                binding.coachGroup.isVisible = true
                binding.coachMessage.text = coachQuote
                loadImage(binding.coachAvatar, d.coachAvatarUrl, R.drawable.avatar_default)
                binding.coachSignature.text = getString(R.string.plan_intro_coach_letter, coachName)
            } ?: run {
                binding.coachGroup.isVisible = false
                binding.coachMessage.text = getString(R.string.plan_intro_coach_message, coachName)
            }
            // The assigned label is filled in every time but is visible only for focused plans.
            binding.assignedText.isVisible = d.isFocused
            binding.assignedText.text = getString(R.string.plan_intro_assigned, d.organizationName)
            binding.planNameText.text = d.planName

            // The count is passed twice: the first picks the plural form and the second fills the
            // format. For example, commitmentWeeks = 1 selects the singular form and formats it
            // with 1.
            val weeksString = context?.resources?.getQuantityString(
                R.plurals.plan_captions_weeks,
                d.commitmentWeeks,
                d.commitmentWeeks
            )
            val minsString = context?.resources?.getQuantityString(
                R.plurals.plan_captions_minutes,
                d.commitmentMinutesPerWeek,
                d.commitmentMinutesPerWeek
            )
            binding.commitmentText.text = getString(R.string.plan_intro_time, weeksString, minsString)
            // When outcomes is null, outcomesText keeps its layout text and the problem is logged
            // instead.
            d.outcomes?.also { o -> binding.outcomesText.text = o } ?: run {
                val error = UnexpectedNullObjectException("Unexpected Null Object")
                // Drop the top frame from the reported stack trace
                error.stackTrace = error.stackTrace.copyOfRange(1, error.stackTrace.size)
                ErrorHandlers.instance.log("Unexpected Null Object", error)
            }
            d.topics?.also { t -> binding.topicsText.text = t } ?: run {
                val error = UnexpectedNullObjectException("Unexpected Null Object")
                // Drop the top frame from the reported stack trace
                error.stackTrace = error.stackTrace.copyOfRange(1, error.stackTrace.size)
                ErrorHandlers.instance.log("Unexpected Null Object", error)
            }
        } ?: run {
            val error = UnexpectedNullObjectException("Unexpected Null Object")
            // Drop the top frame from the reported stack trace
            error.stackTrace = error.stackTrace.copyOfRange(1, error.stackTrace.size)
            ErrorHandlers.instance.log("Unexpected Null Object", error)
        }

        // The continue button does nothing except close the sheet.
        binding.continueButton.setOnClickListener { dismiss() }
    }

    /** Loads [url] into [imageView], showing [fallback] when it fails. */
    private fun loadImage(imageView: ImageView, url: String?, fallback: Int) =
        imageView.loadImageRequest(TrackableCoilUrl(url, fallback, "PlanIntroBottomSheet")) {}
}
