/*
 * Cross-fades pager pages by cancelling their horizontal slide and scaling alpha with position.
 */
package com.norsadex.palm.meow.lib_base.widget

import android.view.View

class FadePageTransformer : BasePageTransformer() {
    override fun handleInvisiblePage(view: View?, position: Float) {
    }

    override fun handleLeftPage(view: View?, position: Float) {
        view ?: return
        view.translationX = view.width * -position
        // Example: position -0.25 gives alpha 0.75 and a quarter-width shift to the right.
        view.alpha = 1 + position
    }

    override fun handleRightPage(view: View?, position: Float) {
        view ?: return
        view.translationX = view.width * -position
        view.alpha = 1 - position
    }
}
