package kotlinx.android.synthetic.main.item_saved_channels_loader.view

import android.view.View
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import it.welvania.android.subscribercount.R

// The views of this layout that the code reaches through the synthetic import.
val View.refreshProgressBar: CircularProgressBar get() = findViewById(R.id.refreshProgressBar)
