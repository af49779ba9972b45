// Stands in for AgentWeb's PreAgentWeb (com.just.agentweb, not served): a built AgentWeb before its first page.
package com.just.agentweb;

/**
 * A built AgentWeb waiting for its first page.
 */
public class PreAgentWeb {

    private final AgentWeb mAgentWeb;

    PreAgentWeb(AgentWeb agentWeb) {
        this.mAgentWeb = agentWeb;
    }

    public PreAgentWeb ready() {
        // Does nothing here, unlike AgentWeb, whose ready() finishes setting up the view.
        return this;
    }

    /** Loads the first page. */
    public AgentWeb go(String url) {
        return mAgentWeb.go(url);
    }
}
