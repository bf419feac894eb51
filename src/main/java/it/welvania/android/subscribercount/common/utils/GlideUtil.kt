/*
 * Subclasses Glide's AppGlideModule without overriding any of its configuration.
 */
package it.welvania.android.subscribercount.common.utils

import com.bumptech.glide.module.AppGlideModule

class GlideUtil : AppGlideModule()
