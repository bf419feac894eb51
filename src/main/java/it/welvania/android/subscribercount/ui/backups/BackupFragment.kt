/*
 * Shows the backups page. The view is only inflated from fragment_backups, and initViews and
 * onDestroyView add nothing beyond the base class, so the page has no data or behaviour of its
 * own.
 */
package it.welvania.android.subscribercount.ui.backups

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.viewmodel.AppViewModel
import app.ui.base.BaseFragment
import it.welvania.android.subscribercount.R

class BackupFragment : BaseFragment<AppViewModel>(AppViewModel::class.java) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_backups, container, false)
    }

    override fun initViews() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
