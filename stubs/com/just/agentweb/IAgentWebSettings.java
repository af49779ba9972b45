// Stands in for AgentWeb's IAgentWebSettings (com.just.agentweb, not served).
package com.just.agentweb;

import android.webkit.WebSettings;

/**
 * Gives the settings of an AgentWeb's WebView.
 */
public interface IAgentWebSettings {

    WebSettings getWebSettings();
}
