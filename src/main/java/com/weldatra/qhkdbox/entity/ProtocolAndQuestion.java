/*
 * Serializable bundle of protocol entries (id, name, URL, icon) and question entries (id, text,
 * URL), held as two lists of nested beans.
 */
package com.weldatra.qhkdbox.entity;

import java.io.Serializable;
import java.util.List;

public class ProtocolAndQuestion implements Serializable {


    public List<ProtocolsBean> protocols;
    public List<QuestionsBean> questions;

    /**
     * The nested beans implement Serializable so the outer lists serialize along with it.
     */
    public static class ProtocolsBean implements Serializable {

        public int pid;
        public String name;
        public String url;
        public String iconUrl;
    }

    public static class QuestionsBean implements Serializable {

        public int qid;
        public String question;
        public String url;
    }
}
