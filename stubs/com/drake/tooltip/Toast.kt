// Stand-in for the com.drake tooltip library, which the registries don't serve: toast() shows a
// real short Toast.
package com.drake.tooltip

import android.content.Context
import android.widget.Toast

fun Context.toast(message: CharSequence?) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
