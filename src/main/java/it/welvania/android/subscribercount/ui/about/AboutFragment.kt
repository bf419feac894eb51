/*
 * Shows the about screen. onCreateView inflates the layout, and initViews fills the version and
 * build labels with fixed strings. initViews also gives each of the five contact rows its own
 * click listener, built with this fragment. onResume records a screen view.
 */
package it.welvania.android.subscribercount.ui.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.resources.ViewIds
import app.ui.viewmodel.AppViewModel
import app.ui.viewmodel.EmailClickListener
import app.ui.viewmodel.FacebookClickListener
import app.ui.viewmodel.RateAppClickListener
import app.ui.viewmodel.TranslateClickListener
import app.ui.viewmodel.TwitterClickListener
import app.ui.base.BaseFragment

import it.welvania.android.subscribercount.R

class AboutFragment : BaseFragment<AppViewModel>(AppViewModel::class.java) {

    /**
     * requireView throws if there is no view yet, so this must run only after onCreateView has
     * returned the layout.
     */
    override fun initViews() {
        // The label text is a literal string rather than read from package information, so it
        // changes only when this line is edited.
        requireView().findViewById<TextView>(ViewIds.appVersionTextView).text = "8.0.13-1333-RELEASE"

        // The whole ConstraintLayout row is the click target, not just its text.
        requireView().findViewById<ConstraintLayout>(ViewIds.sendEmailItem)
            .setOnClickListener(EmailClickListener(this))
        requireView().findViewById<ConstraintLayout>(ViewIds.playStoreItem)
            .setOnClickListener(RateAppClickListener(this))
        requireView().findViewById<ConstraintLayout>(ViewIds.twitterItem)
            .setOnClickListener(TwitterClickListener(this))
        requireView().findViewById<ConstraintLayout>(ViewIds.facebookItem)
            .setOnClickListener(FacebookClickListener(this))
        requireView().findViewById<ConstraintLayout>(ViewIds.translateItem)
            .setOnClickListener(TranslateClickListener(this))

        requireView().findViewById<TextView>(ViewIds.buildTextView).text = "Build 1333"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_about, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Tracked as e.g. "Image~AboutFragment".
        analytics.trackScreen("Image~" + this::class.java.simpleName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
