/*
 * One menu entry with id, key, name, image and type fields. It is Serializable, and MenuAdapter
 * reads its isFocus flag to decide which tile takes focus.
 */
package com.jaltevex.o3tv.bean;

import java.io.Serializable;

public class SubMenu implements Serializable {
    public String ID;
    public String KEY;
    public String NAME;
    public String FIMAGE; //配图
    public String PrgType;
    public String MenuType;
    public String FWEBBILL;
    public String FASNAME;
    /**
     * Starts false. MenuAdapter requests focus for a tile whose flag is true each time it is
     * bound.
     */
    public boolean isFocus = false;
    private static final long serialVersionUID = -5053412967314724078L;

    public SubMenu(){

    }
    /**
     * Sets only the key and the name. Every other field stays null, and isFocus stays false.
     */
    public SubMenu(String key,String name){
        KEY = key;
        NAME = name;
    }
}
