package com.weldatra.qhkdbox.view.loader;

/**
 * Retry listener of the record pages' error and empty viewports. It is handed to
 * ViewportEmpty/ViewportError.setViewClickListener, so a tap on the viewport calls onViewClick.
 */
public interface ViewportClickListener extends ViewClickListener {
}
