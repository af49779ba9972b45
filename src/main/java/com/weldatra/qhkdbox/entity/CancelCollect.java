/*
 * One selectable reason: its text is fixed at construction, while the checked flag changes through
 * setChecked as the selection moves.
 */
package com.weldatra.qhkdbox.entity;

/**
 * 取消原因列表的一行：原因文字和是否选中
 */
public class CancelCollect {

    private String content;
    private boolean checked;

    public CancelCollect(String content, boolean checked) {
        this.content = content;
        this.checked = checked;
    }

    public String getContent() {
        return content;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
