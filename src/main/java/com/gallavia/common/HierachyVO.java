/*
 * Represents one node of a tree: an id, the id of its parent in upId, a name, two integers and a
 * list of child nodes of the same type, so nested instances form the hierarchy.
 */
package com.gallavia.common;

import java.util.ArrayList;
import java.util.List;

public class HierachyVO {
    private String id;
    private String upId;
    private String nm;
    private int grd;
    private int sn;
    /**
     * Package-private with no modifier and initialized empty, so the no-argument constructor
     * yields a node ready for children.
     */
    List<HierachyVO> childList = new ArrayList<>();
    public void setId(String id) {
        this.id = id;
    }
    public void setUpId(String upId) {
        this.upId = upId;
    }
    public void setNm(String nm) {
        this.nm = nm;
    }
    public void setGrd(int grd) {
        this.grd = grd;
    }
    public void setSn(int sn) {
        this.sn = sn;
    }
    public void setChildList(List<HierachyVO> childList) {
        this.childList = childList;
    }
    public String getId() {
        return id;
    }
    public String getUpId() {
        return upId;
    }
    public String getNm() {
        return nm;
    }
    public int getGrd() {
        return grd;
    }
    public int getSn() {
        return sn;
    }
    public List<HierachyVO> getChildList() {
        return childList;
    }
    public HierachyVO(){}

    /**
     * Stores the given child list reference as is, so passing null leaves the node without a list.
     */
    public HierachyVO(String id,String upId,String nm,int grd,int sn,List<HierachyVO> childList){
        this.id = id;
        this.upId = upId;
        this.nm = nm;
        this.grd = grd;
        this.sn = sn;
        this.childList = childList;
    }

}
