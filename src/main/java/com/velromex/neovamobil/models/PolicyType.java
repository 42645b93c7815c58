/*
 * Mutable holder of three strings, key, icon and name, each null until its setter runs.
 */
package com.velromex.neovamobil.models;

/** Poliçe türü: tarife kodu, ikonun adı ve türün adı **/

public class PolicyType {

    private String key;
    private String icon;
    private String name;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
