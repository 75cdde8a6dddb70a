package com.belmenex.mtxwebconnection.response;

import com.belmenex.mtxwebconnection.classes.CapitalExtentItem;

import java.util.List;

/**
 * Response holding a list of CapitalExtentItem, reached through a getter and setter rather than a
 * public field.
 */
public class ResponseCapitalExtension extends ResponseResult {
    /**
     * Null until setList is called; the getter returns the stored reference itself.
     */
    private List<CapitalExtentItem> list;

    public List<CapitalExtentItem> getList() {
        return list;
    }

    public void setList(List<CapitalExtentItem> list) {
        this.list = list;
    }
}
