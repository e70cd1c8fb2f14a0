// Stand-in for the gradient text view widget (not served): a plain TextView.
package com.veeyaar.supergradienttextview

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

class GradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TextView(context, attrs)
