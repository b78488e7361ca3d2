package com.norsadex.palm.meow.lib_main.widget.html;

import android.text.Spanned;

/**
 * HTML text for a TextView (the game's rights page): the platform parser in its legacy mode, where
 * each block element is followed by a blank line.
 */
public final class Html {

    private Html() {
    }

    public static Spanned fromHtml(String source) {
        return android.text.Html.fromHtml(source, android.text.Html.FROM_HTML_MODE_LEGACY);
    }
}
