package zendesk.support.guide;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import zendesk.configurations.Configuration;

/**
 * Stand-in for the Zendesk Support SDK's HelpCenterConfiguration (a help-desk service that cannot be had here):
 * which help-centre categories to show; show starts HelpCenterActivity with them and the other configurations.
 */
public class HelpCenterConfiguration implements Configuration {
    static final String EXTRA_CATEGORY_IDS = "zendesk.support.guide.category_ids";
    static final String EXTRA_CONFIGURATIONS = "zendesk.support.guide.configurations";

    private HelpCenterConfiguration() {
    }

    public static class Builder {
        private final ArrayList<Long> categoryIds = new ArrayList<>();

        public Builder withArticlesForCategoryIds(Long... categoryIds) {
            this.categoryIds.clear();
            this.categoryIds.addAll(Arrays.asList(categoryIds));
            return this;
        }

        public void show(Context context, Configuration... configs) {
            Intent intent = new Intent(context, HelpCenterActivity.class);
            intent.putExtra(EXTRA_CATEGORY_IDS, (Serializable) new ArrayList<>(categoryIds));
            intent.putExtra(EXTRA_CONFIGURATIONS, (Serializable) new ArrayList<>(Arrays.asList(configs)));
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
