/*
 * A bottom sheet for creating or editing a subscriber-goal alert for a channel. It reads an
 * "alert" and a "channel" from its arguments in onViewCreated, and a non-null alert switches it to
 * edit mode with a delete button. It builds goal suggestion chips from a subscriber count.
 * createAlert and updateAlert both reject a blank goal, then write through alertStore, log
 * analytics events, post a MessageEvent on the default EventBus and dismiss the sheet.
 */
package app.alert.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import app.image.glide.roundUpForDisplay
import app.image.glide.roundUpToNiceBound
import app.events.MessageEvent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import it.welvania.android.subscribercount.App
import it.welvania.android.subscribercount.R
import it.welvania.android.subscribercount.data.model.Alert
import it.welvania.android.subscribercount.data.model.Channel
import kotlinx.android.synthetic.main.bottomsheet_fragment_alert.*
import app.core.util.formatInt
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.support.v4.withArguments

class AlertSheetFragment : BottomSheetDialogFragment() {

  /**
   * Set from the arguments in onViewCreated and public because the listeners read them, as
   * AlertDeleteListener does with alert!!.
   */
  var channel: Channel? = null
  var alert: Alert? = null

  /**
   * A data source created once per fragment instance at construction, and shared by insert, save
   * and delete.
   */
  val alertStore = App.instance.createDataSource()

  val tracker = App.instance.analyticsHelper

  /**
   * Inflates through a clone of the inflater wrapped in AppTheme, so the layout is styled with
   * that theme rather than the dialog's own context.
   */
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                            savedInstanceState: Bundle?): View =
      inflater.cloneInContext(ContextThemeWrapper(activity, R.style.AppTheme))
          .inflate(R.layout.bottomsheet_fragment_alert, container, false)

  override fun onResume() {
    super.onResume()
    tracker.trackScreen("Image~AlertBottomSheetFragment")
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // arguments!! throws if the fragment was built without arguments; `as?` turns a missing or
    // wrongly typed value into null.
    channel = arguments!!.get("channel") as? Channel
    alert = arguments!!.get("alert") as? Alert

    cancelButton.setOnClickListener(ActionClickListener(this))
    setAlertButton.setOnClickListener(SetAlertClickListener(this))

    // Needs channel or alert to be non-null; with both null, addSuggestionChips throws on alert!!.
    addSuggestionChips()

    // Edit mode: the title, the button label and the prefilled goal come from the existing alert.
    if (alert != null) {
      titleTextView.text = getString(R.string.title_change_alert)
      deleteButton.visibility = View.VISIBLE
      deleteButton.setOnClickListener(AlertDeleteListener(this))
      setAlertButton.text = getString(R.string.btn_save_alert)
      goalEditText.setText(alert!!.subscribersGoal.toString())
    }
  }

  private fun addSuggestionChips() {
    val suggestions = mutableListOf<Int>()
    // The channel's live count takes priority; the alert's stored count is only the fallback.
    val subscribers = if (channel != null) channel!!.subscribers else alert!!.subscribers

    // Each suggested goal is derived from the previous one
    subscribers.roundUpForDisplay()
        .also { suggestions.add(it) }
        .roundUpForDisplay()
        .also { suggestions.add(it) }
        .roundUpToNiceBound()
        .also { suggestions.add(it) }

    // One clickable chip is added per suggestion, in the order the values were computed.
    for (suggestion in suggestions) {
      suggestionsChipGroup.addView(
          Chip(context!!).apply {
            isClickable = true
            isCheckedIconVisible = false
            text = suggestion.formatInt()
            setOnClickListener(GoalClickListener(suggestion, this@AlertSheetFragment))
          }
      )
    }
    suggestionsTextView.visibility = View.VISIBLE
  }

  /**
   * A blank goal only sets the field error. toInt throws on text that is not a valid Int.
   */
  fun updateAlert() {
    if (goalEditText.text.isNullOrBlank()) {
      goalTextInputLayout.error = getString(R.string.input_err_goal_required)
    } else {
      tracker.trackEvent("AlertBottomSheetFragment", "ChangedAlertFrom", alert!!.subscribersGoal.formatInt())
      dismiss()
      tracker.trackEvent("AlertBottomSheetFragment", "ChangedAlertTo", goalEditText.text.toString().toInt().formatInt())
      dismiss()
      tracker.trackEvent("AlertBottomSheetFragment", "ChangedAlertOf", channel?.title ?: "unknown")

      // Mutates the existing alert object, so its id is kept when it is saved.
      alert!!.subscribersGoal = goalEditText.text.toString().toInt()
      alertStore.saveAlert(alert!!)

      EventBus.getDefault().post(MessageEvent(getString(R.string.msg_alert_changed,
          alert!!.channelTitle, goalEditText.text.toString().toInt().formatInt())))

      dismiss()
    }
  }

  /**
   * Requires a non-null channel; the alert stores the channel's subscriber count at the moment of
   * creation.
   */
  fun createAlert() {
    if (goalEditText.text.isNullOrBlank()) {
      goalTextInputLayout.error = getString(R.string.input_err_goal_required)
    } else {

      val alert = Alert().apply {
        channelId = channel!!.channelId
        channelTitle = channel!!.title
        subscribers = channel!!.subscribers
        subscribersGoal = goalEditText.text.toString().toInt()
        avatarUrl = channel!!.avatarUrl
      }

      alertStore.insertAlert(alert)

      tracker.trackEvent("AlertBottomSheetFragment", "AddedAlertFor", channel!!.title)
      tracker.trackEvent("AlertBottomSheetFragment", "AddedAlertSubsGoal",
          goalEditText.text.toString().toInt().formatInt())

      EventBus.getDefault().post(MessageEvent(getString(R.string.msg_alert_created,
          channel!!.title)))

      dismiss()
    }

  }

  companion object {

    /**
     * Both keys are always written, even as null; callers must pass at least one, or
     * addSuggestionChips fails.
     */
    fun newInstance(alert: Alert? = null, channel: Channel? = null) =
        AlertSheetFragment().withArguments("alert" to alert,
            "channel" to channel)
  }

}
