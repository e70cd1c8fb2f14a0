// Stand-in for Mozilla's TabThumbnailView: an image view that shows a tab's thumbnail.
package mozilla.components.browser.tabstray.thumbnail

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class TabThumbnailView(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs)
