/*
 * A message record with text, image links, timestamps, a read state and a click action. Every
 * field has a getter and a setter, so list code can change the read state or the expansion flag in
 * place.
 */
package com.weldatra.qhkdbox.entity;

/**
 * 消息中心的一条消息
 */
public class Message {

    private int id;
    private String title;//标题
    private String summary;//内容摘要
    private String icon;//图标
    private String imageUrl;//配图
    private String url;//超链接（action 为 HYPERLINK 时打开）
    /**
     * Primitive longs, so an absent time reads as 0 and not null.
     */
    private long insertTime;//创建时间（毫秒）
    private long updateTime;//更新时间（毫秒）
    /**
     * Enum references are null until set; compare them against the constants with ==, which also
     * handles null.
     */
    private MessageStateEnum state;//阅读状态
    private MessageActionEnum action;//点击后的动作
    /**
     * 列表中是否展开内容（客户端标记，服务器不返回）
     */
    private boolean loadMore;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(long insertTime) {
        this.insertTime = insertTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public MessageStateEnum getState() {
        return state;
    }

    /**
     * Setting READ here changes only this object, and nothing in this class reports the change
     * elsewhere.
     */
    public void setState(MessageStateEnum state) {
        this.state = state;
    }

    public MessageActionEnum getAction() {
        return action;
    }

    public void setAction(MessageActionEnum action) {
        this.action = action;
    }

    public boolean isLoadMore() {
        return loadMore;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }
}
