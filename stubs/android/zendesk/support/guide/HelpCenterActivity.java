package zendesk.support.guide;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

import zendesk.configurations.Configuration;
import zendesk.support.request.RequestConfiguration;

/**
 * Stand-in for the Zendesk Support SDK's HelpCenterActivity (a help-desk service that cannot be had here): with no
 * help centre to load, it shows the category ids it was started with and the subject and tags a support request
 * would carry.
 */
public class HelpCenterActivity extends Activity {

    public static HelpCenterConfiguration.Builder builder() {
        return new HelpCenterConfiguration.Builder();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<Long> categoryIds =
                (List<Long>) getIntent().getSerializableExtra(HelpCenterConfiguration.EXTRA_CATEGORY_IDS);
        List<Configuration> configs =
                (List<Configuration>) getIntent().getSerializableExtra(HelpCenterConfiguration.EXTRA_CONFIGURATIONS);

        StringBuilder text = new StringBuilder("Help Center\n\nCategories:");
        if (categoryIds == null || categoryIds.isEmpty()) {
            text.append(" all");
        } else {
            for (Long id : categoryIds) {
                text.append("\n").append(id);
            }
        }
        if (configs != null) {
            for (Configuration config : configs) {
                // Only RequestConfiguration entries are read here, and only to print their subject
                // and tags. Any other configuration is skipped. The SDK instead hands a request
                // configuration on to the request screen it opens from the help centre.
                if (config instanceof RequestConfiguration) {
                    RequestConfiguration request = (RequestConfiguration) config;
                    text.append("\n\nRequest subject: ").append(request.getRequestSubject());
                    text.append("\nTags: ").append(String.join(", ", request.getTags()));
                }
            }
        }

        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        TextView view = new TextView(this);
        view.setPadding(padding, padding, padding, padding);
        view.setText(text);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(view);
        setContentView(scroll);
    }
}
