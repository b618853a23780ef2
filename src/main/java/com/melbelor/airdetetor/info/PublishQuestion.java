/*
 * Groups a name and a key with a list of SelectViewInfo entries. It is Serializable, so the whole
 * group, list included, can be written as one object graph. The list is held by reference:
 * getItems returns the very list passed in, so a change made through it shows up wherever that
 * list is held.
 */
package com.melbelor.airdetetor.info;

import java.io.Serializable;
import java.util.List;

public class PublishQuestion implements Serializable{
    private String name;
    private String key;
    /**
     * List itself is not Serializable. Serializing fails with NotSerializableException if the list
     * object set here is of a class that does not implement Serializable. The SelectViewInfo
     * elements do implement it.
     */
    private List<SelectViewInfo> items ;

    public PublishQuestion(){

    }

    public PublishQuestion(String name, String key, List<SelectViewInfo> items) {
        this.name = name;
        this.key = key;
        this.items = items;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<SelectViewInfo> getItems() {
        return items;
    }

    public void setItems(List<SelectViewInfo> items) {
        this.items = items;
    }

    @Override
    public String toString() {
        // items is printed through the list's own toString, which calls SelectViewInfo.toString on
        // each element, or it shows null when no list was set.
        return "PublishQuestion{" +
                "name='" + name + '\'' +
                ", key='" + key + '\'' +
                ", items=" + items +
                '}';
    }
}
