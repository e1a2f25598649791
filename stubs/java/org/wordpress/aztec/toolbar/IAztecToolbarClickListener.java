// Stand-in for Aztec's IAztecToolbarClickListener: what the toolbar reports to the screen.
package org.wordpress.aztec.toolbar;

import org.wordpress.aztec.ITextFormat;

public interface IAztecToolbarClickListener {
    void onToolbarFormatButtonClicked(ITextFormat format, boolean isKeyboardShortcut);

    void onToolbarHeadingButtonClicked();

    void onToolbarHtmlButtonClicked();

    void onToolbarListButtonClicked();

    boolean onToolbarMediaButtonClicked();

    void onToolbarCollapseButtonClicked();

    void onToolbarExpandButtonClicked();
}
